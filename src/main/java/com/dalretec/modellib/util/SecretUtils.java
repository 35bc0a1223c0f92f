package com.dalretec.modellib.util;

import android.util.Base64;

import com.dalretec.baselibs.utils.CipherUtils;

import java.nio.charset.StandardCharsets;

/**
 * The key of the data the server seals into tags (share and checkout contents), and the reading
 * of a sealed text: Base64 of the AES bytes.
 */
public class SecretUtils {
    public static final String KEY = "rabbit-tag-key16";

    public static String decryptString(String sealed) {
        return new String(CipherUtils.decrypt(Base64.decode(sealed, Base64.DEFAULT), KEY), StandardCharsets.UTF_8);
    }
}
