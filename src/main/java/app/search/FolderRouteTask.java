/*
 * Draws one saved track on the map: a polyline colored by its index into
 * FolderOverlayManager.iconColors, a start and an end marker through addEndpointMarker, and, when
 * extra points are given, a follow-up MapAnnotationTask posted to the render thread. It shares the
 * lazily created plugin, line manager, click listener and lookup maps with the owning
 * FolderOverlayManager.
 */
package app.search;

import android.content.Context;
import android.graphics.Color;

import com.telnodor.offroadearth.business.search.core.R;
import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.annotation.AnnotationConfig;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions;

import java.util.ArrayList;

/**
 * 处理单条路线的加载 - 折线与起终点
 */
public final class FolderRouteTask implements Runnable {

    public final ArrayList extraPoints;
    public final String recordId;
    public final Context context;
    public final ArrayList routePoints;
    /**
     * Passed as the polyline's sort key, so tracks with higher keys draw above lower ones.
     */
    public final int sortKey;
    public final FolderOverlayManager owner;
    /**
     * Must be 0 to 9 to index the ten iconColors; 10, for example, throws inside the try, so no
     * polyline is drawn but the endpoint markers are still added.
     */
    public final int colorIndex;

    public FolderRouteTask(FolderOverlayManager folderOverlayManager, int colorIndex, ArrayList routePoints, int sortKey, String recordId, Context context, ArrayList extraPoints) {
        this.owner = folderOverlayManager;
        this.colorIndex = colorIndex;
        this.routePoints = routePoints;
        this.sortKey = sortKey;
        this.recordId = recordId;
        this.context = context;
        this.extraPoints = extraPoints;
    }

    @Override
    public final void run() {
        ArrayList routePoints = this.routePoints;
        String recordId = this.recordId;
        FolderOverlayManager layerManager = this.owner;
        try {
            // Fetched once and kept on the owner, which lets addEndpointMarker below use the same
            // plugin.
            if (layerManager.annotationPlugin == null) {
                layerManager.annotationPlugin = (AnnotationPlugin) layerManager.mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
            }

            // The line manager is created on first use on the "folder-record" layer and source,
            // below "loc-layer", with a source max zoom of 18.
            if (layerManager.routeLineManager == null) {
                AnnotationType annotationType = AnnotationType.PolylineAnnotation;
                AnnotationSourceOptions annotationSourceOptions = new AnnotationSourceOptions(18L);
                AnnotationConfig annotationConfig = new AnnotationConfig("loc-layer", "folder-record-layer", "folder-record-source", annotationSourceOptions);
                AnnotationPlugin annotationPlugin = layerManager.annotationPlugin;
                layerManager.routeLineManager = (PolylineAnnotationManager) annotationPlugin.createAnnotationManager(annotationType, annotationConfig);
            }

            // 创建带颜色的折线选项
            String color = FolderOverlayManager.iconColors.get(this.colorIndex);
            // Line and border use the same parsed color, and the line is 6 wide.
            PolylineAnnotationOptions polylineOptions = new PolylineAnnotationOptions()
                    .withPoints(routePoints)
                    .withLineWidth(6.0)
                    .withLineColor(Color.parseColor(color))
                    .withLineBorderColor(Color.parseColor(color))
                    .withLineSortKey((double) this.sortKey)
                    .withDraggable(false);

            // 创建折线并按记录ID保存
            PolylineAnnotation polyline = layerManager.routeLineManager.create(polylineOptions);
            // A record id seen again replaces its map entry, but the earlier polyline stays drawn
            // until deleteAll.
            layerManager.routeLines.put(recordId, polyline);

            // 设置点击事件监听器
            if (layerManager.routeLineClickListener == null) {
                // A single listener is shared by every track, registered the first time any track
                // is drawn, and bound to this task.
                layerManager.routeLineClickListener = new PolylineClickHandler(this, 0);
                layerManager.routeLineManager.addClickListener(layerManager.routeLineClickListener);
            }

        } catch (Exception e) {
            if (FolderOverlayManager.debugMode) e.printStackTrace();
        }

        // The endpoints are drawn outside the try, so they appear even if the polyline failed; an
        // empty point list throws here uncaught, and a single point puts both markers in the same
        // place.
        Point point = (Point) routePoints.get(0);
        int startIcon = R.mipmap.ic_search_line_start;
        Context context = this.context;
        FolderOverlayManager.addEndpointMarker(layerManager, context, recordId, point, startIcon);

        FolderOverlayManager.addEndpointMarker(layerManager, context, recordId, (Point) routePoints.get(routePoints.size() - 1), R.mipmap.ic_search_line_end);
        ArrayList extraPoints = this.extraPoints;
        // With no extra points the task ends after the markers.
        if (extraPoints == null || extraPoints.size() == 0) {
            return;
        }
        layerManager.mapView.getMapboxMap().executeOnRenderThread(new MapAnnotationTask(layerManager, context, colorIndex, recordId, extraPoints, 0));
    }
}
