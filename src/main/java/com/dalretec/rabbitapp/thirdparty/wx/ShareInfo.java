package com.dalretec.rabbitapp.thirdparty.wx;

/**
 * What to share: type 0 is an image at imagePath; platform 0 WeChat chat, 1 Moments, 2 QQ, 3 QZone.
 */
public class ShareInfo {
    public int type;
    public String imagePath;
    public int platform;
}
