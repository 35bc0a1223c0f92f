/*
 * Reads the device's Android ID from secure settings through the application's content resolver.
 */
package com.dalretec.modellib.util;

import android.provider.Settings;

import com.dalretec.baselibs.BaseApp;

public class DeviceUtil {
    public static String getDeviceId() {
        return Settings.Secure.getString(BaseApp.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
