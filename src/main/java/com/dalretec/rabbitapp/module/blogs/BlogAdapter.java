/*
 * Binds one post per row and picks its buttons by comparing the post's userid with the signed-in
 * user's. Taps on the five child views reach the host list through item-child clicks.
 */
package com.dalretec.rabbitapp.module.blogs;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.baselibs.utils.ImageUtils;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.R;

/**
 * A row per post: head, name, text, praise count (marked once praised); delete on the user's own
 * posts, video call and private chat on others'.
 */
public class BlogAdapter extends BaseQuickAdapter<DynamicModel, BaseViewHolder> {

    public BlogAdapter() {
        super(R.layout.item_blog);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicModel item) {
        UserInfo me = UserManager.getCurrentUser();
        // With no signed-in user every post counts as someone else's: delete is hidden, and video
        // call and private chat are shown.
        boolean mine = me != null && TextUtils.equals(me.getUserid(), item.getUserid());
        ImageUtils.loadAvatar(item.getAvatar(), helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_content, item.getDescription())
                .setText(R.id.tv_praise, (item.getIsPraise() == 1 ? "已赞 " : "赞 ") + item.getPraiseCount())
                .setGone(R.id.tv_delete, mine)
                .setGone(R.id.tv_video, !mine)
                .setGone(R.id.tv_private, !mine)
                .addOnClickListener(R.id.iv_head, R.id.tv_praise, R.id.tv_video, R.id.tv_delete, R.id.tv_private);
    }
}
