/*
 * Feeds a DynamicCommentView with pages from getNewComments, and with full post details fetched
 * for a single comment row. Both methods subscribe a ResultSubscriber through addSubscribe.
 * Successes go to showComments or updateComment, and failures go to showError or onTipMsg.
 */
package com.dalretec.rabbitapp.presenter;

import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.modellib.data.model.dynamic.BlogComment;
import com.dalretec.modellib.data.model.dynamic.BlogDetail;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.DynamicManager;
import com.dalretec.rabbitapp.view.DynamicCommentView;

import java.util.List;

/**
 * 动态评论列表
 */
public class DynamicListPresenter extends BasePresenter<DynamicCommentView> {


    public DynamicListPresenter(DynamicCommentView view) {
        super(view);
    }

    /**
     * Loads one page of the new comments on the user's posts, 20 per page, as the comment list.
     */
    public void loadComments(int page) {
        addSubscribe(DynamicManager.getNewComments(page, 20).toFlowable()
                .subscribeWith(new ResultSubscriber<List<BlogComment>>() {
                    @Override
                    public void onNext(List<BlogComment> list) {
                        super.onNext(list);
                        mView.showComments(list);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        mView.showError(msg);
                    }
                }));
    }

    /**
     * dynamicId is the post to fetch. position is the caller's row index and is only echoed to
     * updateComment. Errors skip the base onError and go straight to onTipMsg, and a detail
     * without a blog is dropped silently.
     */
    public void requestBlogDetail(String dynamicId, int position) {
        addSubscribe(DynamicManager.getBlogDetail(dynamicId)
                .toFlowable()
                .subscribeWith(new ResultSubscriber<BlogDetail>() {
                    @Override
                    public void onError(String msg) {
                        mView.onTipMsg(msg);
                    }

                    @Override
                    public void onNext(BlogDetail blogDetail) {
                        super.onNext(blogDetail);
                        if (blogDetail != null && blogDetail.blog != null) {
                            mView.updateComment(blogDetail, position);
                        }
                    }
                }));
    }
}
