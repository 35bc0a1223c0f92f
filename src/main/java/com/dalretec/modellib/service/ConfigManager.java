package com.dalretec.modellib.service;

import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.net.HttpClient;
import com.dalretec.modellib.net.api.SystemApi;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.modellib.net.response.ApiResponse;

import io.reactivex.Single;
import io.realm.Realm;

/**
 * Fetches the init config and stores it in Realm before handing it on.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void fetchConfig(ResponseObserver<InitConfig> observer) {
        getInitConfig().subscribe(observer);
    }

    /** Fetches the init config and keeps it in Realm. */
    public static Single<InitConfig> getInitConfig() {
        return ApiResponse.unwrap(HttpClient.getInstance().create(SystemApi.class).fetchSysInit())
                .doOnSuccess(config -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(r -> r.copyToRealmOrUpdate(config));
                    realm.close();
                });
    }
}
