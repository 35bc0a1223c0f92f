package com.dalretec.rabbitapp.module.mine;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.rabbitapp.R;

/**
 * About the app: its name and version.
 */
public class AboutActivity extends BaseActivity {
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
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.format_version, version));
    }
}
