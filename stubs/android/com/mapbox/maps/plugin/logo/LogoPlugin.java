// Stands in for the Mapbox Maps SDK's LogoPlugin (not the real SDK; no rendering).
package com.mapbox.maps.plugin.logo;

/**
 * Switch for the logo, which the stand-in never draws.
 */
public class LogoPlugin {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
