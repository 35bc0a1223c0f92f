/*
 * Fills each notice row straight from the BlogComment's fields, with no formatting. The avatar is
 * loaded through ImageUtils.
 */
package com.dalretec.rabbitapp.module.blogs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.baselibs.utils.ImageUtils;
import com.dalretec.modellib.data.model.dynamic.BlogComment;
import com.dalretec.rabbitapp.R;

/** A row per notice: who commented, what, and on which post. */
public class BlogNewsAdapter extends BaseQuickAdapter<BlogComment, BaseViewHolder> {

    public BlogNewsAdapter() {
        super(R.layout.item_blog_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlogComment item) {
        ImageUtils.loadAvatar(item.avatar, helper.getView(R.id.iv_head));
        // Only the avatar is registered for item-child clicks, so it is the one child view whose
        // taps reach the host's child listener.
        helper.setText(R.id.tv_nickname, item.nickname)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_blog, item.blogText)
                .addOnClickListener(R.id.iv_head);
    }
}
