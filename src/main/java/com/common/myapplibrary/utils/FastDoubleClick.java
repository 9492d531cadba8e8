package com.common.myapplibrary.utils;

/**
 * Returns true when the click may go on, false for a repeat within 500 ms of the last allowed one.
 */
public class FastDoubleClick {
    private static long lastClickTime;

    public static boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return false;
        }
        lastClickTime = time;
        return true;
    }
}
