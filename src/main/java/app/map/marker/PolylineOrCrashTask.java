/*
 * Runs one of two unrelated jobs chosen by mode, reusing the same seven fields with different
 * meanings for each constructor. In mode 0 it draws a coloured track polyline for a key on a
 * MapOverlayManager and records it, so the same key is drawn only once. It also adds start and end
 * record markers and may queue further drawing on the map's render thread. In mode 1 the fields
 * carry a thread, a numeric type, a name, a message, a detail string and a map, which are
 * forwarded to CrashReport.postException.
 */
package app.map.marker;

import app.search.MapAnnotationTask;

import android.content.Context;
import android.graphics.Color;

import com.telnodor.offroadearth.business.search.core.R;
import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.annotation.AnnotationConfig;
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public final class PolylineOrCrashTask implements Runnable {
    public final int mode;
    /**
     * Field roles depend on mode: in mode 0, owner is the MapOverlayManager, target the point
     * list, extra the Context, payload the extra points and index the colour index; in mode 1,
     * owner is the map, target the thread, payload the message and extra the detail.
     */
    public final Object owner;
    public final int index;
    public final String key;
    public final Object target;
    public final Serializable payload;
    public final Object extra;

    public PolylineOrCrashTask(MapOverlayManager mapOverlayManager, String key, int colorIndex, ArrayList points, Context context, ArrayList extraPoints) {
        this.mode = 0;
        this.owner = mapOverlayManager;
        this.key = key;
        this.index = colorIndex;
        this.target = points;
        this.extra = context;
        this.payload = extraPoints;
    }

    public PolylineOrCrashTask(Thread thread, int type, String name, String message, String detail, Map map) {
        this.mode = 1;
        this.target = thread;
        this.index = type;
        this.key = name;
        this.payload = message;
        this.extra = detail;
        this.owner = map;
    }

    @Override
    public final void run() {
        Object extra = this.extra;
        Object payload = this.payload;
        Object owner = this.owner;
        String key = this.key;
        Object target = this.target;
        // 0: record track polyline, otherwise: report an extra crash
        switch (this.mode) {
            case 0:
                try {
                    // A key that is already drawn ends the whole run here, because the return
                    // leaves run itself, so neither a second line nor its endpoint markers are
                    // added.
                    if (((MapOverlayManager) owner).polylineGroups.containsKey(key)) {
                        return;
                    }
                    if (((MapOverlayManager) owner).trackPolylineManager == null) {
                        AnnotationType annotationType = AnnotationType.PolylineAnnotation;
                        // The track layer and source sit below loc-layer and stay separate from
                        // the route layer; the manager is created once, on the plugin already held
                        // by the MapOverlayManager.
                        AnnotationConfig annotationConfig = new AnnotationConfig("loc-layer", "record2-layer", "record2-source", new AnnotationSourceOptions(Long.valueOf(18)));

                        ((MapOverlayManager) owner).trackPolylineManager = (PolylineAnnotationManager) (((MapOverlayManager) owner).annotationPlugin).createAnnotationManager(annotationType, annotationConfig);
                    }
                    int colorIndex = this.index;
                    // The index picks a colour string from COLORS, which is parsed with
                    // Color.parseColor and used for both the line and its border.
                    String color = MapOverlayManager.COLORS.get(colorIndex);
                    // One options object is shared by all tracks, so before each create its colour
                    // and points are overwritten with this call's values.
                    if (((MapOverlayManager) owner).trackPolylineOptions == null) {
                        ((MapOverlayManager) owner).trackPolylineOptions = new PolylineAnnotationOptions().withPoints((ArrayList) target).withLineWidth(4.0d).withLineColor(Color.parseColor(color)).withLineBorderColor(Color.parseColor(color)).withDraggable(false);
                    } else {
                        ((MapOverlayManager) owner).trackPolylineOptions.withLineBorderColor(Color.parseColor(color));
                        ((MapOverlayManager) owner).trackPolylineOptions.withLineColor(Color.parseColor(color));
                        ((MapOverlayManager) owner).trackPolylineOptions.withPoints((ArrayList) target);
                    }
                    // The new line is stored under its key, which is what the duplicate check
                    // above looks up.
                    PolylineAnnotation polylineAnnotation = ((MapOverlayManager) owner).trackPolylineManager.create(((MapOverlayManager) owner).trackPolylineOptions);
                    ((MapOverlayManager) owner).polylineGroups.put(key, polylineAnnotation);
                } catch (Exception ex) {
                    if (MapOverlayManager.DEBUG) {
                        ex.printStackTrace();
                    }
                }
                // The endpoint markers are added even if drawing the line threw, because this code
                // runs after the catch; the first and last points of the list get the start and
                // end icons.
                MapOverlayManager mapOverlayManager = (MapOverlayManager) owner;
                Context context = (Context) extra;
                ArrayList points = (ArrayList) target;
                mapOverlayManager.addRecordPoint(context, key, (Point) points.get(0), R.mipmap.ic_search_line_start);
                mapOverlayManager.addRecordPoint(context, key, (Point) points.get(points.size() - 1), R.mipmap.ic_search_line_end);
                ArrayList extraPoints = (ArrayList) payload;
                int colorIndex = this.index;
                // Extra points are optional. When present, they are drawn later on the map's
                // render thread by an app.search.MapAnnotationTask with mode 2.
                if (extraPoints == null || extraPoints.size() == 0) {
                    return;
                }
                mapOverlayManager.mapView.getMapboxMap().executeOnRenderThread(new MapAnnotationTask(mapOverlayManager, context, colorIndex, key, extraPoints, 2));
                return;
            default:
                // Reports an extra crash (thread, category, type, message, stack, extras) to the
                // crash-report SDK.
                CrashReport.postException((Thread) target, this.index, key, (String) payload, (String) extra, (Map) owner);
                return;
        }
    }
}
