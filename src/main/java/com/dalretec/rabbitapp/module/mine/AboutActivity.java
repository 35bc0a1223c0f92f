/*
 * Puts the installed version name into tv_version through the string format_version. It then asks
 * a UserInfoPresenter3 for the app config, whose message lands in tv_config when showConfig is
 * called back.
 */
package com.dalretec.rabbitapp.module.mine;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.NewConfig;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.presenter.UserInfoPresenter3;
import com.dalretec.rabbitapp.view.AccountInfoView;

/**
 * About the app: its name and version, and the message of the app config the server sends.
 */
public class AboutActivity extends BaseActivity<UserInfoPresenter3> implements AccountInfoView {
    @Override
    public int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.about);
    }

    @Override
    public void init() {
        String version = "";
        // If the package lookup throws, the exception is ignored and version stays "", so the
        // format still gets an argument.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.format_version, version));
        // Created here rather than in initPresenter; loadAppConfig on the next line needs it to
        // exist.
        presenter = new UserInfoPresenter3(this);
        presenter.loadAppConfig();
    }

    @Override
    public void showConfig(NewConfig info) {
        ((TextView) findViewById(R.id.tv_config)).setText(info.getMessage());
    }
}
