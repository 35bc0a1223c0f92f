package com.dalretec.apppublicmodule.msg.custommsg;

/**
 * An IM message carrying a tip to show.
 */
public class TooltipText extends BaseCustomMsg {
    public String text;
}
