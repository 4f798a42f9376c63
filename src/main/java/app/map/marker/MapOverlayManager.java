/*
 * Places and removes Mapbox annotations on one MapView: route and record points, start, middle and
 * end markers, route and track lines, waypoints, segments and district polygons. Each group gets
 * its own annotation manager from the annotation plugin, created on first use and placed below
 * "loc-layer". The annotations it creates are kept in lists or maps so that the clear methods can
 * delete them and unregister their click listeners. Drawing that has to run on the map's render
 * thread is handed to task objects, which are given this instance. Static helpers turn type codes
 * into icons and estimate a zoom level and camera centre from a list of points.
 */
package app.map.marker;

import app.AppConfig;
import app.offline.task.DispatchRunnable;
import app.registry.InstanceCache;
import app.search.MapAnnotationTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.biz.map.inter.MarkerManager;
import com.telnodor.offroadearth.business.search.core.R;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;
import com.mapbox.maps.plugin.annotation.AnnotationConfig;
import com.mapbox.maps.plugin.annotation.AnnotationManagerImpl;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 覆盖物绘制类
 * 包括地图标记点、路线绘制等
 */
public final class MapOverlayManager {
    /**
     * Mirrors the app-wide debug flag; every catch block in this class prints its stack trace only
     * when it is true, and stays silent otherwise.
     */
    public static final boolean DEBUG = AppConfig.DEBUG;
    public static final boolean debug = DEBUG;

    static {
        new ArrayList<>(Arrays.asList("#56BA6D", "#6600CC", "#CCFF99", "#0033FF", "#FFE4B5"));
    }

    /**
     * Ten "#RRGGBB" strings. COLORS points to this same mutable list, so adding, removing or
     * reordering entries here changes what COLORS returns as well.
     */
    public static final ArrayList<String> COLORS_STYLE =
            new ArrayList<>(Arrays.asList("#2ECC71", "#7FFF00", "#FFD700", "#0033FF", "#E84393",
                    "#E74C3C", "#6600CC", "#00FFFF", "#FFE4B5", "#ECF0F1"));
    /** The track colour table, under the name the drawing tasks read. */
    public static final ArrayList<String> COLORS = COLORS_STYLE;

    public final HashMap cache = new HashMap();
    /**
     * Source of the annotation plugin and of the render-thread executor used by the drawing
     * methods.
     */
    public final MapView mapView;

    /**
     * Its annotations are tracked in polylineAnnotations; clearRoute calls deleteAll on it only
     * while that list is non-empty.
     */
    public PolylineAnnotationManager polylineManager;
    public AnnotationPlugin annotationPlugin;
    public ArrayList polylineAnnotations;

    /**
     * Filled by addRoutePoint. clearRoute checks this list before calling deleteAll on
     * routePointManager, so an annotation that is not listed here is not removed by that call.
     */
    public ArrayList routePointAnnotations;
    public ArrayList historyPointAnnotations;
    /**
     * clearWaypoints deletes waypoint annotations only when this list is non-empty, so each
     * waypoint annotation has to be added here for the delete to happen.
     */
    public ArrayList waypointAnnotations;
    public ArrayList segmentAnnotations;
    /**
     * Emptied by clearRecordAnnotations together with the track polylines.
     */
    public HashMap polylineGroups;
    /**
     * Record key mapped to the list of point annotations that addRecordPoint created for it
     * through record2PointManager.
     */
    public HashMap recordAnnotationsByKey;
    /**
     * Record key mapped to a list of click listeners; clearRecordAnnotations removes each one from
     * record2PointManager before it clears this map.
     */
    public HashMap recordClickListenersByKey;
    public HashMap recordExtras;

    /**
     * Start, end and middle markers each have three fields: options, manager and the one live
     * annotation. clearRoute and clearSearchOverlay delete the annotation and set it to null, but
     * they keep the manager for reuse.
     */
    public PointAnnotationOptions startMarkerOptions;
    public PointAnnotationManager startMarkerManager;
    public PointAnnotation startMarker;
    public PointAnnotationOptions endMarkerOptions;
    public PointAnnotationManager endMarkerManager;
    public PointAnnotation endMarker;
    public PointAnnotationOptions midMarkerOptions;
    public PointAnnotationManager midMarkerManager;
    public PointAnnotation midMarker;

