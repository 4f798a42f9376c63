// Stands in for the Mapbox Maps SDK's CameraChanged event (not the real SDK; no rendering).
package com.mapbox.maps;

/**
 * Event sent to camera-changed subscribers after the camera has moved.
 */
public final class CameraChanged {
    private final CameraState cameraState;

    CameraChanged(CameraState cameraState) {
        this.cameraState = cameraState;
    }

    public CameraState getCameraState() {
        return cameraState;
    }
}
