// Stands in for the Mapbox Maps SDK's ScaleBarPlugin (not the real SDK; no rendering).
package com.mapbox.maps.plugin.scalebar;

/**
 * Switch for the scale bar, which the stand-in never draws.
 */
public class ScaleBarPlugin {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
