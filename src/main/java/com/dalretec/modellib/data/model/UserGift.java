package com.dalretec.modellib.data.model;

/** A gift a user received: its name and how many. */
public class UserGift {
    public String name;
    public int count;
}
