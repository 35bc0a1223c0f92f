package com.dalretec.modellib.net;

import java.io.IOException;

/**
 * Turns a failed call into the message shown to the user.
 */
public class ApiErrors {
    public static String getMessage(Throwable t) {
        if (t instanceof IOException) {
            return "网络连接失败，请稍后重试";
        }
        return t.getMessage();
    }

    /** A reply whose status is not success; the message is the server's. */
    public static class ApiException extends RuntimeException {
        public ApiException(String message) {
            super(message);
        }
    }
}
