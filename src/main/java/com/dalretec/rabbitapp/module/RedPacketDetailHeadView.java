/*
 * Fills a red-packet detail header from one RedPacketDetail: the avatar image, a sender line, the
 * remark, an optional coin count and the total. The five views are injected through @BindView, and
 * getViewId names the layout they live in.
 */
package com.dalretec.rabbitapp.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalretec.baselibs.base.BaseFrameView;
import com.dalretec.baselibs.utils.ImageLoader2;
import com.dalretec.modellib.data.model.RedPacketDetail;
import com.dalretec.rabbitapp.R;

public class RedPacketDetailHeadView  extends BaseFrameView {
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.tv_coin_num)
    TextView tv_coin_num;
    @BindView(R.id.tv_total)
    TextView tv_total;
    public RedPacketDetailHeadView(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.head_red_packet_detail_list;
    }

    /**
     * A null value leaves every view as it was.
     */
    public void setData(RedPacketDetail value) {
        if (null!=value){
            ImageLoader2.getInstance().load(value.avatar,iv_head);
            // The sender is wrapped in brackets before the fixed text, so a sender of Ann shows
            // "[Ann]发来红包".
            tv_from.setText(String.format("[%s]发来红包",value.sender));
            tv_remark.setText(value.remark);
            // An empty or null coinNum leaves the coin view's visibility and text unchanged; it is
            // only ever made visible here.
            if(!TextUtils.isEmpty(value.coinNum)){
                tv_coin_num.setVisibility(View.VISIBLE);
                tv_coin_num.setText(value.coinNum);
            }
            tv_total.setText(value.total);
        }
    }
}
