// Stands in for the Mapbox Maps SDK's AttributionPlugin (not the real SDK; no rendering).
package com.mapbox.maps.plugin.attribution;

/**
 * Switch for the attribution button, which the stand-in never draws.
 */
public class AttributionPlugin {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
