/*
 * Sends the user toward filling in profile details, choosing between a dialog and the set-info
 * screen by the current user's status.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.dialog.CompleteinfoDialog;

/**
 * 引导补全信息动作
 */
public class CompleteInfoAction extends BaseAction {

    public static CompleteInfoAction create(Activity activity) {
        return new CompleteInfoAction(activity);
    }

    private CompleteInfoAction(Activity activity) {
        super(activity);
    }

    /**
     * 判断是否需要补全资料，并打开相应的界面
     */
    @Override
    public void execute() {
        // Status 1 shows CompleteinfoDialog and any other value opens the set-info screen; only
        // the dialog path casts the Activity to FragmentActivity, so a plain Activity there throws
        // ClassCastException.
        if (UserManager.getCurrentUser().getStatus() == 1) {
            new CompleteinfoDialog().show(((FragmentActivity) activity).getSupportFragmentManager(), null);
        } else {
            AppNavigator.openSetInfo(activity);
        }
    }
}
