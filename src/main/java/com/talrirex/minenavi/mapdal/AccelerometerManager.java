/*
 * Streams accelerometer readings from the Android sensor service into native code. init gets the
 * sensor manager through NativeEnv's context, picks the default accelerometer and registers one
 * shared static listener at game rate. Each event from that sensor is forwarded to nativeCallback
 * as accuracy, timestamp and the three axis values. cleanup unregisters the listener and clears
 * the static manager and sensor, so init and cleanup share these static fields and are meant to be
 * called as a pair.
 */
package com.talrirex.minenavi.mapdal;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class AccelerometerManager
{
    private static final String TAG = "[AccelerometerManager]";
    
    /**
     * Plain value holder for one reading; set lets a caller overwrite an existing instance instead
     * of allocating a new one.
     */
    static public class AccelerometerData
    {
        public int accuracy;
        public long timeStamp;
        public double x;
        public double y;
        public double z;

        public AccelerometerData()
        {
        }

        public AccelerometerData(int accuracy, long timeStamp, double x, double y, double z)
        {
            this.accuracy = accuracy;
            this.timeStamp = timeStamp;
            this.x = x;
            this.y = y;
            this.z = z;
        }

        public void set(int accuracy, long timeStamp, double x, double y, double z)
        {
            this.accuracy = accuracy;
            this.timeStamp = timeStamp;
            this.x = x;
            this.y = y;
            this.z = z;
        }

        @Override
        public String toString()
        {
            return "AccelerometerData [accuracy=" + accuracy + ", timeStamp=" + timeStamp + ", x=" + x + ", y=" + y
                    + ", z=" + z + "]";
        }

    }

    static private SensorManager mSensorManager = null;
    static private Sensor mSensor = null;
    
    /**
     * A single listener object is shared by init and cleanup, because unregistering needs the same
     * object that was registered.
     */
    static private SensorEventListener mSensorEventListener = new SensorEventListener()
    {
        @Override
        public void onSensorChanged(SensorEvent event)
        {
            
            // Reference comparison against the sensor chosen in init; after cleanup mSensor is
            // null, so any late event is dropped.
            if(event.sensor == mSensor)
            {
                // values[0], values[1] and values[2] are the x, y and z axes, widened from float
                // to the double parameters of the native call.
                nativeCallback(event.accuracy, event.timestamp, event.values[0], event.values[1], event.values[2]);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy)
        {
            
        }
    };
    
    static private void init()
    {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[init] before");
        }
        
        mSensorManager = (SensorManager) NativeEnv.getContext().getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_GAME);
        
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[init] after");
        }
    }

    static private void cleanup()
    {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[cleanup] before");
        }
        
        // The null check makes a second cleanup, or a cleanup without init, do nothing.
        if(null != mSensorManager)
        {
            mSensorManager.unregisterListener(mSensorEventListener);
            mSensorManager = null;
            mSensor = null;
        }
        
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[cleanup] after");
        }
    }
    
    static private native void nativeCallback(int accuracy, long timeStamp, double x, double y, double z);
}
