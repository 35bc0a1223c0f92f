/*
 * Ends the current call by closing whatever ActionCallback CallbackHolder holds; when none is
 * registered, execute does nothing.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;

import com.dalretec.apppublicmodule.callback.ActionCallback;
import com.dalretec.apppublicmodule.callback.CallbackHolder;

/**
 * 结束通话
 */
public class EndCallAction extends BaseAction {
	public EndCallAction(Activity activity) {
		super(activity);
	}


	public static EndCallAction create(Activity activity){
		return new EndCallAction(activity);
	}

	@Override
	public void execute() {
		ActionCallback handler = CallbackHolder.get();
		if(handler!=null){
			handler.close();
		}
	}
}
