/*
 * Callbacks for a teen-mode change: a failure message, or success with a blank FriendResult.
 */
package com.dalretec.rabbitapp.module.mine.teenmode;

import com.dalretec.baselibs.base.mvp.view.MvpView;
import com.dalretec.modellib.data.model.FriendResult;

public interface TeenModeView extends MvpView {
    void onSetTeenModeMessage(String msg);

    void onSetTeenModeSuccess(FriendResult friendBean);
}
