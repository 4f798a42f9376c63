// Stands in for the Mapbox Maps SDK's MapboxMap (not the real SDK; no rendering).
package com.mapbox.maps;

import android.os.Handler;
import android.os.Looper;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.Cancelable;
import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.StyleExtensionImpl;
import com.mapbox.maps.extension.style.layers.generated.RasterLayer;
import com.mapbox.maps.extension.style.sources.Source;
import java.util.ArrayList;
import java.util.List;

/**
 * The map of one MapView: keeps the camera and the style, and tells subscribers when the camera
 * changes and when a style has loaded. Events and the work handed to executeOnRenderThread run on
 * the main looper; so do getStyle with a callback and setCamera when called from another thread.
 */
public final class MapboxMap {
    private static final double EARTH_RADIUS_METERS = 6378137.0;
    private static final double TILE_SIZE = 512.0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CameraChangedCallback> cameraChangedCallbacks = new ArrayList<>();
    private final List<MapLoadedCallback> mapLoadedCallbacks = new ArrayList<>();
    private final List<Style.OnStyleLoaded> styleWaiters = new ArrayList<>();
    private CameraState cameraState = new CameraState(Point.fromLngLat(0.0, 0.0), 0.0, 0.0, 0.0);
    private Style style;

    MapboxMap() {
    }

    /**
     * Clears the map data kept on the device. The stand-in keeps none, so the callback (if any)
     * just gets a success on the main looper.
     */
    public static void clearData(AsyncOperationResultCallback callback) {
        // the stand-in keeps no tile data, so there is nothing to clear: the result is known at once
        if (callback != null) {
            callback.run(new Expected<>(null, null));
        }
    }

    public void loadStyle(String styleJson, Style.OnStyleLoaded onStyleLoaded) {
        load(new Style(styleJson), null, onStyleLoaded);
    }

    public void loadStyle(StyleExtensionImpl styleExtension) {
        load(new Style(styleExtension.getStyle()), styleExtension, null);
    }

    /**
     * The style replaces the current one at once; it counts as loaded on the next turn of the
     * main looper, when the extension's projection, sources and layers are added, then
     * onStyleLoaded, the getStyle waiters and the map-loaded subscribers are called.
     */
    private void load(Style next, StyleExtensionImpl styleExtension, Style.OnStyleLoaded onStyleLoaded) {
        style = next;
        handler.post(() -> {
            if (style != next) {
                return;
            }
            if (styleExtension != null) {
                if (styleExtension.getProjection() != null) {
                    styleExtension.getProjection().bindTo(next);
                }
                for (Source source : styleExtension.getSources()) {
                    source.bindTo(next);
                }
                for (RasterLayer layer : styleExtension.getLayers()) {
                    layer.bindTo(next, null);
                }
            }
            next.loaded = true;
            if (onStyleLoaded != null) {
                onStyleLoaded.onStyleLoaded(next);
            }
            List<Style.OnStyleLoaded> waiters = new ArrayList<>(styleWaiters);
            styleWaiters.clear();
            for (Style.OnStyleLoaded waiter : waiters) {
                waiter.onStyleLoaded(next);
            }
            MapLoaded mapLoaded = new MapLoaded();
            for (MapLoadedCallback callback : new ArrayList<>(mapLoadedCallbacks)) {
                callback.run(mapLoaded);
            }
        });
    }

    /**
     * The current style once it has loaded, else null.
     */
    public Style getStyle() {
        return style != null && style.loaded ? style : null;
    }

    /**
     * Calls back at once when the style has loaded, else when it does.
     */
    public void getStyle(Style.OnStyleLoaded onStyleLoaded) {
        if (postedToMain(() -> getStyle(onStyleLoaded))) {
            return;
        }
        Style loadedStyle = getStyle();
        if (loadedStyle != null) {
            onStyleLoaded.onStyleLoaded(loadedStyle);
        } else {
            styleWaiters.add(onStyleLoaded);
        }
    }

    public CameraState getCameraState() {
        return cameraState;
    }

    /**
     * Moves the camera at once (zoom kept within 0..22, pitch within 0..85). If it moved, the
     * camera-changed subscribers are told on the main looper.
     */
    public void setCamera(CameraOptions options) {
        if (postedToMain(() -> setCamera(options))) {
            return;
        }
        CameraState current = cameraState;
        Point center = options.getCenter() != null ? options.getCenter() : current.getCenter();
        double zoom = options.getZoom() != null ? options.getZoom() : current.getZoom();
        double pitch = options.getPitch() != null ? options.getPitch() : current.getPitch();
        double bearing = options.getBearing() != null ? options.getBearing() : current.getBearing();
        CameraState next = new CameraState(center, Math.max(0.0, Math.min(22.0, zoom)),
                Math.max(0.0, Math.min(85.0, pitch)), bearing);
        if (next.sameAs(current)) {
            return;
        }
        cameraState = next;
        CameraChanged event = new CameraChanged(next);
        handler.post(() -> {
            for (CameraChangedCallback callback : new ArrayList<>(cameraChangedCallbacks)) {
                callback.run(event);
            }
        });
    }

    public Cancelable subscribeCameraChanged(CameraChangedCallback callback) {
        cameraChangedCallbacks.add(callback);
        return () -> cameraChangedCallbacks.remove(callback);
    }

    public Cancelable subscribeMapLoaded(MapLoadedCallback callback) {
        mapLoadedCallbacks.add(callback);
        return () -> mapLoadedCallbacks.remove(callback);
    }

    /**
     * There is no render thread: the task runs on the main looper.
     */
    public void executeOnRenderThread(Runnable task) {
        handler.post(task);
    }

    /**
     * Web-mercator ground resolution with 512 px tiles.
     */
    public double getMetersPerPixelAtLatitude(double latitude, double zoom) {
        return Math.cos(Math.toRadians(latitude)) * 2.0 * Math.PI * EARTH_RADIUS_METERS
                / (TILE_SIZE * Math.pow(2.0, zoom));
    }

    /**
     * No tiles or render caches are held, so there is nothing to release.
     */
    public void reduceMemoryUse() {
    }

    /**
     * Off the main looper, posts work to it (where the map does its work) and returns true; on it,
     * returns false.
     */
    public static boolean postedToMain(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(work);
        return true;
    }

    /**
     * Called when the MapView is destroyed: pending events and work are dropped and the
     * subscribers forgotten.
     */
    void destroy() {
        handler.removeCallbacksAndMessages(null);
        cameraChangedCallbacks.clear();
        mapLoadedCallbacks.clear();
        styleWaiters.clear();
    }
}
