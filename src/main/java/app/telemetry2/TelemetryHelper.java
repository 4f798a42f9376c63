/*
 * Reports whether Mapbox telemetry events collection is enabled, read from the shared
 * TelemetryUtils state.
 */
package app.telemetry2;

import com.mapbox.common.TelemetryUtils;
import com.mapbox.maps.module.MapTelemetry;

public abstract class TelemetryHelper {

    public static boolean isEventsCollectionEnabled(final MapTelemetry mapTelemetry) {
        return TelemetryUtils.getEventsCollectionState();
    }
}
