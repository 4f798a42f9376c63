/*
 * Draws one of three map overlays on a MapOverlayManager's map, chosen by mode: favourite-point
 * markers, mark-point markers with per-category icons, or a route polyline with start and end
 * icons. Each branch lazily creates its annotation manager through the annotation plugin and
 * stores it on the manager. Icon bitmaps, option lists and click listeners are stored there too,
 * so later runs reuse them instead of rebuilding. Point branches rebuild their option list from
 * items, create every marker in one batch call, then attach a shared click listener. The route
 * branch creates its line once and afterwards only moves its points.
 */
package app.map.marker;

import app.search.ClickListenerAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.telnodor.offroadearth.business.search.core.R;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.MarkPointSearchResultData;
import com.mapbox.geojson.Point;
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

import java.util.ArrayList;
import java.util.HashMap;

public final class MapAnnotationTask implements Runnable {
    /**
     * Fixed at construction; the three-argument constructor always sets it to 0.
     */
    public final int mode;
    public final MapOverlayManager manager;
    public final Context context;
    /**
     * Raw list whose element type depends on mode: FavorPointSearchResultData for 0,
     * MarkPointSearchResultData for 1, Point otherwise; run casts each element to the type its
     * branch expects.
     */
    public final ArrayList items;

    /**
     * Shortcut for favourite-point drawing, with mode fixed at 0.
     */
    public MapAnnotationTask(MapOverlayManager mapOverlayManager, Context context, ArrayList items) {
        this.mode = 0;
        this.manager = mapOverlayManager;
        this.context = context;
        this.items = items;
    }

    /**
     * Allows any mode; the argument order differs from the other constructor, with the list before
     * the context.
     */
    public MapAnnotationTask(MapOverlayManager mapOverlayManager, ArrayList items, Context context, int mode) {
        this.mode = mode;
        this.manager = mapOverlayManager;
        this.items = items;
        this.context = context;
    }

