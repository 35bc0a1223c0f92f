/*
 * Builds a titled alert with OK and cancel buttons and sends each button's click to the matching
 * method of one callback.
 */
package com.dalretec.apppublicmodule.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * A message with OK and cancel; the callback hears which was chosen.
 */
public class ConfirmDialog {
    public interface ConfirmCallback {
        void doOkAction();

        void doCancelAction();
    }

    /**
     * The callback must not be null, because both buttons call it. When cancelable is true, the
     * back key closes the dialog without calling either method.
     */
    public static Dialog create(Context context, String title, String message, boolean cancelable, ConfirmCallback callback) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (d, w) -> callback.doOkAction())
                .setNegativeButton(android.R.string.cancel, (d, w) -> callback.doCancelAction())
                .create();
    }
}
