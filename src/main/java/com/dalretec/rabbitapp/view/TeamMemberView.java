package com.dalretec.rabbitapp.view;

import com.dalretec.modellib.data.model.TPUserInfo;

/**
 * Callbacks for a login's outcome (status 1, else the user's id) and refresh completion.
 */
public interface TeamMemberView extends com.dalretec.baselibs.base.mvp.view.MvpView {

    void showMember(int statusOrUid, TPUserInfo user);

    void onRefreshed();
}
