/*
 * Stops the room by closing the ActionCallback held by CallbackHolder, with no effect when none is
 * set; the "roomid" query parameter is stored, null if absent.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;

import com.dalretec.apppublicmodule.callback.ActionCallback;
import com.dalretec.apppublicmodule.callback.CallbackHolder;

public class StopRoomAction extends BaseAction {
	private String roomId;
	


	public StopRoomAction(Activity activity, String roomId) {
		super(activity);
		this.roomId = roomId;
		
	}

	public static StopRoomAction create(Activity activity, Uri uri) {
		return new StopRoomAction(activity, uri.getQueryParameter("roomid"));
	}

	@Override
	public void execute() {
		ActionCallback handler = CallbackHolder.get();
		if (handler != null) {
			handler.close();
		}
	}
}
