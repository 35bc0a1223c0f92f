/*
 * Reads the type query parameter and, when executed, starts video through AppNavigator only when
 * type is exactly video.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;

import com.dalretec.rabbitapp.AppNavigator;

public class VideoAction extends BaseAction {

    private String type;

    private VideoAction(Activity activity, String type) {
        super(activity);
        this.type = type;
    }

    public static VideoAction create(Activity activity, Uri uri) {
        return new VideoAction(activity, uri.getQueryParameter("type"));
    }

    @Override
    public void execute() {
        // Any other type, including a missing one, does nothing, as does a null or finishing
        // activity. Both further arguments are passed as null.
        if ("video".equals(type) && activity != null && !activity.isFinishing()) {
            AppNavigator.startVideo(activity, null,null);
        }
    }
}
