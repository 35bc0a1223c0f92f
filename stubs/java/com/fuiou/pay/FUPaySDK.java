/*
 * Stand-in for the Fuiou pay SDK (not served by any registry): it always answers unpaid, as when
 * no pay app is installed.
 */
package com.fuiou.pay;

import android.app.Activity;

public class FUPaySDK {
    public interface FUPayCallBack {
        void payResultCallBack(boolean paid, String message);
    }

    /** Pays the order that orderParams describes and tells the callback whether it was paid. */
    public static void startPay(Activity activity, String orderParams, FUPayCallBack callBack) {
        callBack.payResultCallBack(false, "no pay app is installed");
    }
}
