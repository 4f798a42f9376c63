/*
 * Keeps one shared instance that takes the account, map, mark point, record and navigation
 * managers from InstanceCache and drives the annotation layers of the MapOverlayManager held in
 * annotationLayers. loadData starts three data loads when the user is logged in, each answered by
 * a SearchDisplayListener tagged 1, 2 or 3, and drawAnnotations redraws route items on the map's
 * render thread. removeOverlay drops everything stored under one key, reset empties result lists,
 * per-key maps and helper references, and clearAll calls reset before deleting, detaching and
 * forgetting each annotation manager. The result lists, overlayByKey and the MapOverlayManager's
 * maps are shared state that these methods clear in a fixed order.
 */
package app.search;

import android.content.Context;

import app.AppConfig;
import app.layer.LayerSettings;
import app.map.marker.MapAnnotationTask;
import app.map.marker.MapOverlayManager;
import app.registry.InstanceCache;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.navi.inter.NaviManager;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 地图控制器2
 * 负责管理地图上的要素显示，包括轨迹、路线、覆盖物等
 */
public final class MapLayerController {
    // ========== 单例实例 ==========
    public static volatile MapLayerController instance;

    // ========== 核心依赖 ==========
    // 账户管理器：处理用户登录/注销逻辑
    public final AccountManager accountManager;
    // 地图管理器：提供地图基础操作能力
    public final MapManager mapManager;
    // 标记点管理器：加载/管理用户标记点数据
    public MarkPointManager markPointManager;
    // 记录管理器：加载轨迹等记录数据
    public final RecordManager recordManager;
    // 导航管理器
    public final NaviManager naviManager;

    // ========== 运行常量 ==========
    // 调试模式标识
    public static final boolean DEBUG = AppConfig.debug;

    // ========== 业务逻辑依赖 ==========
    // 标记点结果
    public ArrayList markPointResults = new ArrayList();
    // 收藏结果
    public ArrayList favorResults = new ArrayList();
    // 记录结果
    public ArrayList recordResults = new ArrayList();

    // 地图覆盖物管理器：负责绘制/移除地图上的各类覆盖物
    public MapOverlayManager annotationLayers;

    // 要素覆盖物映射表
    public final HashMap overlayByKey = new HashMap();

    // 覆盖物点击事件监听器
    public MarkPointSearchHelper overlayController;
    // 轨迹点监听器
    public FavorPointSearchHelper trackController;
    // 路线点监听器
    public RecordSearchManager routeController;

    /**
     * 单例获取方法：双重检查锁定，保证线程安全
     */
    public static MapLayerController getInstance() {
        // Double-checked locking: the first test skips the lock once the instance exists, the
        // second test inside the lock stops two threads that both saw null from building two
        // instances, and the volatile field makes the fully built object visible to threads that
        // skip the lock.
        if (instance == null) {
            synchronized (MapLayerController.class) {
                if (instance == null) {
                    instance = new MapLayerController();
                }
            }
        }
        return instance;
    }

    /**
     * 构造方法：初始化依赖和核心成员
     */
    public MapLayerController(){
        // 初始化各类管理器
        accountManager = InstanceCache.get(AccountManager.class);
        // Each manager is fetched once here; the final ones are never fetched again, whereas
        // markPointManager is fetched again in loadData if it is null.
        mapManager = InstanceCache.get(MapManager.class);
        markPointManager = InstanceCache.get(MarkPointManager.class);
        recordManager = InstanceCache.get(RecordManager.class);
        naviManager = InstanceCache.get(NaviManager.class);
    }

