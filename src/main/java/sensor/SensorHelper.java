/*
 * Holds a debug flag, a static instance slot, a SensorManager and a SensorEventForwarder, with no
 * methods.
 */
package sensor;

import android.hardware.SensorManager;

import app.AppConfig;

public final class SensorHelper {
    /**
     * debug
     */
    public static final boolean debug = AppConfig.DEBUG;
    
    public static volatile SensorHelper instance;
    
    public SensorManager sensorManager;
    
    public SensorEventForwarder eventForwarder;
}
