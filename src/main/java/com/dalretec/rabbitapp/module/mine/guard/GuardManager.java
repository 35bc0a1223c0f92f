package com.dalretec.rabbitapp.module.mine.guard;

import android.app.Activity;

import com.dalretec.modellib.net.ApiUrls;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;

/**
 * Opens a user's guard page (the server's guard detail page) in the web screen.
 */
public class GuardManager {
    public static void openGuard(Activity activity, String userId) {
        AppNavigator.openWebView(activity, ApiUrls.guardDetail + (userId == null ? "" : userId),
                activity.getString(R.string.guard), true);
    }
}
