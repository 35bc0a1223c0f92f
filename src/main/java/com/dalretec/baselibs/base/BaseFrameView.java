package com.dalretec.baselibs.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A view made from the layout getViewId() names: inflated into itself, bound, then initViews runs.
 */
public abstract class BaseFrameView extends FrameLayout {
    private Unbinder unbinder;

    public BaseFrameView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getViewId(), this, true);
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    protected abstract int getViewId();

    protected void initViews() {
    }

    /** Clears the bound views, then takes this view out of its parent. */
    protected void unbindView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }
}
