package com.dalretec.modellib.util;

import android.text.TextUtils;

import java.util.Collections;
import java.util.Map;

/**
 * The headers that send a page's cookie back with the next load.
 */
public class CookieUtil {
    public static Map<String, String> buildCookie(String cookie) {
        return TextUtils.isEmpty(cookie) ? Collections.<String, String>emptyMap() : Collections.singletonMap("Cookie", cookie);
    }
}
