package com.dalretec.modellib.data.model.dynamic;

/** A comment under a post. */
public class BlogCommentInfo {
    public String nickname;
    public String content;
}
