/*
 * Holds one policy traffic restriction as a data record: an integer type, description and title
 * text, an attribute code and an avoidance state described by the nested constant classes, and the
 * shapes it covers as a RestrictionShape array. The nested classes only hold int constants, and
 * the record's fields are plain public ints and references, so nothing in this class checks that a
 * stored value is one of those constants. toString renders every field and expands the shapes
 * array element by element.
 */
package com.talrirex.minenavi.navi;

import java.util.Arrays;

/**
 * 限行
 */
public class RegulationRestriction {

    public int type;
    public String description;

    /**
     * 详见 {@link RegulationRestrictionAttribute}
     */
    public int attribute;
    public RestrictionShape[] shapes;

    /**
     * 详见 {@link RegulationAvoidanceState}
     */
    public int avoidanceState;
    public String title;

    /**
     * The constructor is private, so no other Java class can create an instance through it; once
     * built, the public fields can still be overwritten directly.
     */
    private RegulationRestriction(int type, String description, int attribute, RestrictionShape[] shapes,
                                  int avoidanceState, String title) {
        this.type = type;
        this.description = description;
        this.attribute = attribute;
        this.shapes = shapes;
        this.avoidanceState = avoidanceState;
        this.title = title;
    }

    /**
     * 限行属性
     */
    public static class RegulationRestrictionAttribute {
        /**
         * 无
         */
        public static final int none = 0;

        /**
         * 小汽车限行
         */
        public static final int containsSmallPassengerCarRestriction = 1;
    }

    public static class RegulationAvoidanceState {
        /**
         * 无
         */
        public static final int none = 0;
        /**
         * 不可避让
         */
        public static final int unavoidable = 1;
        /**
         * 已经避让
         */
        public static final int avoided = 2;
        /**
         * 潜在限行
         */
        public static final int latent = 3;
    }

    /**
     * 车的类型
     */
    public class RestrictedVehicleType {
        /**
         * 未知类型，预留
         */
        public static final int none = 0;
        /**
         * 本地车限行
         */
        public static final int localCar = 1;
        /**
         * 本地货车限行
         */
        public static final int localTruck = 2;
        /**
         * 外地车限行
         */
        public static final int outCar = 3;
        /**
         * 外地货车限行
         */
        public static final int outTruck = 4;
        /**
         * 所有汽车车限行
         */
        public static final int allCar = 5;
        /**
         * 所有货车车限行
         */
        public static final int allTruck = 6;
    }

    /**
     * Arrays.toString prints "null" for a null shapes array and otherwise calls each
     * RestrictionShape's toString in order.
     */
    @Override
    public String toString() {
        return "RegulationRestriction{" +
                "type=" + type +
                ", description='" + description + '\'' +
                ", attribute=" + attribute +
                ", shapes=" + Arrays.toString(shapes) +
                ", avoidanceState=" + avoidanceState +
                ", title='" + title + '\'' +
                '}';
    }
}
