package com.quadevan.host;

import android.app.Application;
import android.content.Context;

import com.common.myapplibrary.utils.AppContext;

public class MyApplication extends Application {
    private static Context context;
    /**
     * Start (ms) and length (ms) of a running SMS-code countdown, shared by the code screens.
     */
    public static long countdownStart, countdownLength;

    @Override
    public void onCreate() {
        super.onCreate();
        // First: Constants reads it in its static initialiser.
        context = getApplicationContext();
        AppContext.init(context);
    }

    public static Context getContext() {
        return context;
    }
}
