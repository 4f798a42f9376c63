/*
 * Keeps one shared set of Mapbox overlays for a folder: mark points, favorite points,
 * multi-segment folder routes and saved tracks, each group drawn through its own annotation
 * manager. init binds the instance to a MapView and fetches the business managers from
 * InstanceCache, and refresh then redraws every group, posting drawing tasks to the map's render
 * thread or requesting track details from the record manager with a callback. Annotation managers
 * and the annotation plugin are created lazily on first use and are shared with those tasks. The
 * clear methods delete the drawn annotations and empty the lookup maps that the drawing code
 * fills. The show methods read the public item lists as they stand when called.
 */
package app.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.AppConfig;
import app.registry.InstanceCache;
import app.model.DataItem;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import recorddetail.RecordDetailCallback;
import crypto.CoordinateUtils;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.map.inter.MarkerManager;
import com.telnodor.offroadearth.business.folder.inter.FolderManager;
import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.navi.inter.NaviManager;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;
import com.telnodor.offroadearth.business.search.core.R;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;
import com.mapbox.maps.plugin.annotation.AnnotationConfig;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener;
import com.mapbox.maps.plugin.annotation.generated.OnPolylineAnnotationClickListener;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 收藏夹覆盖层管理器 - 管理收藏夹中的所有展示要素
 */
public final class FolderOverlayManager {
    /**
     * Set once by getInstance; volatile so that a thread passing the unlocked null check never
     * sees a partly constructed instance.
     */
    public static volatile FolderOverlayManager instance;
    /**
     * Read once at class load; it decides whether the exceptions swallowed by the catch blocks
     * below print their stack traces.
     */
    public static final boolean debugMode = AppConfig.debug;

    public final HashMap<String, ArrayList> pendingRecords = new HashMap<>();

    // 条目数据
    public final ArrayList<MarkPointData> markItems = new ArrayList<>();

    /**
     * Drawn by showRouteItems through MarkerDrawTask mode 1; an empty list still clears the mark
     * annotations but posts no task.
     */
    public final ArrayList<FavorPointData> routeItems = new ArrayList<>();

    // 轨迹记录数据
    public final ArrayList<RecordShortData> recordItems = new ArrayList<>();

    // 路线数据
    public final ArrayList<DataItem> folderRouteItems = new ArrayList<>();

    static {
        new ArrayList<>(Arrays.asList(
                "#56BA6D", "#6600CC", "#CCFF99", "#0033FF", "#FFE4B5"));
    }

    // 每条路线使用不同的颜色
    public static final ArrayList<String> iconColors = new ArrayList<>(Arrays.asList(
            "#2ECC71",  // 路线1：绿色
            "#7FFF00",  // 路线2：黄绿色
            "#FFD700",  // 路线3：金色
            "#0033FF",  // 路线4：蓝色
            "#E84393",  // 路线5：粉色
            "#E74C3C",  // 路线6：红色
            "#6600CC",  // 路线7：紫色
            "#00FFFF",  // 路线8：青色
            "#FFE4B5",  // 路线9：卡其色
            "#ECF0F1"   // 路线10：银色
    ));

    // 地图相关对象
    public MapView mapView;

    /**
     * All six managers stay null until init fills them from InstanceCache, so init must run before
     * refresh or the load methods.
     */
    public RecordManager recordManager;
    public AccountManager accountManager;
    public MarkPointManager markPointManager;
    public MarkerManager markerManager;
    public FolderManager folderManager;
    public NaviManager naviManager;

    // 注释管理器 - 用于标记点
    public PointAnnotationManager markAnnotationManager;
    /**
     * Removed from the manager by clearMarkAnnotations, but the field keeps the reference
     * afterwards.
     */
    public OnPointAnnotationClickListener markClickListener;
    /**
     * clearMarkAnnotations only calls deleteAll when this list is non-empty, so it has to track
     * what was drawn.
     */
    public List<PointAnnotationOptions> markAnnotations;
    // 注释管理器 - 用于记录点
    public PointAnnotationManager recordPointManager;
    /**
     * Removed from the manager by clearRecordPoints, which also leaves the field set.
     */
    public OnPointAnnotationClickListener recordPointClickListener;
    /**
     * As with markAnnotations, clearRecordPoints deletes annotations only when this list holds
     * entries.
     */
    public List<PointAnnotationOptions> recordPoints;

