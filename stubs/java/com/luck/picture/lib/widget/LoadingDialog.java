/*
 * Stand-in for the PictureSelector fork's LoadingDialog: a modal spinner.
 */
package com.luck.picture.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
