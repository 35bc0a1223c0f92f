/*
 * Fetches one packet's details for a report view: loadDailyInfo subscribes to
 * UserManager.getPacketDetails, hands the result to showReport and any error message to onTipMsg,
 * and registers the subscription through addSubscribe.
 */
package com.dalretec.rabbitapp.presenter;

import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.modellib.data.model.PacketDetails;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.view.ReportDataView;

public class DailyInfoPresenter extends BasePresenter<ReportDataView> {

    public DailyInfoPresenter(ReportDataView mView) {
        super(mView);
    }

    public void loadDailyInfo(String packetId) {
        // The second argument is the current epoch time in milliseconds as a decimal string, so
        // each call sends a different value.
        addSubscribe(UserManager.getPacketDetails(packetId, String.valueOf(System.currentTimeMillis()))
                .subscribeWith(new ResultSubscriber<PacketDetails>() {
                    @Override
                    public void onNext(PacketDetails userInfo) {
                        super.onNext(userInfo);
                        mView.showReport(userInfo);
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        mView.onTipMsg(error);
                    }
                }));
    }
}
