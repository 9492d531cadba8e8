package com.common.myapplibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value store in the "appinfo" prefs file; the value type follows the value or default given.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "appinfo";

    /**
     * Depends on AppContext.init having run; before that AppContext.get returns null and this
     * throws.
     */
    private static SharedPreferences sp() {
        return AppContext.get().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Types other than the four checked are cast to String: a Double throws
            // ClassCastException, and null goes through putString, which removes the key.
            editor.putString(key, (String) object);
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * The default's type picks the getter, so it must match the stored type: setParam("n", 5) then
     * getParam("n", 0) gives Integer 5, while getParam("n", "") throws ClassCastException.
     */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }

    /**
     * Removes every key (logout).
     */
    public static void ClearData() {
        sp().edit().clear().apply();
    }
}
