/*
 * Callback that receives a location update both as MineLocation and as LatLng.
 */
package com.telnodor.offroadearth.biz.map.listener;

import com.talrirex.minenavi.location.MineLocation;
import com.talrirex.minenavi.mapdal.LatLng;

public interface ILocateListener {
    void onLocationChange(MineLocation location, LatLng latLng);
}
