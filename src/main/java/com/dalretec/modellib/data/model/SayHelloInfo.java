package com.dalretec.modellib.data.model;

import java.util.List;

/** The greeting offered after login: its text and the users it can go to. */
public class SayHelloInfo {
    public String title;
    public String content;
    public List<GreetUser> users;
}
