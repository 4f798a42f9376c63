// Stands in for the Mapbox Maps SDK's CompassPlugin (not the real SDK; no rendering).
package com.mapbox.maps.plugin.compass;

/**
 * Switches for the compass, which the stand-in never draws.
 */
public class CompassPlugin {
    private boolean enabled = true;
    private boolean visibility = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
