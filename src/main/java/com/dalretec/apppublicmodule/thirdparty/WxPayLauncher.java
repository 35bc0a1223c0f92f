/*
 * Builds a WeChat Pay request from the server's order fields and sends it through the WeChat SDK.
 * When the WeChat app is missing, it stops and shows a toast instead.
 */
package com.dalretec.apppublicmodule.thirdparty;

import android.app.Activity;

import com.dalretec.apppublicmodule.R;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.WxpayArgs;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a signed WeChat Pay request to the WeChat app, or tells the user it is not installed.
 */
public class WxPayLauncher {
    private final Activity activity;

    public WxPayLauncher(Activity activity) {
        this.activity = activity;
    }

    public void pay(WxpayArgs args) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, args.appid);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(R.string.pay_wx_not_installed);
            return;
        }
        // The app id is registered before sendReq. Each request field is copied one for one from
        // the server's arguments.
        api.registerApp(args.appid);
        PayReq req = new PayReq();
        req.appId = args.appid;
        req.partnerId = args.partnerid;
        req.prepayId = args.prepayid;
        req.packageValue = args.packageValue;
        req.nonceStr = args.noncestr;
        req.timeStamp = args.timestamp;
        req.sign = args.sign;
        api.sendReq(req);
    }
}
