package com.dalretec.modellib.data.model;

/**
 * The reply of the login endpoints; it carries the LoginInfo that is saved.
 */
public class LoginResult extends LoginInfo {
}
