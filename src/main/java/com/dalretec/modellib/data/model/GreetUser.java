package com.dalretec.modellib.data.model;

import com.dalretec.modellib.data.model.member.MemberItem;

/** A user offered for a greeting; checked when the greeting goes to them. */
public class GreetUser {
    public MemberItem user;
    public boolean checked;
}
