package com.dalretec.modellib.data.model.dynamic;

/** One post, as blogs/detail.php answers it. */
public class BlogDetail {
    public DynamicModel blog;
}
