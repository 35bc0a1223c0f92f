/*
 * Loads a member's album and notice by the same mid for a user info view, as two independent
 * requests. loadAlbum shows the AlbumInfo or reports through showError. loadNotice shows the
 * notice string or reports through showNoticeError, so a notice failure is shown apart from an
 * album failure.
 */
package com.dalretec.rabbitapp.presenter;

import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.modellib.data.model.AlbumInfo;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.view.UserInfoView;

public class UserInfoPresenter2 extends BasePresenter<UserInfoView> {

    public void loadAlbum(String mid) {
        addSubscribe(UserManager.getAlbumInfo(mid)
                .toFlowable()
                .subscribeWith(new ResultSubscriber<AlbumInfo>() {
                    @Override
                    public void onNext(AlbumInfo album) {
                        // Neither handler here calls super, and a null album is passed to
                        // showAlbum unchecked.
                        mView.showAlbum(album);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.showError(msg);
                    }
                }));
    }

    public void loadNotice(String mid) {
        addSubscribe(UserManager.getNotice(mid)
                .toFlowable()
                .subscribeWith(new ResultSubscriber<String>() {
                    @Override
                    public void onNext(String msg) {
                        mView.showNotice(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.showNoticeError(msg);
                    }
                }));
    }
}
