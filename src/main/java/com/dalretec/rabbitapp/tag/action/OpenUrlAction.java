/*
 * Takes the url query parameter from a link URI and opens it through AppNavigator when executed.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;

import com.dalretec.rabbitapp.AppNavigator;

/**
 * 外链地址
 *
 */

public class OpenUrlAction extends BaseAction {

    private String url;

    /**
     * url is null when the parameter is missing, and it is passed on unchanged.
     */
    public static OpenUrlAction create(Activity activity, Uri uri) {
        return new OpenUrlAction(activity,
                uri.getQueryParameter("url"));
    }

    private OpenUrlAction(Activity activity, String url) {
        super(activity);
        this.url = url;
    }

    @Override
    public void execute() {
        AppNavigator.openUrl(activity, url);
    }
}
