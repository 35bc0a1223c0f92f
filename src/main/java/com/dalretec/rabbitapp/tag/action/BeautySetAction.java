/*
 * Opens the beauty settings screen from the given Activity through AppNavigator; it reads no
 * parameters and does nothing else when executed.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;

import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.module.mine.beauty.BeautySetActivity;

/**
 * @describe 打开美颜页面
 */

public class BeautySetAction extends BaseAction {
  public BeautySetAction(Activity activity) {
    super(activity);
  }

  public static BeautySetAction create(Activity activity) {
    return new BeautySetAction(activity);
  }

  @Override
  public void execute() {
    AppNavigator.startActivity(activity, BeautySetActivity.class);
  }
}
