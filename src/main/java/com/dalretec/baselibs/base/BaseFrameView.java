package com.dalretec.baselibs.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * A view made from the layout getViewId() names: inflated into itself, bound, then initViews and
 * initData run.
 */
public abstract class BaseFrameView extends FrameLayout {
    public BaseFrameView(Context context) {
        this(context, null, 0);
    }

    public BaseFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getViewId(), this, true);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    protected abstract int getViewId();

    protected void initViews() {
    }

    protected void initData() {
    }
}
