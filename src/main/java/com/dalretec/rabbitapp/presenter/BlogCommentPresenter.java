/*
 * Presenter for a blog's comment screen. Each public method starts one DynamicManager request,
 * converts it to a Flowable, subscribes a ResultSubscriber and hands the subscription to
 * addSubscribe. Results go back to the BlogCommentView in mView: comment pages go to showComments,
 * and failures go to showError or onTipMsg. The methods share no state besides mView, can be
 * called in any order, and each call starts its own request.
 */
package com.dalretec.rabbitapp.presenter;

import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.DynamicManager;
import com.dalretec.rabbitapp.view.BlogCommentView;

import java.util.List;

/**
 * 评论列表
 */
public class BlogCommentPresenter extends BasePresenter<BlogCommentView> {

    public BlogCommentPresenter(BlogCommentView view) {
        super(view);
    }

    /**
     * The page size is fixed at 20 and the page number is passed through unchanged, so the caller
     * keeps track of paging.
     */
    public void loadComments(String blogId, int page) {
        addSubscribe(DynamicManager.getCommentList(blogId, page, 20).toFlowable().subscribeWith(new ResultSubscriber<List<BlogCommentInfo>>() {
            @Override
            public void onNext(List<BlogCommentInfo> comments) {
                super.onNext(comments);
                mView.showComments(comments);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.showError(msg);
            }
        }));
    }

    /**
     * A successful submit calls showEmpty instead of handing back the new comment. repliedId is
     * forwarded as given, and failure messages become a tip.
     */
    public void submitComment(String blogId, String comment, String repliedId) {
        addSubscribe(DynamicManager.addComment(blogId, comment, repliedId).toFlowable().subscribeWith(new ResultSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                super.onNext(baseResult);
                mView.showEmpty();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onTipMsg(msg);
            }
        }));
    }

    /**
     * total is not changed here. The caller passes the count it wants shown, and it is echoed to
     * showTotal only after the like succeeds.
     */
    public void praiseBlog(String blogId, int total) {
        addSubscribe(DynamicManager.likeBlog(blogId).toFlowable().subscribeWith(new ResultSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                super.onNext(baseResult);
                mView.showTotal(total);
            }

            // Failures are swallowed, so on a failed like the view gets no callback at all.
            @Override
            public void onError(String msg) {
            }
        }));
    }

    /**
     * Unlike the other callbacks here, neither handler calls the base method; success only reports
     * onBlogDeleted.
     */
    public void deleteBlog(String blogId) {
        addSubscribe(DynamicManager.deleteBlog(blogId).toFlowable().subscribeWith(new ResultSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mView.onBlogDeleted();
            }

            @Override
            public void onError(String msg) {
                mView.onTipMsg(msg);
            }
        }));
    }

}
