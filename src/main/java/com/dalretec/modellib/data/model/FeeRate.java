package com.dalretec.modellib.data.model;

/**
 * One answer fee a user can pick for video or voice calls (setting/videofeerate.php, audiofeerate.php).
 */
public class FeeRate {
    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
