/*
 * Shows the CompleteinfoDialog over the current activity when executed. Instances come only from
 * create, because the constructor is private.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.dalretec.rabbitapp.dialog.CompleteinfoDialog;

/**
 * 完善资料
 *
 */

public class CompleteInfoAction2 extends BaseAction {

    public static CompleteInfoAction2 create(Activity activity) {
        return new CompleteInfoAction2(activity);
    }

    private CompleteInfoAction2(Activity activity) {
        super(activity);
    }

    @Override
    public void execute() {
        // The cast requires the activity to be a FragmentActivity, or a ClassCastException is
        // thrown. The null tag adds the dialog without a lookup name.
        new CompleteinfoDialog().show(((FragmentActivity) activity).getSupportFragmentManager(), null);
    }
}
