/*
 * Mutable record of a driving process status: a dataType code plus lane, turn, traffic-light,
 * speed-limit and auto-driving values. The nested constant groups name the integer codes for these
 * values. set overwrites all six fields in one call, and toString prints them.
 */
package com.talrirex.minenavi.map;

class HdProcessStatus {
    public int dataType;
    public int laneValue;
    public int turnValue;
    public int lightValue;
    public int speedLimit;
    public boolean isAutoDriving;

    public static class ProcessStatusType{
        /**
         * Codes for dataType, from none (0) to autoDriving (5).
         */
        public static final int none = 0;         //无
        public static final int laneChange = 1;   //变道
        public static final int turnDirection = 2;//转向
        public static final int trafficLight = 3; //交通灯
        public static final int speedLimit = 4;   //限速
        public static final int autoDriving = 5;  //自动驾驶
    }

    /**
     * changingR is 2 and changingL is 4, so right and left lane changes are not adjacent codes.
     */
    public static class LaneChange{
        public static final int none = 0;
        public static final int intend = 1;
        public static final int changingR = 2; // 右变道中
        public static final int finished = 3;
        public static final int changingL = 4; // 左变道中
    }

    public static class TurnDirection{
        public static final int none = 0;       //无
        public static final int left = 1;       //左转
        public static final int right = 2;      //右转
        public static final int straight = 3;   //直行
        public static final int uturn = 4;      //掉头
    }

    /**
     * Here red is 0 and none is 3, so an int field left at its default 0 reads as red, not as
     * none.
     */
    public static class TrafficLight{
        public static final int red = 0;       //红灯
        public static final int green = 1;     //绿灯
        public static final int yellow = 2;    //黄灯
        public static final int none = 3;
    }

    /**
     * Fields start at Java defaults: 0 for every int and false for isAutoDriving.
     */
    public HdProcessStatus() {
    }

    /**
     * Replaces every field at once, so a caller changing one value must pass the current values of
     * the others.
     */
    public void set(int dataType, int laneValue, int turnValue, int lightValue, int speedLimit, boolean isAutoDriving) {
        this.dataType = dataType;
        this.laneValue = laneValue;
        this.turnValue = turnValue;
        this.lightValue = lightValue;
        this.speedLimit = speedLimit;
        this.isAutoDriving = isAutoDriving;
    }

    @Override
    public String toString() {
        return "HdProcessStatus{" +
                "dataType=" + dataType +
                ", laneValue=" + laneValue +
                ", turnValue=" + turnValue +
                ", lightValue=" + lightValue +
                ", speedLimit=" + speedLimit +
                ", isAutoDriving=" + isAutoDriving +
                '}';
    }
}
