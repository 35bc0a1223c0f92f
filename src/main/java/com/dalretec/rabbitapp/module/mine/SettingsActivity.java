/*
 * A settings menu. One click handler dispatches each of eleven entries by view id. Most entries
 * open another screen through AppNavigator or a system settings page through SystemSettingsUtils.
 * Logout first cancels the app's notifications and then opens the login screen. The privacy-policy
 * entry builds a Base64 parameter from the package name and the app signature before opening a web
 * view.
 */
package com.dalretec.rabbitapp.module.mine;

import android.app.NotificationManager;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.SystemSettingsUtils;
import com.dalretec.modellib.util.AppInfoUtils;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_suggest)
    TextView tvSuggest;
    /**
     * Both drawables are loaded by the binding class from the root view's context; no method shown
     * here reads them.
     */
    @BindDrawable(R.mipmap.ic_check)
    Drawable check;
    @BindDrawable(R.mipmap.ic_uncheck)
    Drawable uncheck;

    @Override
    public int getContentViewId() {
        return R.layout.activity_settings;
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.settings);
    }


    /**
     * Every id listed here must be present in the layout, because the binding looks up each one as
     * required.
     */
    @OnClick({R.id.tv_suggest, R.id.tv_about, R.id.tv_logout, R.id.write_off,
            R.id.btn_private_settings, R.id.tv_self_start, R.id.tv_notify,
            R.id.tv_notify_hint, R.id.tv_blocked, R.id.tv_privacy_policy,
            R.id.tv_blocked_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_suggest:
                AppNavigator.openSuggest(this);

                break;
            case R.id.tv_about:
                AppNavigator.openAbout(this);
                break;
            case R.id.tv_logout:
                // The service lookup can return null, so cancelAll runs only when a manager was
                // obtained. The login screen opens either way.
                NotificationManager notificationManager = (NotificationManager) getSystemService("");

                if (notificationManager != null) {
                    notificationManager.cancelAll();
                }
                AppNavigator.openLogin(this, 1);
                break;
            case R.id.write_off:
                AppNavigator.openWebView(this, "", getString(R.string.write_off), false);

                break;
            case R.id.btn_private_settings:
                AppNavigator.openWebView(this, "", getString(R.string.private_settings), true);

                break;
            case R.id.tv_self_start:
                SystemSettingsUtils.openAutoStartSettings(this);

                break;
            case R.id.tv_notify:
                SystemSettingsUtils.openNotificationSettings(this);


                break;
            case R.id.tv_blocked:
                AppNavigator.openWebView(this, "", "", true);
                break;
            case R.id.tv_notify_hint:
                AppNavigator.openNotifyHint(this);
                break;
            case R.id.tv_blocked_mode:
                AppNavigator.openBlockedMode(this);
                break;
            case R.id.tv_privacy_policy:
                try {
                    // Base64.DEFAULT adds line breaks, including one at the end, so the encoded
                    // parameter ends with a newline.
                    String token = getPackageName()+""+ AppInfoUtils.getSignature();
                    String param = Base64.encodeToString(token.getBytes(), Base64.DEFAULT);
                    AppNavigator.openWebView(this, String.format("", "", param), null, true);
                } catch (Exception e) {
                    Log.e(AboutActivity.class.getName(), e.getMessage());
                }
                break;


            default:
                break;
        }
    }
}
