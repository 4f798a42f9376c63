package location;

import com.talrirex.minenavi.location.MineLocation;
import com.talrirex.minenavi.location.MineLocationListener;
import com.talrirex.minenavi.location.MineLocationManager;
import com.talrirex.minenavi.location.MineLocationOptions;
import com.talrirex.minenavi.mapdal.LatLng;

import app.AppConfig;

/**
 * LocationState is a singleton class that holds the state of location tracking
 * and the location update listeners.
 */
public final class LocationState {
    // Debug flag for logging control based on app configuration
    public static final boolean DEBUG = AppConfig.debug;
    // Log tag for debugging purposes
    static final String TAG = "LocationManager";

    // Singleton pattern implementation using double-checked locking
    public static volatile LocationState sInstance;

    // Retrieves the singleton instance with lazy initialization
    public static LocationState getInstance() {
        // Double-checked locking depends on sInstance being volatile, so other threads never see a
        // partly built instance.
        if (sInstance == null) {
            synchronized (LocationState.class) {
                // Double-check to prevent race conditions
                if (sInstance == null) {
                    sInstance = new LocationState();
                }
            }
        }
        return sInstance;
    }

    // Last received raw location
    public MineLocation location;
    // Internal location manager instance
    public MineLocationManager locationManager;
    // Location tracking configuration options
    public MineLocationOptions locationOptions;
    // Listener for external location update notifications
    public MineLocationListener externalListener;
    // Listener for internal location processing
    public LocationRelay innerListener;
    // Last known location in LatLng format
    public LatLng lastLatLng;
    // Flag indicating if location tracking has been initiated
    public boolean isHadStartedLocation;

    /**
     * Retrieves the last known location, with a fallback to default coordinates if unavailable
     * @return LatLng representing the current or default location
     */
    public final LatLng getLastLatLngOrDefault() {
        // The default is stored, not just returned. After this call lastLatLng is non-null until a
        // null conversion in LocationRelay clears it. Callers cannot tell the default from a real
        // fix.
        if (lastLatLng == null) {
            // Default position used before any location has been received
            lastLatLng = new LatLng(39.90768, 116.40152);
        }
        return lastLatLng;
    }
}
