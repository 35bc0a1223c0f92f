package com.dalretec.modellib.data.model.dynamic;

/** A comment someone left on one of the signed-in user's posts (a notice). */
public class BlogComment {
    public String blogId;
    public String userId;
    public String nickname;
    public String avatar;
    public String content;
    public String blogText;
}
