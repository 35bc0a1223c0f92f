/*
 * Shows the followed users in a ListView. The adapter starts with no list, init makes one
 * RecordPresenter request, and showList hands the returned items to the adapter, replacing
 * whatever it held. FollowAdapter binds each FollowItem2 to the item_follow row.
 */
package com.dalretec.rabbitapp.module.mine;

import android.content.Context;
import android.widget.ListView;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.ImageLoader2;
import com.dalretec.modellib.data.model.FollowItem2;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.common.BaseListAdapter;
import com.dalretec.rabbitapp.common.ListViewHolder;
import com.dalretec.rabbitapp.presenter.RecordPresenter;
import com.dalretec.rabbitapp.view.ListDataView;

import java.util.List;

/**
 * The users the signed-in user follows (the first page from the server), opened from the mine
 * page's follow counter.
 */
public class FollowListActivity extends BaseActivity<RecordPresenter> implements ListDataView {
    /**
     * Row count asked for in the single load; no later page is ever requested.
     */
    private static final int PAGE_SIZE = 20;
    private FollowAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_follow_list;
    }

    @Override
    protected void initPresenter() {
        // Set here because init calls loadRecords on it.
        presenter = new RecordPresenter(this);
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.follow);
        // Built with a null list, so the ListView is empty until showList supplies items.
        adapter = new FollowAdapter(this, null);
        ((ListView) findViewById(R.id.lv_follow)).setAdapter(adapter);
    }

    @Override
    public void init() {
        // Offset 0 with PAGE_SIZE 20 asks for the first 20 records.
        presenter.loadRecords(0, PAGE_SIZE);
    }

    @Override
    public void showList(List<FollowItem2> item) {
        // Replaces the adapter's list rather than appending to it.
        adapter.setItems(item);
    }

    /** One row a followed user: avatar and nickname. */
    static class FollowAdapter extends BaseListAdapter<FollowItem2> {
        FollowAdapter(Context context, List<FollowItem2> items) {
            super(context, items);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_follow;
        }

        @Override
        public void bindView(ListViewHolder viewHolder, int pos, FollowItem2 item) {
            viewHolder.setText(R.id.tv_nickname, item.nickname);
            // The avatar URL goes straight to the shared ImageLoader2 loader for the row's
            // iv_avatar.
            ImageLoader2.getInstance().load(item.avatar, viewHolder.findView(R.id.iv_avatar));
        }
    }
}
