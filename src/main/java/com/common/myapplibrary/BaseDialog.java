package com.common.myapplibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog {

    /**
     * Shows a dialog whose window content is layoutRes, placed by gravity. Views are found through
     * dialog.getWindow().findViewById; EditTexts in it can take the keyboard.
     */
    public static AlertDialog creatDialog(Context context, int layoutRes, int gravity) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(layoutRes);
        window.setGravity(gravity);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        return dialog;
    }
}
