/*
 * Callback for a map-loaded notice and for camera changes carrying CameraChanged data.
 */
package com.telnodor.offroadearth.biz.map.listener;

import com.mapbox.maps.CameraChanged;

public interface IMapListener {
    void onMapLoaded();

    void onCameraChanged(CameraChanged cameraChanged);
}