    /**
     * Same three-field pattern for a single route line; clearRoute deletes it by reference.
     */
    public PolylineAnnotationOptions routeLineOptions;
    public PolylineAnnotationManager routeLineManager;
    public PolylineAnnotation routeLine;

    public PolylineAnnotationOptions lineOptions;
    public PolylineAnnotationManager lineManager;
    public PolylineAnnotation line;

    /**
     * Created on first use by addHistoryPoint. clearRoute empties it with deleteAll whenever the
     * manager exists.
     */
    public PointAnnotationManager historyPointManager;
    /**
     * Created on first use by addRecordPoint. It holds every record point, whatever its key.
     */
    public PointAnnotationManager record2PointManager;
    public PointAnnotationManager routePointManager;
    public PointAnnotationManager waypointManager;

    public PointAnnotationManager segmentManager;

    /**
     * clearRoute removes this listener from historyPointManager when that manager has at least one
     * click listener.
     */
    public OnPointAnnotationClickListener historyClickListener;

    public OnPointAnnotationClickListener waypointClickListener;
    public OnPointAnnotationClickListener segmentClickListener;

    /**
     * Fetched once from InstanceCache in the constructor.
     */
    public final MarkerManager markerManager;
    public PolylineAnnotationManager trackPolylineManager;
    public PolylineAnnotationOptions trackPolylineOptions;
    public Bitmap cachedBitmap;
    public Bitmap cachedBitmap2;
    public Bitmap cachedBitmap3;

    public int selectedIndex = 0;

    // District outlines of a search result
    public PolygonAnnotationManager areaManager;
    /**
     * Filled by addAreaPolygon. clearSearchOverlay always empties it, even when no polygon manager
     * exists.
     */
    public final ArrayList areaAnnotations = new ArrayList();

    public MapOverlayManager(MapView mapView) {
        this.mapView = mapView;

        // Looks up the annotation plugin by its id. cleanup() is called on it only when the lookup
        // returns a non-null plugin.
        AnnotationPlugin plugin = (AnnotationPlugin) mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
        annotationPlugin = plugin;
        if (plugin != null) {
            plugin.cleanup();
        }
        polylineAnnotations = new ArrayList();

        routePointAnnotations = new ArrayList();
        historyPointAnnotations = new ArrayList();
        waypointAnnotations = new ArrayList();
        segmentAnnotations = new ArrayList();
        polylineGroups = new HashMap();

        recordAnnotationsByKey = new HashMap();
        recordClickListenersByKey = new HashMap();
        recordExtras = new HashMap();

        // Each manager created later reads this field. If it is null, createAnnotationManager
        // throws a NullPointerException, and the add methods catch and swallow it.
        annotationPlugin = (AnnotationPlugin) mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
        markerManager = InstanceCache.get(MarkerManager.class);
    }

    /**
     * Encodes the bitmap as JPEG at quality 60 into a byte buffer held in a local variable.
     */
    public static void compressToJpeg(MapOverlayManager manager, Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
    }

