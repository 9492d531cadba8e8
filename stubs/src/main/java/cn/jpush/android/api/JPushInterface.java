// Plain stand-in for the JPush push service: no push server here; it keeps the alias it was given.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    static String alias;

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
