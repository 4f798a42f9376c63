/*
 * Singleton that lets the user tap out a polygon on a Mapbox map and shows its area. Each accepted
 * point is appended to mPointList and gets its own vertex icon. With two points a connecting line
 * is drawn; from three on, the line is replaced by a filled polygon with an area label at its
 * centre. Undone points go to mPointBackup so they can be restored in reverse order, and any newly
 * tapped point empties that backup. initMapMeasureListenerMapbox must run first, since it supplies
 * the context and the annotation plugin from which the three managers are lazily created on first
 * use.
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
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions;

import app.AppConfig;

import java.util.ArrayList;
import java.util.List;

import crypto.CoordinateUtils;

/**
 * 测面积助手（单例）
 */
public class MeasureAreaHelper {


    private static final boolean DEBUG = AppConfig.DEBUG; // 日志开关
    private static volatile MeasureAreaHelper sInstance; // 单例实例
    private Context mContext;
    public MapView mMapView;
    //节点数据
    private List<Point> mPointList = new ArrayList<>();
    //节点数据表
    private List<PointAnnotation> mMarkerList = new ArrayList<>();
    //返回节点
    private List<Point> mPointBackup = new ArrayList<>();
    private PolylineAnnotationManager mLineManager;
    private PolygonAnnotationManager mPolygonManager;
    private PointAnnotationManager mToolPointManager;
    /**
     * Area label currently shown; it is replaced each time the polygon is redrawn and removed when
     * fewer than three points remain.
     */
    private PointAnnotation mCenterMarker;
    /**
     * At most one line or polygon is kept here at a time so it can be deleted before a redraw.
     */
    private PolylineAnnotation mPolyLine;
    private PolygonAnnotation mPolygon;
    private AnnotationPlugin mAnnotationPlugin;

