/*
 * Retrofit interface for gift lists. Each call posts form fields to an absolute URL and returns a
 * Single that emits one decoded ApiResponse or an error.
 */
package com.dalretec.modellib.net.api;

import com.dalretec.modellib.data.model.UserGift;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.gift.SceneGift;
import com.dalretec.modellib.net.response.ApiResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GiftApi {
    /**
     * all is a primitive int, so is_all is always sent; a null streams_id is left out of the form.
     */
    @POST("https://app.example/gift/giftshop.php")
    @FormUrlEncoded
    Single<ApiResponse<List<Gift>>> fetchGiftShop(@Field("is_all") int all, @Field("streams_id") String streams_id);

    @POST("https://app.example/gift/usergift.php")
    @FormUrlEncoded
    Single<ApiResponse<List<UserGift>>> fetchUserGifts(@Field("userid") String userid);

    @POST("https://app.example/gift/giftshop/getGifts.php")
    @FormUrlEncoded
    Single<ApiResponse<List<SceneGift>>> fetchGiftsByScene(@Field("scene") String scene);
}
