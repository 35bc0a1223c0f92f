package com.dalretec.modellib.data.model;

public class RandomBoxPrizeResult {
    /** The prize won, as shown to the user. */
    public String prize;
}
