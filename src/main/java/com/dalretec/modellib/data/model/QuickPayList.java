package com.dalretec.modellib.data.model;

/**
 * The products of the fast-charge page.
 */
public class QuickPayList extends ShopInfo {
}
