/*
 * Runs once the map has loaded. If no location fix has arrived yet, it flies the camera to a fixed
 * default view. It then tells the caller's IMapListener and cancels the pending map-loaded
 * subscription stored on the owner.
 */
package app.map;

import com.telnodor.offroadearth.biz.map.inter.listener.IMapListener;
import com.mapbox.common.Cancelable;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapLoaded;
import com.mapbox.maps.MapLoadedCallback;
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;
import com.mapbox.maps.plugin.animation.MapAnimationOptions;

/**
 * 地图加载完成回调：尚未定位时飞到默认视角，并通知监听者、取消初始化任务
 */
public final class MapLoadedHandler implements MapLoadedCallback {

    public final MapManagerImpl owner;
    public final IMapListener listener;

    public MapLoadedHandler(MapManagerImpl mm, IMapListener cb) {
        this.owner = mm;
        this.listener = cb;
    }

    @Override
    public void run(MapLoaded e) {
        MapManagerImpl mm = this.owner;
        // isLocationChanged is set by LocationUpdateListener, so a fix that arrives first keeps
        // its camera position.
        if(!mm.isLocationChanged) {
            double zoomLevel = 0.0;
            // The zoom works out to 2 + 0.0 = 2.0, with pitch and bearing reset to 0.
            CameraOptions cameraOptions = new CameraOptions.Builder().center(Point.fromLngLat(116.40152, 39.90768)).pitch(0.0).zoom(2 + zoomLevel).bearing(0.0).build();
            mm.cameraOptions = cameraOptions;
            CameraAnimationsPlugin ca = mm.cameraPlugin;
            // Unlike LocationUpdateListener, this path never calls ensureCameraAnimation, so if
            // the plugin or the options are still null the fly is skipped without any error.
            if(ca != null) {
                MapAnimationOptions av = mm.animationOptions;
                if(av != null) {
                    ca.flyTo(mm.cameraOptions, av, null);
                }
            }
        }

        IMapListener cb = this.listener;
        // The subscription is cancelled only when a listener was supplied. With a null listener,
        // mapLoadedCancelable stays set.
        if(cb != null) {
            cb.onMapLoaded();
            Cancelable task = mm.mapLoadedCancelable;
            if(task != null) {
                task.cancel();
                // Clearing the field stops a later run from cancelling the same task a second
                // time.
                mm.mapLoadedCancelable = null;
            }
        }
    }
}
