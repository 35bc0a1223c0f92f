/*
 * Requests a random box prize for the boxid in a link URI and shows the outcome as a toast.
 * execute only starts the request; the result arrives later in a ResultSubscriber.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;

import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.RandomBoxPrizeResult;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.UserManager;

public class RandomBoxAction extends BaseAction {

    private String boxId;

    public static RandomBoxAction create(Activity activity, Uri uri) {
        return new RandomBoxAction(activity, uri);
    }

    /**
     * boxid is read straight from the uri, so a null uri fails here, and a missing boxid leaves
     * boxId null.
     */
    public RandomBoxAction(Activity activity, Uri uri) {
        super(activity);
        boxId = uri.getQueryParameter("boxid");
    }

    @Override
    public void execute() {
        UserManager.requestRandomBoxPrize(boxId)
                .subscribeWith(new ResultSubscriber<RandomBoxPrizeResult>() {
                    @Override
                    public void onNext(RandomBoxPrizeResult prizeInfo) {
                        super.onNext(prizeInfo);
                        // The prize toast is skipped if the activity is gone or finishing by the
                        // time the result arrives.
                        if (activity != null && !activity.isFinishing()) {
                            ToastUtils.show(prizeInfo.prize);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // The error message is shown whatever the activity's state.
                        ToastUtils.show(msg);
                    }
                });
    }
}
