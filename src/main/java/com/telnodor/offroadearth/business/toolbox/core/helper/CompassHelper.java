/*
 * Singleton that turns accelerometer and magnetometer readings into a compass heading, rotates an
 * image to match and writes the whole degrees into a text view. registerCompass creates one
 * listener that both sensors feed. It keeps the latest reading of each and, at most about every 50
 * ms, combines them into an azimuth. unregisterCompass detaches that listener and resets the
 * shared state, so a later registerCompass starts fresh; isShow reports whether a compass is
 * registered.
 */
package com.telnodor.offroadearth.business.toolbox.core.helper;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppConfig;

/**
 * CompassHelper - 地图指北针绘制助手（单例）
 * <p>
 * 使用 Android Sensor 传感器获取朝向，并旋转图像视图实现
 */
public class CompassHelper {

    private static final String TAG = "CompassHelper";
    private static final boolean DEBUG = AppConfig.DEBUG; // 日志开关

    /**
     * 单例实例
     */
    private static volatile CompassHelper sInstance;
    /**
     * 传感器
     */
    private SensorManager mSensorManager;
    private SensorEventListener mSensorEventListener;
    /**
     * 指北针状态
     */
    private boolean mShow;
    /**
     * 最后一次更新时间
     */
    private long mLastTime = 0;
    /**
     * Minimum gap between two drawn headings. mLastTime advances only when a heading is drawn, so
     * any event arriving sooner, from either sensor, is dropped without its values being stored.
     */
    private static final long TIME_THRESHOLD = 50; // ms

    /**
     * 指北针绘制助手（单例）
     */
    private CompassHelper() {
    }

    /**
     * 单例
     *
     * @return 指北针绘制助手实例
     */
    public static CompassHelper getInstance() {
        // Double-checked locking: the volatile field lets the first, unlocked check skip the lock
        // once the instance exists, and the second check inside the lock stops two racing threads
        // from each creating one.
        if (sInstance == null) {
            synchronized (CompassHelper.class) {
                if (sInstance == null) {
                    sInstance = new CompassHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 是否已经绘制到地图视图上
     */
    public boolean isShow() {
        return mShow;
    }

    /**
     * 传感器注册监听，获得朝向数据，并绘图
     *
     * @param activity            活动页面
     * @param ivDirectionIndicate 指北针图像视图
     * @param tvHeadingDegree     指北针角度文字
     */
    public void registerCompass(Activity activity, final ImageView ivDirectionIndicate, final TextView tvHeadingDegree) {
        // 传感器数据更新响应
        mSensorEventListener = new SensorEventListener() {

            // Latest reading of each sensor, kept across events because each event carries only
            // one sensor's values; both stay at zero until that sensor reports.
            float[] gravity = new float[3];
            float[] geomagnetic = new float[3];

            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - mLastTime < TIME_THRESHOLD) {
                    return; // 数据更新过快则丢弃，避免过于频繁的计算
                }
                float degrees;
                if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {// 加速度传感器数据改变
                    System.arraycopy(sensorEvent.values, 0, gravity, 0, 3);
                } else if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {// 地磁场传感器数据改变
                    System.arraycopy(sensorEvent.values, 0, geomagnetic, 0, 3);
                }
                float[] rotationMatrix = new float[9];
                // When getRotationMatrix reports false, nothing is drawn and mLastTime is left
                // unchanged, so the next event is not throttled.
                if (SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
                    float[] values = new float[3];
                    SensorManager.getOrientation(rotationMatrix, values);
                    // values[0] is the azimuth in radians within [-π, π], so degrees falls in
                    // [-180, 180] and negatives are shifted by 360; e.g. -0.5 rad → -28.6° →
                    // 331.4°, shown as "北 331°".
                    degrees = (float) Math.toDegrees(values[0]);
                    if (degrees >= 360.0) {
                        degrees = degrees - 360.0f;
                    } else if (degrees < 0) {
                        degrees = degrees + 360.0f;
                    }
                    // Headings under 1° are drawn as 0°.
                    if (degrees < 1.0) {
                        degrees = 0.0f; // 方向小于1度时按0度绘制
                    }
                    mLastTime = currentTime; // 记录本次更新时间
                    // 更新指北针 View，ImageView 旋转绘制
                    tvHeadingDegree.setText("北 " + (int) degrees + "°");
                    // The image turns by the negative heading so it keeps pointing north as the
                    // device turns; a 331.4° heading rotates it by -331.4°.
                    ivDirectionIndicate.setRotation(-degrees);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {
            }
        };
        // 获取传感器实例
        mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // 注册传感器监听（加速度传感器、地磁场传感器）
        mSensorManager.registerListener(mSensorEventListener, mSensorManager.getDefaultSensor
                (Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        // No Handler is passed, so events are delivered on the main thread, which is what lets the
        // listener update the views directly.
        mSensorManager.registerListener(mSensorEventListener, mSensorManager.getDefaultSensor
                (Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
        // 视图加入
        mShow = true;
    }

    /**
     * 注销指南针传感器监听器
     */
    public void unregisterCompass() {
        if (mSensorManager != null && mSensorEventListener != null) {
            try {
                mSensorManager.unregisterListener(mSensorEventListener);
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        mSensorManager = null;
        mSensorEventListener = null;
        mShow = false;
        // Clearing the timestamp lets the first event after a new registerCompass be drawn at
        // once.
        mLastTime = 0;
    }
}
