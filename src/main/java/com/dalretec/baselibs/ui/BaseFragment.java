package com.dalretec.baselibs.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalretec.baselibs.base.IBaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment built from getContentViewId(): arguments are read, the view is bound, initView and
 * init run; with "autoLoad" set, loadIfVisible runs the first time the fragment is shown.
 */
public abstract class BaseFragment extends Fragment implements IBaseView {
    private boolean autoLoad;
    private boolean loaded;
    private Unbinder unbinder;

    /** A new fragment of the given class with the arguments; autoLoad loads it once shown. */
    public static Fragment newInstance(Context context, Class<? extends Fragment> cls, Bundle args, boolean autoLoad) {
        Bundle bundle = args == null ? new Bundle() : args;
        if (!bundle.containsKey("autoLoad")) {
            bundle.putBoolean("autoLoad", autoLoad);
        }
        return Fragment.instantiate(context, cls.getName(), bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            readArguments(getArguments());
        }
    }

    protected void readArguments(Bundle args) {
        autoLoad = args.getBoolean("autoLoad");
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getContentView();
        return view != null ? view : inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView();
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (autoLoad && !loaded && !isHidden()) {
            loaded = true;
            Fragment parent = getParentFragment();
            loadIfVisible(true, parent == null || !parent.isHidden());
        }
    }

    /** Loads the fragment's data; called with whether it and its parent are visible. */
    public void loadIfVisible(boolean isVisibleToUser, boolean isParentVisible) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
