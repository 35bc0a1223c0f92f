/*
 * Leaves the room by closing the ActionCallback that CallbackHolder holds, doing nothing when none
 * is set; the "roomid" query parameter is read and kept, null if absent.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;

import com.dalretec.apppublicmodule.callback.ActionCallback;
import com.dalretec.apppublicmodule.callback.CallbackHolder;

public class LeaveRoomAction extends BaseAction {
	private String roomId;
	

	public LeaveRoomAction(Activity activity, String roomId) {
		super(activity);
		this.roomId = roomId;
	}

	public static LeaveRoomAction create(Activity activity, Uri uri) {
		return new LeaveRoomAction(activity, uri.getQueryParameter("roomid"));
	}

	@Override
	public void execute() {
		ActionCallback callback = CallbackHolder.get();
		if (callback != null) {
			callback.close();
		}
	}
}
