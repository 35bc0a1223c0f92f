package com.dalretec.apppublicmodule.msg.custommsg;

/**
 * An IM message carrying a greeting.
 */
public class SayHelloMsg extends BaseCustomMsg {
    public static final String CMD = "say_hello";

    public String content;

    public SayHelloMsg(String content) {
        this.cmd = CMD;
        this.content = content;
    }
}
