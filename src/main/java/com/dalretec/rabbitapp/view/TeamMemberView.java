package com.dalretec.rabbitapp.view;

import com.dalretec.modellib.data.model.TPUserInfo;

/**
 * Callbacks for one member at a position and refresh completion.
 */
public interface TeamMemberView extends com.dalretec.baselibs.base.mvp.view.MvpView {

    void showMember(int position, TPUserInfo user);

    void onRefreshed();
}
