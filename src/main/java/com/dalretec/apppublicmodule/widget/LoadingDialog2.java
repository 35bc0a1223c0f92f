/*
 * A progress dialog that cannot be cancelled, with an optional line of text taken from a string
 * resource.
 */
package com.dalretec.apppublicmodule.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal spinner shown while a request runs.
 */
public class LoadingDialog2 extends Dialog {
    public LoadingDialog2(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        // Because it is not cancelable, the back key leaves it up; the caller must dismiss it when
        // the request ends.
        setCancelable(false);
    }

    /** With a message under the spinner. */
    public LoadingDialog2(Context context, int msgRes) {
        super(context);
        // The layout keeps its default horizontal orientation, so the text follows the spinner in
        // the same row.
        LinearLayout content = new LinearLayout(context);
        content.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText(msgRes);
        content.addView(message);
        setContentView(content);
        setCancelable(false);
    }
}