    /**
     * 清空所有
     */
    public final void clearAll(){
        // reset runs first, while the overlay manager's annotation managers are still in place, so
        // its clearSegments, clearWaypoints, clearRoute and recordClearAnnotations calls happen
        // before the code below deletes and nulls those managers.
        reset();
        // 清除所有覆盖物/图层元素
        MapOverlayManager mapOverlayManager = annotationLayers;
        if(mapOverlayManager != null){
            // 清理起点标记
            if(mapOverlayManager.startMarkerManager != null) {
                // Each group follows the same three steps: deleteAll removes the manager's
                // annotations, removeAnnotationManager detaches the manager from the plugin, and
                // nulling the field makes later null checks skip it, so a second clearAll passes
                // over this group.
                mapOverlayManager.startMarkerManager.deleteAll();
                mapOverlayManager.annotationPlugin.removeAnnotationManager(mapOverlayManager.startMarkerManager);
                mapOverlayManager.startMarkerManager = null;
            }
            // The options and annotation handles are only released here; no delete call is made on
            // them directly.
            if(mapOverlayManager.startMarkerOptions != null){
                mapOverlayManager.startMarkerOptions = null;
            }
            if(mapOverlayManager.startMarker != null){
                mapOverlayManager.startMarker = null;
            }

            // 清理终点标记
            if(mapOverlayManager.endMarkerManager != null) {
                mapOverlayManager.endMarkerManager.deleteAll();
                mapOverlayManager.annotationPlugin.removeAnnotationManager(mapOverlayManager.endMarkerManager);
                mapOverlayManager.endMarkerManager = null;
            }
            if(mapOverlayManager.endMarkerOptions != null){
                mapOverlayManager.endMarkerOptions = null;
            }
            if(mapOverlayManager.endMarker != null){
                mapOverlayManager.endMarker = null;
            }

            // 清理中点标记
            if(mapOverlayManager.midMarkerManager != null) {
                mapOverlayManager.midMarkerManager.deleteAll();
                mapOverlayManager.annotationPlugin.removeAnnotationManager(mapOverlayManager.midMarkerManager);
                mapOverlayManager.midMarkerManager = null;
            }
            if(mapOverlayManager.midMarkerOptions != null){
                mapOverlayManager.midMarkerOptions = null;
            }
            if(mapOverlayManager.midMarker != null){
                mapOverlayManager.midMarker = null;
            }

            // 清理路线线条
            if(mapOverlayManager.routeLineManager != null) {
                mapOverlayManager.routeLineManager.deleteAll();
                mapOverlayManager.annotationPlugin.removeAnnotationManager(mapOverlayManager.routeLineManager);
                mapOverlayManager.routeLineManager = null;
            }
            if(mapOverlayManager.routeLineOptions != null){
                mapOverlayManager.routeLineOptions = null;
            }
            if(mapOverlayManager.routeLine != null){
                mapOverlayManager.routeLine = null;
            }

            // 清理路线点
            if(mapOverlayManager.routePointManager != null) {
                mapOverlayManager.routePointManager.deleteAll();
                mapOverlayManager.annotationPlugin.removeAnnotationManager(mapOverlayManager.routePointManager);
                mapOverlayManager.routePointManager = null;
            }
            if(mapOverlayManager.routePointAnnotations != null){
                // Lists and maps are cleared before being nulled, which also empties them for any
                // other code still holding the same reference.
                mapOverlayManager.routePointAnnotations.clear();
                mapOverlayManager.routePointAnnotations = null;
            }

            // 清理普通线条
            if(mapOverlayManager.lineManager != null) {
                mapOverlayManager.lineManager.deleteAll();
                mapOverlayManager.annotationPlugin.removeAnnotationManager(mapOverlayManager.lineManager);
                mapOverlayManager.lineManager = null;
            }
            if(mapOverlayManager.lineOptions != null){
                mapOverlayManager.lineOptions = null;
            }
            if(mapOverlayManager.line != null){
                mapOverlayManager.line = null;
            }

            // 清理历史点
            if(mapOverlayManager.historyPointAnnotations != null){
                // History points have no manager of their own in this method; only their list and
                // click listener are released.
                mapOverlayManager.historyPointAnnotations.clear();
                mapOverlayManager.historyPointAnnotations = null;
            }
            if(mapOverlayManager.historyClickListener != null){
                mapOverlayManager.historyClickListener = null;
            }

            // 清理航点
            if(mapOverlayManager.waypointManager != null) {
                mapOverlayManager.waypointManager.deleteAll();
                mapOverlayManager.annotationPlugin.removeAnnotationManager(mapOverlayManager.waypointManager);
                mapOverlayManager.waypointManager = null;
            }
            if(mapOverlayManager.waypointAnnotations != null){
                mapOverlayManager.waypointAnnotations = null;
            }
            if(mapOverlayManager.waypointClickListener != null){
                mapOverlayManager.waypointClickListener = null;
            }

            // 清理分段标记
            if(mapOverlayManager.segmentManager != null) {
                mapOverlayManager.segmentManager.deleteAll();
                mapOverlayManager.annotationPlugin.removeAnnotationManager(mapOverlayManager.segmentManager);
                mapOverlayManager.segmentManager = null;
            }
            if(mapOverlayManager.segmentAnnotations != null){
                mapOverlayManager.segmentAnnotations = null;
            }
            if(mapOverlayManager.segmentClickListener != null){
                mapOverlayManager.segmentClickListener = null;
            }

            // 清理轨迹线段
            if(mapOverlayManager.polylineManager != null) {
                mapOverlayManager.polylineManager.deleteAll();
                mapOverlayManager.annotationPlugin.removeAnnotationManager(mapOverlayManager.polylineManager);
                mapOverlayManager.polylineManager = null;
            }
            if(mapOverlayManager.polylineAnnotations != null){
                mapOverlayManager.polylineAnnotations.clear();
                mapOverlayManager.polylineAnnotations = null;
            }

            // 清理轨迹主线
            if(mapOverlayManager.trackPolylineManager != null) {
                mapOverlayManager.trackPolylineManager.deleteAll();
                mapOverlayManager.annotationPlugin.removeAnnotationManager(mapOverlayManager.trackPolylineManager);
                mapOverlayManager.trackPolylineManager = null;
            }
            if(mapOverlayManager.trackPolylineOptions != null){
                mapOverlayManager.trackPolylineOptions = null;
            }

            // 清理轨迹分组
            if(mapOverlayManager.polylineGroups != null){
                mapOverlayManager.polylineGroups.clear();
                mapOverlayManager.polylineGroups = null;
            }

            // 清理轨迹点
            if(mapOverlayManager.record2PointManager != null) {
                mapOverlayManager.record2PointManager.deleteAll();
                mapOverlayManager.annotationPlugin.removeAnnotationManager(mapOverlayManager.record2PointManager);
                mapOverlayManager.record2PointManager = null;
            }
            if(mapOverlayManager.recordAnnotationsByKey != null){
                mapOverlayManager.recordAnnotationsByKey.clear();
                mapOverlayManager.recordAnnotationsByKey = null;
            }
            if(mapOverlayManager.recordClickListenersByKey != null){
                mapOverlayManager.recordClickListenersByKey.clear();
                mapOverlayManager.recordClickListenersByKey = null;
            }
            // recordExtras is the map of per-key start indexes that ClickListenerAdapter id 3
            // reads when a record point is clicked.
            if(mapOverlayManager.recordExtras != null){
                mapOverlayManager.recordExtras.clear();
                mapOverlayManager.recordExtras = null;
            }

            // 清理插件资源
            if(mapOverlayManager.annotationPlugin != null){
                // cleanup runs last, after every manager above has been detached from the plugin.
                mapOverlayManager.annotationPlugin.cleanup();
            }
        }
    }

