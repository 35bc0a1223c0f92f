/*
 * Opens a page through AppNavigator.openPage, always passing the fixed value 1; nothing is read
 * from a Uri.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;

import com.dalretec.rabbitapp.AppNavigator;

/**
 * 打开页面动作
 */
public class OpenPageAction extends BaseAction {

	public static OpenPageAction create(Activity activity) {
		return new OpenPageAction(activity);
	}

	private OpenPageAction(Activity activity) {
		super(activity);
	}

	@Override
	public void execute() {
		AppNavigator.openPage(activity, 1);
	}
}
