/*
 * Requests VIP recharge data for the level in the "level" query parameter and opens
 * VipRechargeActivity with the result; a failed request shows its message as a toast.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalretec.apppublicmodule.VipRechargeActivity;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.VipRecharge;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.modellib.service.UserManager;

public class VipRechargeAction extends BaseAction {
	private String level;

	public static VipRechargeAction create(Activity activity, Uri uri) {
		return new VipRechargeAction(activity, uri);
	}

	public VipRechargeAction(Activity activity, Uri uri) {
		super(activity);
		// level is null when the Uri has no "level" parameter, and that null is passed to the
		// request as is.
		this.level = uri.getQueryParameter("level");
	}

	@Override
	public void execute() {
		UserManager.requestVipRecharge(level).subscribe(new ResponseObserver() {
			@Override
			public void onSuccess(Object response) {
				// The response is cast to VipRecharge and handed to the new screen under the
				// "vipRecharge" extra key.
				handleRecharge((VipRecharge)response);
			}

			public void handleRecharge(VipRecharge result) {
				super.onSuccess(result);
				activity.startActivity(new Intent(activity, VipRechargeActivity.class)
				    .putExtra("vipRecharge", result));
			}

			@Override
			public void onError(String msg) {
				super.onError(msg);
				ToastUtils.show(msg);
			}
		});
	}
}
