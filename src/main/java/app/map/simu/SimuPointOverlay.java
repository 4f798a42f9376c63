/*
 * Draws simulation markers on a Mapbox map view. The constructor looks up the annotation plugin
 * from the view, and each call to addPointAnnotation decodes a drawable into a bitmap and places
 * it as a point annotation. The point annotation manager is created on the first add and reused
 * after that, so every marker lands in the same layer and source. Failures while creating the
 * manager or the marker are swallowed, and their stack traces are printed only when debug logging
 * is on.
 */
package app.map.simu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.AppConfig;

import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;
import com.mapbox.maps.plugin.annotation.AnnotationConfig;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions;

public final class SimuPointOverlay {
    /**
     * Read once when the class is initialised; it only decides whether caught exceptions get
     * printed.
     */
    public static final boolean DEBUG = AppConfig.debug;

    // 仿真轨迹相关变量
    public final MapView mapView;
    
    public PointAnnotationManager pointManager;
    public PolylineAnnotationManager lineManager;
    public AnnotationPlugin annotationPlugin;

    public PolylineAnnotation line;
    public PolylineAnnotationOptions lineOptions;
    
    public SimuPointOverlay(MapView mv) {
        if (this.lineManager != null) {
            this.lineManager.deleteAll();
            this.lineManager = null;
        }
        if (this.pointManager != null) {
            this.pointManager.deleteAll();
        }
        this.mapView = mv;
        // If the view has no plugin under this id, the field stays null and the later
        // createAnnotationManager call throws inside the try block, so adding points quietly does
        // nothing.
        this.annotationPlugin = (AnnotationPlugin) mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
    }

    public final void addPointAnnotation(Context ctx, Point pt, int drawableResId) {
        // A fresh bitmap is decoded for every marker; nothing here caches it between calls.
        final Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), drawableResId);
        try {
            // The manager is created only on the first call, so the layer and source ids are
            // registered once and later markers reuse them.
            if (this.pointManager == null) {
                AnnotationType type = AnnotationType.PointAnnotation;
                AnnotationSourceOptions sourceOptions = new AnnotationSourceOptions(18L);
                AnnotationConfig config = new AnnotationConfig("", "route-simu-point-layer", "route-simu-point-source", sourceOptions);
                this.pointManager = (PointAnnotationManager) this.annotationPlugin
                        .createAnnotationManager(type, config);
            }

            PointAnnotationOptions options = new PointAnnotationOptions()
                    .withPoint(Point.fromLngLat(pt.longitude(), pt.latitude()))
                    .withIconImage(bitmap).withIconSize(1.5D)
                    .withIconAnchor(IconAnchor.BOTTOM)
                    .withDraggable(false);

            // Each call adds one more annotation; nothing in this class removes earlier ones.
            this.pointManager.create(options);

        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

}
