package com.dalretec.modellib.service;

import com.dalretec.modellib.data.model.FollowItem2;
import com.dalretec.modellib.data.model.FullScreenInfo;
import com.dalretec.modellib.data.model.FullScreenMessages;
import com.dalretec.modellib.data.model.SayHelloInfo;
import com.dalretec.modellib.data.model.SearchResult;
import com.dalretec.modellib.net.HttpClient;
import com.dalretec.modellib.net.api.NearbyApi;
import com.dalretec.modellib.net.api.SettingApi;
import com.dalretec.modellib.net.response.ApiResponse;
import com.dalretec.modellib.net.response.BaseResult;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * The home page's requests: the member search, the follow list, the greeting and the full-screen
 * notices; and the suggestion screen's: a file upload, and the feedback that names it. Calls
 * deliver on the main thread.
 */
public class HomeService {
    private static NearbyApi api() {
        return HttpClient.getInstance().create(NearbyApi.class);
    }

    /**
     * A page of members of a feed tab. The endpoint takes no city and no refresh flag: the city is
     * not sent, and verified is 0 (any).
     */
    public static Flowable<SearchResult> searchUsers(String tab, int gender, String city, float lng, float lat,
                                                     int offset, int timestamp, int limit, boolean refresh) {
        return ApiResponse.unwrap(api().searchNearby(tab, gender, 0, lng, lat, offset, timestamp, limit)).toFlowable();
    }

    public static Flowable<List<FollowItem2>> getFollowList(int offset, int limit) {
        return ApiResponse.unwrap(api().getFollowList(offset, limit)).toFlowable();
    }

    public static Single<SayHelloInfo> getSayHelloInfo() {
        return ApiResponse.unwrap(api().getSayHelloInfo());
    }

    public static Single<FullScreenInfo> getFullScreenInfo() {
        return ApiResponse.unwrap(api().getFullScreen());
    }

    public static Single<FullScreenMessages> getFullScreenMessages() {
        return ApiResponse.unwrap(api().getFullScreenMessages());
    }

    /** Feedback (setting/feedback.php) with the URL of an uploaded picture or video. */
    public static Single<BaseResult> submitReport(String info, String contact, String media, int type) {
        return ApiResponse.unwrap(HttpClient.getInstance().create(SettingApi.class).submitFeedback(info, contact, media, type));
    }

    /** Uploads a picture or video (user/upload.php); emits the URL the server keeps it at. */
    public static Single<String> uploadFile(String path) {
        return UserManager.uploadImage(path);
    }
}
