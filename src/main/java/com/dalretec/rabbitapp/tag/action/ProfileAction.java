/*
 * Opens the profile of the user named by the "userid" query parameter, which is null when absent.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;

import com.dalretec.rabbitapp.AppNavigator;

/**
 * 打开个人主页
 */
public class ProfileAction extends BaseAction {

  private String userId;

  public static ProfileAction create(Activity activity, Uri uri) {
    return new ProfileAction(activity, uri.getQueryParameter("userid"));
  }

  private ProfileAction(Activity activity, String userId) {
    super(activity);
    this.userId = userId;
  }

  @Override
  public void execute() {
    // Skips navigation when the Activity is gone or finishing, so a late run does not start a
    // screen.
    if (activity != null && !activity.isFinishing()) {
      AppNavigator.openUserProfile(activity, userId);
    }
  }
}
