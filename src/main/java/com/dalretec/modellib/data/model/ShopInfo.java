package com.dalretec.modellib.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Products on sale, the pay modes they can be paid with, and the user's coin balance.
 */
public class ShopInfo implements Serializable {
    public int coin;
    public List<Item> list;
    public List<String> paymodes;

    public static class Item implements Serializable {
        public String id;
        public String title;
        public String price;
    }
}
