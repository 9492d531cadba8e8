package com.common.myapplibrary.utils;

import android.content.Context;

/**
 * Application context for the static helpers; set once by the app's Application.
 */
public class AppContext {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
