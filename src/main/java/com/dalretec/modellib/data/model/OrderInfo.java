package com.dalretec.modellib.data.model;

/**
 * An order the server created, with what its pay mode's SDK needs.
 */
public class OrderInfo {
    public String paymode;
    public String alipay_sign;
    public WxpayArgs wxpay_args;
    public String fuioupay;
}
