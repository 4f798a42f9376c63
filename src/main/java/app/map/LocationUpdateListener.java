/*
 * Reacts to each location fix. It marks the owner as located, can fly the camera to the fix once,
 * and queues a marker update on the render thread. It also pushes latitude, longitude and altitude
 * to the coordinate display. It shares flags such as isLocationChanged and pendingFlyTo with other
 * map callbacks through MapManagerImpl.
 */
package app.map;

import com.telnodor.offroadearth.biz.map.inter.listener.ILocateListener;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapView;
import com.talrirex.minenavi.location.MineLocation;
import com.talrirex.minenavi.mapdal.LatLng;

import app.map.marker.MarkerUpdateTask;

/**
 * 位置变化监听：按需将相机飞到当前位置，并更新位置标记和坐标显示
 */
public final class LocationUpdateListener implements ILocateListener {

    public final MapManagerImpl owner;

    public LocationUpdateListener(MapManagerImpl mm) {
        this.owner = mm;
    }

    @Override
    public void onLocationChange(MineLocation location, LatLng latLng) {
        // A fix with no LatLng is dropped before any state changes, so isLocationChanged stays
        // false.
        if(latLng == null) {
            return;
        }

        MapManagerImpl mm = this.owner;
        // MapLoadedHandler reads this flag and skips its default fly-to once any fix has arrived.
        mm.isLocationChanged = true;
        double longitude = latLng.longitude;
        double latitude = latLng.latitude;
        double pitch = mm.mapboxMap.getCameraState().getPitch();
        double bearing = mm.mapboxMap.getCameraState().getBearing();
        // The fly-to happens only once per request: it goes to zoom 15 and keeps the current pitch
        // and bearing, and clearing the flag lets later fixes move only the marker.
        if(mm.pendingFlyTo) {
            CameraOptions cameraOptions = new CameraOptions.Builder().center(Point.fromLngLat(latLng.longitude, latLng.latitude)).pitch(pitch).zoom(15.0).bearing(bearing).build();
            mm.cameraOptions = cameraOptions;
            // Called before cameraPlugin and animationOptions are read on the next line.
            mm.ensureCameraAnimation();
            mm.cameraPlugin.flyTo(mm.cameraOptions, mm.animationOptions, null);
            mm.pendingFlyTo = false;
        }

        MapView mv = mm.mapView;
        if(mv != null) {
            // 在渲染线程上更新位置标记
            mv.getMapboxMap().executeOnRenderThread(new MarkerUpdateTask(mm, mv, longitude, latitude, 2));
        }

        // The display takes latitude before longitude, unlike Point.fromLngLat. Location must be
        // non-null here whenever latLng is.
        mm.updateCoordinateDisplay(latitude, longitude, location.getAltitude());
    }
}
