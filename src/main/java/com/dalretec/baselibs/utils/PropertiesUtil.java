/*
 * Reads and writes named settings in the private SharedPreferences file "properties", which each
 * call gets again from BaseApp.getApp(). The SpKey constants are the key names used with it.
 * Writes use apply(), which updates the shared in-memory copy at once and writes to disk later, so
 * a read right after a put already sees the new value.
 */
package com.dalretec.baselibs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalretec.baselibs.BaseApp;

/**
 * App-wide key/value settings kept in one SharedPreferences file.
 */
public class PropertiesUtil {
    /**
     * Created eagerly and holds no state of its own; all values live in the preferences file.
     */
    private static final PropertiesUtil INSTANCE = new PropertiesUtil();

    public static PropertiesUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Android caches one SharedPreferences object per file name, so looking it up on every call
     * returns that same object.
     */
    private SharedPreferences prefs() {
        return BaseApp.getApp().getSharedPreferences("properties", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * After removal, the getters return whatever default the caller passes.
     */
    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * These strings are the stored key names; renaming one leaves values saved under the old name
     * unreachable.
     */
    public static class SpKey {
        public static final String TEEN_MODE = "teen_mode";
        public static final String TEEN_PWD = "teen_pwd";
        public static final String FIRST_START = "first_start";
        public static final String DEVICE_TOKEN = "device_token";
        public static final String LAST_TEAM_USER = "last_team_user";
        public static final String SELECT_PIC = "select_pic";
        public static final String READ_CACHE = "read_cache";
        public static final String RING_MSG = "ring_msg";
        public static final String VIBRATE_MSG = "vibrate_msg";
        public static final String RING_CALL = "ring_call";
        public static final String VIBRATE_CALL = "vibrate_call";
        public static final String MSG_FLOAT = "msg_float";
        public static final String LOGIN_BY_FAST = "login_by_fast";
    }
}
