/*
 * Adapts Android sensor callbacks onto an ISensorListener, passing accuracy changes and sensor
 * events through unchanged.
 */
package sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.telnodor.offroadearth.biz.map.inter.listener.ISensorListener;

public final class SensorEventForwarder implements SensorEventListener {
    /**
     * May be null; both callbacks then drop the event instead of forwarding it.
     */
    public final ISensorListener listener;

    public SensorEventForwarder(ISensorListener mListener) {
        this.listener = mListener;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
        if (listener != null) {
            listener.onAccuracyChanged(sensor, i);
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (listener != null) {
            this.listener.onSensorChange(event);
        }
    }
}
