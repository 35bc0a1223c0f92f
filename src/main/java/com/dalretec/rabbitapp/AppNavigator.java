package com.dalretec.rabbitapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalretec.rabbitapp.module.MainActivity;
import com.dalretec.rabbitapp.module.login.LoginPhoneActivity;
import com.dalretec.rabbitapp.module.mine.teenmode.TeenModeActivity;

/**
 * Opens the app's screens.
 */
public class AppNavigator {

    public static void navigate(Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void toMain(Context context) {
        navigate(context, MainActivity.class);
    }

    public static void toHome(Context context) {
        toMain(context);
    }

    public static void toLogin(Context context) {
        navigate(context, LoginPhoneActivity.class);
    }

    public static void toTeenMode(Activity activity) {
        navigate(activity, TeenModeActivity.class);
    }

    /**
     * Opens the teen-mode page again, so a new code can be set after the old one was cleared.
     */
    public static void openTeenModeValidate(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, TeenModeActivity.class), requestCode);
    }
}
