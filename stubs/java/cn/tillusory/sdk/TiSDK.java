// Stand-in for the beauty-filter camera SDK (a renderer, not rebuilt): nothing to initialise here.
package cn.tillusory.sdk;

import android.content.Context;

public class TiSDK {
    public static void initSDK(String sdkKey, Context context) {
    }
}
