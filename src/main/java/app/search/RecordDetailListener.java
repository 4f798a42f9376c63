/*
 * Draws a recorded track and its record points when the record detail arrives, stores the points
 * in owner.overlayByKey under checkKey, and can recenter the map. The class also serves as a plain
 * info holder: the one-argument constructor fills its fields with empty strings for any type
 * except 2, and toString formats them when type is 1. The drawing itself is queued on the map's
 * render thread as a PolylineOrCrashTask.
 */
package app.search;

import android.content.Context;

import com.telnodor.offroadearth.business.record.inter.data.RecordData;
import com.telnodor.offroadearth.business.record.inter.data.RecordPointData;
import com.telnodor.offroadearth.business.record.inter.listener.IGetRecordDetailListener;
import com.mapbox.geojson.Point;

import java.util.ArrayList;

import app.map.marker.MapOverlayManager;
import app.map.marker.PolylineOrCrashTask;
import crypto.CoordinateUtils;

/**
 * onGetMyRecordDetail casts owner to MapLayerController and guid to Context, which only the
 * four-argument constructor supplies.
 */
public final class RecordDetailListener implements IGetRecordDetailListener {

    public RecordDetailListener(int type) {
        this.type = type;
        // Any type except 2 sets the fields to empty strings and centerOnUpdate to false; type 2
        // leaves owner, checkKey and guid null and turns centering on.
        if (type != 2) {
            checkKey = "";
            guid = "";
            centerOnUpdate = false;
            owner = "";
            return;
        }
        centerOnUpdate = true;
    }

    public RecordDetailListener() {
        this(2);
    }

    public  RecordDetailListener(MapLayerController mapController, String key, Context context, boolean z) {
        // type 0 makes toString take its default branch.
        type = 0;
        owner = mapController;
        checkKey = key;
        guid = context;
        centerOnUpdate = z;
    }

    @Override
    public void onGetMyRecordDetail(RecordData data) {
        if (data == null) return;
        ArrayList<Point> pointList = CoordinateUtils.convertCoordinates(data.getCoordinateList());
        // A null or empty converted list returns before anything is drawn or stored.
        if (pointList == null || pointList.size() == 0) return;
        Point startPoint = pointList.get(0);
        ArrayList<RecordPointData> recordPointDataList = data.getRecordPoint();
        ArrayList<Point> crashPoints = new ArrayList<>();
        // Points are stored under checkKey only when there are any, so an empty list leaves an
        // earlier entry for that key in place.
        if (recordPointDataList != null && recordPointDataList.size() > 0) {
            for (RecordPointData recordPointData : recordPointDataList) {
                double lat = recordPointData.getLat();
                crashPoints.add(Point.fromLngLat(recordPointData.getLon(), lat));
            }
            ((MapLayerController) owner).overlayByKey.put(checkKey, recordPointDataList);
        }
        // The start point is the fallback center, replaced below by the box center.
        Point center = Point.fromLngLat(startPoint.longitude(), startPoint.latitude());
        float zoom = MapOverlayManager.calculateZoomLevel(pointList);
        // 取首、中、尾三点的包围范围中心作为地图中心
        if (pointList.size() != 0) {
            int size = pointList.size();
            Point firstPoint = pointList.get(0);
            Point lastPoint = pointList.get(size - 1);
            Point middlePoint = pointList.get(size / 2);
            double latNorth = firstPoint.latitude();
            double lonEast = firstPoint.longitude();
            double latSouth = firstPoint.latitude();
            double lonWest = firstPoint.longitude();
            // This is a reference comparison: for a one-point track the middle index is 0, the
            // first point itself, so it is skipped.
            if (middlePoint != null && middlePoint != firstPoint) {
                if (middlePoint.latitude() < latSouth) {
                    latSouth = middlePoint.latitude();
                } else if (middlePoint.latitude() > latNorth) {
                    latNorth = middlePoint.latitude();
                }
                if (middlePoint.longitude() < lonWest) {
                    lonWest = middlePoint.longitude();
                } else if (middlePoint.longitude() > lonEast) {
                    lonEast = middlePoint.longitude();
                }
            }
            if (lastPoint != null && firstPoint != lastPoint) {
                if (lastPoint.latitude() < latSouth) {
                    latSouth = lastPoint.latitude();
                } else if (lastPoint.latitude() > latNorth) {
                    latNorth = lastPoint.latitude();
                }
                if (lastPoint.longitude() < lonWest) {
                    lonWest = lastPoint.longitude();
                } else if (lastPoint.longitude() > lonEast) {
                    lonEast = lastPoint.longitude();
                }
            }
            // Example: first (lat 10, lon 20), middle (12, 19) and last (11, 23) give south 10,
            // north 12, west 19 and east 23, so the center is lat 11, lon 21. Only these three
            // points shape the box.
            double centerLat = (latSouth + latNorth) / 2D;
            double centerLng = (lonWest + lonEast) / 2D;
            center = Point.fromLngLat(centerLng, centerLat);
        }

        int type = data.getType();
        MapOverlayManager overlayManager = ((MapLayerController) owner).annotationLayers;
        Context context = (Context) guid;
        String key = checkKey;
        if (pointList.size() != 0) {
            overlayManager.mapView.getMapboxMap().executeOnRenderThread(new PolylineOrCrashTask(overlayManager, key, type, pointList, context, crashPoints));
        }
        // The zoom is applied only here; with centering off, the track is drawn but the camera
        // stays where it was.
        if (centerOnUpdate) {
            ((MapLayerController) owner).mapManager.updateWorldCenterPoint(center.latitude(), center.longitude(), zoom);
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 1:
                // With the empty strings from the one-argument constructor this gives
                // CheckInfo{CheckKey='', guid='', isExist=false, guidCreateInfo=''}.
                return new StringBuilder("CheckInfo{CheckKey='").append(checkKey)
                        .append("', guid='").append((String) guid).append("', isExist=").append(centerOnUpdate)
                        .append(", guidCreateInfo='").append((String) owner).append("'}").toString();
            default:
                return super.toString();
        }
    }

    public int type;
    /**
     * Holds a MapLayerController for drawing, or an empty string for info use, which toString
     * casts to String.
     */
    public Object owner;
    public String checkKey;
    public Object guid;
    public boolean centerOnUpdate;


}
