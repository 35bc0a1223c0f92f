package com.dalretec.modellib.data.model;

import java.io.Serializable;

/**
 * A third-party account's profile, handed to the complete-info screen.
 */
public class TPUserInfo implements Serializable {
    public String nickname;
}