    @Override
    public final void run() {
        ArrayList items = this.items;
        Context context = this.context;
        MapOverlayManager mapOverlayManager = this.manager;
        int index = 0;
        // 0: favor points, 1: mark points, otherwise: route line
        switch (this.mode) {
            case 0:
                try {
                    if (mapOverlayManager.waypointManager == null) {
                        AnnotationType annotationType = AnnotationType.PointAnnotation;
                        // The layer and source are placed below the layer with id loc-layer, and
                        // each branch uses its own layer and source ids so its annotations stay
                        // apart from the others.
                        AnnotationConfig annotationConfig = new AnnotationConfig("loc-layer", "favor-point-list-layer", "favor-point-list-source", new AnnotationSourceOptions(Long.valueOf(18)));
                        // The plugin is looked up by id once and cached on the manager; the
                        // mark-point branch checks and reuses the same cached value.
                        if (mapOverlayManager.annotationPlugin == null) {
                            mapOverlayManager.annotationPlugin = (AnnotationPlugin) mapOverlayManager.mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
                        }
                        AnnotationPlugin annotationPlugin = mapOverlayManager.annotationPlugin;
                        // Without the plugin nothing can be drawn, so the run ends and
                        // waypointManager stays null, letting a later run try again.
                        if (annotationPlugin == null) {
                            return;
                        } else {
                            mapOverlayManager.waypointManager = (PointAnnotationManager) annotationPlugin.createAnnotationManager(annotationType, annotationConfig);
                        }
                        // With overlap disabled, markers whose icons collide are hidden, and the
                        // symbol sort key set below decides which marker is placed first.
                        mapOverlayManager.waypointManager.setIconAllowOverlap(Boolean.FALSE);
                    }
                    // The favourite icon is decoded once, passed through
                    // MapOverlayManager.compressToJpeg, cached, and then shared by every favourite
                    // marker.
                    if (mapOverlayManager.cachedBitmap == null) {
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_search_favor_point);
                        MapOverlayManager.compressToJpeg(mapOverlayManager, bitmap);
                        mapOverlayManager.cachedBitmap = bitmap;
                    }
                    // The option list lives on the manager and is reused across runs, so it is
                    // emptied first to hold only this run's items; annotations created by earlier
                    // runs are not removed here.
                    if (mapOverlayManager.waypointAnnotations.size() > 0) {
                        mapOverlayManager.waypointAnnotations.clear();
                    }
                    while (true) {
                        if (index >= items.size()) {
                            break;
                        }
                        FavorPointSearchResultData favorPointSearchResultData = (FavorPointSearchResultData) items.get(index);
                        Point point = Point.fromLngLat(favorPointSearchResultData.getLng(), favorPointSearchResultData.getLat());
                        ArrayList<PointAnnotationOptions> annotations = mapOverlayManager.waypointAnnotations;
                        // Icon size 2.0 doubles the image, and the BOTTOM anchor puts the icon's
                        // bottom edge on the coordinate; the sort key is the list position, e.g.
                        // the third item gets 2.0, so earlier items win placement when icons
                        // collide.
                        PointAnnotationOptions options = new PointAnnotationOptions().withPoint(point).withIconImage(mapOverlayManager.cachedBitmap).withIconSize(2.0d).withIconAnchor(IconAnchor.BOTTOM).withSymbolSortKey(index + 0.0d).withDraggable(false);
                        annotations.add(options);
                        index++;
                    }
                    // All markers collected above are added in a single batch call.
                    mapOverlayManager.waypointManager.create(mapOverlayManager.waypointAnnotations);
                    // The listener is created once and kept on the manager; removing it before
                    // adding it stops repeated runs from registering the same listener twice.
                    if (mapOverlayManager.waypointClickListener == null) {
                        mapOverlayManager.waypointClickListener = new ClickListenerAdapter(this, 4);
                    }
                    PointAnnotationManager pointAnnotationManager = mapOverlayManager.waypointManager;
                    pointAnnotationManager.removeClickListener(mapOverlayManager.waypointClickListener);
                    pointAnnotationManager.addClickListener(mapOverlayManager.waypointClickListener);
                    return;
                } catch (Exception ex) {
                    // Failures end this branch without drawing; the stack trace is printed only
                    // when MapOverlayManager.DEBUG is set.
                    if (MapOverlayManager.DEBUG) {
                        ex.printStackTrace();
                        return;
                    }
                    return;
                }
            case 1:
                try {
                    if (mapOverlayManager.segmentManager == null) {
                        AnnotationType annotationType = AnnotationType.PointAnnotation;
                        AnnotationConfig annotationConfig = new AnnotationConfig("loc-layer", "mark-point-list-layer", "mark-point-list-source", new AnnotationSourceOptions(Long.valueOf(18)));
                        if (mapOverlayManager.annotationPlugin == null) {
                            mapOverlayManager.annotationPlugin = (AnnotationPlugin) mapOverlayManager.mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
                        }
                        AnnotationPlugin annotationPlugin = mapOverlayManager.annotationPlugin;
                        if (annotationPlugin == null) {
                            return;
                        } else {
                            mapOverlayManager.segmentManager = (PointAnnotationManager) annotationPlugin.createAnnotationManager(annotationType, annotationConfig);
                        }
                        mapOverlayManager.segmentManager.setIconAllowOverlap(Boolean.FALSE);
                    }
                    if (mapOverlayManager.segmentAnnotations.size() > 0) {
                        mapOverlayManager.segmentAnnotations.clear();
                    }
                    int markIndex = 0;
                    while (true) {
                        if (markIndex >= items.size()) {
                            break;
                        }
                        MarkPointSearchResultData markPointSearchResultData = (MarkPointSearchResultData) items.get(markIndex);
                        Point point = Point.fromLngLat(markPointSearchResultData.getLon(), markPointSearchResultData.getLat());
                        int category = markPointSearchResultData.getCategory();
                        // Icons are cached per category in the manager's map, so each category's
                        // resource is decoded and compressed once; e.g. ten marks in two
                        // categories decode two bitmaps.
                        HashMap<Integer, Bitmap> hashMap = mapOverlayManager.cache;
                        Bitmap bitmap = null;
                        if (hashMap != null && hashMap.containsKey(Integer.valueOf(category))) {
                            bitmap = hashMap.get(Integer.valueOf(category));
                        }
                        if (bitmap == null) {
                            // The returned value is used as the drawable resource id for this
                            // category's icon.
                            int GES_MARK_ICON = MapOverlayManager.getMarkIcon(mapOverlayManager, category);
                            Bitmap decodedBitmap = BitmapFactory.decodeResource(context.getResources(), GES_MARK_ICON);
                            MapOverlayManager.compressToJpeg(mapOverlayManager, decodedBitmap);
                            hashMap.put(Integer.valueOf(category), decodedBitmap);
                            bitmap = decodedBitmap;
                        }
                        ArrayList<PointAnnotationOptions> annotations = mapOverlayManager.segmentAnnotations;
                        // Options match the favourite markers except for the per-category bitmap;
                        // the sort key is again the list position.
                        PointAnnotationOptions options = new PointAnnotationOptions().withPoint(point).withIconImage(bitmap).withIconSize(2.0d).withIconAnchor(IconAnchor.BOTTOM).withSymbolSortKey(markIndex + 0.0d).withDraggable(false);
                        annotations.add(options);
                        markIndex++;
                    }
                    mapOverlayManager.segmentManager.create(mapOverlayManager.segmentAnnotations);
                    // Same reuse pattern as the favourite branch, but with its own listener field
                    // and the value 5 instead of 4.
                    if (mapOverlayManager.segmentClickListener == null) {
                        mapOverlayManager.segmentClickListener = new ClickListenerAdapter(this, 5);
                    }
                    PointAnnotationManager pointAnnotationManager = mapOverlayManager.segmentManager;
                    pointAnnotationManager.removeClickListener(mapOverlayManager.segmentClickListener);
                    pointAnnotationManager.addClickListener(mapOverlayManager.segmentClickListener);
                    return;
                } catch (Exception ex) {
                    if (MapOverlayManager.DEBUG) {
                        ex.printStackTrace();
                    }
                    return;
                }
            default:
                try {
                    // Unlike the point branches, this branch does not look up the plugin; it uses
                    // whatever plugin the manager already holds.
                    if (mapOverlayManager.routeLineManager == null) {
                        AnnotationType annotationType = AnnotationType.PolylineAnnotation;
                        AnnotationConfig annotationConfig = new AnnotationConfig("loc-layer", "route-layer", "route-source", new AnnotationSourceOptions(Long.valueOf(18)));
                        AnnotationPlugin annotationPlugin = mapOverlayManager.annotationPlugin;
                        mapOverlayManager.routeLineManager = (PolylineAnnotationManager) annotationPlugin.createAnnotationManager(annotationType, annotationConfig);
                    }
                    // There is only one route line per manager: the first run creates it, and
                    // later runs replace its points in place and push the change with update
                    // instead of adding another line.
                    PolylineAnnotation polylineAnnotation = mapOverlayManager.routeLine;
                    if (polylineAnnotation == null) {
                        if (mapOverlayManager.routeLineOptions == null) {
                            // Width 4.0, with the same fixed colour for line and border; the
                            // options stay on the manager, so if the line is null again later,
                            // only its points are replaced before creating it.
                            mapOverlayManager.routeLineOptions = new PolylineAnnotationOptions().withPoints(items).withLineWidth(4.0d).withLineColor(Color.parseColor("#F0784D")).withLineBorderColor(Color.parseColor("#F0784D")).withDraggable(false);
                        } else {
                            mapOverlayManager.routeLineOptions.withPoints(items);
                        }
                        mapOverlayManager.routeLine = mapOverlayManager.routeLineManager.create(mapOverlayManager.routeLineOptions);
                    } else {
                        polylineAnnotation.setPoints(items);
                        mapOverlayManager.routeLineManager.update(mapOverlayManager.routeLine);
                    }
                } catch (Exception ex) {
                    // Line-drawing failures are always printed, not gated by DEBUG, and they do
                    // not skip the endpoint markers below.
                    ex.printStackTrace();
                }
                // Start and end icons go on the first and last point; e.g. with five points they
                // land on items[0] and items[4], and with a single point both sit on the same
                // coordinate.
                MapOverlayManager.addRoutePoint(mapOverlayManager, context, (Point) items.get(0), R.mipmap.ic_search_line_start);
                MapOverlayManager.addRoutePoint(mapOverlayManager, context, (Point) items.get(items.size() - 1), R.mipmap.ic_search_line_end);
                return;
        }
    }
}
