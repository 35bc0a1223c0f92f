package com.dalretec.apppublicmodule.msg.custommsg;

/**
 * A fast video invite: the user it comes from.
 */
public class FastVideoInviteMsg {
    public String userId;

    public FastVideoInviteMsg(String userId) {
        this.userId = userId;
    }
}
