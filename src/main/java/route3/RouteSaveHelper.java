/*
 * Keeps one shared route being drawn on a Mapbox map: its points, the point and polyline
 * annotations made for them, and the summed route length. Callers must set context and
 * annotationPlugin before drawing. Each draw method creates its annotation manager on first use
 * and records every annotation it makes, so that clear can remove them all. drawRoute adds a white
 * polyline through the current points, and addPointMarker turns a distance label view into a
 * bitmap marker. clear empties the lists and deletes the annotations but keeps both managers.
 */
package route3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.telnodor.offroadearth.business.navi.core.R;
import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;
import com.mapbox.maps.plugin.annotation.AnnotationConfig;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions;

import app.AppConfig;

import java.util.ArrayList;

public final class RouteSaveHelper {

    public static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * Used by addPointMarker to inflate the label layout, so it must be set before the first
     * marker.
     */
    public Context context;

    public AnnotationPlugin annotationPlugin;

    public PointAnnotationManager pointManager;
    public PolylineAnnotationManager polylineManager;

    /**
     * Elements are cast to Point in addPointMarker, so any other element type throws there.
     */
    public ArrayList points = new ArrayList();
    public final ArrayList pointAnnotations = new ArrayList<PointAnnotation>();
    public final ArrayList polylineAnnotations = new ArrayList<PolylineAnnotation>();
    public final ArrayList pendingPoints = new ArrayList<Point>();

    /**
     * Last length summed by addPointMarker, in the unit AppConfig.distance returns; clear resets
     * it to 0.
     */
    public double routeLength;

    public static volatile RouteSaveHelper instance;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static RouteSaveHelper getInstance() {
        if (instance == null) {
            synchronized (RouteSaveHelper.class) {
                if (instance == null) {
                    instance = new RouteSaveHelper();
                }
            }
        }
        return instance;
    }

    public final void drawRoute() {
        AnnotationSourceOptions sourceOptions = new AnnotationSourceOptions(18L);
        // The first argument is the layer to insert below, so the route line stays beneath the
        // point markers' layer.
        AnnotationConfig annotationConfig = new AnnotationConfig(
                "route-add-point-layer",
                "route-add-layer",
                "route-add-source",
                sourceOptions);

        // Created only once; later calls reuse it, so the config above matters only on the first
        // call.
        if (polylineManager == null) {
            polylineManager = (PolylineAnnotationManager) annotationPlugin.createAnnotationManager(
                    AnnotationType.PolylineAnnotation,
                    annotationConfig);
        }
        PolylineAnnotationOptions polylineAnnotationOptions = new PolylineAnnotationOptions()
                .withPoints(points)
                .withLineWidth(5.0)
                .withLineColor(Color.parseColor("#FFFFFF"))
                .withLineBorderColor(Color.parseColor("#FFFFFF"))
                .withDraggable(false);
        // Each call adds a new polyline without removing earlier ones, and all of them are kept
        // for clear.
        PolylineAnnotation polylineAnnotation = polylineManager.create(polylineAnnotationOptions);
        polylineAnnotations.add(polylineAnnotation);
    }

    public final void addPointMarker(Point point) {
        // Sums the lengths of consecutive segments; with points A, B and C it adds distance(A,B)
        // and distance(B,C). With fewer than two points the loop does not run, so the local length
        // stays 0 and the field keeps its previous value.
        double routeLength = 0;
        for (int i = 1; i < points.size(); i++) {
            routeLength += AppConfig.distance(
                    (Point) points.get(i - 1),
                    (Point) points.get(i));
            this.routeLength = routeLength;
        }

        if (DEBUG) {
            Log.d("RouteSaveHelper", "revokePoint: " + this.routeLength);
        }

        String lengthText = AppConfig.formatDistance(routeLength);
        // A zero length, as for the first point, labels the marker as the start instead of showing
        // a formatted distance.
        if (routeLength == 0) {
            lengthText = "起点";
        }

        @SuppressLint("InflateParams") View content = View.inflate(context, R.layout.layout_add_route_marker, null);
        TextView textView = content.findViewById(R.id.tv_add_route_point_text);
        textView.setText(lengthText);

        AnnotationSourceOptions sourceOptions = new AnnotationSourceOptions(18L);
        AnnotationConfig annotationConfig = new AnnotationConfig(
                "",
                "route-add-point-layer",
                "route-add-point-source",
                sourceOptions);

        if (pointManager == null) {
            pointManager = (PointAnnotationManager) annotationPlugin.createAnnotationManager(
                    AnnotationType.PointAnnotation,
                    annotationConfig);
        }
        PointAnnotationOptions pointAnnotationOptions = new PointAnnotationOptions().withPoint(point);

        // The view is never attached to a window, so it is measured at its natural size and laid
        // out by hand before its drawing cache can be captured as the icon.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        content.buildDrawingCache();
        Bitmap bitmap = content.getDrawingCache();
        pointAnnotationOptions = pointAnnotationOptions.withIconImage(bitmap)
                .withIconSize(1.2)
                .withIconAnchor(IconAnchor.CENTER)
                .withDraggable(false);
        PointAnnotation pointAnnotation = pointManager.create(pointAnnotationOptions);
        pointAnnotations.add(pointAnnotation);
    }

    public final void clear() {
        if (points != null) {
            points.clear();
        }
        if (pendingPoints != null) {
            pendingPoints.clear();
        }
        // The managers are touched only when annotations exist, because each stays null until its
        // first draw.
        if (pointAnnotations != null && pointAnnotations.size() > 0) {
            pointManager.deleteAll();
            pointAnnotations.clear();
        }
        if (polylineAnnotations != null && polylineAnnotations.size() > 0) {
            polylineManager.deleteAll();
            polylineAnnotations.clear();
        }
        routeLength = 0;
    }

}
