/*
 * A single Runnable whose behaviour is chosen by the kind field, with target, mode and payload
 * read differently in each case. Kind 0 treats target as the main page listener and payload as a
 * search result, and mode picks the result type. It then draws a marker or polygons, recentres the
 * map and updates the search bar and search state. Kind 1 sets a cached or freshly decoded
 * category icon on the record point at index mode. Any other kind polls up to mode runnables from
 * a queue held in payload and runs them in order on the calling thread.
 */
package app.controller;

import app.search.MapLayerController;
import app.search.FolderOverlayManager;
import app.map.marker.MapOverlayManager;
import app.map.marker.MarkerUpdateTask;
import app.task.NaviLocalManager;
import app.dispatch.MarkPointSyncCallback;
import org.json.JSONArray;
import route2.PathInfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.search.inter.data.BaseSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.DistrictSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.LatSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.MarkPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.PoiSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.RecordSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.RouteSearchResultData;
import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;
import com.telnodor.offroadearth.biz.map.inter.model.MapMode;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * All four fields are fixed at construction, so an instance does the same work each time run is
 * called. Callers must pass a target and payload whose types match kind, since each case casts
 * them without checking first.
 */
public final class SearchResultTask implements Runnable {
    /**
     * Selects the branch in run: 0 shows a search result, 1 sets a record point icon, and any
     * other value drains a queue.
     */
    public final int kind;
    public final Object target;
    /**
     * Means different things per kind: the search type for kind 0, a list index for kind 1, and
     * the maximum number of queued runnables to run otherwise.
     */
    public final int mode;
    public final Object payload;

