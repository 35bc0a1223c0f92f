/*
 * Retrofit interface for account settings, fee choices and feedback. Reads use GET and return
 * decoded models. Writes either post URL-encoded forms or pass an id as a query parameter, and
 * each returns a Single with one ApiResponse or an error.
 */
package com.dalretec.modellib.net.api;

import com.dalretec.modellib.data.model.FeeRate;
import com.dalretec.modellib.data.model.SettingInfo;
import com.dalretec.modellib.net.response.ApiResponse;
import com.dalretec.modellib.net.response.BaseResult;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SettingApi {
    @GET("https://app.example/setting/get.php")
    Single<ApiResponse<SettingInfo>> fetchSettings();

    /**
     * The Integer fields are boxed so a caller can pass null for any of them. Retrofit omits null
     * fields, so only the settings that were given are sent.
     */
    @POST("https://app.example/setting/set.php")
    @FormUrlEncoded
    Single<ApiResponse<BaseResult>> updateSettings(@Field("msgaccept") Integer msgaccept,
                                                     @Field("callaccept") Integer callaccept,
                                                     @Field("msgcharge") Integer msgcharge);

    /**
     * cid goes in the query string, as it does for setAudioFee; a null cid is dropped from the
     * URL.
     */
    @GET("https://app.example/setting/setvideofee.php")
    Single<ApiResponse<BaseResult>> setVideoFee(
            @Query("cid") String cid);

    /**
     * Argument order here is contact then info, while the four-argument overload takes info first.
     * Mixing the two up swaps the values between the fields.
     */
    @FormUrlEncoded
    @POST("https://app.example/setting/feedback.php")
    Single<ApiResponse<BaseResult>> submitFeedback(
            @Field("contact") String contact,
            @Field("info") String info);

    @GET("https://app.example/setting/videofeerate.php")
    Single<ApiResponse<List<FeeRate>>> fetchVideoFeeRate();

    @GET("https://app.example/setting/setaudiofee.php")
    Single<ApiResponse<BaseResult>> setAudioFee(@Query("cid") String cid);

    @GET("https://app.example/setting/audiofeerate.php")
    Single<ApiResponse<List<FeeRate>>> fetchAudioFeeRate();

    /** Feedback with the URL of an uploaded picture or video; type 0 is a suggestion. */
    @FormUrlEncoded
    @POST("https://app.example/setting/feedback.php")
    Single<ApiResponse<BaseResult>> submitFeedback(
            @Field("info") String info,
            @Field("contact") String contact,
            @Field("media") String media,
            @Field("type") int type);
}
