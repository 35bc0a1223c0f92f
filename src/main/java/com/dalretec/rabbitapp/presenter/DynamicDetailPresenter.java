/*
 * Drives a list of one user's posts: loading pages of posts, liking, refreshing a single post's
 * detail, and deleting. Each method wraps one DynamicManager call in a ResultSubscriber registered
 * with addSubscribe, and results go to the DynamicListView through mView. The position arguments
 * are never sent in a request. They only travel through the callbacks, so the view knows which row
 * to update.
 */
package com.dalretec.rabbitapp.presenter;

import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.modellib.data.model.dynamic.BlogDetail;
import com.dalretec.modellib.data.model.dynamic.BlogList;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.DynamicManager;
import com.dalretec.rabbitapp.view.DynamicListView;

/**
 * description 动态详情
 */

public class DynamicDetailPresenter extends BasePresenter<DynamicListView> {


    public DynamicDetailPresenter(DynamicListView view) {
        super(view);
    }

    /**
     * Unlike the other calls, getUserBlogList is subscribed directly without toFlowable. It uses
     * 20 items per page, and the false argument is passed as is.
     */
    public void loadDynamics(String userId, int page) {
        addSubscribe(DynamicManager.getUserBlogList(userId, page, 20, false)
                .subscribeWith(new ResultSubscriber<BlogList>() {
                    @Override
                    public void onNext(BlogList blogList) {
                        super.onNext(blogList);
                        // A null BlogList triggers no callback, so the view gets neither
                        // showDynamics nor showError for that response.
                        if (blogList != null) {
                            mView.showDynamics(blogList.getList());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        mView.showError(msg);
                    }
                }));
    }

    /**
     * The position is only echoed back to showPraised on success; failures are ignored.
     */
    public void praise(String blogId, int position) {
        addSubscribe(DynamicManager.likeBlog(blogId)
                .toFlowable().subscribeWith(new ResultSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        mView.showPraised(position);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }));
    }

    /**
     * Same shape as DynamicListPresenter.requestBlogDetail, but ends in updateItem; a detail
     * without a blog is dropped without notice.
     */
    public void getDynamicDetail(String blogId, int position) {
        addSubscribe(DynamicManager.getBlogDetail(blogId).toFlowable()
                .subscribeWith(new ResultSubscriber<BlogDetail>() {
                    // This handler reports the error straight to onTipMsg without calling the base
                    // onError, unlike loadDynamics.
                    @Override
                    public void onError(String msg) {
                        mView.onTipMsg(msg);
                    }

                    @Override
                    public void onNext(BlogDetail blogDetail) {
                        super.onNext(blogDetail);
                        if (blogDetail != null && blogDetail.blog != null) {
                            mView.updateItem(blogDetail, position);
                        }
                    }

                }));
    }

    /**
     * onBlogDeleted carries no id, so the caller has to keep track of which post it deleted.
     * Neither handler calls the base method.
     */
    public void deleteDynamic(String blogId) {
        addSubscribe(DynamicManager.deleteBlog(blogId)
                .toFlowable()
                .subscribeWith(new ResultSubscriber<BaseResult>() {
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
