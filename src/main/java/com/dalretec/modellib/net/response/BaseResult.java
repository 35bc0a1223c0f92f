package com.dalretec.modellib.net.response;

/**
 * A reply with no payload; parsed bare, it carries the status and message itself.
 */
public class BaseResult {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
