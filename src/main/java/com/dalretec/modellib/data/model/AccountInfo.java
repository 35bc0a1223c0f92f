package com.dalretec.modellib.data.model;

/**
 * The user's balance from pay/myaccount.php: gold to spend and earnings received.
 */
public class AccountInfo {
    private long gold;
    private long earnings;

    public long getGold() {
        return gold;
    }

    public long getEarnings() {
        return earnings;
    }
}
