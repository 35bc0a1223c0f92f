/*
 * Adds a public openId string to what TPUserInfo already holds.
 */
package com.dalretec.modellib.data.model;

public class QQUserInfo extends TPUserInfo {
    public String openId;
}
