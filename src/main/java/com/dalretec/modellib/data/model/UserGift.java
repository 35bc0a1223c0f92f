package com.dalretec.modellib.data.model;

/** A gift a user received: its name, image and how many. */
public class UserGift {
    public String name;
    public String image;
    public int count;
}
