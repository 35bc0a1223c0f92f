// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent): no QQ client here, so it answers
// not installed, and a share goes nowhere.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, Object listener) {
    }
}
