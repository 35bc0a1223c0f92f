package com.dalretec.modellib.data.model;

/**
 * The quick-match offer: its id, title, price per minute and how many users wait in it.
 */
public class SupeiInfo {
    private String supeiId;
    private String title;
    private int price;
    private int waiting;

    public String getSupeiId() {
        return supeiId;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public int getWaiting() {
        return waiting;
    }
}
