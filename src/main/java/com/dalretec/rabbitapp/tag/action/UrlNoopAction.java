/*
 * Keeps the "url" query parameter, null when absent, and performs no action when executed.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;

/**
 * 记录URL
 */
public class UrlNoopAction extends BaseAction {

	private String url;

	public static UrlNoopAction create(Activity activity, Uri uri) {
		return new UrlNoopAction(activity, uri.getQueryParameter("url"));
	}

	private UrlNoopAction(Activity activity, String url) {
		super(activity);
		this.url = url;
	}

	@Override
	public void execute() {

	}
}
