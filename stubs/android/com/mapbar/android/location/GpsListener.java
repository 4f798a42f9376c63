// Stands in for the GPS status listener of the com.mapbar.android.location device location SDK
// (not served by any registry): one per process, it counts the satellites used in the last fix.
package com.mapbar.android.location;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;

@SuppressWarnings("deprecation")
public class GpsListener implements GpsStatus.Listener {

    private static GpsListener instance;

    public final LocationManager locationManager;

    /** Satellites used in the last fix, after the last status event. */
    public volatile int satellitesInFix;

    private GpsListener(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized GpsListener getInstance(Context context) {
        if (instance == null) {
            instance = new GpsListener(context);
        }
        return instance;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        if (event != GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            return;
        }
        try {
            GpsStatus status = locationManager.getGpsStatus(null);
            int used = 0;
            if (status != null) {
                for (GpsSatellite satellite : status.getSatellites()) {
                    if (satellite.usedInFix()) {
                        used++;
                    }
                }
            }
            satellitesInFix = used;
        } catch (SecurityException e) {
            satellitesInFix = 0;
        }
    }
}
