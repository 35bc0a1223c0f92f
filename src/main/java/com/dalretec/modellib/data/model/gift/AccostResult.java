package com.dalretec.modellib.data.model.gift;

/** The answer to a greeting: the message shown and the gift sent with it. */
public class AccostResult {
    public String message;
    public Gift gift;
}
