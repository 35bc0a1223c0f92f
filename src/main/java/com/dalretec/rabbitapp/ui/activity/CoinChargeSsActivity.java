/*
 * Shows a coin-purchase success message and decides where the back action leads. Two intent extras
 * control it: success_tip supplies the amount text, and isReturn picks both where the text comes
 * from and what back does. When isReturn is true, the amount is read from the stored "suc_tip"
 * property. In that case both the title's back button and the hardware back key reopen
 * ChargeCoinActivity with FLAG_ACTIVITY_CLEAR_TOP before finishing; otherwise they only finish.
 */
package com.dalretec.rabbitapp.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalretec.apppublicmodule.module.mine.ChargeCoinActivity;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.rabbitapp.R;

/**
 * 支付成功提示界面
 */
public class CoinChargeSsActivity extends BaseActivity {

    public static final String SUCCESS_TIP_EXTRA = "success_tip";
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    /**
     * Read once in init; the title back button and onKeyDown both branch on it.
     */
    private boolean returnToCharge = false;

    @Override
    public void initView() {
        getTitleBar().setTitle("充值金币");
        getTitleBar().setLeftButton(R.string.go_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (returnToCharge) {
                    // With FLAG_ACTIVITY_CLEAR_TOP, if a ChargeCoinActivity is already in the
                    // task, the activities above it are cleared.
                    startActivity(new Intent(CoinChargeSsActivity.this, ChargeCoinActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                } else {
                    finish();
                }

            }
        });
    }

    @Override
    public void init() {
        String sucTip = getIntent().getStringExtra(SUCCESS_TIP_EXTRA);
        returnToCharge = getIntent().getBooleanExtra("isReturn", false);
        if (returnToCharge) {
            String tip = PropertiesUtil.getInstance().getString("suc_tip", "");
            // The amount is placed before the fixed suffix; e.g. a tip of "100" gives "100金币充值成功".
            // A missing extra in the other branch formats as "null".
            tv_hint.setText(String.format("%s金币充值成功", tip));
        } else {
            tv_hint.setText(String.format("%s金币充值成功", sucTip));
        }
    }

    @Override
    public void onBackPressed() {
        Log.d("WWWWDD", "onBackPressed");
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here directly, so it follows the same two paths as the title
        // bar's back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (returnToCharge) {
                startActivity(new Intent(this, ChargeCoinActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            } else {
                finish();
            }

        }
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_coin_charge_ss;
    }

}
