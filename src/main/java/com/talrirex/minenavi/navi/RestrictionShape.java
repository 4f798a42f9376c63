/*
 * Describes one restriction geometry as an array of android.graphics.Point plus an int type from
 * the nested Type constants, where 1 marks a restricted line and 2 a restricted area. The
 * constructor is private, so other Java classes cannot create instances through it.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

import java.util.Arrays;

/**
 * 限行形状
 */
public class RestrictionShape {
    public Point[] points;

    /**
     * 限行形状类型 详见{@link Type}
     */
    public int type;


    private RestrictionShape(Point[] points, int type) {
        this.points = points;
        this.type = type;
    }

    @Override
    public String toString() {
        return "RestrictionShape{" +
                "points=" + Arrays.toString(points) +
                ", type=" + type +
                '}';
    }

    public static class Type {
        /**
         * 无意义
         */
        public static final int none = 0;
        /**
         * 限行线
         */
        public static final int polyline = 1;
        /**
         * 限行区域
         */
        public static final int polygon = 2;
    }
}
