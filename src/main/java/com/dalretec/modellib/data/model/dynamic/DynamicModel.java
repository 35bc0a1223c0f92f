/*
 * Holds one post's id, author, text and praise state. Screens change the author details and the
 * praise state after loading through the setters. A praise toggle has to update both the praised
 * flag and the count, because neither setter touches the other field.
 */
package com.dalretec.modellib.data.model.dynamic;

/**
 * One post. The screens read it under two sets of names (getUserId / getUserid, getBlogId / getId,
 * getPraised / getIsPraise); each pair reads the same field.
 */
public class DynamicModel {
    private String id;
    private String userid;
    private String nickname;
    private String avatar;
    private int gender;
    private String description;
    /**
     * Kept apart from isPraise, so a caller that flips praise must also raise or lower this
     * through setPraiseCount; for example, 5 becomes 6 when praising.
     */
    private int praiseCount;
    private int isPraise;

    public String getId() {
        return id;
    }

    public String getBlogId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getUserId() {
        return userid;
    }

    /**
     * Only the userid, nickname, avatar, praise count and praise flag can be changed after
     * loading; the id, gender and description are read-only here.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getDescription() {
        return description;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    /** 1 when the signed-in user has praised the post. */
    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraised() {
        return isPraise;
    }

    /**
     * Writes isPraise, so a value set here is what getIsPraise returns next.
     */
    public void setPraised(int praised) {
        this.isPraise = praised;
    }
}
