/*
 * Describes one road segment as public fields: classification codes taken from the nested
 * TrafficDirection, SegmentUsage and SegmentPriority constant tables, flags such as toll-free,
 * traffic light, elevated and tunnel, a length, width and heading angles, several counts and a
 * name. The constructor copies its 21 arguments straight into the fields with no validation, and
 * toString prints every field by name.
 */
package com.talrirex.minenavi.navi;

/**
 * 路段属性值。
 */
public class SegmentAttributes {
    /**
     * Values for the trafficDirection field; only 0 and 1 are defined, and nothing stops other
     * ints from being stored.
     */
    public class TrafficDirection {
        /** 行车方向为右手行车。 */
        public static final int rightHand = 0;
        /** 行车方向为左手行车。 */
        public static final int leftHand = 1;
    }

    /**
     * Values for the usage field. Numbering jumps from 8 to 11, so code switching on usage must
     * not assume a contiguous range, and 9 and 10 have no named meaning here.
     */
    public class SegmentUsage{
        /** 该路段属环形路。 */
        public static final int rotary = 0;
        /** 该路段属匝道，但不知道具体类型。 */
        public static final int unknown = 1;
        /** 该路段属 CarriageWay 道路，但不知道具体子类型。 */
        public static final int divided = 2;
        /** 该路段为高架桥上路段。 */
        public static final int highBridge = 3;
        /** 该路段属交叉路口。 */
        public static final int junction = 4;
        /** 该路段属出入口匝道。 */
        public static final int exitrance = 5;
        /** 该路段属停车场内道路。 */
        public static final int parkingLot = 6;
        /** 该路段属服务区内道路。 */
        public static final int serviceArea = 7;
        /** 该路段属桥梁。 */
        public static final int bridge = 8;
        /** 该路段为立即右转路段。 */
        public static final int immediateRightTurn = 11;
        /** 该路段为交叉口处的U型转弯路段。 */
        public static final int uTurn = 12;
        /** 该路段为交叉口处的左转路段。 */
        public static final int leftTurn = 13;
        /** 该路段为交叉口处的右转路段。 */
        public static final int rightTurn = 14;

    }

    /**
     * Values for the priority field; the named codes run without gaps from 0 to 11.
     */
    public class SegmentPriority{
        /**
         * MAXNUM is not itself a priority code. At 16 it is above the highest named value, 11, so
         * an array sized MAXNUM and indexed by priority covers every named constant.
         */
        public static final int MAXNUM = 16;

        /** 高速公路 */
        public static final int highway = 0;

        /** 专用公路，只有 cardriveauto 可以使用,如：车两旁有围栏的公路 */
        public static final int expWay = 1;

        /** 主要道路(国道、省道) */
        public static final int arterial = 2;

        /** 主干道、主要道路(省级县道/县道)*/
        public static final int localMajor = 3;

        /** 主干道、辅道({县际公路}/乡镇主干道) */
        public static final int local = 4;

        /** 小胡同 */
        public static final int localPath = 5;

        /** 次要地方道路 */
        public static final int localMinor = 6;

        /** POI 连接路 */
        public static final int poiConnector = 7;

        /** 三级道路以下的道路(村级公路/机耕道) */
        public static final int other = 8;

        /** 自行车道路 */
        public static final int bicycleLane = 9;

        /** 航线：水路航道 */
        public static final int sailingRoute = 10;

        /** 人行道路：人走的地方 */
        public static final int pedestrian = 11;

    }

