/*
 * Holds one step of detailed navigation guidance: its text, road name, length, a position, segment
 * index range, traffic-light count, optional nested sub-items and traffic sections, plus the
 * TurnIconID code table. Items are handed out by RouteDetailBrowser.getDetailItemAtIndex, and the
 * private constructor means no other Java class can build one. All fields are public and mutable
 * after construction.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

import java.util.Arrays;

/**
 * 用于展示详细导航信息的实体类
 */
public class RouteDetailItem {
    public int iconId;
    public int length;
    public boolean haveHadRoute;
    public int trafficLightNumber;
    /**
     * Nested items of the same type; toString prints them recursively through Arrays.toString, and
     * a null array prints as "null".
     */
    public RouteDetailItem[] subRouteDescriptionItems;
    public TmcSections tmcSections;
    public int wayPointIndex;
    public String description;
    public String roadName;// 路名
    public int startSegIndex;
    public Point position;
    public int endSegIndex;

    /**
     * The position arrives as two separate ints and tmcSection is stored under the plural field
     * name tmcSections.
     */
    private RouteDetailItem(String description, String roadName, int length, int iconId, int posX, int posY, int startSegIndex, int endSegIndex, int trafficLightNumber, RouteDetailItem[] subRouteDescriptionItems, TmcSections tmcSection, boolean haveHadRoute, int wayPointIndex) {
        this.description = description;
        this.roadName = roadName;
        this.length = length;
        this.iconId = iconId;
        // A new Point per item, so items never share a position object.
        this.position = new Point(posX, posY);
        this.startSegIndex = startSegIndex;
        this.endSegIndex = endSegIndex;
        this.trafficLightNumber = trafficLightNumber;
        this.subRouteDescriptionItems = subRouteDescriptionItems;
        this.tmcSections = tmcSection;
        this.haveHadRoute = haveHadRoute;
        this.wayPointIndex = wayPointIndex;
    }

    @Override
    public String toString() {
        // Fields are printed in a different order from their declarations; strings are quoted and
        // null ones show as null inside the quotes.
        return "RouteDetailItem{" +
                "description='" + description + '\'' +
                ", roadName='" + roadName + '\'' +
                ", length=" + length +
                ", iconId=" + iconId +
                ", position=" + position +
                ", startSegIndex=" + startSegIndex +
                ", endSegIndex=" + endSegIndex +
                ", haveHadRoute=" + haveHadRoute +
                ", trafficLightNumber=" + trafficLightNumber +
                ", subRouteDescriptionItems=" + Arrays.toString(subRouteDescriptionItems) +
                ", tmcSections=" + tmcSections +
                ", wayPointIndex=" + wayPointIndex +
                '}';
    }

    /**
     * Turn and maneuver codes as int constants; being compile-time constants they are read as
     * RouteDetailItem.TurnIconID.X without any instance. Codes 1 to 40 and 43 to 52 are defined
     * here, and 41 and 42 are not.
     */
    public class TurnIconID {
        public final static int None = 0;
        public final static int Arrival = 1;
        public final static int TurnAround = 2;
        public final static int EnterMainRoute = 3;
        public final static int EnterRotary = 4;
        public final static int GoStraight = 5;
        public final static int LeaveMainRoute = 6;
        public final static int LeaveRotary = 7;
        public final static int TurnLeft = 8;
        public final static int TurnRight = 9;
        public final static int TurnSlightlyLeft = 10;
        public final static int TurnSlightlyRight = 11;
        /**
         * Rotary exits run consecutively, so RotaryN equals 11 + N: Rotary1 is 12 and Rotary9 is
         * 20.
         */
        public final static int Rotary1 = 12;
        public final static int Rotary2 = 13;
        public final static int Rotary3 = 14;
        public final static int Rotary4 = 15;
        public final static int Rotary5 = 16;
        public final static int Rotary6 = 17;
        public final static int Rotary7 = 18;
        public final static int Rotary8 = 19;
        public final static int Rotary9 = 20;
        public final static int KeepLeft = 21;
        public final static int KeepRight = 22;
        public final static int TurnHardLeft = 23;
        public final static int TurnHardRight = 24;
        public final static int TurnLeftKeepLeft = 25;
        public final static int TurnLeftKeepRight = 26;
        public final static int TurnRightKeepLeft = 27;
        public final static int TurnRightKeepRight = 28;
        public final static int EnterTunnel = 29;
        public final static int TakeFerry = 30;
        public final static int Start = 31;
        public final static int WayPoints1 = 32;
        public final static int WayPoints2 = 33;
        public final static int WayPoints3 = 34;
        public final static int IC = 35; // 入口(进入高速)
        public final static int DR = 36; // 出口(离开高速)
        public final static int Overpass = 37;
        public final static int WindOverpass = 38;
        public final static int StraightKeepLeft = 39;
        public final static int StraightKeepRight = 40;
        /**
         * Numbering resumes at 43, skipping 41 and 42.
         */
        public final static int Stair = 43;
        public final static int Underpass = 44;
        public final static int Footbridge = 45; // 人行天桥
        public final static int Square = 46; // 广场
        public final static int Bridge = 47;
        public final static int Park = 48; // 公园
        public final static int ThreeWayForkLeft = 49; // 三岔路口 左分叉
        public final static int ThreeWayForkMiddle = 50;
        public final static int ThreeWayForkRight = 51; // 三岔路口 右分叉
        public final static int WayPoints4 = 52;
        /**
         * Left-hand variants are their right-hand code plus 1000: EnterRotary 4 becomes 1004,
         * Rotary3 14 becomes 1014, and TurnAround 2 becomes 1002, declared last in the list.
         */
        public final static int EnterRotaryOnLeftHand = 1004;
        public final static int LeaveRotaryOnLeftHand = 1007;
        public final static int Rotary1OnLeftHand = 1012;
        public final static int Rotary2OnLeftHand = 1013;
        public final static int Rotary3OnLeftHand = 1014;
        public final static int Rotary4OnLeftHand = 1015;
        public final static int Rotary5OnLeftHand = 1016;
        public final static int Rotary6OnLeftHand = 1017;
        public final static int Rotary7OnLeftHand = 1018;
        public final static int Rotary8OnLeftHand = 1019;
        public final static int Rotary9OnLeftHand = 1020;
        public static final int TurnAroundOnLeftHand = 1002;
    }
}