    /**
     * 移除指定key的覆盖物
     * 功能：根据要素ID移除对应的覆盖物（线段/轨迹点）
     */
    public final void removeOverlay(String key){
        MapOverlayManager mapOverlayManager = annotationLayers;
        if(mapOverlayManager != null){
            // The whole removal sits in one try, so an exception at any step skips the steps after
            // it and is printed only when MapOverlayManager.DEBUG is set; overlayByKey below is
            // updated regardless.
            try {
                // 移除轨迹线
                if(mapOverlayManager.polylineGroups.containsKey(key)){
                    PolylineAnnotation polylineAnnotation = (PolylineAnnotation)mapOverlayManager.polylineGroups.get(key);
                    if(polylineAnnotation != null){
                        mapOverlayManager.trackPolylineManager.delete(polylineAnnotation);
                    }
                    mapOverlayManager.polylineGroups.remove(key);
                }
                // 移除轨迹点标记
                if(mapOverlayManager.recordAnnotationsByKey.containsKey(key)){
                    ArrayList recordAnnotations = (ArrayList)mapOverlayManager.recordAnnotationsByKey.get(key);
                    if(recordAnnotations != null){
                        // 遍历删除所有标记点
                        if(recordAnnotations.size() > 0){
                            Iterator iterator = recordAnnotations.iterator();
                            while(iterator.hasNext()) {
                                PointAnnotation pointAnnotation = (PointAnnotation)iterator.next();
                                if (pointAnnotation == null) {
                                    continue;
                                }
                                mapOverlayManager.record2PointManager.delete(pointAnnotation);
                            }
                        }
                        // 移除映射
                        mapOverlayManager.recordAnnotationsByKey.remove(key);
                    }
                    // 移除点击监听器
                    if(mapOverlayManager.recordClickListenersByKey.containsKey(key)){
                        // Click listeners are detached only inside the annotation branch, so a key
                        // with listeners but no entry in recordAnnotationsByKey keeps them; an
                        // empty listener list also stays mapped, because its removal sits inside
                        // the size test.
                        ArrayList clickListeners = (ArrayList)mapOverlayManager.recordClickListenersByKey.get(key);
                        if(clickListeners != null && clickListeners.size() > 0){
                            Iterator iterator = clickListeners.iterator();
                            while(iterator.hasNext()) {
                                OnPointAnnotationClickListener listener = (OnPointAnnotationClickListener)iterator.next();
                                mapOverlayManager.record2PointManager.removeClickListener(listener);
                            }
                            // 移除监听器映射
                            mapOverlayManager.recordClickListenersByKey.remove(key);
                        }
                    }
                }
                // 移除扩展数据
                mapOverlayManager.recordExtras.remove(key);
            } catch (Exception exception) {
                if(MapOverlayManager.DEBUG) {
                    exception.printStackTrace();
                }
            }
        }
        // 移除覆盖物映射
        if(this.overlayByKey != null){
            // overlayByKey is updated outside the manager check, so the key is dropped from it
            // even when annotationLayers is null.
            this.overlayByKey.remove(key);
        }
    }

