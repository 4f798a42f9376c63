/*
 * Callback for five events: real fixes, simulated fixes, a provider turning on or off, and a
 * provider status change with its extras.
 */
package com.talrirex.minenavi.location;

import android.os.Bundle;

/**
 * MineLocationManager 的定位回调
 */
public interface MineLocationListener {
    void onLocationChanged(MineLocation location);

    void onSimLocationChanged(MineLocation location);

    void onProviderEnabled(String provider);

    void onProviderDisabled(String provider);

    void onStatusChanged(String provider, int status, Bundle extras);
}
