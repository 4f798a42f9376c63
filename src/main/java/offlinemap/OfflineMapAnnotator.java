/*
 * Draws an area being traced on a Mapbox map: a marker per point, a white polyline through the
 * cached points, then a translucent filled polygon with an area label at its center. One shared
 * instance from getInstance keeps all state. init must run first, because every annotation manager
 * is created lazily from the plugin it stores. The managers' below-layer ids stack the polygon
 * under the polyline under the points. clear deletes the drawn annotations and drops the plugin
 * and managers, so init is needed again before more drawing.
 */
package offlinemap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telnodor.offroadearth.business.offline.core.R;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;
import com.mapbox.maps.plugin.annotation.AnnotationConfig;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions;

import java.util.ArrayList;

import crypto.CoordinateUtils;

/**
 * Singleton annotator controller for polygon drawing state on a MapView.
 *
 * <p>The controller owns one point manager, one polyline manager and one polygon
 * manager, and tracks the temporary markers created during the drawing flow.</p>
 */
public final class OfflineMapAnnotator {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile OfflineMapAnnotator instance;

    /**
     * Area text marker made by drawPolygon; kept so the next drawPolygon or clear can delete it.
     */
    public PointAnnotation areaLabel;
    public Context context;
    /**
     * Set by init and nulled by clear; every manager is created from it.
     */
    public AnnotationPlugin annotationPlugin;

    /** Cached map points of the active polygon. */
    public final ArrayList points = new ArrayList();

    /** Point markers added for the drawn points. */
    public final ArrayList markers = new ArrayList();

    /** Cleared together with the points in clear(). */
    public final ArrayList extraPoints = new ArrayList();

    /**
     * Managers are created on first use and reset to null by clear, so the next draw creates new
     * ones.
     */
    public PolylineAnnotationManager polylineManager;
    public PointAnnotationManager pointManager;
    public PolygonAnnotationManager polygonManager;

    /**
     * The polygon now shown; drawPolygon deletes and recreates it, while updatePolygon edits it in
     * place.
     */
    public PolygonAnnotation polygon;
    public PolylineAnnotation polyline;

    public static OfflineMapAnnotator getInstance() {
        if (instance == null) {
            synchronized (OfflineMapAnnotator.class) {
                if (instance == null) {
                    instance = new OfflineMapAnnotator();
                }
            }
        }

        return instance;
    }

    /**
     * Measured UNSPECIFIED, the view takes its own wanted size. Layout must follow so the drawing
     * cache is built at that size.
     */
    public static Bitmap toBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    public void drawPolyline() {
        PolylineAnnotationOptions polylineOptions;

        if (polylineManager == null) {
            // The polyline layer is placed below the point-marker layer, and
            // AnnotationSourceOptions(18L) sets the source's max zoom to 18.
            polylineManager = (PolylineAnnotationManager) annotationPlugin.createAnnotationManager(
                    AnnotationType.PolylineAnnotation,
                    new AnnotationConfig(
                            "offline-polygon-point-layer",
                            "offline-polyline-layer",
                            "offline-polyline-source",
                            new AnnotationSourceOptions(18L)
                    )
            );
        }

        // The line runs through the whole current points list, so each call redraws it from
        // scratch.
        polylineOptions = new PolylineAnnotationOptions()
                .withPoints(points)
                .withLineWidth(1.0D)
                .withLineColor(Color.parseColor("#FFFFFF"))
                .withLineBorderColor(Color.parseColor("#FFFFFF"))
                .withDraggable(false);

        // Deleting the previous line first keeps a single polyline on the map instead of one per
        // call.
        if (polyline != null) {
            polylineManager.delete(polyline);
        }

        polyline = polylineManager.create(polylineOptions);
    }

    public void addPointMarker(Point point) {
        // Each marker is this inflated layout rendered to a bitmap, with its measure text made
        // invisible.
        View markerView = View.inflate(context, R.layout.draw_polygon_maker, null);
        TextView measureText = markerView.findViewById(R.id.tv_map_area_measure_text);
        measureText.setVisibility(View.INVISIBLE);

        if (pointManager == null) {
            // The point layer sits below the layer with id loc-layer.
            pointManager = (PointAnnotationManager) annotationPlugin.createAnnotationManager(
                    AnnotationType.PointAnnotation,
                    new AnnotationConfig(
                            "loc-layer",
                            "offline-polygon-point-layer",
                            "offline-polygon-point-source",
                            new AnnotationSourceOptions(18L)
                    )
            );
        }

        PointAnnotationOptions pointOptions = new PointAnnotationOptions()
                .withPoint(point)
                .withIconImage(toBitmap(markerView))
                .withIconSize(1.2D)
                .withIconAnchor(IconAnchor.CENTER)
                .withDraggable(false);

        // Markers are tracked so clear can delete them in one call; the point itself is not added
        // to points.
        PointAnnotation pointAnnotation = pointManager.create(pointOptions);
        markers.add(pointAnnotation);
    }

