// Stands in for the Mapbox Maps SDK's MapView (not the real SDK; no rendering).
package com.mapbox.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.attribution.AttributionPlugin;
import com.mapbox.maps.plugin.compass.CompassPlugin;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin;
import com.mapbox.maps.plugin.logo.LogoPlugin;
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin;
import java.util.HashMap;
import java.util.Map;

/**
 * A plain view holding one MapboxMap and the default plugins, looked up by their ids. Nothing is
 * drawn but the view's own children.
 */
public class MapView extends FrameLayout {

    public interface OnSnapshotReady {
        void onSnapshotReady(Bitmap bitmap);
    }

    private final MapboxMap mapboxMap = new MapboxMap();
    private final Map<String, Object> plugins = new HashMap<>();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        plugins.put("MAPBOX_CAMERA_PLUGIN_ID", new CameraAnimationsPlugin(mapboxMap));
        plugins.put("MAPBOX_ANNOTATION_PLUGIN_ID", new AnnotationPlugin());
        plugins.put("MAPBOX_ATTRIBUTION_PLUGIN_ID", new AttributionPlugin());
        plugins.put("MAPBOX_COMPASS_PLUGIN_ID", new CompassPlugin());
        plugins.put("MAPBOX_GESTURES_PLUGIN_ID", new GesturesPlugin());
        plugins.put("MAPBOX_LOCATION_COMPONENT_PLUGIN_ID", new LocationComponentPlugin());
        plugins.put("MAPBOX_LOGO_PLUGIN_ID", new LogoPlugin());
        plugins.put("MAPBOX_SCALEBAR_PLUGIN_ID", new ScaleBarPlugin());
    }

    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    /**
     * The plugin registered under id, or null once it has been removed.
     */
    @SuppressWarnings("unchecked")
    public <T> T getPlugin(String id) {
        return (T) plugins.get(id);
    }

    public void removePlugin(String id) {
        cleanup(plugins.remove(id));
    }

    private static void cleanup(Object plugin) {
        if (plugin instanceof AnnotationPlugin) {
            ((AnnotationPlugin) plugin).cleanup();
        } else if (plugin instanceof CameraAnimationsPlugin) {
            ((CameraAnimationsPlugin) plugin).cleanup();
        }
    }

    /**
     * Hands the listener, on the main looper, a bitmap of this view drawn on a canvas, or null
     * while the view has no size.
     */
    public void snapshot(OnSnapshotReady listener) {
        mapboxMap.executeOnRenderThread(() -> {
            Bitmap bitmap = null;
            if (getWidth() > 0 && getHeight() > 0) {
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                draw(new Canvas(bitmap));
            }
            listener.onSnapshotReady(bitmap);
        });
    }

    /**
     * There is no render loop to start or stop.
     */
    public void onStart() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
        mapboxMap.reduceMemoryUse();
    }

    /**
     * Drops the map's pending events and subscribers; the plugins are cleaned up but stay
     * registered.
     */
    public void onDestroy() {
        mapboxMap.destroy();
        for (Object plugin : plugins.values()) {
            cleanup(plugin);
        }
    }
}
