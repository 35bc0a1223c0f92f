package com.dalretec.modellib.service;

import com.dalretec.modellib.net.response.ApiResponse;
import com.dalretec.modellib.net.response.BaseResult;

import java.io.File;

import io.reactivex.Single;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads the verification video, then files its URL on the profile for review.
 */
public class FileUploader {
    public static Single<BaseResult> uploadVideo(File video) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", video.getName(),
                RequestBody.create(MediaType.parse("video/*"), video));
        return ApiResponse.unwrap(UserManager.api().uploadImageVideo(part))
                .flatMap(reply -> UserManager.saved(UserManager.api().updateMedia(null, reply.get("url"))))
                .map(resp -> new BaseResult());
    }

    /** Follows the user (flag "1") or stops following them. */
    public static Single<BaseResult> setFollow(String userId, String roomId, String flag) {
        return ApiResponse.unwrap("1".equals(flag) ? UserManager.api().addFollow(userId) : UserManager.api().removeFollow(userId));
    }
}
