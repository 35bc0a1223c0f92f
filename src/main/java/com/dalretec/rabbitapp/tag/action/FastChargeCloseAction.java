/*
 * Closes any open FastChargeActivity found through the shared ActivityStack, then opens the charge
 * dialog over the current activity.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;

import com.dalretec.apppublicmodule.FastChargeActivity;
import com.dalretec.baselibs.base.ActivityStack;
import com.dalretec.rabbitapp.AppNavigator;

public class FastChargeCloseAction extends BaseAction {

    public static FastChargeCloseAction create(Activity activity) {
        return new FastChargeCloseAction(activity);
    }

    private FastChargeCloseAction(Activity activity) {
        super(activity);
    }

    @Override
    public void execute() {
        // 关闭已打开的快速充值页
        Activity fastchargeActivity = ActivityStack.getInstance().findActivity(FastChargeActivity.class);
        // The finish call is skipped when no such activity is found or it is already finishing, so
        // finish is not requested twice.
        if (fastchargeActivity != null && !fastchargeActivity.isFinishing()) {
            fastchargeActivity.finish();
        }
        // Runs whether or not a fast-charge page was found and closed.
        AppNavigator.openChargeDialog(activity);
    }
}
