package com.dalretec.modellib.service;

import com.dalretec.modellib.net.HttpClient;
import com.dalretec.modellib.net.api.SettingApi;
import com.dalretec.modellib.net.response.ApiResponse;
import com.dalretec.modellib.net.response.BaseResult;

import io.reactivex.Single;

/**
 * The suggestion screen's requests: a file upload, and the feedback that names it. Calls deliver on
 * the main thread.
 */
public class HomeService {
    /** Feedback (setting/feedback.php) with the URL of an uploaded picture or video. */
    public static Single<BaseResult> submitReport(String info, String contact, String media, int type) {
        return ApiResponse.unwrap(HttpClient.getInstance().create(SettingApi.class).submitFeedback(info, contact, media, type));
    }

    /** Uploads a picture or video (user/upload.php); emits the URL the server keeps it at. */
    public static Single<String> uploadFile(String path) {
        return UserManager.uploadImage(path);
    }
}
