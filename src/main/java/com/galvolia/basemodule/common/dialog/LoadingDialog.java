/*
 * Shows a centered, title-less dialog built from the dialog_loading layout. The loadingText view
 * is looked up once in the constructor, so callers can change the message before or while the
 * dialog is shown.
 */
package com.galvolia.basemodule.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvolia.basemodule.R;

public class LoadingDialog extends Dialog {
    private TextView textView;
    private WindowManager.LayoutParams params;



    public LoadingDialog(Context context) {
        super(context);
        // requestWindowFeature must run before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.dialog_loading,null);
        setContentView(view);
        textView = view.findViewById(R.id.loadingText);
        // The window's attribute object is changed and then written back with setAttributes,
        // because the gravity change only takes effect once it is set on the window.
        params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
    }

    public void setLodingText(String text) {
        textView.setText(text);
    }
}
