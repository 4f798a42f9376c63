// Stands in for the cell listener of the com.mapbar.android.location device location SDK (not
// served by any registry): passes the cell provider's events on to the client's listeners.
package com.mapbar.android.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public class RouteController implements LocationListener {

    public String name = "cell";

    private final DirectExecutor core;

    public RouteController(DirectExecutor core) {
        this.core = core;
    }

    @Override
    public void onLocationChanged(Location location) {
        for (LocationListener listener : core.listeners) {
            listener.onLocationChanged(location);
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        for (LocationListener listener : core.listeners) {
            listener.onProviderEnabled(provider);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        for (LocationListener listener : core.listeners) {
            listener.onProviderDisabled(provider);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        for (LocationListener listener : core.listeners) {
            listener.onStatusChanged(provider, status, extras);
        }
    }
}
