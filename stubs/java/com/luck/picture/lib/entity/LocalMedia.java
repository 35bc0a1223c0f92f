/*
 * Stand-in for PictureSelector's LocalMedia: a picked file (the stand-in does not compress, so the
 * compressed path is the file's own).
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return path;
    }
}
