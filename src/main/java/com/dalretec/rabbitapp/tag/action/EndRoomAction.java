/*
 * Closes the room by calling close on the ActionCallback that CallbackHolder currently holds, and
 * does nothing when none is registered; the room id is read from the "roomid" query parameter and
 * stored.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;

import com.dalretec.apppublicmodule.callback.ActionCallback;
import com.dalretec.apppublicmodule.callback.CallbackHolder;
import com.dalretec.apppublicmodule.widget.LoadingDialog2;

/**
 * 关闭房间
 */
public class EndRoomAction extends BaseAction {
	private String roomId;
	private LoadingDialog2 loadingDialog;

	public EndRoomAction(Activity activity, String roomId) {
		super(activity);
		this.roomId = roomId;
		this.loadingDialog = new LoadingDialog2(activity);
	}
	/**
	 * getQueryParameter returns null when "roomid" is absent, and uri itself must be non-null.
	 */
	public static EndRoomAction create(Activity activity, Uri uri) {
		return new EndRoomAction(activity, uri.getQueryParameter("roomid"));
	}

	@Override
	public void execute() {
		ActionCallback handler = CallbackHolder.get();
		if (handler != null) {
			handler.close();
		}
	}
}
