/*
 * Holds an invite_id taken from a link URI. When executed, it notifies the globally held
 * ActionCallback of an invite.
 */
package com.dalretec.rabbitapp.tag.action;

import android.app.Activity;
import android.net.Uri;

import com.dalretec.apppublicmodule.callback.ActionCallback;
import com.dalretec.apppublicmodule.callback.CallbackHolder;

public class InviteAction extends BaseAction {

    private String inviteId;

    public InviteAction(Activity activity, String inviteId) {
        super(activity);
        this.inviteId = inviteId;
    }
    /**
     * A URI without invite_id yields a null inviteId.
     */
    public static InviteAction create(Activity activity, Uri uri) {
        return new InviteAction(activity,
                uri.getQueryParameter("invite_id"));
    }
    @Override
    public void execute() {
        ActionCallback callback = CallbackHolder.get();
        // CallbackHolder may hold no callback; in that case execute does nothing.
        if(callback!=null){
            callback.onInvite();
        }
    }
}
