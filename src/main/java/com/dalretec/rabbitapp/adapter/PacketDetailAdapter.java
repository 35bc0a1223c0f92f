/*
 * Binds PacketDetailItem rows into item_packet_detail_list. Each row shows a nickname, time, coin
 * count and avatar, plus a max label whose visibility is driven by maxFlag. convert only delegates
 * to the protected bindItem.
 */
package com.dalretec.rabbitapp.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.baselibs.utils.ImageLoader2;
import com.dalretec.modellib.data.model.PacketDetailItem;
import com.dalretec.rabbitapp.R;

public class PacketDetailAdapter extends  BaseQuickAdapter<PacketDetailItem, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, PacketDetailItem item) {
        bindItem(helper, item);
    }

    public PacketDetailAdapter() {
        super(R.layout.item_packet_detail_list);
    }
    protected void bindItem(BaseViewHolder helper, PacketDetailItem item) {
        // Only a maxFlag of exactly 1 selects the first state of tv_max_label; every other value
        // selects the other state.
        helper.setText(R.id.tv_nick,item.nickname)
                .setGone(R.id.tv_max_label,item.maxFlag==1)
                .setText(R.id.tv_time,item.time)
                .setText(R.id.tv_coin_num,item.coinNum);
        Log.e("covert","pos = "+helper.getAdapterPosition() );
        // Avatar is loaded into iv_head.
        ImageLoader2.getInstance().load(item.avatar, helper.getView(R.id.iv_head));
    }

}