    /**
     * type is a drawable resource id, which is decoded into a bitmap. The decode happens before
     * the try, so anything it throws reaches the caller instead of being swallowed.
     */
    public static void addRoutePoint(MapOverlayManager manager, Context context, Point point, int type) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), type);
        try {
            if (manager.routePointManager == null) {
                AnnotationType annotationType = AnnotationType.PointAnnotation;
                // Source options with a maximum zoom of 18. The config places layer
                // "route-point-layer" and source "route-point-source" below "loc-layer".
                AnnotationSourceOptions sourceOptions = new AnnotationSourceOptions(Long.valueOf(18));
                AnnotationConfig annotationConfig = new AnnotationConfig("loc-layer", "route-point-layer", "route-point-source", sourceOptions);
                manager.routePointManager =
                        (PointAnnotationManager) manager.annotationPlugin.createAnnotationManager(annotationType, annotationConfig);
            }
            // Icon drawn at 1.5 times its size and anchored at its bottom edge, so the base of the
            // image sits on the coordinate. Users cannot drag it.
            PointAnnotationOptions pointAnnotationOptions = new PointAnnotationOptions()
                    .withPoint(Point.fromLngLat(point.longitude(), point.latitude()))
                    .withIconImage(bitmap)
                    .withIconSize(1.5)
                    .withIconAnchor(IconAnchor.BOTTOM)
                    .withDraggable(false);
            PointAnnotation annotation = manager.routePointManager.create(pointAnnotationOptions);
            // Recording the annotation makes the list non-empty, which is the condition clearRoute
            // needs before it calls deleteAll on this manager.
            manager.routePointAnnotations.add(annotation);
        } catch (Exception e) {
            if (DEBUG) e.printStackTrace();
        }
    }

    /**
     * Codes 1 to 9 each select one activity icon. Code 0 and any other value, including negative
     * ones, fall through to the default icon. Each call decodes a new bitmap.
     */
    public static Bitmap getRecordPointIcon(MapOverlayManager manager, Context context, int type) {
        Bitmap bitmap;
        switch (type) {
            case 0:
            default:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_default);
                break;
            case 1:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_hiking);
                break;
            case 2:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_cycling);
                break;
            case 3:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_driving);
                break;
            case 4:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_running);
                break;
            case 5:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_motor);
                break;
            case 6:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_transport);
                break;
            case 7:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_boat);
                break;
            case 8:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_skiing);
                break;
            case 9:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_flight);
                break;
        }
        return bitmap;
    }

    /**
     * Returns a resource id, not a bitmap. Codes 1 to 12 each pick one mark icon; 0, 13 or a
     * negative value all return ic_mark_default. For example, 4 returns ic_mark_camp.
     */
    public static int getMarkIcon(MapOverlayManager manager, int type) {
        switch (type) {
            case 0:
            default:
                return R.mipmap.ic_mark_default;
            case 1:
                return R.mipmap.ic_mark_start;
            case 2:
                return R.mipmap.ic_mark_end;
            case 3:
                return R.mipmap.ic_mark_landscape;
            case 4:
                return R.mipmap.ic_mark_camp;
            case 5:
                return R.mipmap.ic_mark_rest;
            case 6:
                return R.mipmap.ic_mark_dangerous;
            case 7:
                return R.mipmap.ic_mark_road_sign;
            case 8:
                return R.mipmap.ic_mark_fish;
            case 9:
                return R.mipmap.ic_mark_park;
            case 10:
                return R.mipmap.ic_mark_water;
            case 11:
                return R.mipmap.ic_mark_camera;
            case 12:
                return R.mipmap.ic_mark_love;
        }
    }

    /**
     * Builds a bounding box from only three samples: the first point, the one at index size/2 and
     * the last point. For 5 points these are indices 0, 2 and 4. The centre of that box is then
     * moved south by an amount chosen from the zoom level. A null or empty list returns
     * currentCenter unchanged.
     */
    public static Point getCenterForZoom(ArrayList points, Point currentCenter, float zoomLevel) {
        if (points == null || points.size() == 0) return currentCenter;

        int size = points.size();
        Point startPoint = (Point) points.get(0);
        Point mid = (Point) points.get(size / 2);
        Point lastPoint = (Point) points.get(size - 1);

        double north, south, east, west;
        south = north = startPoint.latitude();
        west = east = startPoint.longitude();

        // The identity check skips the middle sample when it is the same object as the first, as
        // it is for a one-point list, where all three samples are element 0.
        if (mid != null && mid != startPoint) {
            // else-if is enough here because south never exceeds north: a value below south cannot
            // also be above north.
            if (mid.latitude() < south) {
                south = mid.latitude();
            } else if (mid.latitude() > north) {
                north = mid.latitude();
            }
            if (mid.longitude() < west) {
                west = mid.longitude();
            } else if (mid.longitude() > east) {
                east = mid.longitude();
            }
        }

        if (lastPoint != null && startPoint != lastPoint) {
            if (lastPoint.latitude() < south) {
                south = lastPoint.latitude();
            } else if (lastPoint.latitude() > north) {
                north = lastPoint.latitude();
            }
            if (lastPoint.longitude() < west) {
                west = lastPoint.longitude();
            } else if (lastPoint.longitude() > east) {
                east = lastPoint.longitude();
            }
        }

        // Centre of the box. For example, latitudes 30.00 and 30.02 give a centre latitude of
        // 30.01.
        Point latLng = Point.fromLngLat((east + west) / 2.0, (north + south) / 2.0);

        double latDelta;
        // Zoom levels are compared for exact float equality, so only whole values from 2 to 17
        // pick a step. A value such as 12.5, or anything above 17 or below 2, falls through to
        // 50.0.
        if (zoomLevel == 17.0f) {
            latDelta = 0.0002;
        } else if (zoomLevel == 16.0f) {
            latDelta = 0.0005;
        } else if (zoomLevel == 15.0f) {
            latDelta = 0.001;
        } else if (zoomLevel == 14.0f) {
            latDelta = 0.0025;
        } else if (zoomLevel == 13.0f) {
            latDelta = 0.005;
        } else if (zoomLevel == 12.0f) {
            latDelta = 0.01;
        } else if (zoomLevel == 11.0f) {
            latDelta = 0.025;
        } else if (zoomLevel == 10.0f) {
            latDelta = 0.05;
        } else if (zoomLevel == 9.0f) {
            latDelta = 0.1;
        } else if (zoomLevel == 8.0f) {
            latDelta = 0.25;
        } else if (zoomLevel == 7.0f) {
            latDelta = 0.5;
        } else if (zoomLevel == 6.0f) {
            latDelta = 1.0;
        } else if (zoomLevel == 5.0f) {
            latDelta = 2.5;
        } else if (zoomLevel == 4.0f) {
            latDelta = 5.0;
        } else if (zoomLevel == 3.0f) {
            latDelta = 10.0;
        } else if (zoomLevel == 2.0f) {
            latDelta = 25.0;
        } else {
            latDelta = 50.0;
        }

        // Shifts the centre south by the step. Continuing the example at zoom 12: 30.01 - 0.01 =
        // 30.00.
        double adjustedLatitude = latLng.latitude() - latDelta;

        return Point.fromLngLat(latLng.longitude(), adjustedLatitude);
    }

    /**
     * Uses the same three-sample bounding box as getCenterForZoom and picks a zoom from the larger
     * of its two spans. A null or empty list returns 10 directly, without the +1 added at the end.
     */
    public static float calculateZoomLevel(ArrayList points) {
        if (points == null || points.size() == 0) return 10.0f;

        int size = points.size();
        Point startPoint = (Point) points.get(0);
        Point mid = (Point) points.get(size / 2);
        Point lastPoint = (Point) points.get(size - 1);

        double north, south, east, west;
        south = north = startPoint.latitude();
        west = east = startPoint.longitude();

        if (mid != null && mid != startPoint) {
            if (mid.latitude() < south) {
                south = mid.latitude();
            } else if (mid.latitude() > north) {
                north = mid.latitude();
            }
            if (mid.longitude() < west) {
                west = mid.longitude();
            } else if (mid.longitude() > east) {
                east = mid.longitude();
            }
        }

        if (lastPoint != null && startPoint != lastPoint) {
            if (lastPoint.latitude() < south) {
                south = lastPoint.latitude();
            } else if (lastPoint.latitude() > north) {
                north = lastPoint.latitude();
            }
            if (lastPoint.longitude() < west) {
                west = lastPoint.longitude();
            } else if (lastPoint.longitude() > east) {
                east = lastPoint.longitude();
            }
        }

        // Both spans are in degrees and are never negative, because the box only grows outward
        // from the first point.
        double latRange = north - south;
        double lonRange = east - west;

        float zoomLevel;
        // Each level tests whether both spans fit within a threshold and otherwise moves on to the
        // next, larger one. The first threshold that fits sets the zoom, from 17 for spans up to
        // 0.0002 down to 3 for spans up to 10.
        if (!(latRange <= 0.0002 && lonRange <= 0.0002)) {
            if (!(latRange <= 0.0005 && lonRange <= 0.0005)) {
                if (!(latRange <= 0.001 && lonRange <= 0.001)) {
                    if (!(latRange <= 0.002 && lonRange <= 0.002)) {
                        if (!(latRange <= 0.005 && lonRange <= 0.005)) {
                            if (!(latRange <= 0.01 && lonRange <= 0.01)) {
                                // Example: a lat span of 0.015 and a lon span of 0.008 fail the
                                // 0.01 test, because the lat span is too large, and pass 0.02.
                                // That gives 11, and the method returns 12.
                                if (!(latRange <= 0.02 && lonRange <= 0.02)) {
                                    if (!(latRange <= 0.05 && lonRange <= 0.05)) {
                                        if (!(latRange <= 0.1 && lonRange <= 0.1)) {
                                            if (!(latRange <= 0.2 && lonRange <= 0.2)) {
                                                if (!(latRange <= 0.5 && lonRange <= 0.5)) {
                                                    if (!(latRange <= 1.0 && lonRange <= 1.0)) {
                                                        if (!(latRange <= 2.0 && lonRange <= 2.0)) {
                                                            if (!(latRange <= 5.0 && lonRange <= 5.0)) {
                                                                if (!(latRange <= 10.0 && lonRange <= 10.0)) {
                                                                    // Spans up to 20 degrees give 2. Anything wider in
                                                                    // either axis gives 1.
                                                                    zoomLevel = (latRange <= 20.0 && lonRange <= 20.0) ? 2.0f : 1.0f;
                                                                } else {
                                                                    zoomLevel = 3.0f;
                                                                }
                                                            } else {
                                                                zoomLevel = 4.0f;
                                                            }
                                                        } else {
                                                            zoomLevel = 5.0f;
                                                        }
                                                    } else {
                                                        zoomLevel = 6.0f;
                                                    }
                                                } else {
                                                    zoomLevel = 7.0f;
                                                }
                                            } else {
                                                zoomLevel = 8.0f;
                                            }
                                        } else {
                                            zoomLevel = 9.0f;
                                        }
                                    } else {
                                        zoomLevel = 10.0f;
                                    }
                                } else {
                                    zoomLevel = 11.0f;
                                }
                            } else {
                                zoomLevel = 12.0f;
                            }
                        } else {
                            zoomLevel = 13.0f;
                        }
                    } else {
                        zoomLevel = 14.0f;
                    }
                } else {
                    zoomLevel = 15.0f;
                }
            } else {
                zoomLevel = 16.0f;
            }
        } else {
            zoomLevel = 17.0f;
        }

        // The +1 shifts every computed value up by one, so the method returns from 2 to 18, or 10
        // for an empty list.
        return zoomLevel + 1.0f;
    }

    /**
     * Nothing happens until waypointManager exists. deleteAll runs only while waypointAnnotations
     * is non-empty, and the listener is removed only when the manager reports at least one click
     * listener.
     */
    public final void clearWaypoints() {
        try {
            if (waypointManager != null) {
                if (waypointAnnotations != null && waypointAnnotations.size() > 0) {
                    PointAnnotationManager currentWaypointManager = waypointManager;
                    if (currentWaypointManager != null) {
                        currentWaypointManager.deleteAll();
                    }
                    // Emptying the tracked list keeps it in step with the manager, which is now
                    // empty.
                    waypointAnnotations.clear();
                }
                OnPointAnnotationClickListener listener = waypointClickListener;
                if (waypointManager.getClickListeners() != null && waypointManager.getClickListeners().size() > 0) {
                    PointAnnotationManager currentWaypointManager2 = waypointManager;
                    if (currentWaypointManager2 != null) {
                        currentWaypointManager2.removeClickListener(listener);
                    }
                }
            }
        } catch (Exception e) {
            if (DEBUG) e.printStackTrace();
        }
    }

    /**
     * Same steps as clearWaypoints. After the listener is removed, segmentClickListener is set to
     * null and stays null until it is assigned again.
     */
    public final void clearSegments() {
        try {
            if (segmentManager != null) {
                if (segmentAnnotations != null && segmentAnnotations.size() > 0) {
                    segmentManager.deleteAll();
                    segmentAnnotations.clear();
                }
                OnPointAnnotationClickListener listener = segmentClickListener;
                if (segmentManager.getClickListeners() != null && segmentManager.getClickListeners().size() > 0) {
                    segmentManager.removeClickListener(listener);
                    segmentClickListener = null;
                }
            }
        } catch (Exception e) {
            if (DEBUG) e.printStackTrace();
        }
    }

    public final void clearRecordAnnotations() {
        try {
            // Every step is inside one try. If trackPolylineManager or record2PointManager is
            // null, the NullPointerException stops the sequence at that step, and the clears that
            // follow are skipped.
            polylineGroups.clear();
            trackPolylineManager.deleteAll();
            polylineGroups.clear();
            // Listeners are removed before the map is cleared because this map is the only place
            // their references are kept; clearing it first would leave them registered.
            for (String key : (Set<String>) recordClickListenersByKey.keySet()) {
                ArrayList listeners = (ArrayList) recordClickListenersByKey.get(key);
                if (listeners != null && listeners.size() > 0) {
                    Iterator listenerIterator = listeners.iterator();
                    while (listenerIterator.hasNext()) {
                        record2PointManager.removeClickListener((OnPointAnnotationClickListener) listenerIterator.next());
                    }
                }
            }
            recordClickListenersByKey.clear();
            recordAnnotationsByKey.clear();
            // Deletes the record points of every key at once, because they all share this one
            // manager.
            record2PointManager.deleteAll();
            recordExtras.clear();
        } catch (Exception e) {
            if (DEBUG) e.printStackTrace();
        }
    }

    /**
     * Clears each route part in turn inside one try, so an exception in an early step skips the
     * later ones. Markers and lines are deleted by reference; point groups use deleteAll.
     */
    public final void clearRoute() {
        try {
            PointAnnotation markerAnnotation = startMarker;
            if (markerAnnotation != null) {
                AnnotationManagerImpl annotationManager = startMarkerManager;
                if (annotationManager != null) {
                    // The reference is set to null only after a manager deleted it. If the manager
                    // is null, startMarker keeps its value.
                    annotationManager.delete(markerAnnotation);
                    startMarker = (PointAnnotation) null;
                }
            }
            if ((polylineManager != null) && ((polylineAnnotations != null && polylineAnnotations.size() > 0))) {
                PolylineAnnotationManager polylineAnnotationManager = polylineManager;
                if (polylineAnnotationManager != null) {
                    polylineAnnotationManager.deleteAll();
                }
                polylineAnnotations.clear();
            }
            PointAnnotation pointAnnotation = endMarker;
            if (pointAnnotation != null) {
                AnnotationManagerImpl annotationManager2 = endMarkerManager;
                if (annotationManager2 != null) {
                    annotationManager2.delete(pointAnnotation);
                    endMarker = (PointAnnotation) null;
                }
            }
            PointAnnotation pointAnnotation2 = midMarker;
            if (pointAnnotation2 != null) {
                AnnotationManagerImpl annotationManager3 = midMarkerManager;
                if (annotationManager3 != null) {
                    annotationManager3.delete(pointAnnotation2);
                    midMarker = (PointAnnotation) null;
                }
            }
            PolylineAnnotation polylineAnnotation = routeLine;
            if (polylineAnnotation != null) {
                AnnotationManagerImpl annotationManager4 = routeLineManager;
                if (annotationManager4 != null) {
                    annotationManager4.delete(polylineAnnotation);
                    routeLine = (PolylineAnnotation) null;
                }
            }
            // Route points are deleted only while the tracked list is non-empty, as addRoutePoint
            // keeps it.
            if (routePointManager != null && routePointAnnotations != null && routePointAnnotations.size() > 0) {
                PointAnnotationManager pointAnnotationManager = routePointManager;
                if (pointAnnotationManager != null) {
                    pointAnnotationManager.deleteAll();
                }
                routePointAnnotations.clear();
            }
            PolylineAnnotation polylineAnnotation2 = line;
            if (polylineAnnotation2 != null) {
                AnnotationManagerImpl annotationManager5 = lineManager;
                if (annotationManager5 != null) {
                    annotationManager5.delete(polylineAnnotation2);
                    line = (PolylineAnnotation) null;
                }
            }
            AnnotationManagerImpl historyManager = historyPointManager;
            if (historyManager != null) {
                // Runs whenever the manager exists, whatever the size of historyPointAnnotations.
                historyManager.deleteAll();
                if (historyPointAnnotations != null && historyPointAnnotations.size() > 0) {
                    historyPointAnnotations.clear();
                }
                if (historyPointManager.getClickListeners() != null && historyPointManager.getClickListeners().size() > 0) {
                    historyPointManager.removeClickListener(historyClickListener);
                }
            }
        } catch (Exception e) {
            if (DEBUG) e.printStackTrace();
        }
    }

    /**
     * Nothing happens for an empty list; a null list throws. The first point is appended to a
     * copy, so [A,B,C] becomes [A,B,C,A], and the caller's list stays unchanged while the task
     * runs later on the render thread.
     */
    public final void drawPolyline(ArrayList points) {
        if (points.size() != 0) {
            ArrayList newPoints = new ArrayList(points);
            newPoints.add((Point) points.get(0));
            mapView.getMapboxMap().executeOnRenderThread(new DispatchRunnable(15, this, newPoints));
        }
    }

    public final void addMarker(MainActivity activity, double latitude, double longitude) {
        // The task is given longitude before latitude, the reverse of this method's parameters,
        // together with the constant 1.
        mapView.getMapboxMap().executeOnRenderThread(new MarkerUpdateTask(this, activity, longitude, latitude, 1));
    }

    public final void addMarkerIcon(Context context, int icon, double latitude, double longitude) {
        // icon is passed on as an int, with the Context, and again longitude comes before
        // latitude.
        mapView.getMapboxMap().executeOnRenderThread(new MarkPointUpdateTask(this, icon, context, longitude, latitude));
    }

    public final void drawRoute(Context context, ArrayList points, ArrayList index, int offset) {
        // The old route is cleared right away on the calling thread. An empty point list therefore
        // just leaves the route cleared, and no task is scheduled.
        clearRoute();
        if (points.size() != 0) {
            mapView.getMapboxMap().executeOnRenderThread(new MapAnnotationTask(this, offset, points, context, index));
        }
    }

    public final void addHistoryPoint(Context context, Point point, int type) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), type);
        try {
            if (historyPointManager == null) {
                AnnotationType annotationType = AnnotationType.PointAnnotation;
                AnnotationSourceOptions sourceOptions = new AnnotationSourceOptions(Long.valueOf(18));
                // Both the layer id and the source id are "record-point-his-layer". The annotation
                // is placed on historyPointManager, which clearRoute empties with deleteAll.
                AnnotationConfig annotationConfig = new AnnotationConfig("loc-layer", "record-point-his-layer", "record-point-his-layer", sourceOptions);
                historyPointManager = (PointAnnotationManager) annotationPlugin.createAnnotationManager(annotationType, annotationConfig);
            }
            PointAnnotationOptions pointAnnotationOptions = new PointAnnotationOptions()
                    .withPoint(Point.fromLngLat(point.longitude(), point.latitude()))
                    .withIconImage(bitmap)
                    .withIconSize(1.5)
                    .withIconAnchor(IconAnchor.BOTTOM)
                    .withDraggable(false);
            historyPointManager.create(pointAnnotationOptions);
        } catch (Exception e) {
            if (DEBUG) e.printStackTrace();
        }
    }

    /**
     * Groups record points by key. Two calls with key "a" leave one list of two annotations under
     * "a". HashMap also accepts a null key.
     */
    public final void addRecordPoint(Context context, String key, Point point, int type) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), type);
        try {
            if(record2PointManager == null) {
                AnnotationType annotationType = AnnotationType.PointAnnotation;
                AnnotationSourceOptions sourceOptions = new AnnotationSourceOptions(Long.valueOf(18));
                AnnotationConfig annotationConfig = new AnnotationConfig("loc-layer", "record2-point-layer", "record2-point-source", sourceOptions);
                record2PointManager = (PointAnnotationManager) annotationPlugin.createAnnotationManager(annotationType, annotationConfig);
            }
            PointAnnotationOptions pointAnnotationOptions = new PointAnnotationOptions()
                    .withPoint(Point.fromLngLat(point.longitude(), point.latitude()))
                    .withIconImage(bitmap)
                    .withIconSize(1.5)
                    .withIconAnchor(IconAnchor.BOTTOM)
                    .withDraggable(false);
            PointAnnotation pointAnnotation = record2PointManager.create(pointAnnotationOptions);
            // Fetch the list or create one. The put below is what stores a newly created list; for
            // a list that already exists it stores the same object again.
            ArrayList annotations = (ArrayList) recordAnnotationsByKey.get(key);
            if(annotations == null) {
                annotations = new ArrayList();
            }
            annotations.add(pointAnnotation);
            recordAnnotationsByKey.put(key, annotations);
        } catch (Exception e) {
            if (DEBUG) e.printStackTrace();
        }
    }


    /**
     * Same effect as calling clearRecordAnnotations directly.
     */
    public final void recordClearAnnotations() {
        clearRecordAnnotations();
    }

    /**
     * Fills one district outline of a search result (a closed or open ring of points) and keeps
     * it in areaAnnotations. The manager is created below "loc-layer" on first use.
     */
    public final void addAreaPolygon(ArrayList<Point> points) {
        // A fill needs at least three vertices. Null or shorter lists return without creating the
        // manager.
        if (points == null || points.size() < 3) {
            return;
        }
        try {
            if (areaManager == null) {
                AnnotationConfig annotationConfig = new AnnotationConfig("loc-layer", "area-layer", "area-source", new AnnotationSourceOptions(Long.valueOf(18)));
                areaManager = (PolygonAnnotationManager) annotationPlugin.createAnnotationManager(AnnotationType.PolygonAnnotation, annotationConfig);
            }
            // The options take a list of rings. The district is one outer ring with no holes,
            // copied so that later changes to the caller's list do not reach the annotation.
            ArrayList<java.util.List<Point>> rings = new ArrayList<>();
            rings.add(new ArrayList<>(points));
            PolygonAnnotationOptions options = new PolygonAnnotationOptions()
                    .withPoints(rings)
                    .withFillColor(android.graphics.Color.parseColor("#332ECC71"))
                    .withFillOutlineColor(android.graphics.Color.parseColor("#2ECC71"))
                    .withDraggable(false);
            PolygonAnnotation annotation = areaManager.create(options);
            areaAnnotations.add(annotation);
        } catch (Exception e) {
            if (DEBUG) e.printStackTrace();
        }
    }

    /**
     * Removes what a search result put on the map: the search point, the favourite point, the
     * mark point and the district outlines.
     */
    public final void clearSearchOverlay() {
        try {
            // These are the same marker fields that clearRoute deletes. Lines, route points and
            // record points are left alone here.
            if (startMarkerManager != null && startMarker != null) {
                startMarkerManager.delete(startMarker);
                startMarker = null;
            }
            if (midMarkerManager != null && midMarker != null) {
                midMarkerManager.delete(midMarker);
                midMarker = null;
            }
            if (endMarkerManager != null && endMarker != null) {
                endMarkerManager.delete(endMarker);
                endMarker = null;
            }
            // deleteAll runs only when some polygon is tracked. The list is emptied either way, so
            // it is empty after any call that does not throw.
            if (areaManager != null && areaAnnotations.size() > 0) {
                areaManager.deleteAll();
            }
            areaAnnotations.clear();
        } catch (Exception e) {
            if (DEBUG) e.printStackTrace();
        }
    }

    /** Shows the favourite-point marker at the position (one marker, moved on later calls). */
    public final void showFavorPointMarker(MainActivity activity, double latitude, double longitude) {
        // Forwards latitude and longitude in the same order to addMarker, which schedules the
        // render-thread task.
        addMarker(activity, latitude, longitude);
    }

    /** Same marker as showFavorPointMarker; the camera itself is moved by the map manager. */
    public final void moveCamera(MainActivity activity, double latitude, double longitude) {
        showFavorPointMarker(activity, latitude, longitude);
    }

    /** Shows the icon of the mark type (category) at the position. */
    public final void showMarkPointMarker(MainActivity activity, int category, double latitude, double longitude) {
        // The category is passed as addMarkerIcon's icon value, and the activity serves as the
        // Context.
        addMarkerIcon(activity, category, latitude, longitude);
    }
}
