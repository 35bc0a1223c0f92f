/*
 * Stand-in for the PictureSelector fork's MediaSelectorUtil: opens the selection screen for one
 * avatar image, answering request 2775.
 */
package com.luck.picture.lib.tools;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelectorActivity;

public class MediaSelectorUtil {
    public static final int REQUEST_AVATAR = 2775;

    public static void selectAvatar(Activity activity, boolean compress) {
        activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class), REQUEST_AVATAR);
    }
}
