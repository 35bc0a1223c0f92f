package com.dalretec.modellib.util;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.dalretec.baselibs.BaseApp;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Facts about the installed app.
 */
public class AppInfoUtils {
    /** The md5 of the app's signing certificate, in hex; throws when the app has none. */
    public static String getSignature() throws Exception {
        Signature[] signatures = BaseApp.getApp().getPackageManager()
                .getPackageInfo(BaseApp.getApp().getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
        return String.format("%032x", new BigInteger(1, digest));
    }
}
