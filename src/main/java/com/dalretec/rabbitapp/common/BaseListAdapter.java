/*
 * Base ListView adapter that inflates rows through ListViewHolder and leaves the binding to
 * subclasses via bindView. The layout id comes from getLayoutId, but it is copied into a field
 * only when the ListView calls getViewTypeCount, and getView relies on that field. Items are held
 * by reference and replaced through setItems, and scrollToPosition selects a row after a delay.
 */
package com.dalretec.rabbitapp.common;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    private List<T> items;
    private int layoutId;

    public BaseListAdapter(Context context, List<T> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public abstract int getLayoutId();

    @Override
    public int getViewTypeCount() {
        // caches the item layout used when inflating rows
        layoutId = getLayoutId();
        return super.getViewTypeCount();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows zero rows instead of failing.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // Unlike getCount, this expects items to be non-null and position to be in range.
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // layoutId is set only after getViewTypeCount has run.
        ListViewHolder viewHolder = ListViewHolder.obtain(context, convertView, layoutId);
        T item = getItem(position);
        bindView(viewHolder, position, item);
        return viewHolder.getRootView();
    }

    public abstract void bindView(ListViewHolder viewHolder, final int pos, T item);

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Posts to a Handler on the calling thread's Looper and selects the row after 1000 ms. The
     * bound is checked when the runnable runs, against the list held at that time, so a position
     * out of range does nothing.
     */
    public void scrollToPosition(final ListView listView, final int position) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (position < items.size())
                    listView.setSelection(position);
            }
        }, 1000);

    }
}
