/*
 * Binds GreetUser rows into square grid cells that show an avatar, a nickname and a check icon.
 * The cell size is computed once in the constructor from the screen width, and bindItem applies it
 * to each cell's layout params. convert only delegates to bindItem, which is protected.
 */
package com.dalretec.rabbitapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.baselibs.utils.ImageLoader2;
import com.dalretec.baselibs.utils.ScreenUtil;
import com.dalretec.modellib.data.model.GreetUser;
import com.dalretec.rabbitapp.R;

public class GreetUserAdapter extends BaseQuickAdapter<GreetUser, BaseViewHolder> {
    /**
     * Side length of each cell in pixels. Example: on a 1080px-wide screen at density 3, 95dp is
     * 285px, so the cell is (1080 - 285) / 3 = 265px.
     */
    private int itemSize;

    @Override
    protected void convert(BaseViewHolder helper, GreetUser item) {
        bindItem(helper, item);
    }

    public GreetUserAdapter() {
        super(R.layout.item_greet_user);
        // three square items per row, 95dp taken by margins
        itemSize = (ScreenUtil.screenWidth - ScreenUtil.dp2px(95.0F)) / 3;
    }

    protected void bindItem(BaseViewHolder helper, GreetUser item) {
        // A row with no user hides its cell, so a recycled view shows nothing of the user it held.
        helper.itemView.setVisibility(item == null || item.user == null ? View.INVISIBLE : View.VISIBLE);
        if (item == null || item.user == null) {
            return;
        }
        ImageView headView = helper.getView(R.id.iv_head);
        ViewGroup.LayoutParams lp = helper.getView(R.id.item_greet)
                .getLayoutParams();
        // Width and height are both set to itemSize, so the cell is square whatever the layout
        // file declares.
        lp.height = lp.width = itemSize;
        ImageLoader2.getInstance().load(item.user.avatar, headView);
        // iv_check is registered as a child click target for the adapter's child-click listener,
        // and its icon follows item.checked.
        helper.setText(R.id.tv_nick,item.user.nickname).addOnClickListener(R.id.iv_check)
                .setImageResource(R.id.iv_check, item.checked ? R.drawable.ic_greet_n : R.drawable.ic_greet_p);
    }
}
