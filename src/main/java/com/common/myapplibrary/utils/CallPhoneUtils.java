/*
 * Shows a dialog with the phone number and a cancel and a call button; the call button opens the
 * system dialer with the number filled in rather than placing the call.
 */
package com.common.myapplibrary.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks for confirmation, then opens the dialer with the number.
 */
public class CallPhoneUtils {
    private Context context;

    private CallPhoneUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns a new instance on every call; the context must be able to host a dialog, such as an
     * Activity.
     */
    public static CallPhoneUtils getInstent(Context context) {
        return new CallPhoneUtils(context);
    }

    public void showDialogPhone(final String phone) {
        new AlertDialog.Builder(context)
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .show();
    }
}
