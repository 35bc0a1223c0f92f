/*
 * Shows a short toast from a string or a string resource, using the application context.
 */
package com.dalretec.baselibs.utils;

import android.widget.Toast;

import com.dalretec.baselibs.BaseApp;

public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(BaseApp.getApp(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(BaseApp.getApp().getString(resId));
    }
}
