package com.common.myapplibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    /**
     * time is handed to Toast as its duration. Calls from other threads are posted to the main one.
     */
    public static void showToast(String msg, int time) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.get(), msg, time).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(AppContext.get(), msg, time).show());
        }
    }
}