    /**
     * The argument order differs from the field order: kind comes last here.
     */
    public SearchResultTask(Object target, int mode, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object target = this.target;
        int mode = this.mode;
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                // A wrong target or payload type throws ClassCastException straight out of run,
                // because this case has no try block, unlike kind 1.
                MainPageListener mainPageListener = (MainPageListener) target;
                MainActivity mainActivity = mainPageListener.activity;
                BaseSearchResultData baseSearchResultData = (BaseSearchResultData) payload;
                boolean debug = MainActivity.DEBUG_MODE;
                // A mode that matches none of the search type constants below does nothing and
                // falls through to the return.
                if (mode == MapMode.SEARCH_TYPE_POI) {
                    PoiSearchResultData poiSearchResultData = (PoiSearchResultData) baseSearchResultData;
                    MapLayerController earthMapHelper = mainActivity.earthHelper;
                    poiSearchResultData.getTitle();
                    double lat = poiSearchResultData.getLat();
                    double lng = poiSearchResultData.getLng();
                    MapOverlayManager overlayManager = earthMapHelper.annotationLayers;
                    if (overlayManager != null) {
                        // The marker is placed through a MarkerUpdateTask posted to the map's
                        // render thread, given lng before lat. When the overlay manager is null
                        // only the marker is skipped; recentring and the search bar updates still
                        // run.
                        overlayManager.mapView.getMapboxMap().executeOnRenderThread(new MarkerUpdateTask(overlayManager, mainActivity, lng, lat, 0));
                    }
                    mainActivity.mapManager.updateWorldCenterPoint(poiSearchResultData.getLat(), poiSearchResultData.getLng());
                    mainActivity.binding.tvEarthSearchInput.setText(poiSearchResultData.getTitle());
                    // The search bar text is set first, then the result popup is shown, then the
                    // state is set to 2; the POI, route, favourite and mark branches all follow
                    // this order.
                    mainActivity.showSearchResult(poiSearchResultData);
                    mainActivity.setSearchState(2);
                } else if (mode == MapMode.SEARCH_TYPE_DISTRICT) {
                    DistrictSearchResultData districtSearchResultData = (DistrictSearchResultData) baseSearchResultData;
                    JSONArray polygonArray = districtSearchResultData.getPolygonArray();
                    mainActivity.binding.tvEarthSearchInput.setText(districtSearchResultData.getTitle());
                    mainActivity.setSearchState(2);
                    MapLayerController earthMapHelper = mainActivity.earthHelper;
                    districtSearchResultData.getTitle();
                    MapOverlayManager overlayManager = earthMapHelper.annotationLayers;
                    if (overlayManager != null) {
                        // The previous search overlay is cleared even when the new polygon array
                        // is null or empty, so an empty district result leaves no highlighted
                        // area.
                        overlayManager.clearSearchOverlay();
                        if (polygonArray != null && polygonArray.length() != 0) {
                            overlayManager.areaAnnotations.clear();
                            // Each entry of polygonArray is a ring holding [lng, lat] pairs.
                            // Entries that are not arrays are skipped, and so are coordinates that
                            // do not have exactly two values.
                            for (int ringIndex = 0; ringIndex < polygonArray.length(); ringIndex++) {
                                JSONArray ring = polygonArray.optJSONArray(ringIndex);
                                if (ring != null && ring.length() != 0) {
                                    ArrayList<Point> points = new ArrayList<>();
                                    Point firstPoint = null;
                                    for (int pointIndex = 0; pointIndex < ring.length(); pointIndex++) {
                                        JSONArray coordinate = ring.optJSONArray(pointIndex);
                                        if (coordinate != null && coordinate.length() == 2) {
                                            // optDouble yields NaN for a missing or non-numeric
                                            // value. NaN never compares equal, so such a point can
                                            // never close a polygon.
                                            double lng = coordinate.optDouble(0);
                                            double lat = coordinate.optDouble(1);
                                            points.add(Point.fromLngLat(lng, lat));
                                            // One ring can hold several polygons one after
                                            // another. For example,
                                            // [[1,1],[2,1],[2,2],[1,1],[5,5],[6,5],[5,6],[5,5]]
                                            // gives two polygons of four points each, because
                                            // firstPoint resets after each closure.
                                            if (firstPoint != null) {
                                                // Returning to the first point closes the current polygon
                                                if (lng == firstPoint.longitude() && lat == firstPoint.latitude()
                                                        && points.size() > 0) {
                                                    // A copy is passed because points is cleared right
                                                    // after, for reuse by the next polygon in the same
                                                    // ring.
                                                    ArrayList<Point> closedPoints = new ArrayList<>(points);
                                                    if (MapOverlayManager.debug) {
                                                        Log.d("SearchModel", "point list: " + points.size());
                                                    }
                                                    overlayManager.addAreaPolygon(closedPoints);
                                                    points.clear();
                                                    firstPoint = null;
                                                }
                                            } else {
                                                firstPoint = Point.fromLngLat(lng, lat);
                                            }
                                        }
                                    }
                                    // Points left over without a return to the first point are
                                    // still drawn. A ring of three distinct points gives one
                                    // three-point polygon.
                                    if (points.size() > 0) {
                                        if (MapOverlayManager.debug) {
                                            Log.d("SearchModel", "point list: " + points.size());
                                        }
                                        overlayManager.addAreaPolygon(points);
                                    }
                                }
                            }
                        }
                    }
                    String title = districtSearchResultData.getTitle();
                    float zoom;
                    // The suffix groups are tested in order, and the first match wins. The zoom is
                    // the level plus one: 3, 5, 7, or 8 when nothing matches. It is also 8 when
                    // there is no overlay manager.
                    if (mainActivity.earthHelper.annotationLayers != null) {
                        // Lower administrative levels get a closer zoom
                        float level;
                        if (title.endsWith("\u7701") || title.endsWith("\u81ea\u6cbb\u533a")
                                || title.endsWith("\u82e5\u7f8c\u53bf")) {
                            level = 2.0F;
                        } else if (title.endsWith("\u5dde") || title.endsWith("\u5e02") || title.endsWith("\u76df")) {
                            level = 4.0F;
                        } else if (title.endsWith("\u533a") || title.endsWith("\u53bf") || title.endsWith("\u65d7")) {
                            level = 6.0F;
                        } else {
                            level = 7.0F;
                        }
                        zoom = level + 1.0F;
                    } else {
                        zoom = 8.0F;
                    }
                    // Unlike the POI branch, this call passes an explicit zoom.
                    mainActivity.mapManager.updateWorldCenterPoint(districtSearchResultData.getLat(), districtSearchResultData.getLng(), zoom);
                } else if (mode == MapMode.SEARCH_TYPE_LAT) {
                    // Coordinate results get the same marker and recentring as a POI, but no
                    // result popup is shown, and the search state is set before the marker is
                    // placed.
                    LatSearchResultData latSearchResultData = (LatSearchResultData) baseSearchResultData;
                    mainActivity.binding.tvEarthSearchInput.setText(latSearchResultData.getTitle());
                    mainActivity.setSearchState(2);
                    MapLayerController earthMapHelper = mainActivity.earthHelper;
                    latSearchResultData.getTitle();
                    double lat = latSearchResultData.getLat();
                    double lng = latSearchResultData.getLng();
                    MapOverlayManager overlayManager = earthMapHelper.annotationLayers;
                    if (overlayManager != null) {
                        overlayManager.mapView.getMapboxMap().executeOnRenderThread(new MarkerUpdateTask(overlayManager, mainActivity, lng, lat, 0));
                    }
                    mainActivity.mapManager.updateWorldCenterPoint(latSearchResultData.getLat(), latSearchResultData.getLng());
                } else if (mode == MapMode.SEARCH_TYPE_ROUTE) {
                    RouteSearchResultData routeSearchResultData = (RouteSearchResultData) baseSearchResultData;
                    String dataId = routeSearchResultData.getDataId();
                    // The route geometry is looked up locally by the result's data id.
                    PathInfo pathInfo = NaviLocalManager.getInstance().findRoute(dataId);
                    Point startPoint = pathInfo.startPoint;
                    Point endPoint = pathInfo.endPoint;
                    // The route's start and end are copied into the result before showSearchResult
                    // is called, so the data passed to it already carries them.
                    routeSearchResultData.setStartLat(startPoint.latitude());
                    routeSearchResultData.setStartLon(startPoint.longitude());
                    routeSearchResultData.setEndLat(endPoint.latitude());
                    routeSearchResultData.setEndLon(endPoint.longitude());
                    mainActivity.binding.tvEarthSearchInput.setText(routeSearchResultData.getTitle());
                    mainActivity.showSearchResult(routeSearchResultData);
                    mainActivity.setSearchState(2);
                    Point point = Point.fromLngLat(routeSearchResultData.getStartLon(), routeSearchResultData.getStartLat());
                    ArrayList coordinates = pathInfo.coordinates;
                    // With an overlay manager, the zoom is computed from the route coordinates.
                    // Otherwise it is fixed at 11 and the map centres on the route start.
                    float zoom;
                    if (mainActivity.earthHelper.annotationLayers != null) {
                        zoom = MapOverlayManager.calculateZoomLevel(coordinates);
                    } else {
                        zoom = 11.0F;
                    }
                    if (mainActivity.earthHelper.annotationLayers != null) {
                        // The centre begins at the route start and is then adjusted for the chosen
                        // zoom. This needs the zoom computed above, so the two steps must stay in
                        // this order.
                        point = MapOverlayManager.getCenterForZoom(pathInfo.coordinates, point, zoom);
                    }
                    // The route is drawn whether or not the overlay manager exists; only the zoom
                    // and centre depend on it.
                    mainActivity.earthHelper.drawAnnotations(mainActivity, pathInfo.coordinates);
                    mainActivity.mapManager.updateWorldCenterPoint(point.latitude(), point.longitude(), zoom);
                } else if (mode == MapMode.SEARCH_TYPE_TRACE) {
                    RecordSearchResultData recordSearchResultData = (RecordSearchResultData) baseSearchResultData;
                    MapLayerController earthMapHelper = mainActivity.earthHelper;
                    String dataId = recordSearchResultData.getDataId();
                    // Trace results are handled asynchronously. The record detail is fetched by
                    // data id, and a MarkPointSyncCallback built with kind 5 receives the helper,
                    // the result and the activity. This branch itself updates no UI.
                    MarkPointSyncCallback callback = new MarkPointSyncCallback(5, earthMapHelper, recordSearchResultData, mainActivity, dataId);
                    earthMapHelper.recordManager.getRecordDetail(dataId, callback);
                } else if (mode == MapMode.SEARCH_TYPE_FAVOR) {
                    FavorPointSearchResultData favorPointSearchResultData = (FavorPointSearchResultData) baseSearchResultData;
                    MapLayerController earthMapHelper = mainActivity.earthHelper;
                    double lat = favorPointSearchResultData.getLat();
                    double lng = favorPointSearchResultData.getLng();
                    MapOverlayManager overlayManager = earthMapHelper.annotationLayers;
                    if (overlayManager != null) {
                        // The favourite marker is given lat before lng, the reverse of
                        // MarkerUpdateTask above.
                        overlayManager.showFavorPointMarker(mainActivity, lat, lng);
                    }
                    mainActivity.mapManager.updateWorldCenterPoint(favorPointSearchResultData.getLat(), favorPointSearchResultData.getLng());
                    mainActivity.binding.tvEarthSearchInput.setText(favorPointSearchResultData.getTitle());
                    mainActivity.showSearchResult(favorPointSearchResultData);
                    mainActivity.setSearchState(2);
                } else if (mode == MapMode.SEARCH_TYPE_MARK) {
                    MarkPointSearchResultData markPointSearchResultData = (MarkPointSearchResultData) baseSearchResultData;
                    MapLayerController earthMapHelper = mainActivity.earthHelper;
                    markPointSearchResultData.getTitle();
                    int category = markPointSearchResultData.getCategory();
                    double lat = markPointSearchResultData.getLat();
                    double lon = markPointSearchResultData.getLon();
                    MapOverlayManager overlayManager = earthMapHelper.annotationLayers;
                    if (overlayManager != null) {
                        // The mark point's category is passed along with its position, so the
                        // marker can depend on the category.
                        overlayManager.showMarkPointMarker(mainActivity, category, lat, lon);
                    }
                    mainActivity.mapManager.updateWorldCenterPoint(markPointSearchResultData.getLat(), markPointSearchResultData.getLon());
                    mainActivity.binding.tvEarthSearchInput.setText(markPointSearchResultData.getTitle());
                    mainActivity.showSearchResult(markPointSearchResultData);
                    mainActivity.setSearchState(2);
                }
                return;
            case 1:
                // The whole case is wrapped, so a bad cast, a failed lookup or a decode failure is
                // swallowed. The stack trace is printed only in debug mode.
                try {
                    FolderOverlayManager mapDataStore = (FolderOverlayManager) target;
                    // Nothing happens unless the point manager exists and the record point list is
                    // non-empty.
                    if (mapDataStore.recordPointManager != null && mapDataStore.recordPoints != null && mapDataStore.recordPoints.size() != 0) {
                        // Here mode is the index of the record point whose icon is being set.
                        PointAnnotationOptions pointAnnotationOptions = mapDataStore.recordPoints.get(mode);
                        int category = ((MarkPointData) payload).getCategory();
                        Bitmap iconBitmap;
                        // Icons are cached per category. A missing or null entry is decoded from
                        // the category's resource, compressed, and then stored if the cache exists.
                        if (mapDataStore.endpointCache != null && mapDataStore.endpointCache.containsKey(category)) {
                            iconBitmap = mapDataStore.endpointCache.get(category);
                        } else {
                            iconBitmap = null;
                        }
                        if (iconBitmap == null) {
                            int iconRes = FolderOverlayManager.getMarkIconRes(mapDataStore, category);
                            iconBitmap = BitmapFactory.decodeResource(mapDataStore.mapView.getContext().getResources(), iconRes);
                            // The return value of compressBitmap is not used, so the bitmap it was
                            // given is the one that is cached and set as the icon.
                            FolderOverlayManager.compressBitmap(mapDataStore, iconBitmap);
                            if (mapDataStore.endpointCache != null) {
                                mapDataStore.endpointCache.put(category, iconBitmap);
                            }
                        }
                        // The icon is set on the stored options object itself, so the record point
                        // list sees the change without being reassigned.
                        pointAnnotationOptions.withIconImage(iconBitmap);
                    }
                } catch (Exception e) {
                    if (FolderOverlayManager.debugMode) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                // At most mode runnables run; zero or a negative mode runs none. poll returns null
                // at once on an empty queue, which ends the loop early. For example, mode 3 with
                // two queued tasks runs both, then the third poll returns null and run returns.
                for (int index = 0; index < mode; index++) {
                    Runnable runnable = (Runnable) ((LinkedBlockingQueue) payload).poll();
                    if (runnable != null) {
                        runnable.run();
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}
