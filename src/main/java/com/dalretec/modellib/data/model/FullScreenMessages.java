package com.dalretec.modellib.data.model;

import java.util.List;

/** The messages shown over the main screen. */
public class FullScreenMessages {
    public List<String> messages;
}
