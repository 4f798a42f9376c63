package com.talrirex.minenavi.navi;

/**
 * 车辆信息, 另含轴距、前后悬、转向角与轮距 (RoutePlan.setVehicleInfoAddition)
 */
public class VehicleInfoAddition extends VehicleInfo {
    /** 轴距 */
    public float wheelBaseLength;
    /** 前悬长度 */
    public float frontOverLangLength;
    /** 后悬长度 */
    public float rearOverLangLength;
    /** 最大转向角 */
    public int steeringLockAngle;
    /** 轮距 */
    public float wheelTreadWidth;
}
