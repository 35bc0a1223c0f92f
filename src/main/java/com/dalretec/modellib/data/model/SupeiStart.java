package com.dalretec.modellib.data.model;

/**
 * The answer to starting a quick match: the user matched (none while still waiting), whether that
 * user already invited this one to video, and whether this one follows them.
 */
public class SupeiStart {
    private String userid;
    private String nickname;
    private int invited;
    private int followed;
    private String notice;

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getInvited() {
        return invited;
    }

    public int getFollowed() {
        return followed;
    }

    public String getNotice() {
        return notice;
    }
}
