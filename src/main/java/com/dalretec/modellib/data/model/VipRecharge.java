package com.dalretec.modellib.data.model;

/**
 * The VIP products of one level.
 */
public class VipRecharge extends ShopInfo {
}
