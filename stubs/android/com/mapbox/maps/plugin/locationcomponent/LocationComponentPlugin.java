// Stands in for the Mapbox Maps SDK's LocationComponentPlugin (not the real SDK; no rendering).
package com.mapbox.maps.plugin.locationcomponent;

/**
 * Switch for the location puck, which the stand-in never draws.
 */
public class LocationComponentPlugin {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
