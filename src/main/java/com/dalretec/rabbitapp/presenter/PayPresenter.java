package com.dalretec.rabbitapp.presenter;

import android.text.TextUtils;

import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.baselibs.utils.JsonUtils;
import com.dalretec.modellib.data.model.PrepayInfo;
import com.dalretec.modellib.net.HttpClient;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.rabbitapp.account.AccountService;
import com.dalretec.rabbitapp.view.ToastView;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PayPresenter extends BasePresenter<ToastView> {

    /**
     * Both request methods report every failure to Bugly only, and the view is never told. Both
     * use the same "requestWxApi" tag.
     */
    public void requestWxSign(String url, String action, String market, String price, String name, String language) {
        HttpClient.getInstance().requestWithParams(url, action, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestWxApi.onFailure:%s", e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.body() != null) {
                        // string() consumes the body, so it is read only once.
                        String jsonStr = response.body().string();
                        if (!TextUtils.isEmpty(jsonStr)) {
                            // requestParams holds the response headers and responseParams the
                            // request headers. requestPrePay therefore receives the request
                            // headers first.
                            String requestParams = response.headers().toString();
                            String responseParams = response.request().headers().toString();
                            // market is passed through as the tradeNo.
                            requestPrePay(JsonUtils.toJson((Object) responseParams),
                                    JsonUtils.toJson((Object) requestParams), jsonStr, market);
                        } else {
                            CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestWxApi.onResponse:%s",
                                    "TextUtils.isEmpty(jsonStr)")));
                        }
                    } else {
                        CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestWxApi.onResponse:%s",
                                "response.body()==null")));
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestWxApi.onResponse:%s",
                            e.getMessage())));
                }
            }
        }, price, name, language);
    }

    public void requestWxOrder(String url, String param, final String market) {
        HttpClient.getInstance().request(url, param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestWxApi.onFailure:%s", e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.body() != null) {
                        String jsonStr = response.body().string();
                        if (!TextUtils.isEmpty(jsonStr)) {
                            String requestParams = response.headers().toString();
                            String responseParams = response.request().headers().toString();
                            // Same argument order as in requestWxSign: request headers first, then
                            // response headers.
                            requestPrePay(JsonUtils.toJson((Object) responseParams),
                                    JsonUtils.toJson((Object) requestParams), jsonStr, market);
                        } else {
                            CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestWxApi.onResponse:%s",
                                    "TextUtils.isEmpty(jsonStr)")));
                        }
                    } else {
                        CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestWxApi.onResponse:%s",
                                "response.body()==null")));
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestWxApi.onResponse:%s",
                            e.getMessage())));
                }
            }
        });
    }

    public void requestPrePay(String requestParams, String responseParams, String params, String tradeNo) {
        AccountService.requestPrePay(requestParams, responseParams, params, tradeNo)
                .subscribe(new ResponseObserver<PrepayInfo>() {
                    @Override
                    public void onSuccess(PrepayInfo result) {
                        if (result != null) {
                            // Only result.params reaches the view.
                            mView.showToast(result.params);
                        } else {
                            CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestPrePay.onSuccess:%s",
                                    "prePayResult == null")));
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        // Reported to Bugly and also shown to the user.
                        CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestPrePay.onError:%s",
                                errMsg)));
                        mView.onTipMsg(errMsg);
                    }
                });
    }
}
