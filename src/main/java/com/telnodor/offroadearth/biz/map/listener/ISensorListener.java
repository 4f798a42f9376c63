/*
 * Like Android's SensorEventListener, but its event method is named onSensorChange, so the two are
 * not interchangeable.
 */
package com.telnodor.offroadearth.biz.map.listener;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

public interface ISensorListener {
    void onAccuracyChanged(Sensor sensor, int accuracy);

    void onSensorChange(SensorEvent event);
}
