package com.talrirex.minenavi.map;

/**
 * 高精车辆控制反馈 (HadDataUpdater.setControlFeedback)
 */
public class HdControlFeedback {
    /** 方向盘转角 */
    public float steerWheelAngle;
}
