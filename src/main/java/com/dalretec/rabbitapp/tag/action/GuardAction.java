/*
 * Reads the userid query parameter from a link URI. On execute, it hands that id and the current
 * activity to GuardManager.openGuard.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;

import com.dalretec.rabbitapp.module.mine.guard.GuardManager;

public class GuardAction extends BaseAction {

    private String userId;

    /**
     * getQueryParameter returns null when userid is absent, so userId may be null; no check is
     * made here.
     */
    public static GuardAction create(Activity activity, Uri uri) {
        return new GuardAction(activity,
                uri.getQueryParameter("userid")
        );
    }

    private GuardAction(Activity activity, String userId) {
        super(activity);
        this.userId = userId;
    }


    @Override
    public void execute() {
        GuardManager.openGuard(activity, userId);
    }
}
