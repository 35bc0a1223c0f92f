package com.dalretec.modellib.data.model;

/**
 * An option a manager has on a user: its name, and a tag or the value sent to the server.
 */
public class ManageOption {
    public String name;
    public String value;
}
