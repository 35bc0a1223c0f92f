package com.dalretec.modellib.data.model.dynamic;

public class BlogDetail {
}
