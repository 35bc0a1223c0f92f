package com.dalretec.modellib.data.model.clubroom;

public class ClubInviteChoice {
    /** The tag to route next, if any. */
    public String tag;
}
