package com.dalretec.rabbitapp.utils;

import android.app.Activity;

import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.rabbitapp.R;
import com.fuiou.pay.FUPaySDK;

/**
 * Pays an order with the Fuiou pay SDK and tells the user how it ended.
 */
public class FuiouPayLauncher {
    private final Activity activity;

    public FuiouPayLauncher(Activity activity) {
        this.activity = activity;
    }

    public void pay(String orderParams) {
        FUPaySDK.startPay(activity, orderParams, (paid, message) ->
                activity.runOnUiThread(() -> ToastUtils.show(paid ? R.string.pay_success : R.string.pay_unpaid)));
    }
}
