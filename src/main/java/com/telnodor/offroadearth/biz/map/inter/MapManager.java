/*
 * Declares the map contract: SDK and style setup, sensor and location lifecycle, base and offline
 * map layers, camera moves and zoom, and reading back the current position. Zoom and
 * updateWorldCenterPoint have overloads that differ only in whether a map, view or zoom is passed
 * in.
 */
package com.telnodor.offroadearth.biz.map.inter;

import android.content.Context;
import android.widget.TextView;

import com.telnodor.offroadearth.biz.map.inter.listener.IMapListener;
import com.telnodor.offroadearth.biz.map.inter.view.ScaleBarView;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraChangedCallback;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.talrirex.minenavi.location.MineLocation;
import com.talrirex.minenavi.location.MineLocationListener;
import com.talrirex.minenavi.mapdal.LatLng;

public interface MapManager {

    void initMapSDK(Context context);

    void initMapBoxSDK(MapView mapView, MapboxMap mapboxMap, ScaleBarView scaleBarView, IMapListener mapListener);

    void   initMapSDKConfig();

    void   setCameraChangedCallback( MapboxMap mapboxMap,   CameraChangedCallback cameraChangedCallback);

    /**
     * 初始化传感器
     */
    void initSensor();
    void preInitLocation();

    void releaseSensor();

    void initMap(MapView mapView, MapboxMap mapboxMap,Point pPoint,double pLevel);


    void updateBaseMap();

    /**
     * addOfflineMap and updateOfflineMap take identical parameters; removeOfflineMap takes none,
     * so it has no path to select one map.
     */
    void addOfflineMap(String path,int offlineMapCount,int minZoomLevel,double centerLat,double centerLng);

    void updateOfflineMap(String path,int offlineMapCount,int minZoomLevel,double centerLat,double centerLng) ;

    void removeOfflineMap();

    void zoomInMap();

    void zoomOutMap();

    void zoomInMap(MapboxMap mapboxMap);

    void zoomOutMap(MapboxMap mapboxMap);

    void resetBearing();//还原角度

    void updateTrafficLayerState(boolean isOn);
    void updatePosLayerState(boolean isOn);
    void location(boolean locateChecked);

    void removeMap(MapboxMap mapboxMap);

    /**
     * Longitude comes first here, the reverse of the offline calls' centerLat, centerLng; both are
     * doubles, so a swap still compiles.
     */
    void updateWorldCenterPoint(double lng, double lat);

    void updateWorldCenterPoint(double lng, double lat, double zoom);

    void updateWorldCenterPoint(MapView mapView, double lng, double lat, double zoom);

    /**
     * The four TextViews go in longitude, latitude, height, level order; all share one type, so
     * the compiler cannot catch a swapped argument.
     */
    void initCoordinateDisplay(TextView tvLng,TextView tvLat,TextView tvHeight,TextView tvLev);

    void addLocateListener(MineLocationListener locationListener);

    void removeLocateListener(MineLocationListener locationListener);

    void stopLocate();

    void cleanOptions();

    LatLng getCurrentLocate();

    MineLocation getCurrentLocation();

    void setLocateIconRotate(double angle);

    Point getLocationPoint();
}
