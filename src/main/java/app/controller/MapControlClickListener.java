/*
 * Dispatches map-screen button clicks on an integer action fixed at construction. Each case works
 * directly on the activity's public fields (map manager, binding views, fragment manager, search
 * fragment) and on shared singletons such as the route save helper and the two measure helpers.
 * Actions 0 to 3 drive zoom, location and bearing. Actions 4 to 11 open layers, the toolbox,
 * search, the low-altitude page and reverse geocoding. Actions 12 to 16 and the default case run
 * route drawing: enter, add the centre point, undo, redo, save and exit. The route cases share the
 * helper's points, pending points, running length and annotation lists, so each step must keep
 * these in step.
 */
package app.controller;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.AppConfig;
import app.callback.CallbackDispatcher;
import app.callback2.CallbackAdapter;
import app.perm.AppPrefs;
import app.search.MapLayerController;
import app.stat.RouteStatManager;
import stats.PersonCenterStatManager;
import route3.RouteSaveHelper;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.R;
import com.telnodor.offroadearth.basic.utils.KeyValueStore;
import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.biz.map.inter.MarkerManager;
import com.telnodor.offroadearth.business.navi.core.view.RouteAddInfoPopup;
import com.telnodor.offroadearth.business.personcenter.view.operation.LowAltitudeEconomyActivity;
import com.telnodor.offroadearth.business.search.core.view.SearchFragment;
import com.telnodor.offroadearth.business.search.inter.SearchManager;
import com.telnodor.offroadearth.business.toolbox.core.helper.MeasureAreaHelper;
import com.telnodor.offroadearth.business.toolbox.core.helper.MeasureDistanceHelper;
import com.telnodor.offroadearth.business.toolbox.core.helper.ToolboxStatHelper;
import com.telnodor.offroadearth.business.toolbox.core.view.EarthToolboxPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;

import java.util.ArrayList;
import java.util.HashMap;

public final class MapControlClickListener implements View.OnClickListener {
    /**
     * Values 0 to 16 choose a case; any other value, including a negative one, exits route mode
     * and clears the route.
     */
    private final int action;
    public final MainActivity activity;

