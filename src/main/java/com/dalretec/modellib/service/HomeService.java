package com.dalretec.modellib.service;

import com.dalretec.modellib.data.model.FollowItem2;
import com.dalretec.modellib.net.HttpClient;
import com.dalretec.modellib.net.api.NearbyApi;
import com.dalretec.modellib.net.response.ApiResponse;

import java.util.List;

import io.reactivex.Flowable;

/**
 * The home page's requests: the follow list. Calls deliver on the main thread.
 */
public class HomeService {
    private static NearbyApi api() {
        return HttpClient.getInstance().create(NearbyApi.class);
    }

    public static Flowable<List<FollowItem2>> getFollowList(int offset, int limit) {
        return ApiResponse.unwrap(api().getFollowList(offset, limit)).toFlowable();
    }
}
