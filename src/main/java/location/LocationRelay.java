package location;

import android.os.Bundle;
import android.util.Log;

import com.telnodor.offroadearth.biz.map.inter.listener.ILocateListener;
import com.talrirex.minenavi.location.MineLocation;
import com.talrirex.minenavi.location.MineLocationListener;
import com.talrirex.minenavi.mapdal.LatLng;

import app.AppConfig;
import app.map.LocationUpdateListener;

/**
 * LocationRelay is a listener implementation that handles location updates,
 * routing them to internal state management and external event listeners.
 */
public final class LocationRelay implements MineLocationListener {
    // Shared state for location data and configuration
    public final LocationState state;
    // External listener for location change events
    public final ILocateListener listener;

    // Constructor initializes the relay with state and listener dependencies
    public LocationRelay(LocationState state, LocationUpdateListener listener) {
        // The parameter type is LocationUpdateListener, but the field is typed as ILocateListener, so
        // only that interface's methods are reachable through it.
        this.state = state;
        this.listener = listener;
    }

    /**
     * Processes location change events from the underlying location provider.
     * Converts raw coordinates to LatLng, updates internal state, and notifies listeners.
     *
     * @param location The new location data received from the location provider
     */
    @Override
    public void onLocationChanged(MineLocation location) {
        // Skip processing if location data is invalid
        if (location == null) {
            // A null update leaves state unchanged, so the previous location and lastLatLng stay
            // in place.
            return;
        }
        // Update internal location state
        state.location = location;
        // Convert raw coordinates to standardized LatLng format
        state.lastLatLng = AppConfig.convertToLatLng(location.getLatitude(), state.location.getLongitude());
        // Debug logging for location tracking
        if (LocationState.DEBUG && state.lastLatLng != null) {
            Log.d(LocationState.TAG, "lat: " + state.lastLatLng.latitude + ", lng: " + state.lastLatLng.longitude);
        }
        // Notify external listener if available
        if (listener != null) {
            // The primary listener hears only about updates whose conversion produced a LatLng. A
            // null from convertToLatLng still overwrites state.lastLatLng with null.
            LatLng lastLatLng = state.lastLatLng;
            if (lastLatLng != null) {
                listener.onLocationChange(state.location, lastLatLng);
            }
        }
        // Forward location update to secondary listener if configured
        MineLocationListener externalListener = state.externalListener;
        if (externalListener != null && state.location != null) {
            externalListener.onLocationChanged(location);
        }
    }

    // Unused required implementations of the MineLocationListener interface
    @Override
    public void onSimLocationChanged(MineLocation location) {
    }

    /**
     * Simulated locations and provider events are ignored, so only onLocationChanged updates
     * state.
     */
    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
