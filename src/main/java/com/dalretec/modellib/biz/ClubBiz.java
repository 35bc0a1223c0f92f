package com.dalretec.modellib.biz;

import com.dalretec.modellib.data.model.clubroom.ClubInviteChoice;
import com.dalretec.modellib.net.HttpClient;
import com.dalretec.modellib.net.api.NearbyApi;
import com.dalretec.modellib.net.response.ApiResponse;

import io.reactivex.Flowable;

/**
 * Club calls.
 */
public class ClubBiz {
    /** Answers a club invite with a status; the reply may carry a tag to route next. */
    public static Flowable<ClubInviteChoice> replyInvite(String inviteId, String status) {
        return ApiResponse.unwrap(HttpClient.getInstance().create(NearbyApi.class).chooseClubInvite(inviteId, status)).toFlowable();
    }
}
