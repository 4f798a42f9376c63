/*
 * Draws one batch of Mapbox annotations on a search overlay when run. Each branch first creates
 * its annotation manager on the owner if that field is still null, so the owner keeps one manager
 * per layer across tasks, and every manager here is placed relative to "loc-layer". The point
 * branches turn each Point into one annotation, file it under key, and add one click listener per
 * run. The line branches draw or update a single polyline and then mark its first and last Point.
 * The default branch also hands its second point list to a FolderActionTask on the map's render
 * thread.
 */
package app.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import app.folder.handlers.FolderActionTask;
import app.map.marker.MapOverlayManager;

import com.telnodor.offroadearth.business.search.core.R;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Runnable for one map drawing job. kind picks the branch of run(), and owner must match it:
 * FolderOverlayManager for kinds 0 and 1, MapOverlayManager for kind 2 and any other value.
 */
public final class MapAnnotationTask implements Runnable {
    // 0: record points, 1: folder route, 2: record points on the overlay, 3: record history line
    public final int kind;
    /**
     * Cast inside run() according to kind; a mismatched type throws ClassCastException at the
     * cast, before any try block is entered.
     */
    public final Object owner;
    public final Context context;
    /**
     * Picks the icon for the point branches, is the line sort key for kind 1, and is the colour
     * index into MapOverlayManager.COLORS for the default branch.
     */
    public final int index;
    /**
     * A String id for kinds 0 to 2, under which annotations and listeners are filed; for kind 3 it
     * holds the ArrayList of line Points instead, so the field is typed Serializable.
     */
    public final Serializable key;
    /**
     * Points to draw for kinds 0 to 2; for kind 3 it is the extra list passed to FolderActionTask,
     * and it may be null or empty there.
     */
    public final List points;

    /**
     * General constructor where the caller supplies kind; kind 0 and 2 tasks can only be built
     * here.
     */
    public MapAnnotationTask(Object owner, Context context, int index, String key, ArrayList points, int kind){
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.index = index;
        this.key = key;
        this.points = points;
    }

    /**
     * Route constructor with kind fixed at 1, so points must be a non-empty ArrayList of Point for
     * the start and end markers in run().
     */
    public MapAnnotationTask(FolderOverlayManager store, ArrayList points,int index,String key,Context context){
        this.kind = 1;
        this.owner = store;
        this.points = points;
        this.index = index;
        this.key = key;
        this.context = context;
    }

    /**
     * History constructor with kind fixed at 3: the parameter named points (the line's Points)
     * goes into key, and list goes into points.
     */
    public MapAnnotationTask(MapOverlayManager owner,int index,ArrayList points,Context context, ArrayList list){
        this.kind = 3;
        this.owner = owner;
        this.index = index;
        this.key = points;
        this.context = context;
        this.points = list;
    }

