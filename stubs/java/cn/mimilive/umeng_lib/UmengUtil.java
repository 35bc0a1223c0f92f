// Stand-in for the analytics/push library: nothing is sent; it keeps the signed-in account.
package cn.mimilive.umeng_lib;

import android.content.Context;

public class UmengUtil {
    private static String account;

    public static void onLogin(Context context, String userId) {
        account = userId;
    }

    public static void unbindAccount(Context context, String userId) {
        if (userId != null && userId.equals(account)) {
            account = null;
        }
    }
}
