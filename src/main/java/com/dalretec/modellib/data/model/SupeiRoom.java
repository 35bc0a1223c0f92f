package com.dalretec.modellib.data.model;

/**
 * A quick-match room made for the user, with the tips shown in it.
 */
public class SupeiRoom {
    private String roomid;
    private String tips;

    public String getRoomid() {
        return roomid;
    }

    public String getTips() {
        return tips;
    }
}
