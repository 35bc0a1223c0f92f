/*
 * Runs a payment described by link query parameters and picks a route by paymode. When ready-made
 * arguments are in the link, it pays directly through WxPayLauncher, AlipayLauncher or
 * FuiouPayLauncher. Otherwise it asks PayPresenter to fetch an order or signature from the given
 * url. The presenter answers through the ToastView methods: messages become toasts, and openPayUrl
 * either launches a mini program when xcxid was given or opens the returned url with a VIEW
 * intent.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dalretec.apppublicmodule.alipay.AlipayLauncher;
import com.dalretec.apppublicmodule.thirdparty.WxPayLauncher;
import com.dalretec.baselibs.utils.JsonUtils;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.WxpayArgs;
import com.dalretec.rabbitapp.presenter.PayPresenter;
import com.dalretec.rabbitapp.view.ToastView;
import com.dalretec.rabbitapp.utils.FuiouPayLauncher;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 执行支付
 *
 */

public class PayAction extends BaseAction implements ToastView {

    // 微信小程序相关参数
    private String xcxId, xcxPath;
    // 支付相关参数
    private String url, referer, body, head, method;
    /**
     * Selects the branch in execute. It is compared case-sensitively against the three type
     * constants, and null matches none of them.
     */
    private String payMode;
    /**
     * JSON text that is parsed into WxpayArgs. When it is present together with the wxpay mode,
     * the server request is skipped.
     */
    private String wxpayArgs;

    /**
     * Created and attached to this action in the constructor; its results come back through
     * onTipMsg and openPayUrl.
     */
    private PayPresenter payPresenter;

    /**
     * Signed order string, handed to AlipayLauncher as is.
     */
    private String alipaySign;

    private static final String WXPAY_TYPE = "wxpay";
    private static final String ALIPAY_TYPE = "alipay";
    private static final String FUIOUPAY_TYPE = "fuioupay";
    /**
     * Raw parameter string, passed to FuiouPayLauncher unchanged.
     */
    private String fuiouPayParam;

    public PayAction(Activity activity, String url, String referer, String payMode,
                     String alipaySign, String body, String method, String head, String xcxId, String xcxPath, String wxpayArgs, String fuiouPayParam) {
        super(activity);
        this.url = url;
        Log.d("wwwdd","CustomPayAction: "+url);
        this.referer = referer;
        this.payMode = payMode;
        this.alipaySign = alipaySign;
        this.body = body;
        this.method = method;
        this.head = head;
        this.xcxId = xcxId;
        this.xcxPath = xcxPath;
        this.wxpayArgs = wxpayArgs;
        this.fuiouPayParam = fuiouPayParam;

        // Attaching here lets a presenter request made later in execute reach openPayUrl on this
        // same instance.
        payPresenter = new PayPresenter();
        payPresenter.attachView(this);
    }

    /**
     * Maps each query parameter to one constructor argument; any missing parameter becomes null.
     */
    public static PayAction create(Activity activity, Uri uri) {
        return new PayAction(activity,
                uri.getQueryParameter("url"),
                uri.getQueryParameter("referer"),
                uri.getQueryParameter("paymode"),
                uri.getQueryParameter("alipay_sign"),
                uri.getQueryParameter("body"),
                uri.getQueryParameter("method"),
                uri.getQueryParameter("head"),
                uri.getQueryParameter("xcxid"),
                uri.getQueryParameter("xcxpath"),
                uri.getQueryParameter("wxpay_args"),
                uri.getQueryParameter("fuioupay"));
    }

    @Override
    public void execute() {
        // Order matters: the wxpay case with arguments must be tested before the plain wxpay case.
        // Otherwise a link carrying wxpay_args would trigger a server order request instead of
        // paying directly. For example, paymode=wxpay with wxpay_args takes this branch, while
        // paymode=wxpay without it falls through to requestWxOrder.
        if (WXPAY_TYPE.equals(payMode) && !TextUtils.isEmpty(wxpayArgs)) {
            WxpayArgs args = JsonUtils.fromJson(wxpayArgs, WxpayArgs.class);
            new WxPayLauncher(activity).pay(args);
        }else if (ALIPAY_TYPE.equals(payMode)) {
            new AlipayLauncher(activity).pay(alipaySign);
        } else if (WXPAY_TYPE.equals(payMode)) {
            payPresenter.requestWxOrder(url, referer, payMode);
        }else if(FUIOUPAY_TYPE.equals(payMode)){
            new FuiouPayLauncher(activity).pay(fuiouPayParam);
        } else {
            // Any other paymode, including a missing one, asks the presenter for a signature using
            // the request url, referer, headers, body and method.
            payPresenter.requestWxSign(url, referer, payMode, head, body, method);
        }
    }

    /**
     * Presenter messages are shown as toasts, either as text or as a string resource id.
     */
    @Override
    public void onTipMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onTipMsg(int strId) {
        ToastUtils.show(strId);
    }

    @Override
    public void openPayUrl(String url) {
        // Ignored when the url is empty or the activity is null or finishing. runOnUiThread moves
        // the jump onto the main thread, whichever thread delivered the callback.
        if (!TextUtils.isEmpty(url) && activity != null && !activity.isFinishing()) {

            // 切换到主线程执行跳转
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A non-empty xcxId takes precedence. In that case the returned url is not
                    // opened; the mini program at xcxPath is launched in release mode instead.
                    if (!TextUtils.isEmpty(xcxId)) {
                        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
                        wxapi.registerApp("YOUR_WX_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        // 填小程序原始id
                        req.userName = xcxId;
                        // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.path = xcxPath;
                        //可选打开 开发版，体验版和正式版
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        wxapi.sendReq(req);
                    } else {
                        // Without a mini program id, the url goes to the system as a VIEW intent,
                        // so an installed app that handles its scheme can open it.
                        try {
                            Intent viewIntent = new Intent();
                            viewIntent.setAction(Intent.ACTION_VIEW);
                            Uri payUri = Uri.parse(url);
                            viewIntent.setData(payUri);
                            activity.startActivity(viewIntent);
                        } catch (Exception e) {
                            String errorMsg = "无法启动支付";
                            if (url.startsWith("weixin://")) {
                                errorMsg = "无法打开微信客户端，请检查是否已安装微信";
                            } else if (url.startsWith("alipays://")) {
                                errorMsg = "无法打开支付宝客户端，请检查是否已安装支付宝";
                            }
                            showErrorDialog(activity, errorMsg);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows an alert with one button that only dismisses it. It needs a context that can host a
     * dialog, which here is the still-running activity.
     */
    private void showErrorDialog(Context ctx, String error) {

        new AlertDialog.Builder(ctx)
                .setMessage(error)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

}
