package com.dalretec.rabbitapp.view;

import com.dalretec.modellib.data.model.AlbumInfo;

/**
 * Callbacks for album info, the album notice and errors.
 */
public interface UserInfoView extends com.dalretec.baselibs.base.mvp.view.MvpView {
    void showAlbum(AlbumInfo album);

    void showNoticeError(String error);

    void showNotice(String notice);

    void showError(String errorMsg);
}
