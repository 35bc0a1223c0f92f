/*
 * Opens the default Realm for each read and queries the first stored InitConfig; findFirst gives
 * null when none has been saved. The single instance holds no state.
 */
package com.dalretec.modellib.data.cache;

import com.dalretec.modellib.data.model.InitConfig;

import io.realm.Realm;

/**
 * The last init config fetched, as stored in Realm.
 */
public class ConfigCache {
    private static final ConfigCache INSTANCE = new ConfigCache();

    public static ConfigCache getInstance() {
        return INSTANCE;
    }

    public InitConfig getInitConfig() {
        Realm realm = Realm.getDefaultInstance();
        InitConfig config = realm.where(InitConfig.class).findFirst();
        realm.close();
        return config;
    }
}
