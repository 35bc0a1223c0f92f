/*
 * Base fragment that builds its own vertical LinearLayout root, with an optional TitleLayout on
 * top and the subclass content below. onCreateView assembles the views, binds ButterKnife against
 * the whole root and calls initView. init runs later, in onActivityCreated, and the binder is
 * released in onDestroyView. Subclasses supply content through getContentView or getContentViewId
 * and can turn off the title bar with hasTitleBar.
 */
package com.dalretec.rabbitapp.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvishew.xlog.Logger;
import com.elvishew.xlog.XLog;
import com.dalretec.baselibs.base.IBaseView;
import com.dalretec.baselibs.widget.TitleLayout;

public abstract class BaseTitleFragment extends Fragment implements IBaseView {
    private Logger logger;

    private TitleLayout titleLayout;
    private Unbinder unbinder;

    public BaseTitleFragment() {
        // The tag is the simple name of the concrete subclass, because getClass() returns the
        // runtime class.
        logger = XLog.tag(getClass().getSimpleName()).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout contentView = new LinearLayout(getActivity());
        contentView.setOrientation(LinearLayout.VERTICAL);

        // TitleBar
        if (hasTitleBar()) {
            titleLayout = new TitleLayout(getActivity());
            contentView.addView(titleLayout);
        }

        // ContentView
        // getContentView has priority show content
        View decorView = getContentView();
        // A view from getContentView wins. The layout id is inflated only when that returns null
        // and the id is non-zero; if both are absent, the root holds just the title bar.
        if (decorView == null && getContentViewId() != 0) {
            // The container supplies the layout params, but the view is not attached to it,
            // because it is added to the LinearLayout next.
            decorView = inflater.inflate(getContentViewId(), container, false);
        }

        if (decorView != null) {
            contentView.addView(decorView);
        }

        // bind Views
        unbinder = ButterKnife.bind(this, contentView);

        // init Views
        initView();

        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs after the view exists and initView has run, so it can rely on the bound views.
        init();
    }

    public TitleLayout getTitleLayout() {
        return titleLayout;
    }


    public void setTitle(int stringId) {
        setTitle(getString(stringId));
    }

    public void setTitle(CharSequence text) {
        // titleLayout is created only when hasTitleBar returns true, so call this only in that
        // case and only after onCreateView.
        titleLayout.setTitle(text);
    }

    public void showViews(View... views) {
        for (View view : views) {
        }
    }

    public void setTitleBarColor(int color) {
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(color);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected boolean hasTitleBar() {
        return true;
    }

    public void onEventReceived(String code, int type) {

    }

    public void onStateChanged(int state) {

    }

    public void onError2(String msg) {

    }

    public void onProgress(int progress) {

    }
}
