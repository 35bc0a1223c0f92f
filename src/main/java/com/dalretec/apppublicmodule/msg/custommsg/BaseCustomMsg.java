package com.dalretec.apppublicmodule.msg.custommsg;

/**
 * An app-defined IM message; cmd names its kind.
 */
public class BaseCustomMsg {
    public String cmd;
}
