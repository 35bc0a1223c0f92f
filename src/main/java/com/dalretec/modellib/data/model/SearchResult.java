package com.dalretec.modellib.data.model;

import com.dalretec.modellib.data.model.member.MemberItem;

import java.util.List;

/** A page of nearby/search.php: the members, how many there are, and the floating ad. */
public class SearchResult {
    private List<MemberItem> list;
    private int total;
    private FloatAd floatAd;

    public List<MemberItem> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public FloatAd getFloatAd() {
        return floatAd;
    }
}
