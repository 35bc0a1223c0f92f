package com.dalretec.modellib.data.model;

/**
 * The mine page's counters (user/mygrowth.php): a total and, where something is new, a red mark.
 */
public class GrowthInfo {
    public Counter guardMe;
    public Counter follow;
    public Counter fans;
    public Counter dynamic;
    public Counter visitor;

    /** redNum empty: no mark; redType picks a plain dot or the number. */
    public static class Counter {
        public String num;
        public String redType;
        public String redNum;
    }
}
