/*
 * Executing this action asks AppNavigator to open a dialog for the current activity, passing the
 * fixed argument 2.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;

import com.dalretec.rabbitapp.AppNavigator;

public class DialogAction extends BaseAction {

    public static DialogAction create(Activity activity) {
        return new DialogAction(activity);
    }

    private DialogAction(Activity activity) {
        super(activity);
    }

    @Override
    public void execute() {
        AppNavigator.openDialog(activity, 2);
    }
}