    // 注释管理器 - 用于路线起终点
    public PointAnnotationManager endpointManager;

    /**
     * Created lazily by FolderRouteTask on the "folder-record-layer"; each polyline it draws is
     * also stored in routeLines under its record id.
     */
    public PolylineAnnotationManager routeLineManager;
    public OnPolylineAnnotationClickListener routeLineClickListener;
    public final HashMap<String, PolylineAnnotation> routeLines = new HashMap<>();
    /**
     * For each route id, the endpoint markers added by addEndpointMarker in call order, start
     * first and then end when called from FolderRouteTask; clearRouteLines empties it.
     */
    public final HashMap<String, ArrayList<PointAnnotation>> markPointsById = new HashMap<>();


    // 注释管理器 - 用于路线
    public PolylineAnnotationManager routeManager;
    /**
     * Removed and set to null by clearRouteAnnotations when the route manager still has listeners.
     */
    public OnPolylineAnnotationClickListener routeClickListener;
    // 注释管理器 - 用于路线点
    public PointAnnotationManager routePointManager;

    /**
     * Emptied together with markPointsById in clearRouteLines.
     */
    public final HashMap<String, ArrayList> recordPointIds = new HashMap<>();

    // 图标缓存
    public final HashMap<String, Integer> routeIconCache = new HashMap<>();
    public int counter = 0;

    // 路线点映射表
    public final HashMap<String, PolylineAnnotation> routePointMap = new HashMap<>();
    /**
     * Every marker made by addRoutePointMarker is appended here; clearRouteAnnotations empties it
     * before deleting the markers from the map.
     */
    public final ArrayList<PointAnnotation> routePointAnnotations = new ArrayList<>();

    public final HashMap<Integer, Bitmap> endpointCache = new HashMap<>();

    public Bitmap previewBitmap;
    public Bitmap thumbnailBitmap;

    public FolderOverlayManager() {
    }

    /**
     * 压缩Bitmap用于缓存
     */
    public static void compressBitmap(FolderOverlayManager folderOverlayManager, Bitmap source) {
        // Encodes the bitmap as JPEG at quality 60 into an in-memory stream.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, 60, baos);
    }

    /**
     * 添加端点标记到地图
     */
    public static void addEndpointMarker(FolderOverlayManager folderOverlayManager, Context context, String routeId, Point position, int iconResId) {
        // 直接使用传入的Context加载资源
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconResId);

