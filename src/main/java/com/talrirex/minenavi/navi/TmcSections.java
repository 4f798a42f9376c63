/*
 * Holds two int arrays, pixels and states, side by side with a count. set stores both arrays and
 * takes the count from states, and State names codes from -1 to 5.
 */
package com.talrirex.minenavi.navi;

import java.util.Arrays;

public class TmcSections {
    public int length;
    public int[] pixels;
    public int[] states;

    public TmcSections() {
    }

    /**
     * Arrays are stored by reference, not copied, so later writes by the caller show up here.
     * states must be non-null because length reads its size, and pixels is not checked against
     * that length.
     */
    public void set(int[] pixels, int[] states) {
        this.pixels = pixels;
        this.states = states;
        this.length = states.length;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TmcSections{pixels=");
        sb.append(Arrays.toString(this.pixels));
        sb.append(", states=");
        sb.append(Arrays.toString(this.states));
        sb.append(", length=");
        sb.append(this.length);
        sb.append('}');
        return sb.toString();
    }

    public TmcSections(int[] pixels, int[] states) {
        set(pixels, states);
    }

    public class State {
        public static final int blocked = 4;
        public static final int heavy = 3;
        public static final int light = 1;
        public static final int medium = 2;
        public static final int none = 5;
        public static final int passed = -1;
        public static final int unknown = 0;

        public State() {
        }
    }
}
