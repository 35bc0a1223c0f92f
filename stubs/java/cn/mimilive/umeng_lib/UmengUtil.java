// Stand-in for the analytics/push library: nothing is sent; it keeps the signed-in account.
package cn.mimilive.umeng_lib;

import android.content.Context;

public class UmengUtil {
    private static String account;

    public static void onLogin(Context context, String userId) {
        account = userId;
    }

    /** Binds the push alias of the signed-in account. */
    public static void bindAlias(Context context, String alias) {
        account = alias;
    }

    public static void unbindAccount(Context context, String userId) {
        if (userId != null && userId.equals(account)) {
            account = null;
        }
    }
}
