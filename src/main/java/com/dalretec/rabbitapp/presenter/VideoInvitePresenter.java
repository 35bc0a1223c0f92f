/*
 * Sends a reply to a video-room invite for a RefreshView, using the same fixed invite type string
 * as the other invite calls.
 */
package com.dalretec.rabbitapp.presenter;

import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.view.RefreshView;

public class VideoInvitePresenter extends BasePresenter<RefreshView> {


    public VideoInvitePresenter(RefreshView view) {
        super(view);
    }

    /**
     * targetId and flag go to replyVideoInvite unchanged. Success calls hideLoading only when flag
     * equals "1". For any other flag, or on failure, the view gets no callback, so a caller
     * showing a loading state must handle those cases itself.
     */
    public void inviteToVideoRoom(final String targetId, final String flag) {
        addSubscribe(UserManager.replyVideoInvite(targetId, "video_joinroom_invite", flag).subscribeWith(new ResultSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                super.onNext(baseResult);
                if("1".equals(flag))
                    mView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        }));
    }

}
