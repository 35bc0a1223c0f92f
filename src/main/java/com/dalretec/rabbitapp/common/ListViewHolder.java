/*
 * View holder for BaseAdapter rows. It inflates a layout once, stores itself in the root view's
 * tag and caches child lookups by id. obtain builds a new holder for a fresh row or recovers the
 * one stored on a recycled convertView. The setter methods find a child through findView and
 * return the holder for chaining.
 */
package com.dalretec.rabbitapp.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ListViewHolder {
    private SparseArray<View> views;
    private View rootView;

    public ListViewHolder(Context context, int rootViewId) {
        views = new SparseArray<>();
        // Inflated with no parent, so the XML layout_ attributes on the layout's root are not
        // applied.
        rootView = LayoutInflater.from(context).inflate(rootViewId, null);
        // The tag is how obtain finds this holder again when the ListView hands the view back as
        // convertView.
        rootView.setTag(this);
    }

    public static ListViewHolder obtain(Context context, View rootView, int resId) {
        if (rootView == null) {
            return new ListViewHolder(context,resId);
        } else {
            // Expects every recycled view to have been created here; a view carrying another tag
            // fails the cast.
            return (ListViewHolder) rootView.getTag();
        }
    }

    public <T extends View> T findView(int resId) {
        View view = views.get(resId);
        if (view == null) {
            // An id that is not found gives null. That null is stored, but the next call looks it
            // up again, because a null entry reads as not cached.
            view = rootView.findViewById(resId);
            views.put(resId, view);
        }
        // Unchecked cast, so the caller's expected type decides; a mismatch throws
        // ClassCastException where the result is assigned.
        return (T) view;
    }

    public View getRootView() {
        return rootView;
    }

    public ListViewHolder setText(int id, String value) {
        TextView view = findView(id);
        view.setText(value);
        return this;
    }

    public ListViewHolder setText(int id, int strId) {
        TextView view = findView(id);
        view.setText(strId);
        return this;
    }

    public ListViewHolder setTextColor(int id, int color) {
        TextView view = findView(id);
        view.setTextColor(color);
        return this;
    }

    public ListViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        View view = findView(id);
        view.setOnClickListener(listener);
        return this;
    }
    public ListViewHolder setBackgroundResource(int id, int resId) {
        View view = findView(id);
        view.setBackgroundResource(resId);
        return this;
    }

    public ListViewHolder setBackgroundColor(int id, int color) {
        View view = findView(id);
        view.setBackgroundColor(color);
        return this;
    }

    public ListViewHolder setVisible(int id, boolean visible) {
        View view = findView(id);
        // false uses GONE, so the hidden view also gives up its space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ListViewHolder setImageResource(int id, int resId) {
        View view = findView(id);
        ((ImageView) view).setImageResource(resId);
        return this;
    }

}
