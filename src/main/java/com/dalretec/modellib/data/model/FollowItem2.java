package com.dalretec.modellib.data.model;

/** A user the signed-in user follows. */
public class FollowItem2 {
    public String userid;
    public String nickname;
    public String avatar;
}
