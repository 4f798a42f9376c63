/*
 * Callback pair for camera changes and for the map finishing loading.
 */
package com.telnodor.offroadearth.biz.map.inter.listener;

import com.mapbox.maps.CameraChanged;

public interface IMapListener {
    void onCameraChanged(CameraChanged cameraChanged);

    void onMapLoaded();
}
