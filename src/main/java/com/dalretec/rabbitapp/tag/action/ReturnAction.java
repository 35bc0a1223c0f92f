/*
 * Executing this action asks AppNavigator to go back from the current activity. Instances come
 * only from create, because the constructor is private.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;

import com.dalretec.rabbitapp.AppNavigator;

public class ReturnAction extends BaseAction {

    public static ReturnAction create(Activity activity) {
        return new ReturnAction(activity);
    }

    private ReturnAction(Activity activity) {
        super(activity);
    }

    @Override
    public void execute() {
        AppNavigator.goBack(activity);
    }
}