    public void drawPolygon() {
        // Redrawing replaces the old polygon rather than adding a second one.
        if (polygon != null) {
            polygonManager.delete(polygon);
        }

        // The filled shape takes over from the in-progress line, and nulling it stops later calls
        // from deleting it twice.
        if (polyline != null) {
            polylineManager.delete(polyline);
            polyline = null;
        }

        if (polygonManager == null) {
            // The polygon layer is configured below the polyline layer, so lines and markers draw
            // over the fill.
            polygonManager = (PolygonAnnotationManager) annotationPlugin.createAnnotationManager(
                    AnnotationType.PolygonAnnotation,
                    new AnnotationConfig(
                            "offline-polyline-layer",
                            "offline-polygon-layer",
                            "offline-polygon-source",
                            new AnnotationSourceOptions(18L)
                    )
            );
        }

        ArrayList polygonRings = new ArrayList();
        // The options take a list of rings; the shared points list itself is the one outer ring,
        // not a copy.
        polygonRings.add(points);

        PolygonAnnotationOptions polygonOptions = new PolygonAnnotationOptions()
                .withPoints(polygonRings)
                .withFillColor(Color.parseColor("#4DFFFFFF"))
                .withFillOutlineColor(Color.parseColor("#FFFFFF"))
                .withDraggable(false);

        polygon = polygonManager.create(polygonOptions);

        // areaLabel only exists once pointManager has created it, so deleting through pointManager
        // is valid here.
        if (areaLabel != null) {
            pointManager.delete(areaLabel);
        }

        // computeArea's result is divided by 1e6 for the larger unit. Example: 5000 gives 0.005,
        // below 0.01, so it is shown as "5000" with the first suffix; 1234567 gives 1.234567,
        // shown as "1.23" with the second suffix.
        double areaSqKm = CoordinateUtils.computeArea(points) / 1000000.0D;
        String areaText;

        if (areaSqKm < 0.01D) {
            areaText = String.format("%.0f", areaSqKm * 1000000.0D) + "\u5e73\u65b9\u7c73";
        } else {
            areaText = String.format("%.2f", areaSqKm) + "\u5e73\u65b9\u516c\u91cc";
        }

        View labelView = View.inflate(context, R.layout.layout_offline_map_polygon_marker, null);
        TextView areaTextView = labelView.findViewById(R.id.tv_map_area_measure_text);
        TextView pointTextView = labelView.findViewById(R.id.tv_measure_area_point);
        pointTextView.setVisibility(View.INVISIBLE);
        areaTextView.setText(areaText);

        // Needed when drawPolygon runs before any addPointMarker call, since the label is a point
        // annotation.
        if (pointManager == null) {
            pointManager = (PointAnnotationManager) annotationPlugin.createAnnotationManager(
                    AnnotationType.PointAnnotation,
                    new AnnotationConfig(
                            "loc-layer",
                            "offline-polygon-point-layer",
                            "offline-polygon-point-source",
                            new AnnotationSourceOptions(18L)
                    )
            );
        }

        // The label sits at computeCenter of the same points, centered on its icon.
        Point center = CoordinateUtils.computeCenter(points);
        PointAnnotationOptions labelOptions = new PointAnnotationOptions()
                .withPoint(center)
                .withIconImage(toBitmap(labelView))
                .withIconSize(1.2D)
                .withIconAnchor(IconAnchor.CENTER)
                .withDraggable(false);

        areaLabel = pointManager.create(labelOptions);
    }

    public void clear() {
        if (points != null) {
            points.clear();
        }

        if (extraPoints != null) {
            extraPoints.clear();
        }

        // Any exception from the deletions is printed and skips the remaining deletions, but the
        // reset below still runs.
        try {
            if (markers != null && markers.size() > 0) {
                pointManager.delete(markers);
            }

            if (areaLabel != null) {
                pointManager.delete(areaLabel);
            }

            if (polyline != null) {
                polylineManager.delete(polyline);
            }

            if (polygon != null) {
                polygonManager.delete(polygon);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        markers.clear();
        // Dropping the plugin means init must run again before any draw method, since each creates
        // its managers from it.
        annotationPlugin = null;
        pointManager = null;
        polylineManager = null;
        polygonManager = null;
        polygon = null;
        polyline = null;
        areaLabel = null;
    }


    public void init(Context context, MapView mapView) {
        this.context = context;
        this.annotationPlugin = mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
    }

    public void updatePolygon(ArrayList points) {
        // A null or empty list leaves the map unchanged.
        if (points != null && points.size() != 0) {
            // Copying decouples the drawn ring from the caller's list; the points field is neither
            // read nor changed here.
            ArrayList pointsCopy = new ArrayList();
            pointsCopy.addAll(points);

            ArrayList polygonRings = new ArrayList();
            polygonRings.add(pointsCopy);

            if (polygonManager == null) {
                polygonManager = (PolygonAnnotationManager) annotationPlugin.createAnnotationManager(
                        AnnotationType.PolygonAnnotation,
                        new AnnotationConfig(
                                "offline-polyline-layer",
                                "offline-polygon-layer",
                                "offline-polygon-source",
                                new AnnotationSourceOptions(18L)
                        )
                );
            }

            PolygonAnnotationOptions polygonOptions = new PolygonAnnotationOptions()
                    .withPoints(polygonRings)
                    .withFillColor(Color.parseColor("#4DFFFFFF"))
                    .withFillOutlineColor(Color.parseColor("#FFFFFF"))
                    .withDraggable(false);

            // The first call creates the polygon; later calls set new rings on the same annotation
            // and push them with update instead of deleting and recreating it.
            if (polygon == null) {
                polygon = polygonManager.create(polygonOptions);
            } else {
                polygon.setPoints(polygonRings);
                polygonManager.update(polygon);
            }
        }
    }
}
