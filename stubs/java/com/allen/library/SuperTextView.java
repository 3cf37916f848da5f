// Stand-in for SuperTextView (com.allen.library, SuperTextView 2.x): a row holding left-top, left
// and left-bottom texts in a column at the start, a center text and a right text at the end.
// Layouts set them with app:sLeftTextString, sLeftTopTextString, sLeftBottomTextString,
// sCenterTextString and sRightTextString.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvolia.housekeeper.R;

public class SuperTextView extends RelativeLayout {
    private final TextView leftTopView;
    private final TextView leftView;
    private final TextView leftBottomView;
    private final TextView centerView;
    private final TextView rightView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);
        setPadding(pad, 0, pad, 0);
        setMinimumHeight((int) (48 * density));

        LinearLayout leftColumn = new LinearLayout(context);
        leftColumn.setOrientation(LinearLayout.VERTICAL);
        leftTopView = newText(context, 13);
        leftView = newText(context, 15);
        leftBottomView = newText(context, 12);
        leftColumn.addView(leftTopView);
        leftColumn.addView(leftView);
        leftColumn.addView(leftBottomView);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_START);
        lp.addRule(CENTER_VERTICAL);
        addView(leftColumn, lp);

        centerView = newText(context, 15);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(centerView, lp);

        rightView = newText(context, 14);
        rightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_END);
        lp.addRule(CENTER_VERTICAL);
        addView(rightView, lp);

        // Only these five text attributes are read; the library's SuperTextView also reads
        // attributes for text colours and sizes, icons, divider lines and a right-hand switch or
        // check box, which have no effect here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        setLeftTopString(a.getText(R.styleable.SuperTextView_sLeftTopTextString));
        setLeftString(a.getText(R.styleable.SuperTextView_sLeftTextString));
        setLeftBottomString(a.getText(R.styleable.SuperTextView_sLeftBottomTextString));
        setCenterString(a.getText(R.styleable.SuperTextView_sCenterTextString));
        setRightString(a.getText(R.styleable.SuperTextView_sRightTextString));
        a.recycle();
    }

    private static TextView newText(Context context, int sp) {
        TextView t = new TextView(context);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(Color.DKGRAY);
        t.setVisibility(GONE);
        return t;
    }

    /** Shows the text, or hides the view when it is empty. */
    private SuperTextView show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public SuperTextView setLeftTopString(CharSequence text) {
        return show(leftTopView, text);
    }

    public SuperTextView setLeftString(CharSequence text) {
        return show(leftView, text);
    }

    public SuperTextView setLeftBottomString(CharSequence text) {
        return show(leftBottomView, text);
    }

    public SuperTextView setCenterString(CharSequence text) {
        return show(centerView, text);
    }

    public SuperTextView setRightString(CharSequence text) {
        return show(rightView, text);
    }
}
