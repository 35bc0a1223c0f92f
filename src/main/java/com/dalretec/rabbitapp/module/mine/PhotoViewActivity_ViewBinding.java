/*
 * Looks up PhotoViewActivity's back, title, report and list views under a root view, stores them
 * in the activity, and routes back clicks to onViewClicked. unbind clears those fields and the
 * listener, and it may be called only once.
 */
package com.dalretec.rabbitapp.module.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.module.blogs.VerticalRecyclerView;

public class PhotoViewActivity_ViewBinding implements Unbinder {
    private PhotoViewActivity target;

    /**
     * The back view is kept here only so unbind can detach its listener after the activity's field
     * has been nulled.
     */
    private View tvTitleBackView;

    public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_title_back, "field 'tv_title_back' and method 'onViewClicked'");
        target.tv_title_back = Utils.castView(view, R.id.tv_title_back, "field 'tv_title_back'", TextView.class);
        tvTitleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each typed lookup fails if the view is absent or of another type; the list must be a
        // VerticalRecyclerView.
        target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
        target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", VerticalRecyclerView.class);
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws.
        PhotoViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title_back = null;
        target.tv_title_name = null;
        target.tv_report = null;
        target.recyclerView = null;

        // Removes the listener, which holds a reference to the activity.
        tvTitleBackView.setOnClickListener(null);
        tvTitleBackView = null;
    }
}
