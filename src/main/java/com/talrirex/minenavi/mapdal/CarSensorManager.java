/*
 * Carries one snapshot of vehicle sensor readings into native code: a caller builds a
 * CarSensorData and passes it to the static updateData, which unpacks every field into
 * nativeCallback in a fixed order. Gear positions are defined as plain integer constants
 * alongside.
 */
package com.talrirex.minenavi.mapdal;

import java.util.Arrays;

class CarSensorManager {
    private static final String TAG = "[CarSensorManager]";

    public CarSensorManager() {
    }

    /**
     * Plain holder with public fields; the constructor stores the speed and acceleration arrays by
     * reference, so later changes to the caller's arrays show through this object.
     */
    public static class CarSensorData {
        /**
         * 时间戳
         */
        public long timestamp;

        /**
         * 轮胎车速
         */
        public float[] wheelSpeeds;

        /**
         * 车速
         */
        public float speed;

        /**
         * 方向盘转角
         */
        public float steeringAngle;

        /**
         * 俯仰角
         */
        public float pitch;

        /**
         * 加速度
         */
        public float[] accelerations;

        /**
         * 挡位
         */
        public int gear;

        /**
         * 脚刹
         */
        public int brake;

        public CarSensorData(long timestamp, float[] wheelSpeeds, float speed, float steeringAngle, float pitch, float[] accelerations, int gear, int brake) {
            this.timestamp = timestamp;
            this.wheelSpeeds = wheelSpeeds;
            this.speed = speed;
            this.steeringAngle = steeringAngle;
            this.pitch = pitch;
            this.accelerations = accelerations;
            this.gear = gear;
            this.brake = brake;
        }

        @Override
        public String toString() {
            return "CarSensorData{" +
                    "timestamp=" + timestamp +
                    ", wheelSpeeds=" + Arrays.toString(wheelSpeeds) +
                    ", speed=" + speed +
                    ", steeringAngle=" + steeringAngle +
                    ", pitch=" + pitch +
                    ", acceleration=" + Arrays.toString(accelerations) +
                    ", gear=" + gear  +
                    ", brake=" + brake +
                    '}';
        }
    }

    /**
     * Argument order must match the native implementation's signature: timestamp, wheel speeds,
     * speed, steering angle, pitch, accelerations, gear, brake.
     */
    private static native void nativeCallback(long timestamp, float[] wheelSpeeds,  float speed, float steeringAngle, float pitch, float[] acceleration, int gear, int brake);

    private static void openCarSensor() {

    }

    private static void closeCarSensor() {

    }

    /**
     * Logs only in debug builds, then forwards the snapshot; a null data argument throws
     * NullPointerException when its fields are read.
     */
    public static void updateData(CarSensorData data) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(1, TAG, "[updateData]");
        }

        // The arrays are handed over as the same references held by data, not copies.
        nativeCallback(data.timestamp, data.wheelSpeeds, data.speed, data.steeringAngle, data.pitch, data.accelerations, data.gear, data.brake);
    }

    /**
     * Numeric codes for gear states, from none as 0 through N, D, R up to P as 4.
     */
    public static class MinenaviGearPosition {
        public static final int none = 0;

        public static final int N = 1;

        public static final int D = 2;

        public static final int R = 3;

        public static final int P = 4;
    }
}
