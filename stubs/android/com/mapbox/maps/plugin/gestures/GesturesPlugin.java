// Stands in for the Mapbox Maps SDK's GesturesPlugin (not the real SDK; no rendering).
package com.mapbox.maps.plugin.gestures;

/**
 * Gesture settings. The stand-in map does not handle touch gestures; they are kept only.
 */
public class GesturesPlugin {
    private boolean rotateEnabled = true;
    private boolean simultaneousRotateAndPinchToZoomEnabled = true;
    private boolean doubleTapToZoomInEnabled = true;
    private boolean doubleTouchToZoomOutEnabled = true;

    public void setRotateEnabled(boolean enabled) {
        this.rotateEnabled = enabled;
    }

    public void setSimultaneousRotateAndPinchToZoomEnabled(boolean enabled) {
        this.simultaneousRotateAndPinchToZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomInEnabled(boolean enabled) {
        this.doubleTapToZoomInEnabled = enabled;
    }

    public void setDoubleTouchToZoomOutEnabled(boolean enabled) {
        this.doubleTouchToZoomOutEnabled = enabled;
    }
}
