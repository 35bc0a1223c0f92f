package com.dalretec.apppublicmodule.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer over the main screen where app-wide animations play.
 */
public class GlobalAnimView extends FrameLayout {
    public GlobalAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
