/*
 * Hosts a Mapbox map screen whose behavior depends on the mode integer chosen at construction and
 * kept across re-creation through the saved-state bundle. onCreateView binds the views and centers
 * the map through MapManager, then builds content for the mode: mode 1 draws a small square
 * selection with draggable corner markers, mode 2 binds the shared OfflineMapAnnotator, and mode 3
 * draws a polyline from bufferPoints. search moves the camera to a typed coordinate and rebuilds
 * or clears the drawn shapes for modes 1 and 2. Annotation managers, point lists and the drag
 * listener live in fields shared by these methods, and onDestroyView releases them before
 * destroying the MapView.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.AppConfig;
import app.callback2.CallbackAdapter;
import app.feedback.InputWatcher;
import app.listener.SearchEditorActionListener;
import app.offline2.EarthAnnotationDragListener;
import app.offline2.EarthFragmentClickListener;
import app.registry.InstanceCache;

import com.telnodor.offroadearth.basic.ui.BaseFragment;
import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.business.offline.core.R;
import com.telnodor.offroadearth.business.offline.core.listener.IOfflineMapListener;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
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
import offlinemap.OfflineMapAnnotator;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapEarthFragment extends BaseFragment {

    /**
     * Copied from AppConfig when the class loads; every catch block here prints stack traces only
     * when it is true.
     */
    public static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * Looked up once per fragment instance at construction time, before any view exists.
     */
    public final MapManager mapManager = InstanceCache.get(MapManager.class);

    // UI 组件
    public MapView mapView;
    /**
     * Both this and mapView are set in onCreateView and used by search, addRectMarkers and
     * onDestroyView, so those methods expect the view to have been created first.
     */
    public MapboxMap mapboxMap;
    public RelativeLayout rootLayout;
    public LinearLayout backButton;
    public TextView zoomLevelText;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;

    // 操作按钮（撤销 / 恢复）。
    public LinearLayout revokeButton;
    public LinearLayout recoveryButton;
    // 底部下载按钮。
    public LinearLayout downloadButton;

    // 底部按钮栏。
    public LinearLayout bottomButtonBar;
    public ImageView bottomIcon;
    public TextView bottomText;

    public LinearLayout revokeRecoveryBar;

    public ImageView centerLocationButton;

    // 搜索相关 UI
    public LinearLayout searchBox;
    public LinearLayout searchActionButton;
    public EditText searchInput;
    public LinearLayout searchClearButton;
    public TextView gotoButton;

    // 地图标注
    public PolylineAnnotationManager polylineManager;
    public PointAnnotationManager pointManager = null;
    /**
     * Holds the corner markers created by addRectMarkers; the list object stays the same for the
     * fragment's life and is only emptied, never replaced.
     */
    public final ArrayList<PointAnnotation> pointAnnotations = new ArrayList<>();
    /**
     * Polylines created in mode 3; clearAnnotations deletes them through polylineManager and then
     * empties the list.
     */
    public final ArrayList<PolylineAnnotation> bufferAnnotations = new ArrayList<>();

    /**
     * Raw List whose element type is not fixed here; search in mode 2 and onDestroyView only clear
     * it, and both check for null first.
     */
    public List routePoints; // 绘图路径点列表

    /**
     * The selection corners in the order written by updateSelectionRect: index 0 top-left, 1
     * top-right, 2 bottom-right, 3 bottom-left; addRectMarkers reads indexes 0 and 2.
     */
    public ArrayList<Point> rectPoints = new ArrayList<>();
    /**
     * Read in onCreateView when mode 3 draws its polyline, so the points must be in place before
     * the view is created; onDestroyView empties it.
     */
    public ArrayList<Point> bufferPoints = new ArrayList<>();

    /**
     * The single drag listener attached to pointManager; addRectMarkers removes the old one before
     * adding a new one, so repeated marker rebuilds do not stack listeners.
     */
    public EarthAnnotationDragListener dragListener;

    // 离线地图事件监听
    public IOfflineMapListener mapListener;
    // 绘制模式：1 矩形选区，2 路线绘制，3 线路缓冲区
    public int mode;
    public long lastClickTime = 0;
    /**
     * Time in milliseconds of the last accepted search; search uses it to drop calls less than 100
     * ms apart.
     */
    public long lastSearchTime = 0;

    // 搜索结果的中心点坐标
    public double searchLatitude;
    /**
     * Both search coordinates start at 0, so unless a caller sets them before the view is created,
     * the map opens centered on longitude 0, latitude 0.
     */
    public double searchLongitude;
    public String searchText;
    // 记录缩放等级
    public double zoom = 15;

    public double selectionMinLng;
    public double selectionMaxLng;
    public double selectionMinLat;
    /**
     * Bounds of the current selection square, rewritten together by updateSelectionRect each time
     * its center moves.
     */
    public double selectionMaxLat;

    /**
     * With this constructor mode stays 0, so onCreateView enters none of the mode branches. A
     * fragment the system re-creates gets its mode back from the saved state in onCreate.
     */
    public OfflineMapEarthFragment() {
    }

    /**
     * The mode must be set here, or restored in onCreate, before the view is created, because
     * onCreateView reads it once and a later change does not rebuild the screen.
     */
    public OfflineMapEarthFragment(int mode) {
        this.mode = mode;
    }

    /**
     * When the system re-creates the fragment through the no-argument constructor, mode is read
     * back from the bundle; the current value is the fallback when the key is missing.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("offline_earth_mode", mode);
        }
    }

    /**
     * Writes mode under the same key onCreate reads, which lets a re-created fragment take the
     * same branch in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("offline_earth_mode", mode);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_map_earth, container, false);
        setImmersiveStatus(false);

        // 初始化地图视图并获取地图对象
        mapView = view.findViewById(R.id.offline_map_view);
        mapboxMap = mapView.getMapboxMap();

        // 初始化地图
        Point point = Point.fromLngLat(searchLongitude, searchLatitude);
        // The map is centered on the stored search coordinates at the stored zoom before any mode
        // content is added.
        mapManager.initMap(mapView, mapboxMap, point, zoom);

        rootLayout = view.findViewById(R.id.rv_fragment_offline_map_earth);
        backButton = view.findViewById(R.id.ll_offline_earth_back);
        zoomLevelText = view.findViewById(R.id.tv_offline_earth_zoom_level);
        zoomInButton = view.findViewById(R.id.iv_offline_earth_zoom_in);
        zoomOutButton = view.findViewById(R.id.iv_offline_earth_zoom_out);

        // The label shows one less than the zoom, as a double turned into text: with the default
        // zoom of 15 it reads "14.0".
        zoomLevelText.setText("" + (zoom - 1));

        revokeButton = view.findViewById(R.id.ll_offline_earth_revoke);
        recoveryButton = view.findViewById(R.id.ll_offline_earth_recovery);
        downloadButton = view.findViewById(R.id.ll_earth_offline_earth_download);

        bottomButtonBar = view.findViewById(R.id.ll_offline_earth_bottom_button);
        revokeRecoveryBar = view.findViewById(R.id.ll_offline_earth_revoke_recovery);

        centerLocationButton = view.findViewById(R.id.iv_offline_earth_center_location);

        bottomIcon = view.findViewById(R.id.iv_offline_earth_bottom);
        bottomText = view.findViewById(R.id.tv_offline_earth_bottom);

        // 初始化搜索相关控件
        searchBox = view.findViewById(R.id.ll_offline_map_search_box);
        searchActionButton = view.findViewById(R.id.ll_offline_map_search_action);
        searchInput = view.findViewById(R.id.et_offline_map_search_input);
        searchClearButton = view.findViewById(R.id.ll_offline_map_search_box_input_clear);
        gotoButton = view.findViewById(R.id.tv_offline_map_search_box_input_goto);

        // 根据绘制模式初始化界面
        if (mode == 1) {
            // Mode 1 shows search but hides the undo/redo bar, download button, center button and
            // bottom icon through setToolsVisibility.
            searchBox.setVisibility(View.VISIBLE);
            setToolsVisibility(View.GONE);
            bottomText.setText(getResources().getString(R.string.offline_earth_download));

            // 以地图中心创建初始选区
            Point center = mapboxMap.getCameraState().getCenter();
            // The first selection is centered on the camera center the map already has, so the
            // square surrounds the starting view.
            updateSelectionRect(center);

            // 多边形标注
            OfflineMapAnnotator.getInstance().init(getContext(), mapView);
            // The annotator is bound to this map view before the polygon is drawn from the four
            // rectPoints.
            OfflineMapAnnotator.getInstance().updatePolygon(rectPoints);

            // 选区角点标注
            addRectMarkers(mapView);

        } else if (mode == 2) {
            // Mode 2 is the only mode that shows the tool views; it draws nothing yet and only
            // binds the annotator to this map.
            searchBox.setVisibility(View.VISIBLE);
            setToolsVisibility(View.VISIBLE);
            bottomText.setText(getResources().getString(R.string.offline_earth_bottom_text));

            OfflineMapAnnotator.getInstance().init(getContext(), mapView);

        } else if (mode == 3) {
            // Mode 3 hides the search box as well as the tools, so search cannot be started from
            // the screen in this mode.
            searchBox.setVisibility(View.GONE);
            setToolsVisibility(View.GONE);
            bottomText.setText(getResources().getString(R.string.offline_earth_download));

            MapView mapView = this.mapView;
            if (mapView != null) {
                try {
                    AnnotationPlugin annotationPlugin = (AnnotationPlugin) mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
                    // When the plugin lookup gives null, no manager is created and polylineManager
                    // stays null, which the null checks in clearAnnotations allow for.
                    if (annotationPlugin != null) {
                        AnnotationSourceOptions firstSymbolLayerId = new AnnotationSourceOptions(Long.valueOf(18L));

                        // The layer and source ids differ from those in addRectMarkers, so buffer
                        // lines and corner markers sit in separate map layers.
                        polylineManager = (PolylineAnnotationManager) annotationPlugin.createAnnotationManager(
                                AnnotationType.PolylineAnnotation,
                                new AnnotationConfig("", "offline-buf-line-layer", "offline-buf-line-source", firstSymbolLayerId)
                        );
                        // Drawn once from bufferPoints as a light green line with a darker green
                        // border, width 3, and not draggable.
                        PolylineAnnotationOptions polylineAnnotationOptions = new PolylineAnnotationOptions()
                                .withPoints(bufferPoints)
                                .withLineColor(Color.parseColor("#9FFF7D"))
                                .withLineBorderColor(Color.parseColor("#56BA6D"))
                                .withLineWidth(3.0)
                                .withDraggable(false);

                        PolylineAnnotation polyline = polylineManager.create(polylineAnnotationOptions);
                        // Kept so clearAnnotations can delete it later through polylineManager.
                        bufferAnnotations.add(polyline);
                    }
                } catch (Exception e) {
                    // A failure while building the buffer line is swallowed and leaves the screen
                    // without it; the listeners below are still attached.
                    if (OfflineMapEarthFragment.DEBUG) e.printStackTrace();
                }
            }
        }

        // 添加相机变化监听
        mapManager.setCameraChangedCallback(mapboxMap, new CallbackAdapter(this, 13));

        // 事件监听
        backButton.setOnClickListener(new EarthFragmentClickListener(this, 2));
        zoomInButton.setOnClickListener(new EarthFragmentClickListener(this, 3));
        zoomOutButton.setOnClickListener(new EarthFragmentClickListener(this, 4));
        bottomButtonBar.setOnClickListener(new OfflineEarthDrawClickListener(this));
        revokeButton.setOnClickListener(new EarthFragmentClickListener(this, 5));
        recoveryButton.setOnClickListener(new EarthFragmentClickListener(this, 6));
        downloadButton.setOnClickListener(new PolygonDrawClickListener(this));
        searchActionButton.setOnClickListener(new EarthFragmentClickListener(this, 7));
        gotoButton.setOnClickListener(new EarthFragmentClickListener(this, 0));
        searchClearButton.setOnClickListener(new EarthFragmentClickListener(this, 1));

        // 搜索框输入内容变化监听
        searchInput.addTextChangedListener(new InputWatcher(this, 3));
        // 键盘搜索监听
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 2));

        return view;
    }

    public static void search(OfflineMapEarthFragment fragment) {
        long currentTime = System.currentTimeMillis();
        // Calls within 100 ms of the last accepted one return early; for example a keyboard action
        // at 1000 ms followed by a button tap at 1050 ms runs the search only once.
        if (currentTime - fragment.lastSearchTime < 100) {
            return;
        }
        fragment.lastSearchTime = currentTime;

        // 获取搜索框的内容，
        String text = fragment.searchInput.getText().toString();
        // Empty or null text shows a toast and leaves the map and shapes untouched.
        if (TextUtils.isEmpty(text)) {
            fragment.showMiddleToast(fragment.getResources().getString(R.string.offline_earth_search_toast_empty));
        } else {
            Point object = AppConfig.parseLatLng(text);
            // A null parse result means the text is not a readable coordinate; the error toast is
            // shown and nothing else changes.
            if (object == null) {
                fragment.showMiddleToast(fragment.getResources().getString(R.string.offline_earth_search_toast_lat_format_error));
            } else {
                // 赋值新的坐标
                fragment.searchLatitude = object.latitude();
                // Stored before the camera move so the rectangle rebuild below uses the same
                // searched point.
                fragment.searchLongitude = object.longitude();
                // 更新中心点坐标和地图缩放等级
                fragment.mapManager.updateWorldCenterPoint(fragment.mapView, fragment.searchLatitude, fragment.searchLongitude, fragment.zoom);

                // Mode 1 recenters the selection square on the searched point, redraws the polygon
                // and recreates the two corner markers in place of the old ones.
                if (fragment.mode == 1) {
                    // 更新多边形中心点
                    fragment.updateSelectionRect(Point.fromLngLat(fragment.searchLongitude, fragment.searchLatitude));

                    OfflineMapAnnotator.getInstance().init(fragment.getContext(), fragment.mapView);
                    OfflineMapAnnotator.getInstance().updatePolygon(fragment.rectPoints);
                    fragment.addRectMarkers(fragment.mapView);
                } else if (fragment.mode == 2) {
                    // Mode 2 removes the annotator's polygon, polyline, area label and markers
                    // from their managers, empties its point lists and the fragment's route
                    // points, then binds the annotator again so drawing restarts at the new
                    // location.
                    OfflineMapAnnotator instance = OfflineMapAnnotator.getInstance();

                    if (instance.polygon != null) {
                        instance.polygonManager.delete(instance.polygon);
                    }

                    if (instance.polyline != null) {
                        instance.polylineManager.delete(instance.polyline);
                    }

                    if (instance.areaLabel != null) {
                        instance.pointManager.delete(instance.areaLabel);
                    }

                    // Each collection is checked for null and emptiness before use, so a drawing
                    // that was only partly made is handled.
                    if (instance.markers != null && instance.markers.size() > 0) {
                        instance.pointManager.delete(instance.markers);
                        instance.markers.clear();
                    }

                    if (instance.points != null && instance.points.size() > 0) {
                        instance.points.clear();
                    }

                    if (instance.extraPoints != null && instance.extraPoints.size() > 0) {
                        instance.extraPoints.clear();
                    }

                    if (fragment.routePoints != null && fragment.routePoints.size() > 0) {
                        fragment.routePoints.clear();
                    }
                    OfflineMapAnnotator.getInstance().init(fragment.getContext(), fragment.mapView);
                }
            }
        }
    }

    /**
     * Removes this fragment from its activity's fragment manager; commitAllowingStateLoss lets the
     * removal go through even after the activity has saved its state.
     */
    public final void closeFragment() {
        try {
            FragmentActivity activity = this.getActivity();
            // A detached fragment or a destroyed manager turns the call into a no-op instead of a
            // failure.
            if (activity == null) {
                return;
            }
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager == null || supportFragmentManager.isDestroyed()) {
                return;
            }
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.remove(this);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            if (OfflineMapEarthFragment.DEBUG) e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard through the search field's window token, so the fragment needs a
     * context and a created view.
     */
    public static void hideKeyboard(OfflineMapEarthFragment fragment) {
        Object systemService = fragment.getContext().getSystemService("input_method");
        InputMethodManager inputMethodManager = (InputMethodManager) systemService;
        IBinder windowToken = fragment.searchInput.getWindowToken();
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * 清理地图标注内容
     */
    public final void clearAnnotations() {
        try {
            // 移除监听事件
            if (dragListener != null) {
                this.pointManager.removeDragListener(dragListener);
            }
            // Cleared so addRectMarkers and onDestroyView do not try to remove the same listener
            // again.
            dragListener = null;

            // 释放 pointAnnotations 资源
            if (this.pointAnnotations != null && this.pointAnnotations.size() > 0) {
                this.pointAnnotations.clear();
            }
            if (this.pointManager != null && this.pointAnnotations != null) {
                this.pointManager.update(this.pointAnnotations);
            }

            // 释放 bufferAnnotations 资源
            if (polylineManager != null && bufferAnnotations != null) {
                // The lines are deleted from the map through their manager before the list is
                // emptied, so no drawn line loses its reference.
                polylineManager.delete(bufferAnnotations);
                bufferAnnotations.clear();
            }

        } catch (Exception e) {
            if (OfflineMapEarthFragment.DEBUG) e.printStackTrace();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The point lists are plain data and are emptied first, apart from the map objects
        // released below.
        if (rectPoints != null) {
            rectPoints.clear();
        }
        if (routePoints != null) {
            routePoints.clear();
        }
        if (bufferPoints != null) {
            bufferPoints.clear();
        }

        // All map teardown sits in one try block, so an exception in an early step skips the
        // remaining ones, including MapView.onDestroy.
        try {
            // 释放点标注资源
            if (pointAnnotations != null && pointAnnotations.size() > 0) {
                // Corner markers are deleted while pointManager is still set; it is nulled just
                // below.
                pointManager.delete(pointAnnotations);
                pointAnnotations.clear();
            }
            // 移除监听事件
            if (dragListener != null) {
                if (pointManager != null) {
                    pointManager.removeDragListener(dragListener);
                }
            }

            // 清理 点图层
            pointManager = null;

            // 多边形
            OfflineMapAnnotator.getInstance().clear();

            // Runs after pointManager is nulled, so its pointManager.update step is skipped by its
            // null check.
            clearAnnotations();

            // 移除监听事件
            mapManager.removeMap(this.mapboxMap);

            // Child views go first, then the annotation plugin, and the MapView is destroyed last
            // so nothing uses it after onDestroy.
            mapView.removeAllViews();
            mapView.removePlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
            mapView.onDestroy();
        } catch (Exception e) {
            if (OfflineMapEarthFragment.DEBUG) e.printStackTrace();
        }
    }

    /**
     * Creates or reuses a point manager on the rect layer, removes the previous markers and drag
     * listener, places draggable markers on two corners of rectPoints and attaches a new drag
     * listener. rectPoints needs at least three points; with fewer, the index error is caught and
     * no markers or listener are added.
     */
    public final void addRectMarkers(MapView mapView) {
        if (mapView == null) {
            return;
        }

        try {

            // 初始化标注插件
            AnnotationPlugin annotationPlugin = (AnnotationPlugin) mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");

            if (annotationPlugin == null) {
                return;
            }

            AnnotationSourceOptions firstSymbolLayerId = new AnnotationSourceOptions(Long.valueOf(18L));
            AnnotationConfig annotationConfig = new AnnotationConfig("", "offline-rect-layer", "offline-rect-source", firstSymbolLayerId);
            // 创建点标注管理器
            if (pointManager == null) {
                // A manager is created only on the first call; later calls reuse it and only
                // remove what the previous call added.
                pointManager = (PointAnnotationManager) annotationPlugin.createAnnotationManager(
                        AnnotationType.PointAnnotation,
                        annotationConfig
                );
            } else {

                if (pointAnnotations != null && pointAnnotations.size() > 0) {
                    pointManager.delete(pointAnnotations);
                    pointAnnotations.clear();
                }
                if (dragListener != null) {
                    pointManager.removeDragListener(dragListener);
                }

            }

            // One bitmap rendered from the marker layout is shared by both markers.
            View mapMarker = View.inflate(mapView.getContext(), R.layout.popup_offline_rect_marker, null);
            Bitmap bitmap = AppConfig.toBitmap(mapMarker);
            ArrayList<Point> rects = new ArrayList<>();
            // 左上角
            Point rectLeft = rectPoints.get(0);
            // 右下角
            Point rectRight = rectPoints.get(2);
            // 复制新的数据到新的集合
            rects.add(Point.fromLngLat(rectLeft.longitude(), rectLeft.latitude()));
            // New Point objects are built from corners 0 and 2, the top-left and bottom-right, so
            // the markers sit on a diagonal of the square.
            rects.add(Point.fromLngLat(rectRight.longitude(), rectRight.latitude()));

            int i = 0;
            // The loop index becomes the sort key, giving the first marker key 0 and the second
            // key 1.
            for (Point point : rects) {
                // 标注选项Option
                PointAnnotationOptions pointAnnotationOptions = new PointAnnotationOptions()
                        .withPoint(point)
                        .withIconImage(bitmap)
                        .withIconSize(1)
                        .withSymbolSortKey(0 + i) // 设置绘图顺序优先级
                        // 以图标中心点为锚点
                        .withIconAnchor(IconAnchor.CENTER)
                        .withDraggable(true); // 开启标注是否可拖拽
                // 在地图上创建标注对象
                PointAnnotation pointAnnotation = pointManager.create(pointAnnotationOptions);
                // 标注对象集合
                pointAnnotations.add(pointAnnotation);

                i++;
            }

            // 长按点击拖动事件添加事件监听
            dragListener = new EarthAnnotationDragListener(this);
            // Attached only after both markers exist; it receives this fragment so drag handling
            // can reach its fields.
            pointManager.addDragListener(dragListener);

        } catch (Exception e) {
            if (OfflineMapEarthFragment.DEBUG) e.printStackTrace();
        }
    }

    /**
     * Rebuilds rectPoints as a square 0.002 degrees wide and tall around the given point and
     * stores its bounds in the selection fields; for a center at longitude 10.0, latitude 50.0 the
     * bounds are 9.999 to 10.001 and 49.999 to 50.001, and the first corner is (9.999, 50.001).
     */
    public final void updateSelectionRect(Point centerPoint) {
        // 清理 ArrayList. 对 渲染位置点多边形进行重置。
        if (rectPoints != null && rectPoints.size() > 0) {
            // A non-empty list is cleared and reused; a null or empty one is replaced with a new
            // list.
            rectPoints.clear();
        } else {
            rectPoints = new ArrayList<>();
        }
        // 以中心点为基准，计算选区边界（±0.001 度）
        selectionMinLng = centerPoint.longitude() - 0.001;
        selectionMaxLng = centerPoint.longitude() + 0.001;
        selectionMinLat = centerPoint.latitude() - 0.001;
        selectionMaxLat = centerPoint.latitude() + 0.001;

        // Corners come from the bounds just computed, so rectPoints and the selection fields agree
        // after every call.
        Point p1 = Point.fromLngLat(selectionMinLng, selectionMaxLat);
        Point p2 = Point.fromLngLat(selectionMaxLng, selectionMaxLat);
        Point p3 = Point.fromLngLat(selectionMaxLng, selectionMinLat);
        Point p4 = Point.fromLngLat(selectionMinLng, selectionMinLat);

        // 坐标按顺时针顺序添加
        // 左上角
        rectPoints.add(p1);
        // 右上角
        rectPoints.add(p2);
        // 右下角
        rectPoints.add(p3);
        // 左下角
        rectPoints.add(p4);
    }

    /**
     * Applies one visibility value to the undo/redo bar, download button, center button and bottom
     * icon; onCreateView passes GONE for modes 1 and 3 and VISIBLE for mode 2.
     */
    public final void setToolsVisibility(int isVisibility) {
        revokeRecoveryBar.setVisibility(isVisibility);
        downloadButton.setVisibility(isVisibility);
        centerLocationButton.setVisibility(isVisibility);

        bottomIcon.setVisibility(isVisibility);

    }
}