    public MapControlClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = MapControlClickListener.this.activity;
        switch (this.action) {
            case 0: {
                // 放大
                MapManager mapManager = activity.mapManager;
                if (mapManager != null) {
                    mapManager.zoomInMap();
                }
                return;
            }
            case 1:
                // 缩小
                activity.mapManager.zoomOutMap();
                return;
            case 2:
                // 定位
                if (activity.permissionManager.checkLocatePermission(activity)) {
                    activity.mapManager.location(true);
                    MapManager mapManager = activity.mapManager;
                    mapManager.initCoordinateDisplay(activity.binding.tvEarthLatlng, activity.binding.tvEarthAltitude, activity.binding.tvEarthToolboxCompassAltitude, activity.binding.tvEarthToolboxCompassPressure);
                } else {
                    // 定位权限异常提示
                    KeyValueStore settings = AppPrefs.store;

                    // 获取定位权限状态
                    int stat = settings.getInt("sp_locate_per_stat", 0);

                    // 距上次记录的时间，172800000=48小时
                    long date = System.currentTimeMillis() - settings.getLong("sp_locate_per_stat_time", 0L);

                    // 48小时内仅toast提示
                    if (stat == 1 && date <= 172800000L) {
                        AppConfig.showToast(activity, activity.getResources().getString(R.string.permission_location_toast_text));
                        return;
                    }
                    // The dialog texts are the title, the location description, the confirm label
                    // and the cancel label.
                    String title = activity.getResources().getString(R.string.permission_location_title);
                    String content = activity.getResources().getString(R.string.permission_location_earth_desc);
                    String left = activity.getResources().getString(R.string.permission_dialog_confirm);
                    String mid = activity.getResources().getString(R.string.permission_dialog_cancel);
                    PopupInfo popupInfo = new PopupInfo();
                    Boolean bool = Boolean.FALSE;
                    popupInfo.m = bool;
                    popupInfo.o = true;
                    popupInfo.b = bool;
                    popupInfo.h = 60f;

                    CallbackAdapter callbackAdapter = new CallbackAdapter(this, 1);
                    com.google.android.gms.common.UiResultListener popupListener = new com.google.android.gms.common.UiResultListener(this, 1);
                    ConfirmPopupView confirmPopup = new ConfirmPopupView(activity);
                    // titleContent
                    confirmPopup.g = title;
                    confirmPopup.h = content;
                    confirmPopup.i = null;

                    confirmPopup.k = left;
                    confirmPopup.j = mid;
                    // listener
                    confirmPopup.a = popupListener;
                    confirmPopup.b = callbackAdapter;

                    confirmPopup.o = false;
                    confirmPopup.popupInfo = popupInfo;
                    confirmPopup.show();
                }
                return;
            case 3:
                // The bearing is reset only when the map view has a map and the map manager
                // exists.
                if (activity.binding.mapView.getMapboxMap() != null) {
                    MapManager mapManager = activity.mapManager;
                    if (mapManager != null) {
                        mapManager.resetBearing();
                    }
                }
                return;
            // 显示地图图层
            case 4: {
                SearchManager searchManager = activity.searchManager;
                if (searchManager != null) {
                    searchManager.showEarthLayerPopup(activity, new MainPageListener(activity));
                }
                return;
            }
            // 地球工具箱
            case 5: {
                // Search state is reset to 0 first, as the search, route and mark-point entries
                // also do.
                activity.setSearchState(0);
                // 打开地球工具箱弹窗
                activity.toolboxPopup = new EarthToolboxPopup(activity);
                activity.toolboxPopup.setToolboxClickListener(new ToolboxClickListener(activity));
                PopupInfo popupInfo = new PopupInfo();
                Boolean flag = Boolean.TRUE;
                popupInfo.a = flag;
                popupInfo.b = flag;
                popupInfo.d = flag;
                BasePopupView popupView = activity.toolboxPopup;
                popupView.popupInfo = popupInfo;
                popupView.show();
                // 点击打开弹窗
                ToolboxStatHelper.onPopup();
                return;
            }
            // 清除标点
            case 6:
                // Both measuring tools are cleared whichever one was in use, after the activity
                // leaves measure mode.
                activity.exitMeasureMode();
                // 地球工具箱-测量距离工具，清除所有图层
                MeasureDistanceHelper.getInstance().clearMapMeasureMapbox();
                // 地球工具箱-测量面积工具，清除所有图层
                MeasureAreaHelper.getInstance().clearMapMeasureMapbox();
                return;
            // 点击搜索框-进入搜索页面
            case 7: {
                FragmentManager fragmentManager = activity.fragmentManager;
                // 页面已经销毁
                if (fragmentManager == null
                        || fragmentManager.isDestroyed()) {
                    return;
                }
                FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
                // 关闭旧的搜索框
                if (activity.searchFragment != null) {
                    activity.searchFragment.closeFragment();
                }
                // 创建新的SearchFragment
                SearchFragment fragment = new SearchFragment();
                activity.searchFragment = fragment;
                fragment.mapModeListener = new MainPageListener(activity);
                fragment.pageListener = new MainSearchListener(activity, 2);
                // 将SearchFragment添加到Fragment中
                transaction.add(R.id.frame_container, fragment);
                // 设置回退事件
                transaction.addToBackStack("search");

                // commitAllowingStateLoss still runs after the activity has saved its state, but
                // the transaction can then be lost if the activity is restored.
                transaction.commitAllowingStateLoss();
                // 设置为当前搜索类型
                activity.currentFragment = activity.searchFragment;
                activity.setSearchState(0);
                // 隐藏底部标题
                activity.setBottomNavVisibility(View.GONE);
                return;
            }
            // 点击主页搜索框 - 返回主页
            case 8: {
                Fragment searchFragment = activity.searchFragment;
                // If the fragment is no longer added, only the search state is reset.
                if (searchFragment != null) {
                    if (searchFragment.isAdded()) {
                        activity.searchFragment.setFragmentVisible(true);
                    }
                }
                activity.setSearchState(0);
                return;
            }
            case 9: {
                // 主页点击关闭搜索框
                if (activity.searchFragment != null) {
                    activity.searchFragment.closeFragment();
                    activity.searchFragment = null;
                }
                activity.setSearchState(0);
                MapLayerController mapController = activity.earthHelper;
                ArrayList searchResult = mapController.recordResults;
                // Recorded search results are emptied; a null or already empty list is left alone.
                if (searchResult != null && searchResult.size() > 0) {
                    mapController.recordResults.clear();
                }
                return;
            }
            case 10: {
                HashMap createPairMap = new HashMap();
                createPairMap.put("action", "lowAltitude");
                // The stat event is sent before the low-altitude page is started.
                PersonCenterStatManager.getInstance().trackEvent("8", createPairMap);
                activity.startActivity(new Intent(activity, LowAltitudeEconomyActivity.class));
                return;
            }
            case 11: {
                long currentTimeMillis = System.currentTimeMillis();
                // A 3000 ms throttle. A click at 10,000 runs and stores 10,000; a click at 12,500
                // is ignored; a click at 13,000 runs. Ignored clicks do not update the timestamp,
                // so they do not extend the wait.
                if (currentTimeMillis - activity.pendingTimestamp >= 3000L) {
                    activity.pendingTimestamp = currentTimeMillis;
                    Point center = activity.mapboxMap.getCameraState().getCenter();
                    // The camera centre is reverse-geocoded, and the callback receives this
                    // listener together with that centre point.
                    activity.searchManager.searchReGeoCode(center.latitude(), center.longitude(), new CallbackDispatcher(this, center, 1));
                }
                return;
            }
            case 12:
                // 已登录
                if (activity.accountManager.isLogin()) {
                    // Mirrors the mark-point entry in the main click listener, but shows the route
                    // title and bottom bar and sets route mode instead.
                    activity.setSearchState(0);
                    activity.binding.llEarthSearch.setVisibility(View.GONE);
                    activity.binding.llEarthFunc.setVisibility(View.GONE);
                    activity.binding.llEarthLayer.setVisibility(View.GONE);
                    activity.binding.llEarthLowEconomy.setVisibility(View.GONE);
                    activity.binding.scaleBarView.setVisibility(View.GONE);
                    activity.setBottomNavVisibility(View.GONE);
                    activity.binding.layoutRouteTopBottom.rlEarthRouteTitleBottom.setVisibility(View.VISIBLE);

                    // 进入标线模式
                    MarkerManager markerManager = activity.markerManager;
                    if (markerManager != null) {
                        markerManager.setRouteMode(true);
                    }

                    // The helper is a shared singleton. Context, length and annotation plugin are
                    // reset on every entry; the points list is kept unless the map view is new.
                    RouteSaveHelper routeSaveHelper = RouteSaveHelper.getInstance();
                    MapView mapView = activity.binding.mapView;
                    routeSaveHelper.context = activity;
                    routeSaveHelper.routeLength = 0.0;
                    AnnotationPlugin annotationPlugin = (AnnotationPlugin) mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
                    // The plugins are compared by reference. If the same plugin comes back, the
                    // points and managers are kept, so entering again on the same map resumes the
                    // earlier route; on the first entry the stored plugin is null and nothing is
                    // cleared.
                    if (routeSaveHelper.annotationPlugin != null && routeSaveHelper.annotationPlugin != annotationPlugin) {
                        // 新的地图视图：旧地图的注释管理器不再使用
                        routeSaveHelper.clear();
                        routeSaveHelper.pointManager = null;
                        routeSaveHelper.polylineManager = null;
                    }
                    routeSaveHelper.annotationPlugin = annotationPlugin;

                    // 埋点
                    RouteStatManager.reportAction("enter");
                }
                // 未登录
                else {
                    AppConfig.showToast(activity,
                            activity.getString(R.string.login_before_add_route));
                }
                return;
            case 13: {
                // 取地图中心点
                Point center = activity.mapboxMap.getCameraState().getCenter();
                // If the centre is null, no point is added.
                if (center != null) {
                    RouteSaveHelper routeSaveHelper = RouteSaveHelper.getInstance();
                    // 如果和最新点位一致，不重复添加
                    if (routeSaveHelper.points.size() > 0) {
                        ArrayList points = routeSaveHelper.points;
                        Point lastPoint = (Point) points.get(points.size() - 1);
                        // The coordinates are compared as exact doubles, so only a second tap
                        // without moving the camera is skipped; any slight pan adds a new point.
                        if (center.longitude() == lastPoint.longitude() && center.latitude() == lastPoint.latitude()) {
                            return;
                        }
                    }

                    routeSaveHelper.points.add(center);
                    // A line needs two points, so the first point gets only a marker.
                    if (routeSaveHelper.points.size() > 1) {
                        // 绘制标线
                        routeSaveHelper.drawRoute();
                    }

                    // 绘制新点
                    routeSaveHelper.addPointMarker(center);
                    // 清空待选区
                    ArrayList curr = routeSaveHelper.pendingPoints;
                    // Adding a new point drops the undone points, so redo (action 15) cannot bring
                    // them back after a fresh point is added.
                    if (curr != null) {
                        curr.clear();
                    }
                }
                return;
            }
            // 标线撤回按钮
            case 14: {
                RouteSaveHelper routeSaveHelper = RouteSaveHelper.getInstance();
                // 线迹坐标点
                ArrayList points = routeSaveHelper.points;

                // Undo moves the last point to the pending list and subtracts the distance from it
                // to the new last point. For example, with points A, B, C, removing C subtracts
                // dist(C, B). Removing the only point sets the length to 0.
                if (points != null && points.size() > 0) {
                    // 删除点
                    Point removePoint = (Point) points.remove(points.size() - 1);
                    // 添加到待选点列表
                    if (removePoint != null) {
                        routeSaveHelper.pendingPoints.add(removePoint);
                        // 减少路线长度
                        if (routeSaveHelper.points != null && routeSaveHelper.points.size() > 0) {
                            Point lastPoint = (Point) routeSaveHelper.points.get(routeSaveHelper.points.size() - 1);
                            double calculateDistance = AppConfig.calculateDistance(removePoint, lastPoint);
                            routeSaveHelper.routeLength = routeSaveHelper.routeLength - calculateDistance;
                        } else {
                            // 回退到起点
                            routeSaveHelper.routeLength = 0.0;
                        }

                        if (RouteSaveHelper.DEBUG)
                            Log.d("RouteSaveHelper", "revokePoint: " + routeSaveHelper.routeLength);
                    }

                    // 删除最新线段图层
                    if (routeSaveHelper.polylineAnnotations != null && routeSaveHelper.polylineAnnotations.size() > 0) {
                        // The last polyline annotation is removed from both the list and its
                        // manager.
                        ArrayList polylineAnnotations = routeSaveHelper.polylineAnnotations;
                        PolylineAnnotation polylineAnnotation = (PolylineAnnotation) polylineAnnotations.remove(polylineAnnotations.size() - 1);
                        routeSaveHelper.polylineManager.delete(polylineAnnotation);
                    }
                }

                // 删除最新标牌图层
                if (routeSaveHelper.pointAnnotations != null && routeSaveHelper.pointAnnotations.size() > 0) {
                    ArrayList pointAnnotations = routeSaveHelper.pointAnnotations;
                    PointAnnotation pointAnnotation = (PointAnnotation) pointAnnotations.remove(pointAnnotations.size() - 1);
                    if (pointAnnotation != null) {
                        routeSaveHelper.pointManager.delete(pointAnnotation);
                    }
                }
                return;
            }
            case 15: {
                RouteSaveHelper routeSaveHelper2 = RouteSaveHelper.getInstance();
                ArrayList pendingPoints = routeSaveHelper2.pendingPoints;

                // 从待选列表中获取已撤回的点
                if (pendingPoints != null && pendingPoints.size() > 0) {
                    Point point = (Point) pendingPoints.remove(pendingPoints.size() - 1);

                    if (point != null) {
                        // 重新添加到线迹列表中
                        routeSaveHelper2.points.add(point);
                        routeSaveHelper2.addPointMarker(point);
                        // The line is redrawn only once there are at least two points.
                        if (routeSaveHelper2.points.size() > 1) {
                            routeSaveHelper2.drawRoute();
                        }
                    }
                }
                return;
            }
            // 添加线迹弹窗
            case 16: {
                // 判断当前线迹里是否有2个点位
                ArrayList curr = RouteSaveHelper.getInstance().points;
                // A route needs two or more points; with zero or one point only the toast is
                // shown.
                if (curr != null && curr.size() >= 2) {
                    // 埋点
                    RouteStatManager.reportAction("routeAdd");
                    BasePopupView popupView = new RouteAddInfoPopup(activity);
                    PopupInfo popupInfo = new PopupInfo();
                    Boolean bool = Boolean.TRUE;
                    popupInfo.m = bool;
                    popupInfo.o = true;
                    popupInfo.j = Boolean.FALSE;
                    popupInfo.b = Boolean.FALSE;
                    popupInfo.a = bool;
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                } else {  // 点位不足2个，提示无法添加到个人线迹
                    String msg = activity.getResources().getString(com.telnodor.offroadearth.business.navi.core.R.string.add_route_empty_point);
                    AppConfig.showToast(activity, msg);
                }
                return;
            }
            default:
                // 退出路线模式
                activity.exitRouteMode();
                // 清空线迹坐标
                RouteSaveHelper.getInstance().clear();
                return;
        }
    }
}
