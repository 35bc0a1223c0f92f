package com.dalretec.modellib.data.model;

/**
 * The signed-in user's profile, as saved on the device.
 */
public class UserInfo {
    private String uid;
    private String nickname;
    private String icon;
    private int userType;
    private int status;
    private int state;
    private String message;
    private String userToken;
    private String umengId;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }

    /** 1 for an account made by quick or third-party login. */
    public int getUserType() {
        return userType;
    }

    /** 1 when the profile still has to be completed. */
    public int getStatus() {
        return status;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUmengId() {
        return umengId;
    }
}