    /**
     * 重置所有数据和状态
     */
    public final void reset(){
        // 重置记录相关数据
        if(this.annotationLayers != null){
            // recordResults is only emptied when an overlay manager exists, while overlayByKey and
            // the LayerSettings listeners below are cleared in every case.
            if(this.recordResults != null && this.recordResults.size() > 0){
                this.recordResults.clear();
            }
        }
        MapOverlayManager mapOverlayManager = annotationLayers;
        if(mapOverlayManager != null){
            mapOverlayManager.recordClearAnnotations();
        }
        // 重置覆盖物映射表
        if(this.overlayByKey != null){
            this.overlayByKey.clear();
        }
        // This empties the whole listener list of the LayerSettings singleton, not only the
        // entries this controller added.
        LayerSettings.getInstance().listeners.clear();
        // 重置地图覆盖物
        mapOverlayManager = annotationLayers;
        if(this.annotationLayers != null){
            // Only when an overlay manager exists are segments, waypoints and the route cleared
            // and the favor and mark point results emptied.
            mapOverlayManager.clearSegments();
            mapOverlayManager.clearWaypoints();
            mapOverlayManager.clearRoute();
            // 清空搜索结果
            if(this.favorResults != null && this.favorResults.size() > 0){
                this.favorResults.clear();
            }
            if(this.markPointResults != null && this.markPointResults.size() > 0){
                markPointResults.clear();
            }
            this.overlayByKey.clear();
        }
        // The three helper references are nulled in every case, whether or not an overlay manager
        // exists.
        overlayController = null;
        trackController = null;
        routeController = null;
    }

    /**
     * 清空界面缓存并重新绘制规划路线项
     */
    public final void drawAnnotations(MainActivity activity, ArrayList mGoeItems) {
        // Nothing is cleared or drawn while annotationLayers is null.
        if(this.annotationLayers != null){
            // The existing route is cleared first, so a null or empty list leaves the map with no
            // route rather than the old one.
            this.annotationLayers.clearRoute();
            if(mGoeItems != null && mGoeItems.size() != 0){
                // 渲染线程中绘制图层
                MapboxMap mapboxMap = annotationLayers.mapView.getMapboxMap();
                // Drawing runs on the Mapbox render thread through executeOnRenderThread; the task
                // receives the overlay manager, the items, the activity and the integer 2.
                mapboxMap.executeOnRenderThread(new MapAnnotationTask(annotationLayers, mGoeItems, activity, 2));
            }
        }
    }

    /**
     * 加载地图所需的数据（仅在用户已登录时）
     */
    public final void loadData(Context context) {
        // 校验用户是否登录
        if(accountManager.isLogin()){
            // 1. 加载标记点数据
            if(markPointManager == null){
                // markPointManager is not final and may have been null at construction, so it is
                // fetched again here before use.
                markPointManager = InstanceCache.get(MarkPointManager.class);
            }
            // Each of the three loads gets its own SearchDisplayListener on this controller and
            // the same context; the ids 1, 2 and 3 are the only difference between them.
            markPointManager.initMarkPointData(new SearchDisplayListener(this, context, 1));

            // 2. 加载位置标记数据
            FavorPointManager.getInstance().queryFavorInfo(new SearchDisplayListener(this, context, 2));

            // 3. 加载记录图层数据（轨迹等）
            RecordManager recordManager = this.recordManager;
            if(recordManager != null) {
                // Sync and init are both called with null callbacks before getRecordLayerData,
                // whose listener has id 3; unlike markPointManager, a null recordManager is not
                // fetched again, and the record load is skipped.
                recordManager.syncRecordData(null);
                recordManager.initRecordData(null);
                // 加载记录图层数据，结果回调给DataLoadedCallback
                recordManager.getRecordLayerData(new SearchDisplayListener(this, context, 3));
            }
        }
    }
}
