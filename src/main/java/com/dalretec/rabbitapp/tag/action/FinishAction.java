/*
 * Closes the host Activity, skipping the call when there is no Activity or it is already
 * finishing, so repeated runs are harmless.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;

/**
 * 关闭当前页面
 */
public class FinishAction extends BaseAction {

  public static FinishAction create(Activity activity) {
    return new FinishAction(activity);
  }

  public FinishAction(Activity activity) {
    super(activity);
  }

  @Override
  public void execute() {
    if (activity != null && !activity.isFinishing()) {
      activity.finish();
    }
  }
}
