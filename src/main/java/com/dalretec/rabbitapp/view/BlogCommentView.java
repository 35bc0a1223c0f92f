/*
 * MVP view callbacks for a blog's comment list: the comments and their total, the empty and error
 * states, and the blog being deleted.
 */
package com.dalretec.rabbitapp.view;

import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;

import java.util.List;

public interface BlogCommentView extends com.dalretec.baselibs.base.mvp.view.MvpView {
    void showComments(List<BlogCommentInfo> comment);

    void showTotal(int total);

    void showEmpty();

    void showError(String msg);

    void onBlogDeleted();
}
