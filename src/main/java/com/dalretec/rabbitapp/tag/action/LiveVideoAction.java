/*
 * Asks for video permissions with a rationale string and opens the live video screen only once the
 * request succeeds.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;

import com.dalretec.apppublicmodule.permission.PermissionHelper;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;

/**
 * 开启直播视频动作
 */
public class LiveVideoAction extends BaseAction {

	public static LiveVideoAction create(Activity activity) {
		return new LiveVideoAction(activity);
	}

	private LiveVideoAction(Activity activity) {
		super(activity);
	}

	@Override
	public void execute() {
		// Only the success callback is overridden here, so a denied request opens nothing from
		// this action.
		PermissionHelper.requestVideoPermission(activity,
		    activity.getString(R.string.live_video_target),
		    new PermissionHelper.PermissionCallback() {
			    @Override
			    public void onRequestSuccess() {
				    AppNavigator.openLiveVideo(activity);
			    }
		    });
	}
}
