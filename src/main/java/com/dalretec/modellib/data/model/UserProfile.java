package com.dalretec.modellib.data.model;

/**
 * A profile as user/viewinfo.php returns it.
 */
public class UserProfile extends UserInfo {
}
