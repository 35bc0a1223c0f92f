/*
 * Retrofit interface for start-up configuration, raw file downloads and the WeChat OAuth2 calls.
 * The app's own endpoints return the ApiResponse envelope, while the WeChat methods decode
 * straight into their own models with no envelope. Each Single emits once or fails; downloadFile
 * instead yields a Flowable of the raw body.
 */
package com.dalretec.modellib.net.api;

import com.dalretec.modellib.data.model.BkdmInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.NewConfig;
import com.dalretec.modellib.data.model.WXAccessToken;
import com.dalretec.modellib.data.model.WXUserInfo;
import com.dalretec.modellib.net.response.ApiResponse;
import com.dalretec.modellib.net.response.BaseResult;

import io.reactivex.Single;
import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SystemApi {

    @GET("https://app.example/sys/init.php")
    Single<ApiResponse<InitConfig>> fetchSysInit();

    @GET("https://app.example/sys/ext/get_new.php")
    Single<ApiResponse<NewConfig>> fetchNewConfig();

    @GET
    @Streaming
    Flowable<ResponseBody> downloadFile(@Url String url);

    @FormUrlEncoded
    @POST("https://app.example/sys/init/abc.php")
    Single<ApiResponse<BaseResult>> initAbc(@Field("device") String device,
                                              @Field("sign") String sign);

    @GET("http://203.0.113.10/bkdm.php")
    Single<ApiResponse<BkdmInfo>> fetchBkdmInfo();

    /**
     * appid, secret, code and grant_type go into the query string exactly as passed; nothing here
     * fills in grant_type.
     */
    @GET(value = "https://api.weixin.qq.com/sns/oauth2/access_token")
    Single<WXAccessToken> fetchWxAccessToken(@Query("appid") String appid,
                                                  @Query("secret") String secret,
                                                  @Query("code") String code,
                                                  @Query("grant_type") String grant_type);

    @GET(value = "https://api.weixin.qq.com/sns/oauth2/refresh_token")
    Single<WXAccessToken> refreshWxToken(@Query("appid") String appid,
                                                  @Query("refresh_token") String refresh_token,
                                                  @Query("grant_type") String grant_type);

    @GET(value = "https://api.weixin.qq.com/sns/userinfo")
    Single<WXUserInfo> fetchWxUserInfo(@Query("access_token") String access_token,
                                                   @Query("openid") String openid);
}
