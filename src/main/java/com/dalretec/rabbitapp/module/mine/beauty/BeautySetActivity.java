package com.dalretec.rabbitapp.module.mine.beauty;

import android.view.View;
import android.widget.FrameLayout;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.rabbitapp.R;

/**
 * Beauty settings: the screen under its title; the beauty SDK's own panel is not here.
 */
public class BeautySetActivity extends BaseActivity {
    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public View getContentView() {
        return new FrameLayout(this);
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.beauty_set);
    }

    @Override
    public void init() {
    }
}
