/*
 * Rebuilds all mark points or all favor points of a FolderOverlayManager as one batch of point
 * annotations. Kind 0 reads markItems and picks each icon by category through endpointCache; any
 * other kind reads routeItems and uses one shared favor icon. Each branch creates its manager on
 * first use, refills a reusable options list on the owner, creates every annotation in one call,
 * and registers a click listener that it also stores on the owner.
 */
package app.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.search.core.R;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;
import com.mapbox.maps.plugin.annotation.AnnotationConfig;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;

import java.util.ArrayList;
import java.util.HashMap;

public final class MarkerDrawTask implements Runnable {
    // 0: mark points, otherwise favor points
    public final int kind;
    /**
     * Holds the managers, item lists, icon caches and listeners that run() reads and writes.
     */
    public final FolderOverlayManager owner;
    public final Context context;

    public MarkerDrawTask(FolderOverlayManager store,Context context,int kind){
        this.kind = kind;
        this.owner = store;
        this.context = context;
    }

    @Override
    public final void run() {
        int i = kind;
        Context context = this.context;
        FolderOverlayManager mapDataStore = owner;
        switch (i) {
            case 0:
                try {
                    // The manager is built once; the plugin is looked up from the map view if
                    // needed, and if it is still null the run ends with nothing drawn.
                    if (mapDataStore.recordPointManager == null) {
                        AnnotationType annotationType = AnnotationType.PointAnnotation;
                        AnnotationSourceOptions annotationSourceOptions = new AnnotationSourceOptions((Long) 18L);
                        AnnotationConfig annotationConfig = new AnnotationConfig("loc-layer", "folder-mark-point-layer", "folder-mark-point-source", annotationSourceOptions);
                        if (mapDataStore.annotationPlugin == null) {
                            mapDataStore.annotationPlugin = (AnnotationPlugin) mapDataStore.mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
                        }
                        if (mapDataStore.annotationPlugin == null) {
                            return;
                        }
                        mapDataStore.recordPointManager = (PointAnnotationManager) mapDataStore.annotationPlugin.createAnnotationManager(annotationType, annotationConfig);
                        // With overlap off, Mapbox hides icons that would collide on this layer.
                        mapDataStore.recordPointManager.setIconAllowOverlap(Boolean.FALSE);
                    }
                    // The options list is cleared rather than reallocated, so create below
                    // receives only this run's items.
                    if (mapDataStore.recordPoints == null) {
                        mapDataStore.recordPoints = new ArrayList();
                    } else if (mapDataStore.recordPoints.size() > 0) {
                        mapDataStore.recordPoints.clear();
                    }
                    for (int i2 = 0; i2 < mapDataStore.markItems.size(); i2++) {
                        MarkPointData markPointData = mapDataStore.markItems.get(i2);
                        // Point.fromLngLat takes longitude first, then latitude.
                        Point fromLngLat = Point.fromLngLat(markPointData.getLon(), markPointData.getLat());
                        int category = markPointData.getCategory();
                        HashMap hashMap = mapDataStore.endpointCache;
                        // Icons are cached per category: the first point of a category decodes and
                        // compresses its resource, and later points of that category reuse the
                        // bitmap.
                        Bitmap bitmap = (hashMap == null || !hashMap.containsKey(category)) ? null : mapDataStore.endpointCache.get(category);
                        if (bitmap == null) {
                            bitmap = BitmapFactory.decodeResource(context.getResources(), FolderOverlayManager.getMarkIconRes(mapDataStore, category));
                            FolderOverlayManager.compressBitmap(mapDataStore, bitmap);
                            hashMap.put(category, bitmap);
                        }
                        // The sort key is the item's position in markItems; e.g. the third item
                        // gets 2.0.
                        PointAnnotationOptions withDraggable = new PointAnnotationOptions().withPoint(fromLngLat).withIconImage(bitmap).withIconSize(2.0d).withIconAnchor(IconAnchor.BOTTOM).withSymbolSortKey(i2 + 0.0d).withDraggable(false);
                        mapDataStore.recordPoints.add(withDraggable);
                    }
                    // All options are passed to the manager in a single batch call.
                    mapDataStore.recordPointManager.create(mapDataStore.recordPoints);
                    // The field keeps only the newest listener, while addClickListener adds one
                    // more on each run.
                    ClickListenerAdapter adapter = new ClickListenerAdapter(this, 0);
                    mapDataStore.recordPointClickListener = adapter;
                    mapDataStore.recordPointManager.addClickListener(adapter);
                    return;
                } catch (Exception e) {
                    if (FolderOverlayManager.debugMode) {
                        e.printStackTrace();
                        return;
                    }
                    return;
                }
            default:
                try {
                    if (mapDataStore.markAnnotationManager == null) {
                        AnnotationType annotationType2 = AnnotationType.PointAnnotation;
                        AnnotationSourceOptions annotationSourceOptions2 = new AnnotationSourceOptions((Long) 18L);
                        AnnotationConfig annotationConfig2 = new AnnotationConfig("loc-layer", "folder-favor-point-layer", "folder-favor-point-source", annotationSourceOptions2);
                        if (mapDataStore.annotationPlugin == null) {
                            mapDataStore.annotationPlugin = (AnnotationPlugin) mapDataStore.mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
                        }
                        // Unlike kind 0, a null plugin does not return here; the manager stays
                        // null and the create call below throws into the catch.
                        AnnotationPlugin annotationPlugin = mapDataStore.annotationPlugin;
                        if (annotationPlugin != null) {
                            mapDataStore.markAnnotationManager = (PointAnnotationManager) annotationPlugin.createAnnotationManager(annotationType2, annotationConfig2);
                            mapDataStore.markAnnotationManager.setIconAllowOverlap(Boolean.FALSE);
                        }
                    }
                    // The favor icon is decoded and compressed once, then kept in thumbnailBitmap
                    // for every later run.
                    if (mapDataStore.thumbnailBitmap == null) {
                        Bitmap favorBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_search_favor_point);
                        FolderOverlayManager.compressBitmap(mapDataStore, favorBitmap);
                        mapDataStore.thumbnailBitmap = favorBitmap;
                    }
                    if (mapDataStore.markAnnotations == null) {
                        mapDataStore.markAnnotations = new ArrayList();
                    } else if (mapDataStore.markAnnotations.size() > 0) {
                        mapDataStore.markAnnotations.clear();
                    }
                    for (int i3 = 0; i3 < mapDataStore.routeItems.size(); i3++) {
                        FavorPointData favorPointData = mapDataStore.routeItems.get(i3);
                        Point fromLngLat2 = Point.fromLngLat(favorPointData.getLon(), favorPointData.getLat());
                        // Every favor point shares that one bitmap; its sort key is its position
                        // in routeItems.
                        PointAnnotationOptions pointOptions = new PointAnnotationOptions().withPoint(fromLngLat2).withIconImage(mapDataStore.thumbnailBitmap).withIconSize(2.0d).withIconAnchor(IconAnchor.BOTTOM).withSymbolSortKey(i3 + 0.0d).withDraggable(false);
                        mapDataStore.markAnnotations.add(pointOptions);
                    }
                    mapDataStore.markAnnotationManager.create(mapDataStore.markAnnotations);
                    // Adapter kind 2 is used here, against kind 0 for mark points.
                    ClickListenerAdapter clickListener = new ClickListenerAdapter(this, 2);
                    mapDataStore.markClickListener = clickListener;
                    mapDataStore.markAnnotationManager.addClickListener(clickListener);
                    return;
                } catch (Exception e2) {
                    if (FolderOverlayManager.debugMode) {
                        e2.printStackTrace();
                        return;
                    }
                    return;
                }
        }
    }
}
