/*
 * Splash screen that picks the next screen. onCreate exits when the activity is not the task root
 * and hands off to teen mode when that flag is saved. Each onResume requests the server config,
 * runs one-time SDK setup when the saved first-start flag is true, and starts a 2-second timer.
 * onPause cancels that timer. When the timer finishes, the saved user and login info choose
 * auto-login, the main screen or the login screen.
 */
package com.dalretec.rabbitapp.module;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.mimilive.tim_lib.avchat.AvChatManager;
import cn.mimilive.umeng_lib.UmengUtil;
import cn.tillusory.sdk.TiSDK;

import com.dalretec.baselibs.BaseApp;
import com.dalretec.baselibs.utils.AppUtils;
import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.baselibs.utils.ScreenUtils;
import com.dalretec.modellib.data.cache.ConfigCache;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.modellib.service.ConfigManager;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.realm.Realm;

public class StartActivity extends AppCompatActivity {

    private boolean teenMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When another activity already roots this task, the splash closes at once and does none
        // of its setup.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        teenMode = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.TEEN_MODE, false);
        // No return follows this finish, so the layout is still set below; onResume checks
        // teenMode again before fetching config or starting the timer.
        if (teenMode) {
            AppNavigator.toTeenMode(this);
            finish();
        }
        ScreenUtils.adaptScreen(this);
        setContentView(R.layout.activity_start);
        // The brand is matched case-insensitively as a substring; the hook is empty here and
        // protected so it can be overridden.
        if (Build.BRAND.toLowerCase().contains("oppo")) {
            applyOppoWorkaround();
        }
    }

    protected void applyOppoWorkaround() {
    }


    /**
     * Set in onResume; the config callback reads it whenever the response arrives, which may be
     * before or after it is refreshed.
     */
    private boolean firstStart = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (teenMode) {
            finish();
            return;
        }
        // Nothing happens on error, so the timer and routing go on without fresh config.
        ConfigManager.getInstance().fetchConfig(new ResponseObserver() {
            @Override
            public void onSuccess(Object value) {
                handleInitConfig((InitConfig) value);
            }

            public void handleInitConfig(InitConfig value) {
                Realm realm = Realm.getDefaultInstance();
                InitConfig initConfig = realm.where(InitConfig.class).findFirst();
                // The fresh config starts TiSDK only when a stored Realm config exists without
                // TiSdk data and this is a first start.
                if (initConfig != null && initConfig.getTiSdk() == null) {
                    if (firstStart) {
                        //使用美颜sdk
                        initTiSdk(value);
                    }
                }
                // The default Realm instance opened above is closed on this path whatever the
                // checks decided.
                realm.close();
            }

            @Override
            public void onError(String errorMsg) {

            }
        });

        firstStart = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.FIRST_START, false);
        if (firstStart) {
            initFirstStart();
        }
        // start() begins the full 2000 ms again, so every resume waits two more seconds.
        splashTimer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The count starts again from onResume.
        splashTimer.cancel();
    }

    public void initTiSdk(InitConfig value) {
        // A type of -1 means TiSDK is not initialized, as is a missing config or TiSdk block.
        if (value != null && value.getTiSdk() != null && value.getTiSdk().getType() != -1) {
            TiSDK.initSDK(value.getTiSdk().getKey(), this);
        }
    }

    /**
     * Runs only when the saved first-start flag is true: app utilities, phone verification with
     * debug off, TiSDK from the cached config, and then crash reporting.
     */
    private void initFirstStart() {
        AppUtils.init(this);
        JVerificationInterface.init(this);
        JVerificationInterface.setDebugMode(false);
        InitConfig initConfig = ConfigCache.getInstance().getInitConfig();
        if (initConfig != null && initConfig.getTiSdk() != null && initConfig.getTiSdk().getType() != -1) {
            TiSDK.initSDK(initConfig.getTiSdk().getKey(), this);
        }
        initCrashReport(BaseApp.getApp());
    }


    private static void initCrashReport(Application application) {
        // 获取当前包名
        String packageName = application.getPackageName();
        // 获取当前进程名
        String processName = AppUtils.getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        // Crash reports upload from the main process only, where the process name equals the
        // package name, or from any process when its name can't be read.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false, strategy);
    }


    /**
     * Counts 2000 ms with 1000 ms ticks, and only onFinish acts. onPause cancels it and each
     * onResume calls start() again, which restarts the count.
     */
    CountDownTimer splashTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(final long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // With a saved user, type 1 auto-logs in, and other types go to main if login info
            // exists, else to login. With no saved user, login state 1 auto-logs in and anything
            // else goes to login.
            LoginInfo loginInfo = UserManager.getLoginInfo();
            //判断用户登录状态
            UserInfo userInfo = UserManager.getCurrentUser();
            if (userInfo != null) {
                //快速登录
                if (userInfo.getUserType() == 1) {
                    autoLogin();
                    //普通登录
                } else {
                    if (loginInfo != null) {
                        goToMain();
                    } else {
                        goToLogin();
                    }
                }
            } else {
                if (loginInfo != null && loginInfo.getLoginState() == 1) {
                    autoLogin();
                } else {
                    goToLogin();
                }
            }
        }
    };

    /**
     * 进入首页
     */
    private void goToMain() {
        // During an active call the splash neither navigates nor finishes.
        if (AvChatManager.getInstance().isInCall()) {
            return;
        }
        AppNavigator.toMain(this);
        finish();
    }

    /**
     * 跳转登录
     */
    private void goToLogin() {
        AppNavigator.toLogin(this);
        finish();
    }

    /**
     * 快速登录
     */
    private void autoLogin() {
        // The device token defaults to an empty string when none was saved.
        String deviceToken = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.DEVICE_TOKEN, "");
        // With login state 1 but no saved user, the empty fields are left out and the server
        // answers with the signed-in user.
        UserInfo userInfo = UserManager.getCurrentUser() != null ? UserManager.getCurrentUser() : new UserInfo();
        // The user is updated with the saved nickname, avatar and device token, and then flatMap
        // fetches the full profile by uid.
        UserManager.updateUser(userInfo.getNickname(), "", 0, userInfo.getAvatar(), deviceToken, "").flatMap(new Function<UserUpdateResp, SingleSource<UserInfo>>() {
            @Override
            public SingleSource<UserInfo> apply(UserUpdateResp value) throws Exception {
                // This uses the uid of the outer userInfo, which is a fresh UserInfo when no user
                // was saved.
                return UserManager.getUserInfoRemote(userInfo.getUid());
            }
        }).subscribe(new ResponseObserver() {
            @Override
            public void onSuccess(Object value) {
                UserInfo userInfo = (UserInfo) value;
                // A successful refresh reports the login with the returned user's uid before
                // opening main.
                UmengUtil.onLogin(StartActivity.this, userInfo.getUid());
                AppNavigator.toMain(StartActivity.this);
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                // A failed update or fetch still opens the main screen, just without the login
                // report.
                AppNavigator.toMain(StartActivity.this);
                finish();
            }
        });
    }

}
