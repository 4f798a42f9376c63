/*
 * Carries one camera announcement's text and the car's distance from the route start, and toString
 * prints both fields.
 */
package com.talrirex.minenavi.navi;

class BroadcastCamera {

    public BroadcastCamera(String text, int carDistanceFromRouteStart) {
        this.text = text;
        this.carDistanceFromRouteStart = carDistanceFromRouteStart;
    }

    @Override
    public String toString() {
        return "BroadcastCamera{" +
                "text='" + text + '\'' +
                ", carDistanceFromRouteStart=" + carDistanceFromRouteStart +
                '}';
    }

    public String text;//提示内容
    public int carDistanceFromRouteStart;//车辆到路线起点的距离
}
