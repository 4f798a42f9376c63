package com.telnodor.offroadearth.biz.map;

import android.content.Context;

import com.telnodor.offroadearth.biz.map.listener.IMapListener;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraChangedCallback;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.talrirex.minenavi.location.MineLocation;
import com.talrirex.minenavi.location.MineLocationListener;
import com.talrirex.minenavi.mapdal.LatLng;

/**
 * Map facade: location uses minenavi SDK types and drawing uses Mapbox types. Apart from the three
 * getters below, every method returns void, so callers learn of failures only through the
 * listeners.
 */
public interface MapManager {

    /**
     * These three getters give the same position in three forms: the raw SDK fix, a LatLng and a
     * Mapbox Point.
     */
    MineLocation getCurrentLocation();

    LatLng getCurrentLocate();

    /**
     * A Mapbox geojson Point is built longitude first, while LatLng takes latitude first. Swapping
     * the two puts the position in the wrong place.
     */
    Point getLocationPoint();

    /**
     * 预加载初始化 定位模块
     */
    void preInitLocation();

    /**
     * 定位
     *
     * @param isStartRecordTrace
     */
    void location(boolean isStartRecordTrace);

    /**
     * 停止定位
     */
    void stopLocate();

    /**
     * 重置地图旋转（正北方向）
     */
    void resetBearing();

    /**
     * 添加定位监听器
     *
     * @param locateListener
     */
    void addLocateListener(MineLocationListener locateListener);

    /**
     * 移除定位监听器
     *
     * @param locateListener
     */
    void removeLocateListener(MineLocationListener locateListener);

    /**
     * 更新定位图标角度
     */
    void setLocateIconRotate(double rotateDegree);

    /**
     * 初始化Map内核SDK
     *
     * @param context
     */
    void initMapSDK(Context context);

    /**
     * 初始化Map内核的一些配置项
     */
    void initMapSDKConfig();

    /**
     * 初始化加载MapBox SDK
     *
     * @param mapView
     * @param mapboxMap
     * @param mapListener
     */
    void initMapBoxSDK(MapView mapView, MapboxMap mapboxMap, IMapListener mapListener);

    /**
     * 创建地图
     *
     * @param mapView
     * @param mapboxMap
     * @param wgsPoint
     * @param zoom
     */
    void initMap(MapView mapView, MapboxMap mapboxMap, Point wgsPoint, double zoom);

    /**
     * 更新中心点及缩放
     *
     * @param mapView
     * @param wgsPoint
     * @param zoom
     */
    void updateWorldCenterPoint(MapView mapView, double wgsPoint, double zoom, double distance);

    /**
     * 更新中心点
     *
     * @param wgsPoint
     */
    void updateWorldCenterPoint(double wgsPoint, double zoom);

    /**
     * 更新地图中心点
     *
     * @param lng
     * @param lat
     * @param zoom
     */
    void updateWorldCenterPoint(double lng, double lat, double zoom);

    /**
     * 添加一个镜头变换回调
     *
     * @param listener
     */
    void setCameraChangedCallback(MapboxMap mMapBoxMap, CameraChangedCallback listener);

    /**
     * 初始化感应器
     */
    void initSensor();

    /**
     * 释放感应器
     */
    void releaseSensor();

    /**
     * 清除地图上所有元素
     */
    void cleanOptions();

    /**
     * 更新位置图层的显示状态
     */
    void updatePosLayerState(boolean visible);

    /**
     * 更新交通图层的显示状态
     */
    void updateTrafficLayerState(boolean isShow);

    /**
     * 是否之前地图更新状态切换到地形图状态
     */
    void changeElevation();

    /**
     * 更新震灾图层的显示状态
     */
    void updateZhenzaiLayerState(int state);

    /**
     * 添加离线地图
     */
    void addOfflineMap(String path, int maxX, int maxY, double mCenterX, double mCenterY);

    /**
     * 更新离线地图
     */
    void updateOfflineMap(String path, int maxX, int maxY, double mCenterX, double mCenterY);

    /*
     * 移除离线地图覆盖层
     * */
    void removeOfflineMap();

    /**
     * 切换底图
     */
    void updateBaseMap();

    /**
     * 移除地图（销毁地图，释放资源）
     */
    void removeMap(MapboxMap mMapBoxMap);

    /**
     * Overloads that take a MapboxMap act on the map passed in. The no-argument pair leaves the
     * choice of map to the implementation.
     */
    void zoomInMap(MapboxMap mMapBoxMap);

    void zoomOutMap(MapboxMap mMapBoxMap);

    void zoomInMap();

    void zoomOutMap();
}
