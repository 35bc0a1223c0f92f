package com.dalretec.modellib.data.model;

/**
 * One VIP level of the init config, with its badge.
 */
public class VipLevel {
    private String id;
    private String icon;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }
}
