package com.dalretec.modellib.data.model;

import com.dalretec.modellib.data.model.dynamic.BlogList;
import java.util.List;

/**
 * The signed-in user's profile, as saved on the device.
 */
public class UserInfo {
    private String uid;
    private String nickname;
    private String icon;
    private int gender;
    private String birthday;
    private String signText;
    private String videoAvatar;
    private int videoAuthStatus;
    private int userType;
    private int status;
    private int state;
    private String message;
    private String userToken;
    private String umengId;
    private int vipLevel;
    private int ageTipFlag;
    private String verifyInfo;
    private String videoAnswer;
    private String voiceAnswer;
    private String city;
    private BlogList blogs;
    private int blocked;
    private AlbumInfo album;
    /** Present when a manager views another user. */
    private List<ManageOption> manageOptions;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return icon;
    }

    /** 1 male, 2 female, 0 not set. */
    public int getGender() {
        return gender;
    }

    /** yyyy-MM-dd */
    public String getBirthday() {
        return birthday;
    }

    public String getSignature() {
        return signText;
    }

    public String getVideoAvatar() {
        return videoAvatar;
    }

    /** 1 passed, 2 under review, other: not verified. */
    public int getVideoAuthStatus() {
        return videoAuthStatus;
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

    /** The id shown on the user's pages: the account id. */
    public String getDisplayId() {
        return uid;
    }

    /** 0 without VIP. */
    public int getVipLevel() {
        return vipLevel;
    }

    /** 1 while the mine page asks for the birthday. */
    public int getAgeTipFlag() {
        return ageTipFlag;
    }

    public void setAgeTipFlag(int ageTipFlag) {
        this.ageTipFlag = ageTipFlag;
    }

    public String getVerifyInfo() {
        return verifyInfo;
    }

    /** The fee the user answers video calls for, as shown. */
    public String getVideoAnswer() {
        return videoAnswer;
    }

    /** The fee the user answers voice calls for, as shown. */
    public String getVoiceAnswer() {
        return voiceAnswer;
    }

    public String getCity() {
        return city;
    }

    public String getUserid() {
        return uid;
    }

    /** 1 when the profile must be completed before posting or calling (the same flag as getStatus). */
    public int getNeedCompleteInfo() {
        return status;
    }

    /** The user's latest posts, when the server sends them with the profile. */
    public BlogList getBlogs() {
        return blogs;
    }

    /** 1 when the signed-in user has blocked this user. */
    public int getBlocked() {
        return blocked;
    }

    public List<ManageOption> getManageOptions() {
        return manageOptions;
    }

    public AlbumInfo getAlbum() {
        return album;
    }
}
