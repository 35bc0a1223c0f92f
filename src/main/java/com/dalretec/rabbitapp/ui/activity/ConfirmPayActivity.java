/*
 * Payment confirmation screen that only sets up a back button and the "充值金币" title over its
 * layout.
 */
package com.dalretec.rabbitapp.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.rabbitapp.R;

/**
 * 支付确认
 */
public class ConfirmPayActivity extends BaseActivity {
    @Override
    public void initView() {
    }

    @Override
    public void init() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack();
        setTitle("充值金币");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_confirm_pay;
    }

    @Override
    public View getContentView() {
        return null;
    }

}
