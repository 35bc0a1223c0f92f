package com.dalretec.modellib.data.model;

/**
 * The saved login: the session token sent with each request, and the quick-login token.
 */
public class LoginInfo {
    private String uid;
    private String token;
    private int status;
    private int loginState;
    private String fastLoginToken;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    /** 1 when the profile still has to be completed. */
    public int getStatus() {
        return status;
    }

    /** 1 when the splash logs in again by itself. */
    public int getLoginState() {
        return loginState;
    }

    public String getFastLoginToken() {
        return fastLoginToken;
    }
}
