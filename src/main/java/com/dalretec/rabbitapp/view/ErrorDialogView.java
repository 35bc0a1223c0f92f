/*
 * MVP view callbacks for an error dialog, full-screen alerts, banner messages, user info and
 * wallet config. showErrorDialog receives a SayHelloInfo, an ErrorDialogInfo and a FullScreenInfo
 * together in one call.
 */
package com.dalretec.rabbitapp.view;

import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.FullScreenInfo;
import com.dalretec.modellib.data.model.FullScreenMessages;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.SayHelloInfo;
import com.dalretec.modellib.data.model.UserInfo;

public interface ErrorDialogView extends com.dalretec.baselibs.base.mvp.view.MvpView {

    void showErrorDialog(SayHelloInfo info, ErrorDialogInfo dialog,FullScreenInfo srceenInfo);

    void showAlert(FullScreenInfo info);

    void showBanner(FullScreenMessages messages);

    void showUser(UserInfo userInfo);

    void showWallet(InitConfig config);
}
