/*
 * Plain data record for one guidance maneuver: its position, its distance from the current
 * position, and int codes for maneuver type, turn, slope hint, turn angle and fork exit. The
 * nested Type, TurnType and SlopeHintType classes hold only named int constants for those codes.
 * Type runs 0x00 to 0x0F and then 0x19 to 0x27, so codes 16 to 24 have no constant. TurnType runs
 * without a gap from 0 to 16. Nothing maps or checks values against these constants, so any int is
 * stored as given.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

/**
 * 诱导
 */
public class Maneuver {

    /**
     * 机动点坐标
     */
    public Point pos;
    /**
     * 当前位置点到诱导点的距离，单位为米
     */
    public int distance;
    /**
     * 诱导类型，请参考 {@link Type}
     */
    public int type;
    /**
     * {@link TurnType}
     */
    public int turnType;
    /**
     * {@link SlopeHintType}
     */
    public int slopeHint;
    /**
     * 转弯角度（单位：度）
     */
    public int turnAngle;
    /**
     * 该诱导处的岔路总数
     */
    public int totalOrdinalCount;
    /**
     * 该诱导处驶出的岔路序号
     */
    public int ordianlExitIndex;

    /**
     * Stores every argument unchanged with no range checks. Only x and y are combined into a new
     * Point, so pos never shares an object with the caller.
     */
    public Maneuver(int x, int y, int distance, int type, int turnType, int slopeHint, int turnAngle, int totalOrdinalCount, int ordianlExitIndex) {
        this.pos = new Point(x, y);
        this.distance = distance;
        this.type = type;
        this.turnType = turnType;
        this.slopeHint = slopeHint;
        this.turnAngle = turnAngle;
        this.totalOrdinalCount = totalOrdinalCount;
        this.ordianlExitIndex = ordianlExitIndex;
    }
    @Override
    public String toString() {
        // Prints all eight fields; pos shows in Point's own toString form.
        return "Maneuver [pos=" + pos + ", distance=" + distance + ", type=" + type
                + ", turnType=" + turnType + ", slopeHint=" + slopeHint
                + ", turnAngle=" + turnAngle
                + ", totalOrdinalCount=" + totalOrdinalCount
                + ", ordianlExitIndex=" + ordianlExitIndex + "]";
    }

    /**
     * 诱导类型
     */
    public static class Type {
        /**
         * 无(对应属性表值 : 0)
         */
        public static final int none = 0x00;
        /**
         * 转弯(对应属性表值 : 1)
         */
        public static final int turn = 0x01;
        /**
         * 岔道(对应属性表值 : 2)
         */
        public static final int fork = 0x02;
        /**
         * 驶入主路(对应属性表值 : 3)
         */
        public static final int enterMainRoad = 0x03;
        /**
         * 驶离主路(对应属性表值 : 4)
         */
        public static final int exitMainRoad = 0x04;
        /**
         * 驶入辅路(对应属性表值 : 5)
         */
        public static final int enterSideRoad = 0x05;
        /**
         * 驶入环岛(对应属性表值 : 6)
         */
        public static final int enterRotary = 0x06;
        /**
         * 驶出环岛(对应属性表值 : 7)
         */
        public static final int exitRotary = 0x07;
        /**
         * 驶入隧道(对应属性表值 : 8)
         */
        public static final int enterTunnel = 0x08;
        /**
         * 经过路口(对应属性表值 : 9)
         */
        public static final int takeJunction = 0x09;
        /**
         * 经过渡口(对应属性表值 : 10)
         */
        public static final int takeFerry = 0x0A;
        /**
         * 到达目的地(对应属性表值 : 11)
         */
        public static final int arriveDest = 0x0B;
        /**
         * 道路名称变化(对应属性表值 : 12)
         */
        public static final int nameChange = 0x0C;
        /**
         * 驶入右转专用车道(对应属性表值 : 13)
         */
        public static final int enterRightTurnLane = 0x0D;
        /**
         * 驶离左转专用车道(对应属性表值 : 14)
         */
        public static final int passLeftTurnLane = 0x0E;
        /**
         * 路线经过配置路点(对应属性表值 : 15)
         */
        public static final int passWaypoint = 0x0F;
        /**
         * 穿过公园(对应属性表值 : 25)
         */
        public static final int acrossPark = 0x19;
        /**
         * 经过广场(对应属性表值 : 26)
         */
        public static final int acrossSquare = 0x1A;
        /**
         * 驶出高速(对应属性表值 : 27)
         */
        public static final int exitExpressway = 0x1B;
        /**
         * 人行横道(对应属性表值 : 28)
         */
        public static final int crossWalk = 0x1C;
        /**
         * KH_MN_UNDERPASS(对应属性表值 : 29)
         */
        public static final int underPass = 0x1D;
        /**
         * 人行天桥(对应属性表值 : 30)
         */
        public static final int footbridge = 0x1E;
        /**
         * 绕环岛步行(对应属性表值 : 31)
         */
        public static final int walkAlongRotary = 0x1F;
        /**
         * 正在经过桥(对应属性表值 : 32)
         */
        public static final int bridge = 0x20;
        /**
         * 道路穿越(对应属性表值 : 33)
         */
        public static final int crossStreet = 0x21;
        /**
         * 爬楼梯(对应属性表值 : 34)
         */
        public static final int stair = 0x22;
        /**
         * KH_MN_MINI_ROTARY(对应属性表值 : 35)
         */
        public static final int enterMiniRotary = 0x23;
        /**
         * KH_MN_EXIT_HIGHWAY(对应属性表值 : 36)
         */
        public static final int exitHighway = 0x24;
        /**
         * KH_MN_ENTER_HIGHWAY(对应属性表值 : 37)
         */
        public static final int enterHighway = 0x25;
        /**
         * KH_MN_PASS_TOLLBOOTH(对应属性表值 : 38)
         */
        public static final int passTollbooth = 0x26;
        /**
         * KH_MN_KEEP_SIDE_ROAD(对应属性表值 : 39)
         */
        public static final int keepSideRoad = 0x27;
    }

