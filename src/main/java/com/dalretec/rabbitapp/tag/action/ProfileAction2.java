/*
 * Reads userid from a link URI and, when executed, opens that user's profile through AppNavigator.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;

import com.dalretec.rabbitapp.AppNavigator;

public class ProfileAction2 extends BaseAction {

    private String userId;

    public static ProfileAction2 create(Activity activity, Uri uri) {
        return new ProfileAction2(activity,
                uri.getQueryParameter("userid"));
    }

    private ProfileAction2(Activity activity, String userId) {
        super(activity);
        this.userId = userId;
    }

    @Override
    public void execute() {
        // No activity is passed to openProfile, and its second argument is left null.
        AppNavigator.openProfile(this.userId, null);
    }
}
