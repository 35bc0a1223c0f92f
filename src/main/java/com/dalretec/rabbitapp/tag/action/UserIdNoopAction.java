/*
 * Keeps the "userid" query parameter, null when absent, and performs no action when executed.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;

/**
 * 记录用户ID
 */
public class UserIdNoopAction extends BaseAction {
	private String userId;

	public static UserIdNoopAction create(Activity activity, Uri uri) {
		return new UserIdNoopAction(activity, uri.getQueryParameter("userid"));
	}

	private UserIdNoopAction(Activity activity, String userId) {
		super(activity);
		this.userId = userId;
	}

	@Override
	public void execute() {

	}
}
