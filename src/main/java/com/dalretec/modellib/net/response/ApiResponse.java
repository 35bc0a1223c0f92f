package com.dalretec.modellib.net.response;

import com.dalretec.modellib.net.ApiErrors;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The envelope of every app endpoint: status 1 with data, or another status with a message.
 */
public class ApiResponse<T> {
    private int status;
    private String message;
    private T data;

    /**
     * Runs the call on the io scheduler and delivers its data on the main thread, or an
     * ApiException with the server's message.
     */
    public static <T> Single<T> unwrap(Single<ApiResponse<T>> call) {
        return call.subscribeOn(Schedulers.io())
                .map(response -> {
                    if (response.status != 1) {
                        throw new ApiErrors.ApiException(response.message);
                    }
                    return response.data;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
