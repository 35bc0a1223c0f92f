package com.dalretec.rabbitapp.module.mine.teenmode;

import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.modellib.data.model.FriendResult;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.service.UserManager;

public class TeenModePresenter extends BasePresenter<TeenModeView> {

    public TeenModePresenter(TeenModeView view) {
        super(view);
    }

    /**
     * The screens close right after this call, so the request is not tied to the view: detachView
     * must not cancel it before it reaches the server.
     */
    public void setTeenMode(String status) {
        UserManager.setTeenMode(status).subscribe(new ResponseObserver<BaseResult>() {
            @Override
            public void handleSuccess(BaseResult value) {
                if (mView != null) {
                    mView.onSetTeenModeSuccess(new FriendResult());
                }
            }

            @Override
            public void handleError(String msg) {
                if (mView != null) {
                    mView.onSetTeenModeMessage(msg);
                }
            }
        });
    }
}
