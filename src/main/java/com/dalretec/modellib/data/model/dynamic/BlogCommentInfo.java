package com.dalretec.modellib.data.model.dynamic;

/** A comment under a post. */
public class BlogCommentInfo {
    public String id;
    public String userid;
    public String nickname;
    public String avatar;
    public String content;
}
