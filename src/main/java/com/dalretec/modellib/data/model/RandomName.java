/*
 * Wraps a single name value that can only be read, through getName.
 */
package com.dalretec.modellib.data.model;

public class RandomName {
    private String name;

    public String getName() {
        return name;
    }
}
