/*
 * Reuses the recharge page, changing only its title and its product source, which becomes the
 * server's quick-pay list; ordering and paying are inherited.
 */
package com.dalretec.apppublicmodule;

import com.dalretec.apppublicmodule.module.mine.ChargeCoinActivity;
import com.dalretec.modellib.data.model.ShopInfo;
import com.dalretec.modellib.net.response.ApiResponse;

import io.reactivex.Single;

/**
 * The fast-charge page: the recharge page over the server's quick-pay products.
 */
public class FastChargeActivity extends ChargeCoinActivity {
    @Override
    protected int titleId() {
        return R.string.fast_charge_title;
    }

    @Override
    protected Single<? extends ShopInfo> products() {
        // unwrap turns the API response into the product set that the parent page renders.
        return ApiResponse.unwrap(api().fetchQuickPayList(null, null, null));
    }
}