    /**
     * Arguments are positional, and long runs share a type (length through endHeadingAngle are
     * five ints, forwardLaneNum through speedLimit five more), so swapped arguments compile
     * silently; callers must match this order exactly.
     */
    public SegmentAttributes(int priority, int usage, boolean tollFree, boolean reversible,boolean endTrafficLight,
                             boolean endComplex, boolean pedestrianEnable, boolean sideRoad, int length, int widthLevel,
                             int trafficDirection, int startHeadingAngle, int endHeadingAngle, boolean elevated,
                             boolean tunnel, int forwardLaneNum, int shapePointNum, int laneInfoNum, int signInfoNum, int speedLimit, String name){
        this.priority = priority;
        this.usage = usage;
        this.tollFree = tollFree;
        this.reversible = reversible;
        this.endTrafficLight = endTrafficLight;
        this.endComplex = endComplex;
        this.pedestrianEnable = pedestrianEnable;
        this.sideRoad = sideRoad;
        this.length = length;
        this.widthLevel = widthLevel;
        this.trafficDirection = trafficDirection;
        // Both segment headings are documented as counterclockwise from north, whereas
        // SmoothNaviData.carHeading is documented as clockwise, so one must be converted before
        // the two are compared.
        this.startHeadingAngle = startHeadingAngle;
        this.endHeadingAngle = endHeadingAngle;
        this.elevated = elevated;
        this.tunnel = tunnel;
        this.forwardLaneNum = forwardLaneNum;
        // shapePointNum, laneInfoNum and signInfoNum are only counts; the points, lanes and signs
        // themselves are not held by this object.
        this.shapePointNum = shapePointNum;
        this.laneInfoNum = laneInfoNum;
        this.signInfoNum = signInfoNum;
        this.speedLimit = speedLimit;
        // name is stored as given and may be null.
        this.name = name;
    }

    /**
     * 优先级。 {@link SegmentPriority}
     */
    public int priority;

    /**
     * 路段功能性。 {@link SegmentUsage}
     */
    public int usage;

    /**
     * true 表示路段免费。
     */
    public boolean tollFree;

    /**
     * true 表示路段允许逆行。
     */
    public boolean reversible;

    /**
     * true 表示此路段终点有交通灯。
     */
    public boolean endTrafficLight;

    /**
     * 路段终点是否为复杂路口, 例如立体交叉匝道口、高架口等等.
     * 如果为 True 则不算作路口
     */
    public boolean endComplex;

    /**
     * 该路段是否允许行人通行
     */
    public boolean pedestrianEnable;

    /**
     * 是否为辅路
     */
    public boolean sideRoad;

    /**
     * 路段长度（米）
     */
    public int length;

    /**
     * 垂直车前进方向的路段宽度（米）
     */
    public int widthLevel;

    /**
     * 行车方向。 {@link TrafficDirection}
     */
    public int trafficDirection;

    /**
     * 路段起点方向与正北方向的夹角，是逆时针方向
     */
    public int startHeadingAngle;

    /**
     * 路段终点方向与正北方向的夹角，是逆时针方向
     */
    public int endHeadingAngle;

    /**
     * 路段是否为高架路上路段
     */
    public boolean elevated;

    /**
     * 路段是否为隧道路上路段
     */
    public boolean tunnel;

    /**
     * 路段靠车道行车方向上的车道数量
     */
    public int forwardLaneNum;

    /**
     * 形状点数量
     */
    public int shapePointNum;

    /**
     * 车道信息数量
     */
    public int laneInfoNum;

    /**
     * 路标/路名信息数量
     */
    public int signInfoNum;

    /**
     * 该路段的属性给出的限速（公里/小时）
     */
    public int speedLimit;

    /**
     * 路段名字
     */
    public String name;

    @Override
    public String toString() {
        // name is wrapped in single quotes, so an empty or space-padded name stays visible, and
        // null prints as 'null'.
        return "SegmentAttributes{" +
                "priority=" + priority +
                ", usage=" + usage +
                ", tollFree=" + tollFree +
                ", reversible=" + reversible +
                ", endTrafficLight=" + endTrafficLight +
                ", endComplex=" + endComplex +
                ", pedestrianEnable=" + pedestrianEnable +
                ", sideRoad=" + sideRoad +
                ", length=" + length +
                ", widthLevel=" + widthLevel +
                ", trafficDirection=" + trafficDirection +
                ", startHeadingAngle=" + startHeadingAngle +
                ", endHeadingAngle=" + endHeadingAngle +
                ", elevated=" + elevated +
                ", tunnel=" + tunnel +
                ", forwardLaneNum=" + forwardLaneNum +
                ", shapePointNum=" + shapePointNum +
                ", laneInfoNum=" + laneInfoNum +
                ", signInfoNum=" + signInfoNum +
                ", speedLimit=" + speedLimit +
                ", name='" + name + '\'' +
                '}';
    }
}
