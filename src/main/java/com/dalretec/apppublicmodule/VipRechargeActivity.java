package com.dalretec.apppublicmodule;

import com.dalretec.apppublicmodule.module.mine.ChargeCoinActivity;
import com.dalretec.modellib.data.model.ShopInfo;
import com.dalretec.modellib.data.model.VipRecharge;

import io.reactivex.Single;

/**
 * The VIP page: the recharge page over the VIP products it is given ("vipRecharge").
 */
public class VipRechargeActivity extends ChargeCoinActivity {
    @Override
    protected int titleId() {
        return R.string.vip_recharge_title;
    }

    @Override
    protected Single<? extends ShopInfo> products() {
        return Single.just((VipRecharge) getIntent().getSerializableExtra("vipRecharge"));
    }
}
