package com.dalretec.modellib.data.model;

/**
 * The server's answer to a web order: the pay URL to open.
 */
public class PrepayInfo {
    public String params;
}
