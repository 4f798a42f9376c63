// Stands in for the Mapbox Maps SDK's CameraChangedCallback (not the real SDK; no rendering).
package com.mapbox.maps;

public interface CameraChangedCallback {
    void run(CameraChanged cameraChanged);
}
