/*
 * Opens a web view page with the url and title taken from the Uri query parameters, either of
 * which is null when absent.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;

import com.dalretec.rabbitapp.AppNavigator;

/**
 * 打开webview
 */
public class WebViewAction extends BaseAction {
	private String url;
	private String title;

	public static WebViewAction create(Activity activity, Uri uri) {
		return new WebViewAction(activity, uri.getQueryParameter("url"), uri.getQueryParameter("title"));
	}

	private WebViewAction(Activity activity, String url, String title) {
		super(activity);
		this.url = url;
		this.title = title;
	}

	@Override
	public void execute() {
		AppNavigator.openWebView(activity, url, title, true);
	}
}
