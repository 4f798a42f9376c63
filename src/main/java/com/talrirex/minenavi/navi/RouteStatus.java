/*
 * Holds three remaining-route figures as public int fields: time in seconds, distance in meters
 * and the traffic-light count. The constructor fills them and toString prints them.
 */
package com.talrirex.minenavi.navi;

/**
 * 路线统计信息
 */
public class RouteStatus {

    /**
     * 当前路线预计到达的剩余时间（单位：秒）
     */
    public int remainingTime;

    /**
     * 当前路线总剩余距离（单位：米）
     */
    public int remainingDistance;

    /**
     * 当前路线剩余红绿灯数量
     */
    public int remainingTrafficLightCount;

    /**
     * Arguments are in the order time, distance, light count, all plain ints, so swapping two
     * compiles silently and no range, such as non-negative, is enforced.
     */
    public RouteStatus(int remainingTime, int remainingDistance, int remainingTrafficLightCount){
        this.remainingTime = remainingTime;
        this.remainingDistance = remainingDistance;
        this.remainingTrafficLightCount = remainingTrafficLightCount;
    }

    @Override
    public String toString() {
        return "RouteStatus{" +
                "remainingTime=" + remainingTime +
                ", remainingDistance=" + remainingDistance +
                ", remainingTrafficLightCount=" + remainingTrafficLightCount +
                '}';
    }
}
