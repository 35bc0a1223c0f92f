package com.dalretec.modellib.data.model;

/** The notice shown over the main screen. */
public class FullScreenInfo {
    public String title;
    public String content;
}
