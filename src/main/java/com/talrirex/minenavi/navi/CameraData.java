/*
 * Records one speed camera as reported by native code: its map position, type, angle, speed limit,
 * two distances, warning distance and whether the user added it. The constructor receives the
 * position as separate x and y values and wraps them in a new Point. Every field is public and can
 * be changed after construction.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

class CameraData {
    public CameraData(int posX, int posY, int type, int absDistance, short angle, short speedLimit, int distance, int reportDistance, boolean isUserCamera) {
        position = new Point(posX, posY);
        this.type = type;
        this.absDistance = absDistance;
        this.angle = angle;
        this.speedLimit = speedLimit;
        this.distance = distance;
        this.reportDistance = reportDistance;
        this.isUserCamera = isUserCamera;
    }

    @Override
    public String toString() {
        return "CameraData [position=" + position + ", type=" + type + ", absDistance=" + absDistance + ", angle="
                + angle + ", speedLimit=" + speedLimit + ", distance=" + distance + ", reportDistance="
                + reportDistance + ", isUserCamera=" + isUserCamera + "]";
    }

    public Point position;
    public int type;
    public int absDistance;//绝对距离
    public short angle;//角度
    public short speedLimit;//限速
    public int distance;//和当前点距离
    public int reportDistance;//提前播报距离
    public boolean isUserCamera;//是否用户摄像头
}
