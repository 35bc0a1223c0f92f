/*
 * Converts between JSON text and objects with one shared Gson instance. The list readers build a
 * List<T> type at runtime so that Gson produces elements of the given class. jsonToObject and
 * parseList only forward to fromJson and jsonToList.
 */
package com.dalretec.baselibs.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON to and from objects with Gson; a missing or malformed text gives null.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // A null text returns null before Gson is called. A parse error is caught and also
            // gives null, so callers can't tell the two apart.
            return json == null ? null : GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T jsonToObject(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static <T> List<T> jsonToList(String json, Class<T> type) {
        try {
            // TypeToken.getParameterized(List.class, Foo.class) yields List<Foo>; with a plain
            // List type, Gson would fill the list with maps instead of Foo objects.
            return json == null ? null : GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> type) {
        return jsonToList(json, type);
    }
}
