package com.dalretec.modellib.data.model;

import java.util.List;

/** A user's album: its photos. */
public class AlbumInfo {
    private List<Photo> photos;

    public List<Photo> getPhotos() {
        return photos;
    }
}
