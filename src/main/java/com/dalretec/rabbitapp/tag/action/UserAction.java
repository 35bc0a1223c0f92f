/*
 * Reads userid from a link URI and, when executed, opens that user's screen through AppNavigator.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;

import com.dalretec.rabbitapp.AppNavigator;

public class UserAction extends BaseAction {

    private String userId;

    public static UserAction create(Activity activity, Uri uri) {
        return new UserAction(activity,
                uri.getQueryParameter("userid"));
    }

    private UserAction(Activity activity, String userId) {
        super(activity);
        this.userId = userId;
    }

    @Override
    public void execute() {
        // Opening is skipped when the activity is null or finishing, so an execute that arrives
        // late does nothing.
        if (activity != null && !activity.isFinishing()) {
            AppNavigator.openUser(activity, userId);
        }
    }
}