        try {
            // The endpoint manager is created on first use on its own "folder-record-point" layer
            // and source, placed below "loc-layer", with a source max zoom of 18.
            if (folderOverlayManager.endpointManager == null) {
                AnnotationType annotationType = AnnotationType.PointAnnotation;
                AnnotationSourceOptions annotationSourceOptions = new AnnotationSourceOptions(18L);
                AnnotationConfig annotationConfig = new AnnotationConfig("loc-layer", "folder-record-point-layer", "folder-record-point-source", annotationSourceOptions);
                // The plugin is not fetched here; FolderRouteTask.run sets it before calling this
                // method, and a null plugin throws inside the try, so no marker is drawn.
                AnnotationPlugin som =  folderOverlayManager.annotationPlugin;
                folderOverlayManager.endpointManager = (PointAnnotationManager) som.createAnnotationManager(annotationType, annotationConfig);
            }

            // 转换点
            Point geoPoint = Point.fromLngLat(position.longitude(), position.latitude());
            // 创建点注释选项
            PointAnnotationOptions pointAnnotationOptions = new PointAnnotationOptions()
                    .withPoint(geoPoint).withIconImage(icon).withIconSize(1.5d).withIconAnchor(IconAnchor.BOTTOM)
                    .withDraggable(false);
            // The marker is created before it is recorded, so markPointsById only ever holds
            // markers that exist on the map.
            PointAnnotation endpointMarker = folderOverlayManager.endpointManager.create(pointAnnotationOptions);
            // An existing list for the route id is reused, so repeated calls for one id accumulate
            // markers; a first call starts a new list.
            ArrayList<PointAnnotation> list = folderOverlayManager.markPointsById.containsKey(routeId) ? (ArrayList) folderOverlayManager.markPointsById.get(routeId) : null;
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(endpointMarker);
            folderOverlayManager.markPointsById.put(routeId, list);
        } catch (Exception e) {
            // Any failure is swallowed and the marker is just missing; the stack trace prints only
            // in debug mode.
            if (debugMode) e.printStackTrace();
        }
    }

    /**
     * 添加路线点到地图
     */
    public static void addRoutePointMarker(FolderOverlayManager folderOverlayManager, Context context, Point position, int iconResId) {
        // Decoding happens outside the try, so a resource id that cannot be found throws to the
        // caller rather than being swallowed.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconResId);

        try {
            if (folderOverlayManager.routePointManager == null) {
                AnnotationType annotationType = AnnotationType.PointAnnotation;
                AnnotationSourceOptions annotationSourceOptions = new AnnotationSourceOptions(18L);
                // Route points get their own layer and source, separate from the endpoint markers,
                // with the same below-layer and max zoom.
                AnnotationConfig annotationConfig = new AnnotationConfig("loc-layer", "folder-route-point-layer", "folder-route-point-source", annotationSourceOptions);
                AnnotationPlugin som = folderOverlayManager.annotationPlugin;
                folderOverlayManager.routePointManager = (PointAnnotationManager) som.createAnnotationManager(annotationType, annotationConfig);
            }

            // 转换点
            Point geoPoint = Point.fromLngLat(position.longitude(), position.latitude());
            // 创建点注释选项
            PointAnnotationOptions pointAnnotationOptions = new PointAnnotationOptions()
                    .withPoint(geoPoint).withIconImage(icon).withIconSize(1.5d).withIconAnchor(IconAnchor.BOTTOM)
                    .withDraggable(false);
            PointAnnotation routePoint = folderOverlayManager.routePointManager.create(pointAnnotationOptions);
            // Recorded so clearRouteAnnotations can empty the list along with deleting the
            // markers.
            folderOverlayManager.routePointAnnotations.add(routePoint);
        } catch (Exception e) {
            if (debugMode) e.printStackTrace();
        }
    }

    /**
     * 获取记录图标资源
     */
    public static Bitmap loadRecordIcon(FolderOverlayManager folderOverlayManager, Context context, int activityType) {
        // Types 1 to 9 each pick their own icon, and any other value, including 0 or a negative
        // one, falls back to the default icon; every call decodes a new Bitmap and nothing is
        // cached.
        switch (activityType) {
            case 1:
                return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_hiking);
            case 2:
                return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_cycling);
            case 3:
                return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_driving);
            case 4:
                return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_running);
            case 5:
                return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_motor);
            case 6:
                return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_transport);
            case 7:
                return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_boat);
            case 8:
                return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_skiing);
            case 9:
                return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_flight);
            default:
                return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_record_point_default);
        }
    }

    /**
     * 根据标记类型获取图标资源ID
     */
    public static int getMarkIconRes(FolderOverlayManager folderOverlayManager, int markType) {
        // Returns a resource id rather than a Bitmap: types 1 to 12 each map to an icon, any other
        // value gives the default mark icon.
        switch (markType) {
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
            default:
                return R.mipmap.ic_mark_default;
        }
    }

    /**
     * 获取单例实例
     */
    public static FolderOverlayManager getInstance() {
        // Double-checked locking: the lock is only taken while no instance exists, and the second
        // check stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (FolderOverlayManager.class) {
                if (instance == null) {
                    instance = new FolderOverlayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fetched from the MapView by FolderRouteTask on first use and dropped by init when the map
     * view changes.
     */
    public AnnotationPlugin annotationPlugin;

    /**
     * 初始化图层管理器，获取各业务管理器
     */
    public void init(MapView mapView) {
        // Reset only when an existing MapView is replaced by a different one; passing the same
        // view again keeps every manager. clearAll runs before the references are nulled, so the
        // old annotations are deleted while their managers can still be reached.
        if (this.mapView != null && this.mapView != mapView) {
            // 新的地图视图：旧地图的插件与注释管理器不再使用
            clearAll();
            annotationPlugin = null;
            markAnnotationManager = null;
            recordPointManager = null;
            endpointManager = null;
            routeLineManager = null;
            routeManager = null;
            routePointManager = null;
        }
        this.mapView = mapView;

        // AnnotationPlugin 在首次需要时从 mapView 获取

        accountManager = InstanceCache.get(AccountManager.class);
        markPointManager = InstanceCache.get(MarkPointManager.class);
        markerManager = InstanceCache.get(MarkerManager.class);
        recordManager = InstanceCache.get(RecordManager.class);
        naviManager = InstanceCache.get(NaviManager.class);
        folderManager = InstanceCache.get(FolderManager.class);

        // Runs on every init; it needs accountManager to be present, since the current user name
        // is read from it.
        this.folderManager.initVisible(AppConfig.appContext, accountManager.getCurrentUserName());
    }

    /**
     * Needs init first because every step reads mapView or recordManager. Each step clears its own
     * group before drawing: showMarkItems clears record points, showRouteItems clears mark
     * annotations, showFolderRoutes clears route annotations and loadRecordDetails clears route
     * lines.
     */
    public void refresh(MainActivity mainActivity) {
        showMarkItems(mainActivity);
        showRouteItems(mainActivity);
        showFolderRoutes(mainActivity);
        loadRecordDetails(mainActivity);
    }


    /**
     * Empties all four annotation groups; init calls this before dropping the managers of a
     * replaced map.
     */
    public void clearAll() {
        clearRecordPoints();
        clearMarkAnnotations();
        clearRouteAnnotations();
        clearRouteLines();
    }

    /**
     * 清除所有路线相关注释
     */
    public void clearRouteAnnotations() {
        // The route click listener is removed only when the manager reports listeners and the
        // field is set; the field is nulled afterwards.
        if (routeManager != null) {
            // 清除路线点击监听器
            if (routeManager.getClickListeners() != null && routeManager.getClickListeners().size() > 0) {
                if (routeClickListener != null) {
                    routeManager.removeClickListener(routeClickListener);
                    routeClickListener = null;
                }
            }

            // Runs whether or not a listener was removed.
            routeManager.deleteAll();
        }

        if (routePointManager != null) {
            if (routePointAnnotations != null && routePointAnnotations.size() > 0) {
                routePointAnnotations.clear();
            }
            routePointManager.deleteAll();
        }

        // Cleared even when no route managers exist yet, so stale entries cannot outlive a clear.
        routePointMap.clear();
    }

    /**
     * Clears the track overlay: the routeLines map, the polyline click listener and polylines,
     * then the endpoint markers and their lookup maps, then the icon cache; any exception is
     * swallowed so the remaining maps may stay filled.
     */
    public void clearRouteLines() {
        try {
            // 清除路线线注释
            if (routeLines != null && routeLines.size() > 0) {
                routeLines.clear();
            }
            if (routeLineManager != null) {
                if (routeLineManager.getClickListeners() != null && routeLineManager.getClickListeners().size() > 0) {
                    if (routeLineClickListener != null) {
                        routeLineManager.removeClickListener(routeLineClickListener);
                        routeLineClickListener = null;
                    }
                }
                routeLineManager.deleteAll();
            }
            // 清除起终点标记
            if (markPointsById != null && markPointsById.size() > 0) {
                // Safe to dereference here because markPointsById only gains entries after
                // endpointManager was created and a marker was made with it.
                endpointManager.deleteAll(); // 清除所有起终点标记
                markPointsById.clear();
                recordPointIds.clear();
            }
            // 清除缓存
            routeIconCache.clear();
        } catch (Exception e) {
            if (debugMode) e.printStackTrace();
        }
    }

    /**
     * Annotations are deleted only when recordPoints is non-empty, and the listener is removed
     * whenever the manager reports any listeners.
     */
    public void clearRecordPoints() {
        try {
            if (recordPointManager != null) {
                if (recordPoints != null && recordPoints.size() > 0) {
                    recordPointManager.deleteAll();
                    recordPoints.clear();
                }
                if (recordPointManager.getClickListeners() != null && recordPointManager.getClickListeners().size() > 0) {
                    recordPointManager.removeClickListener(recordPointClickListener);
                }
            }
        } catch (Exception e) {
            if (debugMode) e.printStackTrace();
        }
    }

    /**
     * 清除标记点
     */
    public void clearMarkAnnotations() {
        // Same pattern as clearRecordPoints, applied to the mark manager.
        try {
            if (markAnnotationManager != null) {
                if (markAnnotations != null && markAnnotations.size() > 0) {
                    markAnnotationManager.deleteAll();
                    markAnnotations.clear();
                }
                if (markAnnotationManager.getClickListeners() != null && markAnnotationManager.getClickListeners().size() > 0) {
                    markAnnotationManager.removeClickListener(markClickListener);
                }
            }
        } catch (Exception e) {
            if (debugMode) e.printStackTrace();
        }
    }

    /**
     * 显示收藏夹中的路线
     */
    public void showFolderRoutes(Context context) {
        // Each folder route entry holds its own point list; entries with a null or empty list are
        // skipped.
        ArrayList<DataItem> items = this.folderRouteItems;
        if (items == null) {
            return;
        }

        // Cleared first so that showing the routes again replaces the old annotations instead of
        // stacking new ones on top.
        clearRouteAnnotations();

        // i counts every entry, including skipped empty ones, so the index given to each task
        // matches the entry's position in folderRouteItems.
        for (int i = 0; i < items.size(); i++) {
            DataItem item = items.get(i);
            ArrayList arrayList = item.items;
            if (arrayList == null || arrayList.size() == 0) {
                continue;
            }
            String title = item.title;

            if (arrayList.size() != 0) {
                // Drawing is posted to the map's render thread with the point list, index, title
                // and context; this method returns before anything is drawn.
                this.mapView.getMapboxMap().executeOnRenderThread(new MapAnnotationTask(this, arrayList, i, title, context));
            }
        }
    }


    /**
     * 加载轨迹记录详情
     */
    public void loadRecordDetails(Context context) {
        // Old track lines are cleared once up front; each record's detail is then requested
        // separately and its callback receives the record's index and id.
        ArrayList<RecordShortData> items = this.recordItems;
        if (items != null) {
            clearRouteLines();
            for (int i = 0; i < items.size(); i++) {
                RecordShortData folderItem = items.get(i);
                String recordId = folderItem.getRecordId();
                this.recordManager.getRecordDetail(recordId, new RecordDetailCallback(i, recordId, this, context));
            }
        }
    }

    /**
     * 显示路线条目
     */
    public void showRouteItems(Context context) {
        ArrayList<FavorPointData> items = this.routeItems;
        if (items != null) {
            clearMarkAnnotations();
            // An empty list still clears the mark annotations, so the map ends up with nothing
            // from this group.
            if (items.size() == 0) {
                return;
            }

            // Mode 1 tells MarkerDrawTask to draw the favorite points; showMarkItems posts the
            // same task with mode 0.
            this.mapView.getMapboxMap().executeOnRenderThread(new MarkerDrawTask(this, context,1));
        }
    }

    /**
     * 显示标记数据
     */
    public void showMarkItems(Context context) {
        ArrayList<MarkPointData> items = this.markItems;
        if (items != null) {
            // An empty mark list still clears the record points before returning.
            clearRecordPoints();
            if (items.size() == 0) {
                return;
            }

            this.mapView.getMapboxMap().executeOnRenderThread(new MarkerDrawTask(this, context,0));
        }
    }
}
