package com.dalretec.baselibs;

import android.app.Application;

import com.dalretec.baselibs.base.ActivityStack;

/**
 * Holds the running application, so code without a context can reach one.
 */
public class BaseApp extends Application {
    private static BaseApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    }

    public static BaseApp getApp() {
        return app;
    }
}
