/*
 * Sends a reply to a club invite and, when the server answers with a tag, routes to it through
 * PageRouter; errors are shown as a toast. Invite id and status come from the "inviteid" and
 * "status" query parameters.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.biz.ClubBiz;
import com.dalretec.modellib.data.model.clubroom.ClubInviteChoice;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.rabbitapp.tag.PageRouter;

/**
 * 处理邀请状态
 */
public class InviteStatusAction extends BaseAction {

	private String inviteId;
	private String status;

	public InviteStatusAction(Activity activity, String inviteId, String status) {
		super(activity);
		this.inviteId = inviteId;
		this.status = status;
	}

	public static InviteStatusAction create(Activity activity, Uri uri) {
		return new InviteStatusAction(activity, uri.getQueryParameter("inviteid"), uri.getQueryParameter("status"));
	}

	@Override
	public void execute() {

		ClubBiz.replyInvite(inviteId,status)
				.subscribeWith(new ResultSubscriber() {
					@Override
					public void onNext(Object response) {
						// The response is cast to ClubInviteChoice, so any other response type
						// throws ClassCastException here.
						handleResult((ClubInviteChoice) response);
					}

					public void handleResult(ClubInviteChoice result) {
						super.onNext(result);
						// A null result or an empty tag ends the flow without navigating.
						if (result != null && !TextUtils.isEmpty(result.tag)) {
							PageRouter.route(activity, result.tag);
						}
					}

					@Override
					public void onError(String msg) {
						super.onError(msg);
						ToastUtils.show(msg);
					}
				});
	}
}
