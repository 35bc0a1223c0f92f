package com.dalretec.apppublicmodule.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.dalretec.apppublicmodule.R;
import com.dalretec.baselibs.utils.ToastUtils;

import java.util.Map;

/**
 * Pays a signed order with Alipay (off the main thread, as the SDK asks) and tells the user how
 * it ended.
 */
public class AlipayLauncher {
    private final Activity activity;

    public AlipayLauncher(Activity activity) {
        this.activity = activity;
    }

    public void pay(final String sign) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(sign, true);
            boolean paid = "9000".equals(result.get("resultStatus"));
            activity.runOnUiThread(() -> ToastUtils.show(paid ? R.string.pay_success : R.string.pay_unpaid));
        }).start();
    }
}
