package com.dalretec.baselibs.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A view made from the layout getViewId() names: inflated into itself, bound, then initViews and
 * initData run.
 */
public abstract class BaseFrameView extends FrameLayout {
    private Unbinder unbinder;

    public BaseFrameView(Context context) {
        this(context, null, 0);
    }

    public BaseFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getViewId(), this, true);
        unbinder = ButterKnife.bind(this);
        initViews();
        initData();
    }

    protected abstract int getViewId();

    protected void initViews() {
    }

    protected void initData() {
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
