package com.common.myapplibrary.utils;

import android.content.Context;

public class Wating {  //等待
    public CustomProgressDialog progressDialog = null;

    /**
     * The dialog is created only once. Later calls just show it again, even if they pass a
     * different context.
     */
    public void startProgressDialog(Context activity) {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(activity);
            progressDialog.setMessage("请稍等...");
        }
        progressDialog.show();
    }

    /**
     * cancel takes effect only when the dialog is first created.
     */
    public void startProgressDialog(Context activity, boolean cancel) {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(activity);
            progressDialog.setMessage("请稍等...");
            progressDialog.setCancelable(cancel);
        }
        progressDialog.show();
    }

    /**
     * Clearing the reference makes the next start build a new dialog.
     */
    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
