// Stand-in for Android-PickerView 4.x's TimePickerView: show() opens a dialog with one wheel per
// picked field (year, month, day, hour, minute, second) and a label after each; "确定" closes it
// and hands the chosen date to the OnTimeSelectListener. The next show() starts from that date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final String title;
    private final Calendar selected = Calendar.getInstance();
    private Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels, String title) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.labels = labels;
        this.title = title;
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) return;
        Calendar cal = (Calendar) selected.clone();
        NumberPicker[] wheels = new NumberPicker[FIELDS.length];
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) continue;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            if (i == 0) {
                wheel.setMinValue(1900);
                wheel.setMaxValue(2100);
            } else {
                wheel.setMinValue(i == 1 || i == 2 ? 1 : 0);
                wheel.setMaxValue(i == 1 ? 12 : i == 2 ? cal.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59);
            }
            wheel.setValue(cal.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheels[i] = wheel;
            row.addView(wheel);
            TextView label = new TextView(context);
            label.setText(labels[i]);
            row.addView(label);
        }
        // a new month or year changes how many days the day wheel offers
        NumberPicker.OnValueChangeListener daysFollow = (p, o, n) -> {
            if (wheels[2] == null) return;
            Calendar c = read(wheels);
            wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        if (wheels[0] != null) wheels[0].setOnValueChangedListener(daysFollow);
        if (wheels[1] != null) wheels[1].setOnValueChangedListener(daysFollow);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        Button submit = new Button(context);
        submit.setText("确定");
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        root.addView(row);

        // In this stub the picker is a Dialog of NumberPickers; the library by default draws its
        // own wheel views in a panel added to the bottom of the activity's decor view.
        Dialog d = new Dialog(context);
        d.setContentView(root);
        cancel.setOnClickListener(v -> d.dismiss());
        submit.setOnClickListener(v -> {
            selected.setTimeInMillis(read(wheels).getTimeInMillis());
            d.dismiss();
            if (listener != null) listener.onTimeSelect(selected.getTime(), v);
        });
        dialog = d;
        d.show();
    }

    /** The date on the wheels; fields without a wheel are 1 (month, day) or 0, as picked dates are. */
    private Calendar read(NumberPicker[] wheels) {
        Calendar c = Calendar.getInstance();
        c.clear();
        int year = wheels[0] != null ? wheels[0].getValue() : selected.get(Calendar.YEAR);
        int month = wheels[1] != null ? wheels[1].getValue() - 1 : 0;
        c.set(year, month, 1);
        if (wheels[2] != null) {
            c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        for (int i = 3; i < FIELDS.length; i++) {
            if (wheels[i] != null) c.set(FIELDS[i], wheels[i].getValue());
        }
        return c;
    }
}
