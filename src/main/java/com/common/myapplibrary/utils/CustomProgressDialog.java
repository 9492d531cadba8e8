/*
 * Dialog in the library's progress style whose layout carries a single message text view.
 */
package com.common.myapplibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.common.myapplibrary.R;

/**
 * Spinner with a message line, used by Wating.
 */
public class CustomProgressDialog extends Dialog {

    private CustomProgressDialog(Context context) {
        super(context, R.style.lib_progress_dialog);
    }

    /**
     * The content view is set here, so setMessage only finds its text view on dialogs built by
     * this factory; the private constructor keeps callers on this path.
     */
    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.setContentView(R.layout.lib_progress_dialog);
        return dialog;
    }

    public CustomProgressDialog setMessage(String msg) {
        ((TextView) findViewById(R.id.lib_tv_loading_msg)).setText(msg);
        return this;
    }
}
