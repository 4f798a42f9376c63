/*
 * Relays Android SensorEvent updates and sensor accuracy changes to a single implementing
 * callback.
 */
package com.telnodor.offroadearth.biz.map.inter.listener;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

/**
 * @Desc: 传感器监听器
 */
public interface   ISensorListener {
    void onSensorChange(SensorEvent event);

    void onAccuracyChanged(Sensor sensor, int accuracy);
}
