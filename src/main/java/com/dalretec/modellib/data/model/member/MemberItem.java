package com.dalretec.modellib.data.model.member;

/** A member of the home feed. */
public class MemberItem {
    public String userid;
    public String nickname;
    public String avatar;
}
