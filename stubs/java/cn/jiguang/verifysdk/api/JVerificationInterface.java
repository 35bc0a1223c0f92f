// Stand-in for the carrier one-tap verification SDK (a sign-in service, not rebuilt): nothing to
// initialise here.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debugMode) {
    }
}