    /**
     * 转向类型
     */
    public static class TurnType {
        /**
         * 无(对应属性表值 : 0)
         */
        public static final int none = 0x00;
        /**
         * 直行(对应属性表值 : 1)
         */
        public static final int straight = 0x01;
        /**
         * 左转(对应属性表值 : 2)
         */
        public static final int left = 0x02;
        /**
         * 右转(对应属性表值 : 3)
         */
        public static final int right = 0x03;
        /**
         * 向左前方行驶(对应属性表值 : 4)
         */
        public static final int slightlyLeft = 0x04;
        /**
         * 向右前方行驶(对应属性表值 : 5)
         */
        public static final int slightlyRight = 0x05;
        /**
         * 向左后方行驶(调头)(对应属性表值 : 6)
         */
        public static final int hardLeft = 0x06;
        /**
         * 向右后方行驶(调头)(对应属性表值 : 7)
         */
        public static final int hardRight = 0x07;
        /**
         * 靠左(对应属性表值 : 8)
         */
        public static final int keepLeft = 0x08;
        /**
         * 靠右(对应属性表值 : 9)
         */
        public static final int keepRight = 0x09;
        /**
         * kHMNTurnStraightLeft(对应属性表值 : 10)
         */
        public static final int straightKeepLeft = 0x0A;
        /**
         * kHMNTurnStraightRight(对应属性表值 : 11)
         */
        public static final int straightKeepRight = 0x0B;
        /**
         * kHMNTurnLeftLeft(对应属性表值 : 12)
         */
        public static final int leftKeepLeft = 0x0C;
        /**
         * kHMNTurnLeftRight(对应属性表值 : 13)
         */
        public static final int leftKeepRight = 0x0D;
        /**
         * kHMNTurnRightLeft(对应属性表值 : 14)
         */
        public static final int rightKeepLeft = 0x0E;
        /**
         * kHMNTurnRightRight(对应属性表值 : 15)
         */
        public static final int rightKeepRight = 0x0F;
        /**
         * kHMNTurnU(对应属性表值 : 16)
         */
        public static final int u = 0x10;
    }

    /**
     * Slope hint codes: 1 to 6 are the up and down cases for elevated road, bridge and hill, and 7
     * to 12 are the "not" forms in the same order. Each "not" code is its counterpart plus 6:
     * notUpBridge 8 = upBridge 2 + 6, and notDownHill 12 = downHill 6 + 6.
     */
    public static class SlopeHintType {
        /**
         * 未知
         */
        public static final int none = 0x00;
        /**
         * 上高架
         */
        public static final int upElevated = 0x01;
        /**
         * 上桥
         */
        public static final int upBridge = 0x02;
        /**
         * 上坡
         */
        public static final int upHill = 0x03;
        /**
         * 下高架
         */
        public static final int downElevated = 0x04;
        /**
         * 下桥
         */
        public static final int downBridge = 0x05;
        /**
         * 下坡
         */
        public static final int downHill = 0x06;
        /**
         * 不上高架
         */
        public static final int notUpElecated = 0x07;
        /**
         * 不上桥
         */
        public static final int notUpBridge = 0x08;
        /**
         * 不上坡
         */
        public static final int notUpHill = 0x09;
        /**
         * 不下高架
         */
        public static final int notDownElecated = 0x0A;
        /**
         * 不下桥
         */
        public static final int notDownBridge = 0x0B;
        /**
         * 不下坡
         */
        public static final int notDownHill = 0x0C;

    }
    
}
