/*
 * Forwards to Android's verbose and error log; String.valueOf makes a null message log as the text
 * null.
 */
package com.common.myapplibrary.utils;

import android.util.Log;

public class LogUtil {

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
