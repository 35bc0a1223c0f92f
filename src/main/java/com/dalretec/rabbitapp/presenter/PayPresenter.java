/*
 * Runs a two-step payment handshake. requestWxSign or requestWxOrder calls a payment URL through
 * the shared HttpClient. On a non-empty body it passes the request headers, the response headers
 * (each run through JsonUtils.toJson), the body and payMode to requestPrePay. requestPrePay asks
 * AccountService for prepay info and opens result.params in the view. Each failure is posted to
 * CrashReport as a caught exception, and only a requestPrePay error is also shown to the user
 * through onTipMsg.
 */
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
     * Same response handling as requestWxOrder, except that head, body and method are passed on to
     * requestWithParams.
     */
    public void requestWxSign(String url, String referer, String payMode, String head, String body, String method) {
        HttpClient.getInstance().requestWithParams(url, referer, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only reported; the view is not told, so no tip appears for
                // this step.
                CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestWxApi.onFailure:%s", e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.body() != null) {
                        // ResponseBody.string() consumes the body and can be read only once, so
                        // the text is kept in jsonStr.
                        String jsonStr = response.body().string();
                        if (!TextUtils.isEmpty(jsonStr)) {
                            // requestPrePay receives the request headers first.
                            String responseHeaders = response.headers().toString();
                            // Headers.toString() renders one "name: value" line per header before
                            // the JSON encoding.
                            String requestHeaders = response.request().headers().toString();
                            requestPrePay(JsonUtils.toJson(requestHeaders),
                                    JsonUtils.toJson(responseHeaders), jsonStr, payMode);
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
        }, head, body, method);
    }

    /**
     * Uses request with only url, referer and the callback; the response handling matches
     * requestWxSign's.
     */
    public void requestWxOrder(String url, String referer, final String payMode) {
        HttpClient.getInstance().request(url, referer, new Callback() {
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
                            String responseHeaders = response.headers().toString();
                            String requestHeaders = response.request().headers().toString();
                            requestPrePay(JsonUtils.toJson(requestHeaders),
                                    JsonUtils.toJson(responseHeaders), jsonStr, payMode);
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

    /**
     * An error is both reported to CrashReport and shown through onTipMsg, while a null result is
     * only reported.
     */
    public void requestPrePay(String requestHeaders, String responseHeaders, String body, String payMode) {
        AccountService.requestPrePay(requestHeaders, responseHeaders, body, payMode)
                .subscribe(new ResponseObserver<PrepayInfo>() {
                    @Override
                    public void onSuccess(PrepayInfo result) {
                        if (result != null) {
                            // The view receives result.params to open.
                            mView.openPayUrl(result.params);
                        } else {
                            CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestPrePay.onSuccess:%s",
                                    "prePayResult == null")));
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestPrePay.onError:%s",
                                errMsg)));
                        mView.onTipMsg(errMsg);
                    }
                });
    }
}
