/*
 * Runs the base application's startup first, then sets up XLog to log at every level.
 */
package com.dalretec.rabbitapp;

import com.dalretec.baselibs.BaseApp;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;

public class RabbitApplication extends BaseApp {
    @Override
    public void onCreate() {
        super.onCreate();
        XLog.init(LogLevel.ALL);
    }
}
