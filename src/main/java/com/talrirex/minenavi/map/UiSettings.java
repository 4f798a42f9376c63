/*
 * Holds the map's gesture switches and passes rotation and tilt changes on to the gesture
 * controller of the MapView. The double-tap flag is only stored here. The all-gestures switch fans
 * out to the three single setters and to MapView.enableDoubleOperation before it records its own
 * flag.
 */
package com.talrirex.minenavi.map;

/**
 * 地图 UI 配置
 */
public class UiSettings {
    private MapView mMapView;
    private boolean mTiltGesturesEnabled = true;
    private boolean mRotateGesturesEnabled = true;
    private boolean mDoubleTapGesturesEnabled = true;
    /**
     * Only setAllGesturesEnabled changes this flag; the single setters leave it as it was, so it
     * can differ from the single flags.
     */
    private boolean mAllGesturesEnabled = true;

    public UiSettings(MapView mapView) {
        this.mMapView = mapView;
    }

    /**
     * 返回所有手势是否可用
     */
    public boolean isAllGesturesEnabled() {
        return mAllGesturesEnabled;
    }

    /**
     * 返回双击手势是否可用
     */
    public boolean isDoubleTapGesturesEnabled() {
        return mDoubleTapGesturesEnabled;
    }

    /**
     * 返回是否支持手势旋转
     */
    public boolean isRotateGesturesEnabled() {
        return mRotateGesturesEnabled;
    }

    /**
     * 返回倾斜手势是否可用
     */
    public boolean isTiltGesturesEnabled() {
        return mTiltGesturesEnabled;
    }

    /**
     * 设置所有地图手势是否可用
     *
     * @param gesturesEnabled true 表示可用，false 表示禁用
     */
    public void setAllGesturesEnabled(boolean gesturesEnabled) {
        // The single setters run first, so rotation and tilt reach the gesture controller;
        // enableDoubleOperation is called here and not in setDoubleTapGesturesEnabled.
        this.setRotateGesturesEnabled(gesturesEnabled);
        this.setTiltGesturesEnabled(gesturesEnabled);
        this.setDoubleTapGesturesEnabled(gesturesEnabled);
        mMapView.enableDoubleOperation(gesturesEnabled);
        this.mAllGesturesEnabled = gesturesEnabled;
    }

    /**
     * 设置双击手势使能
     *
     * @param gesturesEnabled true 表示可用，false 表示禁用
     */
    public void setDoubleTapGesturesEnabled(boolean gesturesEnabled) {
        // Only stores the flag; nothing in this class passes it on to the map view.
        this.mDoubleTapGesturesEnabled = gesturesEnabled;
    }

    /**
     * 设置手势旋转是否可用
     *
     * @param enabled true 表示可用，false 表示禁用
     */
    public void setRotateGesturesEnabled(boolean enabled) {
        // The controller is told first, and the stored flag then records the requested value.
        mMapView.getMapGestureController().enableRotation(enabled);
        this.mRotateGesturesEnabled = enabled;
    }

    /**
     * 设置手势倾斜是否可用
     *
     * @param enabled true 表示可用，false 表示禁用
     */
    public void setTiltGesturesEnabled(boolean enabled) {
        mMapView.getMapGestureController().enableElevation(enabled);
        this.mTiltGesturesEnabled = enabled;
    }
}
