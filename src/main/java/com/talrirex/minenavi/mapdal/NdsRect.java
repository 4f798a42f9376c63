/*
 * Holds a mutable rectangle whose edges are never reordered or checked, so left may exceed right.
 * Each call to convertToRect returns a new Rect. toShortString formats (1,2,3,4) as [1,2][3,4].
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Rect;

/**
 * NDS坐标系下的矩形
 */
public class NdsRect {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public NdsRect() {
    }

    public NdsRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * 同样边界的 android.graphics.Rect
     */
    public Rect convertToRect() {
        return new Rect(left, top, right, bottom);
    }

    public String toShortString() {
        return "[" + left + "," + top + "][" + right + "," + bottom + "]";
    }

    @Override
    public String toString() {
        return "NdsRect(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
