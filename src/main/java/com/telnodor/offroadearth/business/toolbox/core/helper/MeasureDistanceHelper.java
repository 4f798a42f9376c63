/*
 * Singleton that measures a path on a Mapbox map: each tapped point gets an icon labelled with the
 * running distance from the first point, and consecutive points are joined by lines. Each new
 * point adds a polyline through the whole path so far, so mPolyLineList holds one line per point
 * after the first. Undo deletes the newest line together with the newest icon. Undone points are
 * kept in mPointBackup for recovery until a new point is tapped. initMapMeasureListenerMapbox must
 * be called before any point is added, since it provides the context and the annotation plugin.
 */
package com.telnodor.offroadearth.business.toolbox.core.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telnodor.offroadearth.business.toolbox.core.R;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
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

import app.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 测距助手设置
 */
public class MeasureDistanceHelper {

    private static final String TAG = "MeasureDistanceHelper";

    private static volatile MeasureDistanceHelper sInstance; // 单例实例
    public MapView mMapView;
    private Context mContext;

    //Mapbox Manager
    private PointAnnotationManager mToolPointAnnoManager;
    private PolylineAnnotationManager mToolLineAnnoManager;

    private AnnotationPlugin mAnnotationPlugin;
    //节点数据
    private List<Point> mPointList = new ArrayList<>();
    //节点数据表
    private List<PointAnnotation> mMarkerList = new ArrayList<>();
    //连接画线表
    private List<PolylineAnnotation> mPolyLineList = new ArrayList<>();
    //返回节点
    private List<Point> mPointBackup = new ArrayList<>();

    /**
     * 线状图层
     */
    private void addCapLineLayerMapbox() {

        AnnotationType annotationType = AnnotationType.PolylineAnnotation;
        // 指定图层绘制的层级
        AnnotationSourceOptions sourceOptions = new AnnotationSourceOptions(18L);
        // The line layer is placed below "tool-point-layer", so lines stay under the point icons
        // whichever is created first.
        AnnotationConfig aconfig = new AnnotationConfig("tool-point-layer", "tool-line-layer", "tool-line-source", sourceOptions);

        if (mToolLineAnnoManager == null) {
            mToolLineAnnoManager = (PolylineAnnotationManager) mAnnotationPlugin.createAnnotationManager(annotationType, aconfig);
        }

        // This line covers all points, not only the newest segment; earlier, shorter lines stay
        // beneath it, so deleting it on undo leaves the previous path visible.
        PolylineAnnotationOptions lineOptions = new PolylineAnnotationOptions()
                .withPoints(mPointList) // points 列表
                .withLineWidth(5.0) // 线宽
                .withLineColor(Color.parseColor("#FFFFFF"))// 颜色
                .withLineBorderColor(Color.parseColor("#FFFFFF"))
                .withDraggable(false);// 不可拖拽

        PolylineAnnotation mPolyLine = mToolLineAnnoManager.create(lineOptions);
        mPolyLineList.add(mPolyLine);
    }

    private void addPointMarkerMapbox(Point point) {
        String text;
        // 计算当前 Marker 累计距离
        double distanceMeters = 0.0;
        // Sums every segment of the current list, so this must run after the point is appended;
        // for segments of 120 m and 80 m, the third icon shows the 200 m total as formatted by
        // AppConfig.formatDistance.
        for (int i = 1; i < mPointList.size(); i++) {//此处循环获取最新距离
            Point prePoint = mPointList.get(i - 1);
            Point currentPoint = mPointList.get(i);
            double distance = AppConfig.calculateDistance(prePoint, currentPoint);
            distanceMeters += distance;
        }
        text = AppConfig.formatDistance(distanceMeters);
        // The first point has no segments to sum, so it is labelled as the start instead of
        // showing a zero distance.
        if (distanceMeters == 0.0) {
            text = "起点";
        }

        View customMarker = View.inflate(mContext, R.layout.layout_map_measure_distance_start_marker, null);
        TextView markerNameTv = customMarker.findViewById(R.id.tv_map_measure_text);
        markerNameTv.setText(text);
        // 点形图层
        AnnotationType annotationType = AnnotationType.PointAnnotation;
        AnnotationSourceOptions sourceOptions = new AnnotationSourceOptions(18L); // 指定图层绘制的层级
        // PointAnnotation 的 config
        AnnotationConfig aconfig = new AnnotationConfig("", "tool-point-layer", "tool-point-source", sourceOptions);
        if (mToolPointAnnoManager == null) {
            mToolPointAnnoManager = (PointAnnotationManager) mAnnotationPlugin.createAnnotationManager(annotationType, aconfig);
        }

        PointAnnotationOptions pointOptions = new PointAnnotationOptions()
                .withPoint(point)
                .withIconImage(AppConfig.viewToBitmap(customMarker))
                .withIconSize(1.2)// 大小
                .withIconAnchor(IconAnchor.CENTER)//图标中心锚定于坐标点
                .withDraggable(false);// 不可拖拽

        // 在地图上绘制
        PointAnnotation mCenterMarker = mToolPointAnnoManager.create(pointOptions);
        //保存当前marker
        mMarkerList.add(mCenterMarker);
    }

