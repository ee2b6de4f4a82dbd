/*
 * Serializes and parses through one shared static Gson, which is thread-safe, so calls from any
 * thread reuse it.
 */
package com.demo.update_apk_library.uitls;

import com.google.gson.Gson;

/**
 * JSON of request objects (Gson).
 */
public class JSONHelper {
    private static final Gson GSON = new Gson();

    public static String toJSON(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJSON(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