    /**
     * 连接线图层
     */
    private void addCapLineLayerMapbox() {

        try {
            AnnotationType annotationType = AnnotationType.PolylineAnnotation;
            // 指定图层绘制的层级
            AnnotationSourceOptions sourceOptions = new AnnotationSourceOptions(18L);
            // The first argument is the layer this one is placed below, so the line sits under the
            // vertex icons' layer; the same pattern puts the polygon under the line and the icons
            // under "loc-layer".
            AnnotationConfig aconfig = new AnnotationConfig("tool-polygon-point-layer", "tool-polyline-layer", "tool-polyline-source", sourceOptions);

            if (mLineManager == null) {
                mLineManager = (PolylineAnnotationManager) mAnnotationPlugin.createAnnotationManager(annotationType, aconfig);
            }

            // The line runs through every current point, which is exactly two here, because from
            // three points on addPolygonMapbox replaces it.
            PolylineAnnotationOptions lineOptions = new PolylineAnnotationOptions()
                    .withPoints(mPointList) // points 列表
                    .withLineWidth(1.0) // 线宽
                    .withLineColor(Color.parseColor("#FFFFFF"))// 颜色
                    .withLineBorderColor(Color.parseColor("#FFFFFF"))
                    .withDraggable(false);// 不可拖拽

            mPolyLine = mLineManager.create(lineOptions);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 绘制计算结果标记在多边形的中心点位置
     */
    private void addCenterMarkerMapbox() {
        //先移除前一个计算值的图标
        if (mCenterMarker != null) {
            mToolPointManager.delete(mCenterMarker);
        }

        double areaMeters = CoordinateUtils.calculateArea(mPointList);
        String resultText;
        // 平方公里（面积值小于0.01平方公里时缩小单位显示为平方米）
        double areaKm = areaMeters / 1000000;
        // Below 0.01 km² the value is shown in whole square metres, e.g. 5000 m² → 0.005 km² →
        // "5000平方米"; otherwise it is shown in km² with two decimals, e.g. 1234567 m² → "1.23平方公里".
        if (areaKm < 0.01) {
            resultText = String.format("%.0f", areaKm * 1000000) + "平方米";
        } else {
            resultText = String.format("%.2f", areaKm) + "平方公里";
        }
        View textMarker = View.inflate(mContext, R.layout.layout_map_measure_area_marker, null);
        TextView tv_map_area_measure_text = textMarker.findViewById(R.id.tv_map_area_measure_text);
        TextView tv_measure_area_point = textMarker.findViewById(R.id.tv_measure_area_point);
        // The same layout serves vertex icons and this label; here the vertex part is hidden but
        // left INVISIBLE, so it still takes up space in the rendered bitmap.
        tv_measure_area_point.setVisibility(View.INVISIBLE);
        tv_map_area_measure_text.setText(resultText);
        try {
            // 点类型图层
            AnnotationType annotationType = AnnotationType.PointAnnotation;
            AnnotationSourceOptions sourceOptions = new AnnotationSourceOptions(18L); // z 层级
            // PointAnnotation 的 config
            AnnotationConfig aconfig = new AnnotationConfig("loc-layer", "tool-polygon-point-layer", "tool-polygon-point-source", sourceOptions);
            if (mToolPointManager == null) {
                mToolPointManager = (PointAnnotationManager) mAnnotationPlugin.createAnnotationManager(annotationType, aconfig);
            }
            Point centerPoint = CoordinateUtils.getCenterPoint(mPointList);

            PointAnnotationOptions pointOptions = new PointAnnotationOptions()
                    .withPoint(centerPoint)//多边形中心点
                    .withIconImage(AppConfig.viewToBitmap(textMarker))//点图片
                    .withIconSize(1.2)// 大小
                    .withIconAnchor(IconAnchor.CENTER)//图标中心锚定于坐标点
                    .withDraggable(false);// 不可拖拽

            mCenterMarker = mToolPointManager.create(pointOptions);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }


    }

    /**
     * 添加所有面状图层的点位图标
     *
     * @param point 坐标点
     */
    private void addMarkersMapbox(Point point) {
        View textMarker = View.inflate(mContext, R.layout.layout_map_measure_area_marker, null);
        TextView tv_map_area_measure_text = textMarker.findViewById(R.id.tv_map_area_measure_text);
        // This is the inverse of the label case: only the vertex mark shows, and the text part
        // stays invisible.
        tv_map_area_measure_text.setVisibility(View.INVISIBLE);

        try {
            // 点类型图层
            AnnotationType annotationType = AnnotationType.PointAnnotation;
            AnnotationSourceOptions sourceOptions = new AnnotationSourceOptions(18L); // z 层级
            // PointAnnotation 的 config
            AnnotationConfig aconfig = new AnnotationConfig("loc-layer", "tool-polygon-point-layer", "tool-polygon-point-source", sourceOptions);
            if (mToolPointManager == null) {
                mToolPointManager = (PointAnnotationManager) mAnnotationPlugin.createAnnotationManager(annotationType, aconfig);
            }

            PointAnnotationOptions pointOptions = new PointAnnotationOptions()
                    .withPoint(point)
                    .withIconImage(AppConfig.viewToBitmap(textMarker))
                    .withIconSize(1.2)// 大小
                    .withIconAnchor(IconAnchor.CENTER)//图标中心锚定于坐标点
                    .withDraggable(false);// 不可拖拽

            // This local is the new vertex icon, not the area-label field of the same name; it is
            // tracked in mMarkerList so revoke can delete icons last-in-first-out.
            PointAnnotation mCenterMarker = mToolPointManager.create(pointOptions);
            //保存当前marker
            mMarkerList.add(mCenterMarker);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加多变形
     */
    private void addPolygonMapbox() {
        //先移除前一个多边形区域
        if (mPolygon != null) {
            // Drawing a polygon first removes the previous polygon and the two-point line, so only
            // one shape is on the map.
            mPolygonManager.delete(mPolygon);
        }

        //连接线删除
        if (mPolyLine != null) {
            mLineManager.delete(mPolyLine);
            mPolyLine = null;
        }

        try {
            AnnotationType annotationType = AnnotationType.PolygonAnnotation;
            AnnotationSourceOptions sourceOptions = new AnnotationSourceOptions(18L);
            AnnotationConfig aconfig = new AnnotationConfig("tool-polyline-layer","tool-polygon-layer", "tool-polygon-source", sourceOptions);
            if (mPolygonManager == null) {
                mPolygonManager = (PolygonAnnotationManager) mAnnotationPlugin.createAnnotationManager(annotationType, aconfig);
            }

            //PolygonOptions 需要传入 List<List<Point>>
            List<List<Point>> polygonList = new ArrayList<>(1);
            // The outer list holds rings; only one ring, the vertex list itself, is passed, so the
            // polygon has no holes.
            polygonList.add(mPointList);
            PolygonAnnotationOptions polygonOptions = new PolygonAnnotationOptions()
                    .withPoints(polygonList) // Points
                    .withFillColor(Color.parseColor("#4DFFFFFF"))
                    .withFillOutlineColor(Color.parseColor("#FFFFFF"))
                    .withDraggable(false); // 不可拖拽

            mPolygon = mPolygonManager.create(polygonOptions);

            //创建完多变形，绘制中心标注
            addCenterMarkerMapbox();
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 单例
     *
     * @return 测面积助手对象
     */
    public static MeasureAreaHelper getInstance() {
        // Same double-checked locking on a volatile field as the other helpers, giving one
        // instance even when several threads ask for it first.
        if (sInstance == null) {
            synchronized (MeasureAreaHelper.class) {
                if (sInstance == null) {
                    sInstance = new MeasureAreaHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 添加面状图层的点位图标
     *
     * @param point 坐标点
     */
    public void addMarkerMapbox(Point point) {
        //判断前后位置是否相同, 包含经纬度判断
        if (mPointList.size() > 0) {
            // A tap on exactly the same coordinates as the previous point is ignored, so no
            // zero-length edge is added.
            Point lastPoint = mPointList.get(mPointList.size() - 1);
            if (point.longitude() == lastPoint.longitude() && point.latitude() == lastPoint.latitude()) {
                return;
            }
        }

        // The point is appended before validation because isValid checks the whole list including
        // it; on rejection it is removed again and nothing is drawn.
        mPointList.add(point);
        // 判断线是否相交
        if (!CoordinateUtils.isValid(mPointList)) {
            //移出坐标
            mPointList.remove(mPointList.size() - 1);
            AppConfig.showToast(mContext, "点的位置不合法，不可绘制相交线");
            return;
        } else {
            //添加当前正确位置处的图标
            addMarkersMapbox(point);
            // Two points give a line and three or more give a polygon; a single point shows only
            // its vertex icon.
            if (mPointList.size() > 2) {
                //绘制多边形
                addPolygonMapbox();
            } else if (mPointList.size() > 1) {
                addCapLineLayerMapbox();
            }

            //重新落点需要将备份点都清空
            if (mPointBackup != null) {
                // A new point starts a new history, so points undone earlier can no longer be
                // restored.
                mPointBackup.clear();
            }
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
            // Only annotations are deleted, and the managers are kept for the next measurement; a
            // non-empty mMarkerList implies mToolPointManager exists, since every vertex icon was
            // created through it.
            mToolPointManager.delete(mMarkerList);
            mMarkerList.clear();
        }

        if (mCenterMarker != null) {
            mToolPointManager.delete(mCenterMarker);
            mCenterMarker = null;
        }
        if (mPolyLine != null) {
            mLineManager.delete(mPolyLine);
            mPolyLine = null;
        }

        if (mPolygon != null) {
            mPolygonManager.delete(mPolygon);
            mPolygon = null;
        }

    }



    /**
     * 地图交互监听设置
     *
     * @param context 上下文环境
     * @param mapView 地图视图
     */
    public void initMapMeasureListenerMapbox(Context context, MapView mapView) {
        // 传递过来的上下文
        mContext = context;
        // Managers and annotations belong to the map view they were created on, so switching views
        // drops those references and all measurement state without deleting anything; the managers
        // are recreated on the new map when next needed.
        if (mMapView != mapView) {
            mLineManager = null;
            mPolygonManager = null;
            mToolPointManager = null;
            mMarkerList.clear();
            mCenterMarker = null;
            mPolyLine = null;
            mPolygon = null;
            mPointList.clear();
            mPointBackup.clear();
        }
        // 地图视图
        mMapView = mapView;

        // The plugin is looked up on every call, even for the same view, so it always matches
        // mMapView.
        mAnnotationPlugin = (AnnotationPlugin) mMapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
    }

    /**
     * 恢复标记点
     */
    public void recoveryPointMapbox() {
        if (mPointBackup != null && mPointBackup.size() > 0) {
            // Restores the most recently undone point; the backup only ever receives points taken
            // off mPointList, so the point is redrawn without repeating the duplicate and isValid
            // checks.
            Point point = mPointBackup.remove(mPointBackup.size() - 1);
            //删除原来的连接线
            if (mPolyLine != null) {
                mLineManager.delete(mPolyLine);
            }

            //删除原来的多变形
            if (mPolygon != null) {
                mPolygonManager.delete(mPolygon);
            }

            if (point != null) {
                mPointList.add(point);
                addMarkersMapbox(point);
                // Same redraw rule as addMarkerMapbox; with three or more points, addPolygonMapbox
                // also recreates the area label.
                if (mPointList != null && mPointList.size() > 2) {
                    addPolygonMapbox();
                } else if (mPointList != null && mPointList.size() > 1) {
                    addCapLineLayerMapbox();
                }
            }
        }
    }


    /**
     * 退回标记点
     */
    public void revokePointMapbox() {
        if (mPointList != null && mPointList.size() > 0) {
            // The removed point goes on the backup stack, so repeated undo followed by repeated
            // recovery puts points back in their original order.
            Point point = mPointList.remove(mPointList.size() - 1);
            if (point != null) {
                mPointBackup.add(point);
            }
        }

        // 删除最后一个标记点
        if (mMarkerList != null && mMarkerList.size() > 0) {
            PointAnnotation removeView = mMarkerList.remove(mMarkerList.size() - 1);
            if (removeView != null) {
                mToolPointManager.delete(removeView); // 地图移除
            }
        }

        //删除原来的连接线
        if (mPolyLine != null) {
            mLineManager.delete(mPolyLine);
        }

        //删除原来的多边形图标
        if (mPolygon != null) {
            mPolygonManager.delete(mPolygon);
        }

        // Both shapes were deleted above, so the remaining points are redrawn. Three or more get a
        // polygon with a fresh label. Two get a plain line after the now stale label is removed.
        // With one point left, only its vertex icon remains.
        if (mPointList != null && mPointList.size() > 2) {
            addPolygonMapbox();
        } else if (mPointList != null && mPointList.size() > 1) {
            if (mCenterMarker != null) {
                mToolPointManager.delete(mCenterMarker);
                mCenterMarker = null;
            }
            addCapLineLayerMapbox();
        }


    }
}
