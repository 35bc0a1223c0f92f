/*
 * Keeps one shared instance whose getAppConfig fetches the config on the io scheduler and emits
 * its data once on the main thread.
 */
package com.dalretec.modellib.service;

import com.dalretec.modellib.data.model.NewConfig;
import com.dalretec.modellib.net.HttpClient;
import com.dalretec.modellib.net.api.SystemApi;
import com.dalretec.modellib.net.response.ApiResponse;

import io.reactivex.Flowable;

/**
 * Requests answered as Flowables, delivered on the main thread.
 */
public class RequestRepository {
    private static final RequestRepository INSTANCE = new RequestRepository();

    public static RequestRepository getInstance() {
        return INSTANCE;
    }

    /** The app config (sys/ext/get_new.php). */
    public Flowable<NewConfig> getAppConfig() {
        // Any status other than 1 ends the Flowable with an ApiException that carries the server's
        // message, which subscribers receive in onError.
        return ApiResponse.unwrap(HttpClient.getInstance().create(SystemApi.class).fetchNewConfig()).toFlowable();
    }
}
