package com.dalretec.modellib.data.model;

/** The reward offered for watching an ad: the text the app shows. */
public class ReWard {
    public String text;
}
