/*
 * Retrofit interface for the payment endpoints. Every method posts a URL-encoded form to an
 * absolute URL, which Retrofit uses as-is rather than joining it to the base URL, and returns a
 * Single that emits one decoded ApiResponse or an error. The interface keeps no state and requires
 * no call order. Null String arguments are dropped from the form, while int arguments are always
 * sent.
 */
package com.dalretec.modellib.net.api;

import com.dalretec.modellib.data.model.AccountInfo;
import com.dalretec.modellib.data.model.OrderInfo;
import com.dalretec.modellib.data.model.PrepayInfo;
import com.dalretec.modellib.data.model.QuickPayList;
import com.dalretec.modellib.data.model.ShopInfo;
import com.dalretec.modellib.net.response.ApiResponse;
import com.dalretec.modellib.net.response.BaseResult;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PayApi {
    @FormUrlEncoded
    @POST("https://app.example/pay/shop.php")
    Single<ApiResponse<ShopInfo>> fetchShop(@Field("limit") int limit,
                                                                                @Field("offset") int offset,
                                                                                @Field("brand") String brand);

    /**
     * The Java parameters run productid, paymode, quantity, cardpwd, cardno, so the password comes
     * before the number. Swapping them at a call site sends each value in the other's field.
     */
    @FormUrlEncoded
    @POST("https://app.example/pay/order.php")
    Single<ApiResponse<OrderInfo>> createOrder(@Field("productid") String productid,
                                                     @Field("paymode") String paymode,
                                                     @Field("quantity") int quantity,
                                                     @Field("cardpwd") String cardpwd,
                                                     @Field("cardno") String cardno);

    /**
     * receiptdata carries the Java parameter named data under a different field name, so renaming
     * the parameter does not change what the server receives.
     */
    @FormUrlEncoded
    @POST("https://app.example/pay/notify.php")
    Single<ApiResponse<BaseResult>> notifyPay(@Field("paymode") String paymode,
            @Field("receiptdata") String data);

    @POST("https://app.example/pay/history.php")
    @FormUrlEncoded
    Single<ApiResponse<BaseResult>> fetchPayHistory(@Field("type") String type);

    @FormUrlEncoded
    @POST("https://app.example/pay/quicklist.php")
    Single<ApiResponse<QuickPayList>> fetchQuickPayList(@Field("brand") String brand,
                                                           @Field("action") String action,
                                                           @Field("scene") String scene);

    /**
     * The request headers, response headers and body are each sent as one string field. Callers
     * must serialize them first, because Retrofit only form-encodes the string value it is given.
     */
    @POST("https://app.example/pay/web_order/prepay_request.php")
    @FormUrlEncoded
    Single<ApiResponse<PrepayInfo>> prepayRequest(@Field("request_headers") String request_headers,
            @Field("response_headers") String response_headers,
            @Field("body") String data,
            @Field("paymode") String paymode);

    @POST("https://app.example/pay/myaccount.php")
    @FormUrlEncoded
    Single<ApiResponse<AccountInfo>> fetchMyAccount(@Field("type") String type);

    @POST("https://app.example/pay/withdraw.php")
    @FormUrlEncoded
    Single<ApiResponse<BaseResult>> withdraw(@Field("userid") String userid,
                                                @Field("type") String type);
}
