/*
 * Finds the activity's refresh layout and list by id and assigns them to its fields, and unbind
 * sets them back to null. The one-argument constructor searches the window's decor view, which
 * covers the whole activity layout. A missing or wrongly typed view fails with an error that names
 * the field.
 */
package com.dalretec.rabbitapp.module.blogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretec.rabbitapp.R;

public class BlogNewsActivity_ViewBinding implements Unbinder {
  private BlogNewsActivity target;

  public BlogNewsActivity_ViewBinding(BlogNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlogNewsActivity_ViewBinding(BlogNewsActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlogNewsActivity target = this.target;
    // A second unbind throws, because the first unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_list = null;
  }
}
