/*
 * Shows the guard screen through AppNavigator; create ignores its Uri, so no parameter affects the
 * result.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;

import com.dalretec.rabbitapp.AppNavigator;

public class ShowGuardAction extends BaseAction {

	public static ShowGuardAction create(Activity activity, Uri uri) {
		return new ShowGuardAction(activity);
	}

	private ShowGuardAction(Activity activity) {
		super(activity);
	}

	@Override
	public void execute() {
		AppNavigator.showGuard(activity);
	}
}