    @Override
    public final void run() {
        int i = kind;
        int index = this.index;
        Context context = this.context;
        List list = points;
        switch (i) {
            case 0: {
                FolderOverlayManager owner = (FolderOverlayManager) this.owner;
                try {
                    // The manager is created once and then reused; this branch never fetches
                    // owner.annotationPlugin itself, so a null plugin throws and ends in the
                    // catch.
                    if (owner.endpointManager == null) {
                        AnnotationType annotationType = AnnotationType.PointAnnotation;
                        AnnotationSourceOptions annotationSourceOptions = new AnnotationSourceOptions((Long) 18L);
                        owner.endpointManager = (PointAnnotationManager) owner.annotationPlugin.createAnnotationManager(annotationType, new AnnotationConfig("loc-layer", "folder-record-point-layer", "folder-record-point-layer", annotationSourceOptions));
                    }
                    // The icon is chosen by index and kept in previewBitmap, so every point of
                    // this run shares one bitmap.
                    Bitmap loadRecordIcon = FolderOverlayManager.loadRecordIcon(owner, context, index);
                    FolderOverlayManager.compressBitmap(owner, loadRecordIcon);
                    owner.previewBitmap = loadRecordIcon;
                    // Stores the counter value at which this key's points begin, read before the
                    // loop advances it.
                    owner.routeIconCache.put((String) key, owner.counter);
                    for (int i2 = 0; i2 < list.size(); i2++) {
                        Point point = (Point) list.get(i2);
                        // The owner's counter is the symbol sort key and rises by one per point
                        // across runs; e.g. counter 5 with three points gives keys 5, 6 and 7 and
                        // leaves counter at 8.
                        PointAnnotationOptions withDraggable = new PointAnnotationOptions().withPoint(point).withIconImage(owner.previewBitmap).withIconSize(1.5d).withIconAnchor(IconAnchor.BOTTOM).withSymbolSortKey(owner.counter).withDraggable(false);
                        owner.counter++;
                        PointAnnotation create = owner.endpointManager.create(withDraggable);
                        // Appends to the key's existing list, so two runs with the same key
                        // accumulate annotations rather than replace them.
                        ArrayList arrayList = owner.markPointsById.containsKey((String) key) ? (ArrayList) owner.markPointsById.get((String) key) : null;
                        if (arrayList == null) {
                            arrayList = new ArrayList();
                        }
                        arrayList.add(create);
                        owner.markPointsById.put((String) key, arrayList);
                    }
                    // A new listener is added to the manager on every run and also filed under key
                    // in recordPointIds, so repeated runs for one key register several listeners.
                    ClickListenerAdapter adapter = new ClickListenerAdapter(this, 1);
                    ArrayList listenersForKey = owner.recordPointIds.containsKey((String) key) ? owner.recordPointIds.get((String) key) : null;
                    if (listenersForKey == null) {
                        listenersForKey = new ArrayList();
                    }
                    listenersForKey.add(adapter);
                    owner.recordPointIds.put((String) key, listenersForKey);
                    owner.endpointManager.addClickListener(adapter);
                    return;
                } catch (Exception e) {
                    if (FolderOverlayManager.debugMode) {
                        e.printStackTrace();
                        return;
                    }
                    return;
                }
            }
            case 1: {
                FolderOverlayManager mapDataStore = (FolderOverlayManager) this.owner;
                try {
                    // Unlike kind 0, this branch looks up the annotation plugin from the map view
                    // when it is missing.
                    if (mapDataStore.annotationPlugin == null) {
                        mapDataStore.annotationPlugin = (AnnotationPlugin) mapDataStore.mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
                    }
                    if (mapDataStore.routeManager == null) {
                        mapDataStore.routeManager = (PolylineAnnotationManager) mapDataStore.annotationPlugin.createAnnotationManager(AnnotationType.PolylineAnnotation, new AnnotationConfig("loc-layer", "folder-route-layer", "folder-route-source", new AnnotationSourceOptions((Long) 18L)));
                    }
                    // The sort key is index as a double; the kind 1 PolylineClickHandler reads it
                    // back as a position in folderRouteItems.
                    PolylineAnnotation routeLine = mapDataStore.routeManager.create(new PolylineAnnotationOptions().withPoints((ArrayList) list).withLineWidth(6.0d).withLineColor(Color.parseColor("#F0784D")).withLineBorderColor(Color.parseColor("#F0784D")).withLineSortKey(index + 0.0d).withDraggable(false));
                    // A later run with the same key replaces the line stored under it in
                    // routePointMap.
                    mapDataStore.routePointMap.put((String) key, routeLine);
                    // Only one click listener is ever registered on this manager, bound to the
                    // first task that draws a route; clicks then read data through that task's
                    // owner.
                    if (mapDataStore.routeClickListener == null) {
                        mapDataStore.routeClickListener = new PolylineClickHandler(this, 1);
                        mapDataStore.routeManager.addClickListener(mapDataStore.routeClickListener);
                    }
                } catch (Exception e2) {
                    if (FolderOverlayManager.debugMode) {
                        e2.printStackTrace();
                    }
                }
                // This runs outside the try, so the start and end markers are added even if the
                // line failed; get(0) needs a non-empty list, and with one point both markers
                // share a spot.
                ArrayList arrayList3 = (ArrayList) list;
                FolderOverlayManager.addRoutePointMarker(mapDataStore, context, (Point) arrayList3.get(0), R.mipmap.ic_search_line_start);
                FolderOverlayManager.addRoutePointMarker(mapDataStore, context, (Point) arrayList3.get(arrayList3.size() - 1), R.mipmap.ic_search_line_end);
                return;
            }
            case 2: {
                MapOverlayManager overlayManager = (MapOverlayManager) this.owner;
                try {
                    // Same steps as kind 0 but on MapOverlayManager's record2 layer, with
                    // selectedIndex as the running sort key and recordExtras holding each key's
                    // starting value.
                    if (overlayManager.record2PointManager == null) {
                        overlayManager.record2PointManager = (PointAnnotationManager) overlayManager.annotationPlugin.createAnnotationManager(AnnotationType.PointAnnotation, new AnnotationConfig("loc-layer", "record2-point-layer", "record2-point-source", new AnnotationSourceOptions((Long) 18L)));
                    }
                    Bitmap recordPointIcon = MapOverlayManager.getRecordPointIcon(overlayManager, context, index);
                    MapOverlayManager.compressToJpeg(overlayManager, recordPointIcon);
                    overlayManager.cachedBitmap3 = recordPointIcon;
                    overlayManager.recordExtras.put((String) key, overlayManager.selectedIndex);
                    for (int i3 = 0; i3 < list.size(); i3++) {
                        Point point2 = (Point) list.get(i3);
                        PointAnnotationOptions pointOptions = new PointAnnotationOptions().withPoint(point2).withIconImage(overlayManager.cachedBitmap3).withIconSize(1.5d).withIconAnchor(IconAnchor.BOTTOM).withSymbolSortKey(overlayManager.selectedIndex).withDraggable(false);
                        overlayManager.selectedIndex++;
                        PointAnnotation pointAnnotation = overlayManager.record2PointManager.create(pointOptions);
                        ArrayList annotations = overlayManager.recordAnnotationsByKey.containsKey((String) key) ? (ArrayList) overlayManager.recordAnnotationsByKey.get((String) key) : null;
                        if (annotations == null) {
                            annotations = new ArrayList();
                        }
                        annotations.add(pointAnnotation);
                        overlayManager.recordAnnotationsByKey.put((String) key, annotations);
                    }
                    // Adapter kind 3 is used here, against kind 1 in the FolderOverlayManager
                    // point branch.
                    ClickListenerAdapter clickListener = new ClickListenerAdapter(this, 3);
                    ArrayList clickListeners = overlayManager.recordClickListenersByKey.containsKey((String) key) ? (ArrayList) overlayManager.recordClickListenersByKey.get((String) key) : null;
                    if (clickListeners == null) {
                        clickListeners = new ArrayList();
                    }
                    clickListeners.add(clickListener);
                    overlayManager.recordClickListenersByKey.put((String) key, clickListeners);
                    overlayManager.record2PointManager.addClickListener(clickListener);
                    return;
                } catch (Exception e3) {
                    if (MapOverlayManager.DEBUG) {
                        e3.printStackTrace();
                        return;
                    }
                    return;
                }
            }
            default: {
                MapOverlayManager overlayManager = (MapOverlayManager) this.owner;
                try {
                    if (overlayManager.lineManager == null) {
                        overlayManager.lineManager = (PolylineAnnotationManager) overlayManager.annotationPlugin.createAnnotationManager(AnnotationType.PolylineAnnotation, new AnnotationConfig("loc-layer", "record-his-layer", "record-his-source", new AnnotationSourceOptions((Long) 18L)));
                    }
                    // Inside the try, so an index outside COLORS skips the line but still reaches
                    // the markers below.
                    String lineColor = MapOverlayManager.COLORS.get(index);
                    // One history line exists per owner: the first run creates it, reusing
                    // lineOptions if already set; later runs only replace its points and update
                    // it, keeping its colour.
                    if (overlayManager.line == null) {
                        PolylineAnnotationOptions polylineAnnotationOptions = overlayManager.lineOptions;
                        if (polylineAnnotationOptions == null) {
                            // The border colour is fixed; only the line colour follows index.
                            overlayManager.lineOptions = new PolylineAnnotationOptions().withPoints((ArrayList) key).withLineWidth(4.0d).withLineColor(Color.parseColor(lineColor)).withLineBorderColor(Color.parseColor("#56BA6D")).withDraggable(false);
                        } else {
                            polylineAnnotationOptions.withPoints((ArrayList) key);
                            // This overload takes the colour string as is, while the create path
                            // parses it into an int.
                            overlayManager.lineOptions.withLineColor(lineColor);
                        }
                        overlayManager.line = overlayManager.lineManager.create(overlayManager.lineOptions);
                    } else {
                        overlayManager.line.setPoints((ArrayList) key);
                        overlayManager.lineManager.update(overlayManager.line);
                    }
                } catch (Exception e4) {
                    if (MapOverlayManager.DEBUG) {
                        e4.printStackTrace();
                    }
                }
                // key holds the line Points; get(0) needs a non-empty list and is outside the try.
                ArrayList historyPoints = (ArrayList) key;
                overlayManager.addHistoryPoint(context, (Point) historyPoints.get(0), R.mipmap.ic_search_line_start);
                overlayManager.addHistoryPoint(context, (Point) historyPoints.get(historyPoints.size() - 1), R.mipmap.ic_search_line_end);
                Context context2 = this.context;
                ArrayList arrayList7 = (ArrayList) list;
                int i4 = index;
                // The extra point list is optional; when it is null or empty nothing more is
                // scheduled.
                if (arrayList7 == null || arrayList7.size() == 0) {
                    return;
                }
                // FolderActionTask kind 4 is queued on the render thread with the same owner,
                // context and colour index.
                overlayManager.mapView.getMapboxMap().executeOnRenderThread(new FolderActionTask(overlayManager, context2, i4, arrayList7, 4));
                return;
            }
        }
    }
}
