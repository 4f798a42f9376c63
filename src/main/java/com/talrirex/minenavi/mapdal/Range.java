/*
 * Holds an integer interval. isInRange reports overlap with touching ends included: for Range(5,
 * 10), (10, 12) is true and (11, 12) false. The constructor sets location to lower and length to
 * upper.
 */
package com.talrirex.minenavi.mapdal;

/**
 * 范围
 */
public class Range {
    public int lower;
    public int upper;

    public int location;
    public int length;


    public Range(int l, int u) {
        lower = l;
        upper = u;
        location = l;
        length = u;
    }

    public boolean isInRange(int start, int end) {
        return start <= upper && end >= lower;
    }

    @Override
    public String toString() {
        return "Range{" +
                "lower=" + lower +
                ", upper=" + upper +
                '}';
    }
}
