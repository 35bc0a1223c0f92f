package com.dalretec.modellib.service;

import com.dalretec.modellib.data.model.FeeRate;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.SettingInfo;
import com.dalretec.modellib.net.HttpClient;
import com.dalretec.modellib.net.api.SettingApi;
import com.dalretec.modellib.net.response.ApiResponse;
import com.dalretec.modellib.net.response.BaseResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * The signed-in user's settings on the server. Calls deliver on the main thread.
 */
public class SettingService {
    /** The last settings read, by login token. */
    private static final Map<String, SettingInfo> CACHE = new HashMap<>();

    private static SettingApi api() {
        return HttpClient.getInstance().create(SettingApi.class);
    }

    private static String token() {
        LoginInfo info = UserManager.getLoginInfo();
        return info == null ? "" : String.valueOf(info.getToken());
    }

    /**
     * The server's settings; with readCache, the last ones read come first when there are any.
     */
    public static Flowable<SettingInfo> getSettings(boolean readCache) {
        final String token = token();
        Flowable<SettingInfo> remote = ApiResponse.unwrap(api().fetchSettings())
                .doOnSuccess(setting -> CACHE.put(token, setting)).toFlowable();
        SettingInfo cached = CACHE.get(token);
        return readCache && cached != null ? Flowable.just(cached).concatWith(remote) : remote;
    }

    /** Sets the given settings; a null one stays as it is. */
    public static Single<BaseResult> updateSettings(Integer msgaccept, Integer callaccept, Integer msgcharge) {
        return ApiResponse.unwrap(api().updateSettings(msgaccept, callaccept, msgcharge));
    }

    public static Single<BaseResult> submitFeedback(String contact, String info) {
        return ApiResponse.unwrap(api().submitFeedback(contact, info));
    }

    /** The answer fees to pick from, for video calls or voice calls. */
    public static Single<List<FeeRate>> getFeeRates(boolean video) {
        return ApiResponse.unwrap(video ? api().fetchVideoFeeRate() : api().fetchAudioFeeRate());
    }

    /** Sets the answer fee; the user's profile then shows it. */
    public static Single<BaseResult> setFee(boolean video, String cid) {
        return ApiResponse.unwrap(video ? api().setVideoFee(cid) : api().setAudioFee(cid));
    }
}
