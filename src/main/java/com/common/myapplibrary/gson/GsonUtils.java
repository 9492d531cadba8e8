/*
 * Single shared Gson, created on the first getInstance call, for parsing JSON text into a given
 * type.
 */
package com.common.myapplibrary.gson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GsonUtils {
    private static GsonUtils instance;
    private final Gson gson = new Gson();

    private GsonUtils() {
    }

    public static GsonUtils getInstance() {
        if (instance == null) {
            instance = new GsonUtils();
        }
        return instance;
    }

    /**
     * Parses json into type; null when the text is not valid for it.
     */
    public <T> T gsonJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