    /**
     * 单例
     *
     * @return 测距助手对象
     */
    public static MeasureDistanceHelper getInstance() {
        // Same double-checked locking on a volatile field as the other helpers.
        if (sInstance == null) {
            synchronized (MeasureDistanceHelper.class) {
                if (sInstance == null) {
                    sInstance = new MeasureDistanceHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 添加线状图层的点位图标
     *
     * @param point 坐标点
     */
    public void addMarkerMapBox(Point point) {
        //判断前后位置是否相同, 包含经纬度判断
        if (mPointList.size() > 0) {
            // Tapping the previous coordinates again is ignored, which keeps zero-length segments
            // out of the path.
            Point lastPoint = mPointList.get(mPointList.size() - 1);
            if (point.longitude() == lastPoint.longitude() && point.latitude() == lastPoint.latitude()) {
                return;
            }
        }

        mPointList.add(point);
        // The line is drawn before the icon, and only from the second point on, which keeps
        // mPolyLineList exactly one shorter than a non-empty mPointList.
        if (mPointList.size() > 1) {
            addCapLineLayerMapbox();//Mapbox地图画线
        }

        addPointMarkerMapbox(point);
        //重新落点需要将备份点都清空
        if (mPointBackup != null) {
            mPointBackup.clear();
        }

    }


    /**
     * 清空地图及列表
     */
    public void clearMapMeasureMapbox() {
        if (mPointList != null) {
            mPointList.clear();
        }
        if (mPointBackup != null) {
            mPointBackup.clear();
        }

        if (mMarkerList != null && mMarkerList.size() > 0) {
            // deleteAll removes everything each manager holds; the managers themselves are kept
            // for the next measurement.
            mToolPointAnnoManager.deleteAll();
        }

        if (mPolyLineList != null && mPolyLineList.size() > 0) {
            mToolLineAnnoManager.deleteAll();
        }
        mMarkerList.clear();
        mPolyLineList.clear();

    }

    /**
     * 地图交互监听设置
     *
     * @param context 上下文环境
     * @param mapView 地图视图
     */
    public void initMapMeasureListenerMapbox(Context context, MapView mapView) {
        // State is reset only when a different view is passed; old annotations are not deleted
        // here, and new managers are created lazily on the new map.
        if (mMapView != mapView) {
            // Managers and annotations belong to the previous map view
            mToolPointAnnoManager = null;
            mToolLineAnnoManager = null;
            mMarkerList.clear();
            mPolyLineList.clear();
            mPointList.clear();
            mPointBackup.clear();
        }
        // 传递过来的上下文
        mContext = context;
        // 地图视图
        mMapView = mapView;
        // 获取 mapbox 的 annotation 插件
        mAnnotationPlugin = (AnnotationPlugin) mMapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
    }

    /**
     * 恢复标记点
     */
    public void recoveryPointMapbox() {
        if (mPointBackup != null && mPointBackup.size() > 0) {
            // Recovery takes the most recently undone point, so recovering after several undos
            // restores points in their original order; the icon is added before the line here,
            // which the layer ordering makes harmless.
            Point point = mPointBackup.remove(mPointBackup.size() - 1);
            if (point != null) {
                mPointList.add(point);
                addPointMarkerMapbox(point);
                if (mPointList.size() > 1) {
                    addCapLineLayerMapbox();//Mapbox地图画线
                }
            }
        }
    }

    /**
     * 退回标记点
     */
    public void revokePointMapBox() {
        if (mPointList != null && mPointList.size() > 0) {
            Point point = mPointList.remove(mPointList.size() - 1);
            if (point != null) {
                mPointBackup.add(point);
            }

            // A polyline is removed only when a point was, and the newest line is the one through
            // the removed point; with a single point left there is no line, which keeps the
            // one-fewer count.
            if (mPolyLineList != null && mPolyLineList.size() > 0) {
                PolylineAnnotation polylineOptions = mPolyLineList.remove(mPolyLineList.size() - 1);
                mToolLineAnnoManager.delete(polylineOptions); // 地图移除
            }
        }

        // 删除最后一个标记点
        if (mMarkerList != null && mMarkerList.size() > 0) {
            // The newest icon belongs to the removed point, since icons are appended in the same
            // order as points.
            PointAnnotation removeView = mMarkerList.remove(mMarkerList.size() - 1);
            if (removeView != null) {
                mToolPointAnnoManager.delete(removeView); // 地图移除
            }
        }
    }

}
