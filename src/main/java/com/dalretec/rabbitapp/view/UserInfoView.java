package com.dalretec.rabbitapp.view;

import com.dalretec.modellib.data.model.AlbumInfo;

/**
 * Callbacks for album info, avatar, nickname and errors.
 */
public interface UserInfoView extends com.dalretec.baselibs.base.mvp.view.MvpView {
    void showUserInfo(AlbumInfo user);

    void showAvatar(String avatar);

    void showNickname(String nickname);

    void showError(String errorMsg);
}
