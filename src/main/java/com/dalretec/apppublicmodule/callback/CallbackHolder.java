package com.dalretec.apppublicmodule.callback;

/**
 * Holds the callback of the call or room screen now open; the screen sets it, and clears it with
 * null when it closes.
 */
public class CallbackHolder {
    private static ActionCallback callback;

    public static ActionCallback get() {
        return callback;
    }

    public static void set(ActionCallback actionCallback) {
        callback = actionCallback;
    }
}
