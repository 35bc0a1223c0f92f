/*
 * Butter Knife binding for FriendBlogView. The constructor finds the required post list inside the
 * view itself, and unbind sets that field back to null. unbind may run only once.
 */
package com.dalretec.rabbitapp.module.blogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretec.rabbitapp.R;

/**
 * 好友动态View
 */
public class FriendBlogView_ViewBinding implements Unbinder {

    private FriendBlogView target;

    @UiThread
    public FriendBlogView_ViewBinding(FriendBlogView target) {
        // The view acts both as the target and as the root that is searched.
        this(target, target);
    }

    @UiThread
    public FriendBlogView_ViewBinding(FriendBlogView target, View source) {
        this.target = target;

        target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendBlogView target = this.target;
        // A second unbind call fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDynamic = null;
    }
}
