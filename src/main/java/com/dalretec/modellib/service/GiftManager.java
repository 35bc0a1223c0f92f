package com.dalretec.modellib.service;

import com.dalretec.modellib.data.model.UserGift;
import com.dalretec.modellib.net.HttpClient;
import com.dalretec.modellib.net.api.GiftApi;
import com.dalretec.modellib.net.response.ApiResponse;

import java.util.List;

import io.reactivex.Single;

/** Gifts: those a user has received. Calls deliver on the main thread. */
public class GiftManager {

    public static Single<List<UserGift>> getUserGifts(String userId) {
        return ApiResponse.unwrap(HttpClient.getInstance().create(GiftApi.class).fetchUserGifts(userId));
    }
}
