/*
 * Wraps one navigation step as an action: create builds it around the current activity, and
 * execute opens the activity helper screen through AppNavigator.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;

import com.dalretec.rabbitapp.AppNavigator;

public class ActivityHelperAction extends BaseAction {

    public static ActivityHelperAction create(Activity activity) {
        return new ActivityHelperAction(activity);
    }

    private ActivityHelperAction(Activity activity) {
        super(activity);
    }

    @Override
    public void execute() {
        AppNavigator.openActivityHelper(activity);
    }
}
