/*
 * Stores LoginInfo and UserInfo as Gson JSON under two keys of the private "local_data"
 * SharedPreferences file, and parses them back on each read. A getter returns null when nothing
 * was saved, because Gson returns null for a null string.
 */
package com.dalretec.modellib.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalretec.baselibs.BaseApp;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.google.gson.Gson;

/**
 * The signed-in account kept on the device: the login and the user's profile.
 */
public class LocalDataManager {
    private static final String LOGIN_INFO = "login_info";
    private static final String USER_INFO = "user_info";
    private static final LocalDataManager INSTANCE = new LocalDataManager();
    private final Gson gson = new Gson();

    public static LocalDataManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BaseApp.getApp().getSharedPreferences("local_data", Context.MODE_PRIVATE);
    }

    public LoginInfo getLoginInfo() {
        return gson.fromJson(prefs().getString(LOGIN_INFO, null), LoginInfo.class);
    }

    public void saveLoginInfo(LoginInfo info) {
        // Passing the class writes only LoginInfo's fields, even for a LoginResult. Saving null
        // stores the text "null", which reads back as null.
        prefs().edit().putString(LOGIN_INFO, gson.toJson(info, LoginInfo.class)).apply();
    }

    public UserInfo getUserInfo() {
        return gson.fromJson(prefs().getString(USER_INFO, null), UserInfo.class);
    }

    public void saveUserInfo(UserInfo info) {
        prefs().edit().putString(USER_INFO, gson.toJson(info, UserInfo.class)).apply();
    }

    public void clear() {
        // Removes every key in the "local_data" file, not only the two that this class writes.
        prefs().edit().clear().apply();
    }
}
