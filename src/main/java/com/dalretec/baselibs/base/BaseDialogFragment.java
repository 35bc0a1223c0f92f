/*
 * Sets up a layout-based dialog in a fixed order. onCreateView inflates and binds the layout.
 * onViewCreated then runs initBundle, applies cancelability and calls initView. Once the dialog
 * starts, the window's width and gravity are set. By default the dialog spans the full width at
 * the bottom of the screen.
 */
package com.dalretec.baselibs.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

/**
 * A dialog built from a layout: views are bound, then initView runs. A result goes to the
 * resultListener the opener set.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected ResultListener resultListener;

    public interface ResultListener {
        void onResult(int requestCode, Intent intent);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initBundle(Bundle savedInstanceState) {
    }

    protected boolean canCancel() {
        return true;
    }

    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Returns this, so the call can be chained before the dialog is shown.
     */
    public BaseDialogFragment setResultListener(ResultListener listener) {
        resultListener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBundle(savedInstanceState);
        // When canCancel returns false, back presses and outside taps do not close the dialog.
        setCancelable(canCancel());
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing comes after super.onStart, which shows the dialog, so the window exists by then.
        // The height always wraps the content.
        Window window = getDialog().getWindow();
        window.setLayout(getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(getGravity());
    }
}
