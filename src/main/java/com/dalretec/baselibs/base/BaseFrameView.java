package com.dalretec.baselibs.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * A view made from the layout getViewId() names: inflated into itself, bound, then initViews runs.
 */
public abstract class BaseFrameView extends FrameLayout {
    public BaseFrameView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getViewId(), this, true);
        ButterKnife.bind(this);
        initViews();
    }

    protected abstract int getViewId();

    protected void initViews() {
    }
}
