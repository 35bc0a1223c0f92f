/*
 * Holds the "roomid" query parameter, null when absent, and does nothing when executed; the id
 * stays inside the instance.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;

/**
 * 记录房间ID
 */
public class RoomNoopAction extends BaseAction {

	private String roomId;

	public static RoomNoopAction create(Activity activity, Uri uri) {
		return new RoomNoopAction(activity, uri.getQueryParameter("roomid"));
	}

	public RoomNoopAction(Activity activity, String roomId) {
		super(activity);
		this.roomId = roomId;
	}

	@Override
	public void execute() {

	}
}
