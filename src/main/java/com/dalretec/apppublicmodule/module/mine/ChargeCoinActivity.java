/*
 * Lists the pay modes and products from a shop response, turns a tapped product into a server
 * order, and passes that order to the Alipay, WeChat or Fuiou launcher the order names. Subclasses
 * change only titleId and products. BaseActivity runs initView before init, so the views already
 * exist when the product request answers and show fills them. The checked radio button's tag is
 * the state that links the pay-mode list to the order request.
 */
package com.dalretec.apppublicmodule.module.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalretec.apppublicmodule.R;
import com.dalretec.apppublicmodule.alipay.AlipayLauncher;
import com.dalretec.apppublicmodule.thirdparty.WxPayLauncher;
import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.OrderInfo;
import com.dalretec.modellib.data.model.ShopInfo;
import com.dalretec.modellib.net.HttpClient;
import com.dalretec.modellib.net.api.PayApi;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.modellib.net.response.ApiResponse;
import com.dalretec.rabbitapp.utils.FuiouPayLauncher;

import io.reactivex.Single;

/**
 * The recharge page: the server's products and pay modes; a picked product becomes an order on the
 * server, which is handed to the launcher of the checked pay mode.
 */
public class ChargeCoinActivity extends BaseActivity {
    private TextView tvCoin;
    private RadioGroup rgPaymode;
    private LinearLayout llProducts;

    @Override
    public int getContentViewId() {
        return R.layout.activity_charge_coin;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(getString(titleId()));
        tvCoin = findViewById(R.id.tv_coin);
        rgPaymode = findViewById(R.id.rg_paymode);
        llProducts = findViewById(R.id.ll_products);
    }

    @Override
    public void init() {
        // The request starts each time the page is created. A failure only shows the server's
        // message and leaves both lists empty.
        products().subscribe(new ResponseObserver<ShopInfo>() {
            @Override
            public void onSuccess(ShopInfo shop) {
                show(shop);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    protected int titleId() {
        return R.string.charge_coin_title;
    }

    /**
     * This is the default product source, which the fast-charge and VIP pages override; the
     * arguments are sent as they stand.
     */
    protected Single<? extends ShopInfo> products() {
        return ApiResponse.unwrap(api().fetchShop(20, 0, null));
    }

    /**
     * Each call builds a new PayApi from the shared client.
     */
    protected static PayApi api() {
        return HttpClient.getInstance().create(PayApi.class);
    }

    private void show(ShopInfo shop) {
        tvCoin.setText(getString(R.string.format_coin, String.valueOf(shop.coin)));
        // Each mode becomes a button whose tag keeps the mode string, and order() reads that tag
        // back.
        for (String mode : shop.paymodes) {
            RadioButton button = new RadioButton(this);
            button.setText(mode);
            button.setTag(mode);
            rgPaymode.addView(button);
            // The check comes after addView because the group gives an id-less button an id when
            // it is added. A child count of one means this is the first mode, so the first listed
            // mode starts checked.
            if (rgPaymode.getChildCount() == 1) {
                rgPaymode.check(button.getId());
            }
        }
        // Each row captures its own item, so a tap orders that item's id.
        for (final ShopInfo.Item item : shop.list) {
            TextView row = new TextView(this);
            row.setText(item.title + "  ¥" + item.price);
            row.setPadding(32, 32, 32, 32);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    order(item.id);
                }
            });
            llProducts.addView(row);
        }
    }

    private void order(String productId) {
        String mode = (String) findViewById(rgPaymode.getCheckedRadioButtonId()).getTag();
        ApiResponse.unwrap(api().createOrder(productId, mode, 1, null, null)).subscribe(new ResponseObserver<OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo order) {
                pay(order);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * The order's own paymode picks the launcher, not the checked button. Any value other than
     * alipay or wxpay goes to Fuiou.
     */
    private void pay(OrderInfo order) {
        if ("alipay".equals(order.paymode)) {
            new AlipayLauncher(this).pay(order.alipay_sign);
        } else if ("wxpay".equals(order.paymode)) {
            new WxPayLauncher(this).pay(order.wxpay_args);
        } else {
            new FuiouPayLauncher(this).pay(order.fuioupay);
        }
    }
}
