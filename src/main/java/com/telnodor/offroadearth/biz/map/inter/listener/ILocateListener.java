/*
 * Callback that delivers a location fix together with a camera position as a LatLng.
 */
package com.telnodor.offroadearth.biz.map.inter.listener;

import com.talrirex.minenavi.location.MineLocation;
import com.talrirex.minenavi.mapdal.LatLng;

public interface ILocateListener {
    void onLocationChange(MineLocation mineLocation, LatLng cameraPos);
}
