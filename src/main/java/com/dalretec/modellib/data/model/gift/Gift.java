package com.dalretec.modellib.data.model.gift;

/** A gift. */
public class Gift {
    public String name;
}
