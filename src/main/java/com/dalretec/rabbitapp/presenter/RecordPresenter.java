/*
 * Loads one page of follow entries for a list view: loadRecords asks HomeService.getFollowList for
 * the page, shows the items via showList and sends any error message to onTipMsg.
 */
package com.dalretec.rabbitapp.presenter;

import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.modellib.data.model.FollowItem2;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.HomeService;
import com.dalretec.rabbitapp.view.ListDataView;

import java.util.List;

public class RecordPresenter extends BasePresenter<ListDataView> {

    public RecordPresenter(ListDataView mView) {
        super(mView);
    }

    public void loadRecords(int offset, int limit) {
        // offset and limit become getFollowList's two arguments. A null list is forwarded
        // unchanged.
        addSubscribe(HomeService.getFollowList(offset, limit)
                .subscribeWith(new ResultSubscriber<List<FollowItem2>>() {
                    @Override
                    public void onNext(List<FollowItem2> items) {
                        super.onNext(items);
                        mView.showList(items);
                    }

                    @Override
                    public void onError(String error) {
                        // On error showList is not called; only the message reaches the view as a
                        // tip.
                        super.onError(error);
                        mView.onTipMsg(error);
                    }
                }));
    }
}
