/*
 * Runs the app's map on a Mapbox MapView. It builds a blank globe style, adds raster tile sources
 * for an online base map, a label overlay and optional offline tile folders, and swaps them as
 * layer settings change. It also moves the camera (zoom steps, fly-to, bearing reset), starts
 * device location and heading sensors through shared singletons, and writes the coordinate,
 * altitude and pressure labels. Most methods read and replace shared fields such as mapboxMap,
 * cameraOptions, basemapLayerId and offlineLayerId. So the map must first be stored by setupMap,
 * either directly or via the MapViewInitTask that initMapBoxSDK hands to clearData, and
 * initMapSDKConfig must have fetched accountManager before online tile URLs are built.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.AppConfig;
import app.account3.CallbackRelay;
import app.callback.CallbackDispatcher;
import app.layer.LayerSettings;
import app.map.marker.MarkerUpdateTask;
import app.registry.InstanceCache;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.biz.map.inter.listener.IMapListener;
import com.telnodor.offroadearth.biz.map.inter.view.ScaleBarView;
import com.mapbox.common.Cancelable;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraChangedCallback;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.CameraState;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.TileCacheBudget;
import com.mapbox.maps.TileCacheBudgetInMegabytes;
import com.mapbox.maps.extension.style.StyleExtensionImpl;
import com.mapbox.maps.extension.style.layers.generated.RasterLayer;
import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName;
import com.mapbox.maps.extension.style.projection.generated.Projection;
import com.mapbox.maps.extension.style.sources.TileSet;
import com.mapbox.maps.extension.style.sources.generated.RasterSource;
import com.mapbox.maps.extension.style.sources.generated.Scheme;
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;
import com.mapbox.maps.plugin.animation.CameraAnimationsUtils;
import com.mapbox.maps.plugin.animation.MapAnimationOptions;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;
import com.mapbox.maps.plugin.attribution.AttributionPlugin;
import com.mapbox.maps.plugin.compass.CompassPlugin;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin;
import com.mapbox.maps.plugin.logo.LogoPlugin;
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin;
import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.location.MineLocation;
import com.talrirex.minenavi.location.MineLocationListener;
import com.talrirex.minenavi.location.MineLocationManager;
import com.talrirex.minenavi.location.MineLocationOptions;
import com.talrirex.minenavi.mapdal.CoordType;
import com.talrirex.minenavi.mapdal.LatLng;
import location.LocationRelay;
import location.LocationState;
import sensor.SensorEventForwarder;
import sensor.SensorHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * The fields are public, and this instance is handed to the loaders, relays and tasks created in
 * its methods.
 */
public final class MapManagerImpl implements MapManager {
    /**
     * Debug switch copied from AppConfig when the class loads. On the map side, catch blocks print
     * stack traces only when it is true; otherwise the error is dropped.
     */
    public static final boolean D = AppConfig.debug;

    // MapBox 地图相关
    public MapView mapView;
    /**
     * Stored by setupMap. Most camera and layer methods use this field with no null check of their
     * own, so they need setupMap to have run.
     */
    public MapboxMap mapboxMap;
    /**
     * The last camera target built here. setupMap also reads it as a marker: while it is null
     * (first setup) the tile set center is the fixed default, and afterwards the live camera
     * center is used.
     */
    public CameraOptions cameraOptions;
    /**
     * Shared 1500 ms fly-to options and camera plugin. ensureCameraAnimation creates them lazily
     * and cleanOptions drops them.
     */
    public MapAnimationOptions animationOptions;
    public CameraAnimationsPlugin cameraPlugin;
    /**
     * Annotation manager and the location marker it holds. setLocateIconRotate rotates only when
     * both are set, and cleanOptions clears both when it removes the annotation plugin.
     */
    public PointAnnotationManager annotationManager;
    public PointAnnotationOptions pointAnnotationOptions;
    public PointAnnotation locateAnnotation;
    /**
     * Handles for the camera-changed and map-loaded subscriptions made in setupMap. They are kept
     * so that a later setupMap or cleanOptions can cancel them.
     */
    public Cancelable cameraChangedCancelable;
    public Cancelable mapLoadedCancelable;
    public long lastSensorTime = 0L;
    // Last zoom and bearing reported to the map listener (camera relay thresholds)
    public double lastZoom;
    public double lastBearing;

    // 地图标签相关
    public TextView coordinateView;
    public TextView altitudeAndPressureView;
    public TextView altitudeMetersView;
    public TextView pressureHpaView;

    // 定位相关
    public boolean isLocating;
    public Bitmap markerIcon;

    // 传感器相关
    public CallbackRelay sensorListener;
    /**
     * True from the moment initSensor registers both sensors until releaseSensor runs; location()
     * checks it so the sensors are registered once.
     */
    public boolean sensorRegistered;

    // 地图状态
    public boolean needsSetup = false;
    /**
     * Fly-to request recorded by location(). The branch of location() that runs once location is
     * active reads it and clears it after flying.
     */
    public boolean pendingFlyTo;
    /** Set by the first location fix; MapLoadedHandler then skips its default fly-to. */
    public boolean isLocationChanged;
    /**
     * Fetched from InstanceCache in initMapSDKConfig. getUrl and initMap read its key, so it must
     * be set before any online tile URL is built.
     */
    public AccountManager accountManager;
    /**
     * Static, so it covers every instance in the process. initMapSDK sets it even when
     * initialization throws.
     */
    public static boolean sdkInitialized;

    public double pendingLatitude;
    public double pendingLongitude;

    /**
     * The layerBaseIndex value last read. updateBaseMap uses it to find the ids of the base layer
     * still in the style before it reads the new index.
     */
    public int baseMapType;
    /**
     * Id of the online base layer the style is expected to hold, one of the three basemap-*-layer
     * ids.
     */
    public String basemapLayerId;
    /**
     * Null or empty while no offline tiles are shown; otherwise offline-layer or offline-layer1,
     * whichever was added last. updateBaseMap swaps nothing while it is set.
     */
    public String offlineLayerId;

    /**
     * Builds the online WMTS tile URL template for the current layerBaseIndex and records that
     * index in baseMapType. The three branches differ only in the tile path segment, and any index
     * other than 1 or 2 takes the last branch. Mapbox fills the {z}, {x} and {y} placeholders for
     * each tile, here as tilematrix, tilecol and tilerow.
     */
    public String getUrl() {
        LayerSettings.getInstance();
        int index = LayerSettings.layerBaseIndex;
        baseMapType = index;
        if (index == 1) {
            StringBuilder buffer = new StringBuilder();
            buffer.append("https://raster.example/sj_raster/v6/wmts/");
            buffer.append("tile/10000201/3");
            // The access key comes from accountManager, so this line throws a NullPointerException
            // if initMapSDKConfig has not set it.
            buffer.append("?ak=" + accountManager.getAndMap());
            buffer.append("&service=wmts&request=gettile");
            buffer.append("&tilematrix={z}&tilecol={x}&tilerow={y}&product_id=");
            return  buffer.toString();
        }else if(index == 2){
            StringBuilder buffer = new StringBuilder();
            buffer.append("https://raster.example/sj_raster/v6/wmts/");
            buffer.append("tile/10001601/1");
            buffer.append("?ak=" + accountManager.getAndMap());
            buffer.append("&service=wmts&request=gettile");
            buffer.append("&tilematrix={z}&tilecol={x}&tilerow={y}&product_id=");
            return buffer.toString();
        }else {
            StringBuilder buffer = new StringBuilder();
            buffer.append("https://raster.example/sj_raster/v6/wmts/");
            buffer.append("tile/10002601/0");
            buffer.append("?ak=" + accountManager.getAndMap());
            buffer.append("&service=wmts&request=gettile");
            buffer.append("&tilematrix={z}&tilecol={x}&tilerow={y}&product_id=");
            return buffer.toString();
        }
    }

    /**
     * Turns off attribution, compass, scale bar, logo and the built-in location component.
     * Gestures keep rotation but lose the double-tap and double-touch zoom shortcuts. Each plugin
     * lookup is null-checked, so a view that lacks a plugin is skipped.
     */
    public void configurePlugins(MapView mapView) {
        AttributionPlugin attributionPlugin =
                ((AttributionPlugin) mapView.getPlugin("MAPBOX_ATTRIBUTION_PLUGIN_ID"));
        if (attributionPlugin != null) {
            attributionPlugin.setEnabled(false);
        }

        CompassPlugin compassPlugin =
                (CompassPlugin) mapView.getPlugin("MAPBOX_COMPASS_PLUGIN_ID");
        if (compassPlugin != null) {
            compassPlugin.setVisibility(false);
            compassPlugin.setEnabled(false);
        }

        GesturesPlugin gesturesPlugin =
                ((GesturesPlugin) mapView.getPlugin("MAPBOX_GESTURES_PLUGIN_ID"));
        if (gesturesPlugin != null) {
            gesturesPlugin.setRotateEnabled(true);
            // Rotation and pinch-zoom cannot run in the same gesture, so a two-finger move either
            // rotates or zooms.
            gesturesPlugin.setSimultaneousRotateAndPinchToZoomEnabled(false);
            gesturesPlugin.setDoubleTapToZoomInEnabled(false);
            gesturesPlugin.setDoubleTouchToZoomOutEnabled(false);
        }

        ScaleBarPlugin scaleBarPlugin = (ScaleBarPlugin) mapView.getPlugin("MAPBOX_SCALEBAR_PLUGIN_ID");
        if (scaleBarPlugin != null) {
            scaleBarPlugin.setEnabled(false);
        }

        LogoPlugin logoPlugin = (LogoPlugin) mapView.getPlugin("MAPBOX_LOGO_PLUGIN_ID");
        if (logoPlugin != null) {
            logoPlugin.setEnabled(false);
        }

        LocationComponentPlugin locationComponentPlugin =
                ((LocationComponentPlugin) mapView.getPlugin("MAPBOX_LOCATION_COMPONENT_PLUGIN_ID"));
        if (locationComponentPlugin != null) {
            locationComponentPlugin.setEnabled(false);
        }

        // ensureCameraAnimation reads the mapView field, not the parameter, so the shared plugin
        // belongs to the view stored by setupMap.
        ensureCameraAnimation();
    }

    /**
     * Creates the camera plugin and the 1500 ms animation options only when they are missing, so
     * it can be called before every fly-to. After cleanOptions nulls both, the next call rebuilds
     * them from the stored mapView.
     */
    public void ensureCameraAnimation() {
        if (cameraPlugin == null) {
            cameraPlugin = CameraAnimationsUtils.getCamera(mapView);
        }
        if (animationOptions == null) {
            animationOptions = new MapAnimationOptions.Builder().duration(1500).build();
        }
    }

    /**
     * Entry point for a new map view; a null view or map is ignored. With needsSetup the map is
     * configured at once; otherwise MapboxMap.clearData runs first and gets a MapViewInitTask as
     * its completion callback.
     */
    @Override
    public void initMapBoxSDK(MapView mapView, MapboxMap mapboxMap, ScaleBarView scaleBarView, IMapListener mapListener) {
        // 先进行空值检查
        if (mapView == null || mapboxMap == null) {
            return;
        }

        // needsSetup 时直接初始化，否则先清除地图数据
        if (needsSetup) {
            setupMap(mapView, mapboxMap,scaleBarView,mapListener);
            needsSetup = false;
        }else{
            MapViewInitTask task = new MapViewInitTask(this,mapView,mapboxMap,scaleBarView,mapListener);
            // Setup is left to MapViewInitTask, which receives the clearData completion callback.
            MapboxMap.clearData(task);
        }
    }
    /**
     * Stores the view and map and configures the plugins. It then loads a blank globe style;
     * TileSourceStyleLoader adds the base raster source once the style is ready, and the label
     * overlay is added when enabled. Last, it resets cameraOptions and renews the camera and
     * map-loaded subscriptions. Errors while building the style are caught, so the subscriptions
     * are still made.
     */
    public void setupMap(MapView mapView, MapboxMap mapboxMap, ScaleBarView scaleBarView, IMapListener mapListener) {
        if (mapView == null || mapboxMap == null) {
            return;
        }
        // 保存当前mapView引用
        this.mapView = mapView;
        this.mapboxMap = mapboxMap;

        configurePlugins(mapView);
        try {
            // 设置样式
            LayerSettings.getInstance();
            int index = LayerSettings.layerBaseIndex;
            baseMapType = index;
            String sourceId;
            // Each base index has its own layer and source id pair, so a base switch can add the
            // new pair while the old one is still present.
            if (index == 1) {
                basemapLayerId = "basemap-2022-layer";
                sourceId = "basemap-2022-source";
            }else if(index == 2){
                basemapLayerId = "basemap-2023-layer";
                sourceId = "basemap-2023-source";
            }else{
                basemapLayerId = "basemap-2024-layer";
                sourceId = "basemap-2024-source";
            }
            ArrayList<String> urls = new ArrayList<>();
            ArrayList<Double> center = new ArrayList<>();
            if (cameraOptions != null){
                CameraState cameraState = mapboxMap.getCameraState();
                Point point = cameraState.getCenter();
                center.add(point.longitude());
                center.add(point.latitude());
            }else {
                center.add(116.40152);
                center.add(39.90768);
            }
            // The tile set center follows TileJSON order: longitude, latitude, then zoom, which is
            // 0 here.
            center.add(0.0);
            urls.add(getUrl());
            // TileJSON version 8.0 with the XYZ scheme; the source covers zoom levels 1 through
            // 19.
            TileSet tileSet = new TileSet.Builder("8.0", urls)
                    .name("basemap")
                    .scheme(Scheme.XYZ)
                    .minZoom(1)
                    .maxZoom(19)
                    .center(center)
                    .build();
            // Cache size in megabytes and the minimum tile update interval come from AppConfig and
            // are reused for the overlay source.
            long cacheSize = AppConfig.getTileCacheMegabytes();
            double minUpdate = AppConfig.getMinTileUpdateInterval();
            TileCacheBudget cacheBudget = new TileCacheBudget(new TileCacheBudgetInMegabytes(cacheSize));
            // The style JSON has no sources or layers, only fog and the globe projection.
            // TileSourceStyleLoader receives the loaded style together with the source id, tile
            // set, cache budget and interval.
            mapboxMap.loadStyle(
                    "{\"version\":8,\"name\":\"BlankMap\",\"fog\":{\"vertical-range\":[30,120],\"space-color\":[\"interpolate\",[\"linear\"],[\"zoom\"],4,\"#010b19\",7,\"#367ab9\"],\"horizon-blend\":[\"interpolate\",[\"linear\"],[\"zoom\"],4,0.01,7,0],\"star-intensity\":[\"interpolate\",[\"linear\"],[\"zoom\"],4,0.6,6,0.1]},\"sources\":{},\"projection\":{\"name\":\"globe\"},\"layers\":[]}",
                    new TileSourceStyleLoader(this,sourceId,tileSet,cacheBudget,minUpdate));

            // 添加覆盖层
            LayerSettings.getInstance();
            // The label overlay is added only while posSwitch is on; RasterLayerStyleLoader gets
            // the style once it is available.
            if (LayerSettings.posSwitch){
                ArrayList<String> posUrls = new ArrayList<>();
                posUrls.add("https://labels.example/label/exp/big/{z}/{y}/{x}");
                TileSet posTileSet = new TileSet.Builder("8.0", posUrls)
                        .name("pos")
                        .scheme(Scheme.XYZ)
                        .minZoom(1)
                        .maxZoom(19)
                        .center(center)
                        .build();
                mapboxMap.getStyle(new RasterLayerStyleLoader(this,posTileSet,cacheBudget,minUpdate));
            }
        } catch (Exception exception) {
            if (D) {
                exception.printStackTrace();
            }
        }
        // Runs whatever happened above: cameraOptions is reset to the default center at zoom 2
        // with no pitch or bearing. It is only stored here, not applied to the camera.
        cameraOptions = new CameraOptions.Builder()
                .center(Point.fromLngLat(116.40152,39.90768))
                .pitch(0.0)
                .zoom(2 + 0.0)
                .bearing(0.0)
                .build();
        if (mapboxMap != null) {
            // Each call cancels and replaces both stored handles. cleanOptions cancels both.
            if (cameraChangedCancelable != null) {
                cameraChangedCancelable.cancel();
            }
            if (mapLoadedCancelable != null) {
                mapLoadedCancelable.cancel();
            }
            // The camera-changed relay gets this manager, the scale bar view, 2 and the listener;
            // MapLoadedHandler gets the listener for the load event.
            this.cameraChangedCancelable = mapboxMap.subscribeCameraChanged(new CallbackRelay(this,scaleBarView,2,mapListener));
            this.mapLoadedCancelable = mapboxMap.subscribeMapLoaded(new MapLoadedHandler(this,mapListener));
        }
    }

    /**
     * Writes the coordinate label if it is shown and derives air pressure from altitude. The
     * altitude branch checks only altitudeAndPressureView but also writes altitudeMetersView and
     * pressureHpaView, so initCoordinateDisplay must supply all three together.
     */
    public void updateCoordinateDisplay(double lat, double lon, double altitude) {
        // 更新文本显示
        if (coordinateView != null && coordinateView.getVisibility() == View.VISIBLE) {
            AppConfig.formatCoordinate(lat, lon,"");
            String coordStr = AppConfig.formatCoordinate(lat, lon,"");
            coordinateView.setText(coordStr);
        }

        if (altitudeAndPressureView != null) {
            // 标准大气压高公式：g*M 与 R*T0
            int pressureHpa = (int) (Math.exp(-(0.28404373326 * altitude) / 2395.81159137) * 101325.0 / 100.0);
            // %8.0f pads the altitude to eight characters with no decimals; the pressure int is
            // printed through %s.
            altitudeAndPressureView.setText(String.format("海拔 %8.0f   气压 %s", altitude, pressureHpa));
            altitudeMetersView.setText(String.format("%.0f",altitude) + " m");
            pressureHpaView.setText(pressureHpa + " hpa");
        }
    }
    // 清理相机动画、标注和订阅
    @Override
    public void cleanOptions() {
        // Releases the camera plugin; ensureCameraAnimation creates a new one before the next
        // fly-to.
        if (cameraPlugin != null) {
            cameraPlugin.cleanup();
            cameraPlugin = null;
        }
        animationOptions = null;

        // 清理注解管理器
        if (annotationManager != null) {
            // Deletes all annotations before the plugin is removed and then drops every reference,
            // so setLocateIconRotate does nothing until a new manager exists.
            annotationManager.deleteAll();
        }
        if (mapView != null) {
            mapView.removePlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
        }
        annotationManager = null;
        pointAnnotationOptions = null;
        locateAnnotation = null;

        // 取消订阅
        try {
            // Both cancels share one try with SDKInitializer.clean, so a failure in an earlier
            // step skips the later ones.
            if (cameraChangedCancelable != null) {
                cameraChangedCancelable.cancel();
                cameraChangedCancelable = null;
            }
            if (mapLoadedCancelable != null) {
                mapLoadedCancelable.cancel();
                mapLoadedCancelable = null;
            }
            SDKInitializer.clean();
        } catch (Exception exception) {
            if (D) {
                exception.printStackTrace();
            }
        }
    }
    /**
     * Sets up a map without going through setupMap. It builds the style in one step with the base
     * raster already inside, adds the label overlay, then sets the camera to origin, or to the
     * last location if origin is null. The view and map are not stored in the fields, but the
     * shared camera plugin is still made from the mapView field.
     */
    @Override
    public void initMap(MapView mapView, MapboxMap mapboxMap, Point origin, double zoom) {
        // 先进行空值检查
        if (mapView == null || mapboxMap == null) {
            return;
        }
        configurePlugins(mapView);
        try {
            ArrayList<String> urls = new ArrayList<>();
            ArrayList<Double> center = new ArrayList<>();
            // Unlike setupMap, the tile set center always comes from the live camera.
            CameraState cameraState = mapboxMap.getCameraState();
            Point point = cameraState.getCenter();
            center.add(point.longitude());
            center.add(point.latitude());
            center.add(0.0);
            // Uses the same tile path as getUrl's last branch whatever layerBaseIndex is. The ids
            // map-add-source and map-add-layer are the ones removeMap takes out.
            StringBuilder buffer = new StringBuilder();
            buffer.append("https://raster.example/sj_raster/v6/wmts/");
            buffer.append("tile/10002601/0");
            buffer.append("?ak=" + accountManager.getAndMap());
            buffer.append("&service=wmts&request=gettile");
            buffer.append("&tilematrix={z}&tilecol={x}&tilerow={y}&product_id=");
            urls.add(buffer.toString());
            TileSet tileSet = new TileSet.Builder("8.0", urls)
                    .name("basemap")
                    .scheme(Scheme.XYZ)
                    .minZoom(1)
                    .maxZoom(19)
                    .center(center)
                    .build();
            long cacheSize = AppConfig.getTileCacheMegabytes();
            TileCacheBudget cacheBudget = new TileCacheBudget(new TileCacheBudgetInMegabytes(cacheSize));
            double minUpdate = AppConfig.getMinTileUpdateInterval();
            // Tile size 128 and request delay 40 match the other base sources built in this class.
            RasterSource rasterSource = new RasterSource.Builder("map-add-source")
                    .tileSet(tileSet)
                    .tileSize(128)
                    .tileCacheBudget(cacheBudget)
                    .tileRequestsDelay(40.0)
                    .minimumTileUpdateInterval(minUpdate)
                    .build();
            RasterLayer rasterLayer = new RasterLayer("map-add-layer","map-add-source");
            StyleExtensionImpl.Builder styleBuilder = new StyleExtensionImpl.Builder("{\"version\":8,\"name\":\"BlankMap\",\"fog\":{\"vertical-range\":[30,120],\"space-color\":[\"interpolate\",[\"linear\"],[\"zoom\"],4,\"#010b19\",7,\"#367ab9\"],\"horizon-blend\":[\"interpolate\",[\"linear\"],[\"zoom\"],4,0.01,7,0],\"star-intensity\":[\"interpolate\",[\"linear\"],[\"zoom\"],4,0.6,6,0.1]},\"sources\":{},\"projection\":{\"name\":\"globe\"},\"layers\":[]}");
            styleBuilder.setProjection(new Projection(ProjectionName.GLOBE));
            styleBuilder.addSource(rasterSource);
            styleBuilder.addLayer(rasterLayer);
            StyleExtensionImpl style = styleBuilder.build();
            mapboxMap.loadStyle(
                    style
            );
            // 添加覆盖层
            ArrayList<String> posUrls = new ArrayList<>();
            posUrls.add("https://labels.example/label/exp/big/{z}/{y}/{x}");
            TileSet posTileSet = new TileSet.Builder("8.0", posUrls)
                    .name("pos")
                    .scheme(Scheme.XYZ)
                    .minZoom(1)
                    .maxZoom(19)
                    .center(center)
                    .build();
            mapboxMap.getStyle(new RasterLayerStyleLoader(posTileSet,cacheBudget,minUpdate));
        } catch (Exception exception) {
            if (D) {
                exception.printStackTrace();
            }

        }
        // origin is copied into a new Point. When origin is null, the center is the position
        // getLocationPoint returns.
        Point locationPoint = origin != null ? Point.fromLngLat(origin.longitude(),origin.latitude()) : getLocationPoint();
        CameraOptions cameraOptions = new CameraOptions.Builder()
                .center(locationPoint)
                .pitch(0.0)
                .zoom(zoom)
                .bearing(0.0)
                .build();
        // setCamera jumps to the target without animation.
        mapboxMap.setCamera(cameraOptions);
    }

    @Override
    public void setCameraChangedCallback(MapboxMap mapboxMap,CameraChangedCallback cameraChangedCallback) {
        if (mapboxMap == null) {
            return;
        }
        // Wraps the caller's callback in a CallbackDispatcher together with this manager and 18.
        // The Cancelable returned by subscribeCameraChanged is not kept.
        mapboxMap.subscribeCameraChanged(new CallbackDispatcher(this,cameraChangedCallback,18));
    }
    @Override
    public LatLng getCurrentLocate() {
        // Reads the shared LocationState singleton, the same one location() and getLocationPoint
        // use.
        return LocationState.getInstance().getLastLatLngOrDefault();
    }

    @Override
    public MineLocation getCurrentLocation() {
        return LocationState.getInstance().location;
    }

    @Override
    public void preInitLocation() {
        // Prepares the location singleton. A manager that already has options is cleaned up first;
        // then the manager is initialised with the app context and 2, and options are set for
        // WGS84 coordinates, a 1000 ms GPS interval and a 3000 ms network interval. location()
        // later starts the manager with these options.
        LocationState locationState = LocationState.getInstance();
        try {
            MineLocationManager manager = MineLocationManager.getInstance();
            if (manager.getMineLocationOptions() != null) {
                manager.cleanup();
            }
            locationState.locationManager = MineLocationManager.getInstance();
            locationState.locationManager.init(AppConfig.appContext, 2);
            locationState.locationOptions = new MineLocationOptions();
            locationState.locationOptions.setCoordType(CoordType.WGS84);
            locationState.locationOptions.setGpsInterval(1000L);
            locationState.locationOptions.setNetWorkInterval(3000L);
        } catch (Exception exception) {
            if (LocationState.DEBUG) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void addLocateListener(MineLocationListener listener) {
        // Only the most recent outside listener is remembered in externalListener. If
        // preInitLocation has not set up the manager, the call fails inside the try after the
        // reference has been stored.
        LocationState locationState = LocationState.getInstance();
        if (listener != null) {
            try {
                locationState.externalListener = listener;
                locationState.locationManager.addListener(listener);
            } catch (Exception exception) {
                if (LocationState.DEBUG) {
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    public void removeLocateListener(MineLocationListener listener) {
        // externalListener is cleared only when removeListener returns without throwing, and it is
        // cleared whichever listener was passed.
        LocationState locationState = LocationState.getInstance();
        if (listener != null) {
            try {
                locationState.locationManager.removeListener(listener);
                locationState.externalListener = null;
            } catch (Exception exception) {
                if (LocationState.DEBUG) {
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    public Point getLocationPoint() {
        // Mapbox points take longitude first, so the LatLng fields are swapped into that order.
        LatLng latLng = LocationState.getInstance().getLastLatLngOrDefault();
        return Point.fromLngLat(latLng.longitude, latLng.latitude);
    }

    @Override
    public void initSensor(){
        // Heading sensors are wanted only while location is running, and only once: an existing
        // sensorListener means they are already registered.
        if (!isLocating) {
            return;
        }
        if (sensorListener == null) {
            // Three-element gravity and geomagnetic arrays are passed, with 1, to the
            // CallbackRelay that serves as the sensor listener.
            float[] gravity = new float[3];
            float[] geomagnetic = new float[3];
            sensorListener = new CallbackRelay(this,gravity,1,geomagnetic);
            // Double-checked creation of the shared SensorHelper; releaseSensor uses the same
            // pattern.
            if (SensorHelper.instance == null) {
                synchronized (SensorHelper.class) {
                    if (SensorHelper.instance == null) {
                        SensorHelper.instance = new SensorHelper();
                    }
                }
            }
            SensorHelper sensorHelper = SensorHelper.instance;
            // The forwarder wraps sensorListener and is registered for both the accelerometer and
            // the magnetic field at SENSOR_DELAY_GAME, a faster rate than the normal and UI
            // delays.
            sensorHelper.eventForwarder = new SensorEventForwarder(sensorListener);
            SensorManager sensorManager = (SensorManager) AppConfig.appContext.getSystemService(Context.SENSOR_SERVICE);
            sensorHelper.sensorManager = sensorManager;
            sensorManager.registerListener(sensorHelper.eventForwarder,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
            sensorHelper.sensorManager.registerListener(sensorHelper.eventForwarder,
                    sensorHelper.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
            sensorRegistered = true;
        }
    }
    @Override
    public void releaseSensor(){
        // Unregisters the forwarder from all its sensors at once and clears all sensor state, so
        // the next initSensor builds a fresh listener. If no helper exists, one is created just to
        // be cleared.
        if (SensorHelper.instance == null) {
            synchronized (SensorHelper.class) {
                if (SensorHelper.instance == null) {
                    SensorHelper.instance = new SensorHelper();
                }
            }
        }
        SensorHelper sensorHelper = SensorHelper.instance;
        SensorManager sensorManager = sensorHelper.sensorManager;
        if (sensorManager != null) {
            SensorEventForwarder eventForwarder = sensorHelper.eventForwarder;
            if (eventForwarder != null) {
                try {
                    sensorManager.unregisterListener(eventForwarder);
                } catch (Exception exception) {
                    if (SensorHelper.debug) {
                        exception.printStackTrace();
                    }
                }
            }
        }
        // Sensor state is cleared even when unregistering throws.
        sensorHelper.sensorManager = null;
        sensorHelper.eventForwarder = null;
        sensorListener = null;
        sensorRegistered = false;
    }

    @Override
    public void removeMap(MapboxMap mapboxMap) {
        // Removes the layers and sources that initMap adds, checking each id first so missing ones
        // are skipped. Layers go before sources, since a source still used by a layer cannot be
        // removed.
        if (mapboxMap == null) {
            return;
        }
        if (mapboxMap.getStyle() == null) {
            return;
        }
        if (mapboxMap.getStyle().styleLayerExists("map-add-layer")) {
            mapboxMap.getStyle().removeStyleLayer("map-add-layer");
        }
        if (mapboxMap.getStyle().styleLayerExists("map-add-pos-layer")) {
            mapboxMap.getStyle().removeStyleLayer("map-add-pos-layer");
        }
        if (mapboxMap.getStyle().styleSourceExists("map-add-source")) {
            mapboxMap.getStyle().removeStyleSource("map-add-source");
        }
        if (mapboxMap.getStyle().styleSourceExists("map-add-pos-source")) {
            mapboxMap.getStyle().removeStyleSource("map-add-pos-source");
        }
    }

    @Override
    public void resetBearing() {
        // Turns the map back to north while keeping zoom, pitch and center. The camera jumps
        // rather than animates, and cameraOptions keeps the new target.
        if (mapboxMap != null) {
            double zoom = mapboxMap.getCameraState().getZoom();
            double pitch = mapboxMap.getCameraState().getPitch();
            Point cameraCenter = mapboxMap.getCameraState().getCenter();
            cameraOptions = new CameraOptions.Builder()
                    .center(cameraCenter)
                    .pitch(pitch)
                    .zoom(zoom)
                    .bearing((double) 0)
                    .build();
            mapboxMap.setCamera(cameraOptions);
        }
    }

    /**
     * 定位，flyTo 为真时将相机移到当前位置
     */
    @Override
    public void location(boolean flyTo) {
        // The request is stored in a field; the located branch below reads it and clears it after
        // flying, and a later call overwrites it.
        pendingFlyTo = flyTo;
        // First branch: location is not running yet. The manager is started at most once, guarded
        // by isHadStartedLocation, which the LocationState singleton keeps across calls.
        if (!isLocating){
            LocationState locationState = LocationState.getInstance();
            LocationUpdateListener updateListener = new LocationUpdateListener(this);
            if (!locationState.isHadStartedLocation) {
                try {
                    // The inner relay is created only on the first start and reused after that. A
                    // LocationUpdateListener built on a later call is therefore not attached.
                    if (locationState.innerListener == null) {
                        locationState.innerListener = new LocationRelay(locationState, updateListener);
                    }
                    locationState.locationManager.addListener(locationState.innerListener);
                    locationState.locationManager.start(locationState.locationOptions);
                    // The flag is set only after start returns, so if start throws, isLocating
                    // stays false and the next call tries again.
                    locationState.isHadStartedLocation = true;
                } catch (Exception exception) {
                    if (LocationState.DEBUG) {
                        exception.printStackTrace();
                    }
                }
            }
            // Once listening has started, later calls take the branch below, and initSensor
            // registers the heading sensors.
            isLocating = locationState.isHadStartedLocation;
            if (!sensorRegistered) {
                initSensor();
            }
        } else {
            // 直接更新标记位置
            LatLng latLng = LocationState.getInstance().getLastLatLngOrDefault();
            // With no position available the call returns here and pendingFlyTo stays set.
            if (latLng == null) {
                return;
            }
            double latitude = latLng.latitude;
            double longitude = latLng.longitude;
            // Flies to zoom 15 on the last position, keeping the current pitch and bearing, then
            // clears the request so later calls only move the marker.
            if (pendingFlyTo) {
                double pitch = mapboxMap.getCameraState().getPitch();
                double bearing = mapboxMap.getCameraState().getBearing();
                cameraOptions = new CameraOptions.Builder()
                        .center(Point.fromLngLat(latLng.longitude,latLng.latitude))
                        .pitch(pitch)
                        .zoom(15.0)
                        .bearing(bearing)
                        .build();
                ensureCameraAnimation();
                cameraPlugin.flyTo(cameraOptions,animationOptions,null);
                pendingFlyTo = false;
            }

            // The marker moves on the render thread. Only the coordinate label follows; the
            // altitude and pressure labels keep their last values.
            if (mapView != null) {
                mapView.getMapboxMap().executeOnRenderThread(new MarkerUpdateTask(this,mapView,longitude,latitude,2));
            }

            // 更新坐标显示
            if (coordinateView != null && coordinateView.getVisibility() == View.VISIBLE) {
                coordinateView.setText(AppConfig.formatCoordinate(latitude, longitude,""));
            }
        }
    }
    @Override
    public void stopLocate(){
        // Stops and cleans up the location singleton and clears isHadStartedLocation, so the next
        // location() call takes the start branch again. Because locationManager is nulled,
        // preInitLocation must run before that start can succeed. Heading sensors stay registered;
        // releaseSensor handles them.
        LocationState locationState = LocationState.getInstance();
        try {
            locationState.isHadStartedLocation = false;
            MineLocationManager.getInstance().removeAllListener();
            MineLocationManager.getInstance().stop();
            MineLocationManager.getInstance().cleanup();
            locationState.locationManager = null;
        } catch (Exception exception) {
            if (LocationState.DEBUG) {
                exception.printStackTrace();
            }
        }
        // Set outside the try, so location counts as off even if cleanup throws.
        isLocating = false;
    }

    @Override
    public void setLocateIconRotate(double direction) {
        // Rotates the location marker to direction, in degrees as Mapbox icon-rotate uses, and
        // pushes the change through the annotation manager. Without a map, manager or marker the
        // call is ignored.
        if (mapboxMap == null) return;
        if (annotationManager != null) {
            if (locateAnnotation == null) return;
            try {
                locateAnnotation.setIconRotate(direction);
                annotationManager.update(locateAnnotation);
            } catch (Exception exception) {
                if (D) {
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    public void zoomInMap(MapboxMap mapboxMap){
        // Zooms in one level from the exact current zoom, keeping center, pitch and bearing, and
        // only while the zoom is below 19. For example, 14.6 goes to 15.6, and 18.5 requests 19.5
        // because the check uses the old value.
        if (mapboxMap != null) {
            CameraState cameraState = mapboxMap.getCameraState();
            double zoom = cameraState.getZoom();
            double pitch = cameraState.getPitch();
            double bearing = cameraState.getBearing();
            Point cameraCenter = cameraState.getCenter();
            if (zoom < 19) {
                mapboxMap.setCamera(new CameraOptions.Builder()
                        .center(cameraCenter)
                        .pitch(pitch)
                        .zoom(zoom + 1)
                        .bearing(bearing)
                        .build());
            }
        }
    }
    @Override
    public void zoomInMap() {
        if (mapboxMap != null) {
            // Truncates the zoom before stepping, so it lands on whole levels: 14.6 becomes 14 and
            // then 15. Unlike the overload, the new target is also kept in cameraOptions.
            double zoom = ((int) mapboxMap.getCameraState().getZoom()) + 0.0;
            double pitch = mapboxMap.getCameraState().getPitch();
            double bearing = mapboxMap.getCameraState().getBearing();
            Point cameraCenter = mapboxMap.getCameraState().getCenter();
            if (zoom < 19) {
                cameraOptions = new CameraOptions.Builder()
                        .center(cameraCenter)
                        .pitch(pitch)
                        .zoom(zoom + 1)
                        .bearing(bearing)
                        .build();
                mapboxMap.setCamera(cameraOptions);
            }
        }
    }

    @Override
    public void zoomOutMap(MapboxMap mapboxMap){
        // Zooms out one level from the exact zoom while it is above 1: 1.5 goes to 0.5, while 1.0
        // is left unchanged.
        if (mapboxMap != null) {
            CameraState cameraState = mapboxMap.getCameraState();
            double zoom = cameraState.getZoom();
            double pitch = cameraState.getPitch();
            double bearing = cameraState.getBearing();
            Point cameraCenter = cameraState.getCenter();
            if (zoom > 1 + 0.0) {
                mapboxMap.setCamera(new CameraOptions.Builder()
                        .center(cameraCenter)
                        .pitch(pitch)
                        .zoom(zoom - 1)
                        .bearing(bearing)
                        .build());
            }
        }
    }
    @Override
    public void zoomOutMap() {
        if (mapboxMap != null) {
            // Truncates first, so 1.5 becomes 1.0, fails the above-1 check and nothing happens;
            // 3.7 becomes 3 and goes to 2.
            double zoom = ((int) mapboxMap.getCameraState().getZoom()) + 0.0;
            double pitch = mapboxMap.getCameraState().getPitch();
            double bearing = mapboxMap.getCameraState().getBearing();
            Point cameraCenter = mapboxMap.getCameraState().getCenter();
            if (zoom > 1 + 0.0) {
                cameraOptions = new CameraOptions.Builder()
                        .center(cameraCenter)
                        .pitch(pitch)
                        .zoom(zoom - 1)
                        .bearing(bearing)
                        .build();
                mapboxMap.setCamera(cameraOptions);
            }
        }
    }

    @Override
    public void updateBaseMap() {
        // Swaps the online base layer after layerBaseIndex changes. The old ids come from
        // baseMapType, the index seen last time, and the new ids from the current index. The new
        // source and layer go to LayerStyleLoader with 0, then the old layer and source are
        // removed. While an offline layer is shown nothing is swapped, but baseMapType is still
        // updated.
        try {
            String baseSourceId;
            if (baseMapType == 1) {
                basemapLayerId = "basemap-2022-layer";
                baseSourceId = "basemap-2022-source";
            }else if(baseMapType == 2){
                basemapLayerId = "basemap-2023-layer";
                baseSourceId = "basemap-2023-source";
            }else {
                basemapLayerId = "basemap-2024-layer";
                baseSourceId = "basemap-2024-source";
            }
            LayerSettings.getInstance();
            int index = LayerSettings.layerBaseIndex;
            baseMapType = index;
            // Defaults are the index-2 pair; index 1 and any other value replace them, giving the
            // same mapping as getUrl.
            String newLayerId = "basemap-2023-layer";
            String newLayerSourceId = "basemap-2023-source";
            if (index == 1 ){
                newLayerId = "basemap-2022-layer";
                newLayerSourceId = "basemap-2022-source";
            } else if (index != 2) {
                newLayerId = "basemap-2024-layer";
                newLayerSourceId = "basemap-2024-source";
            }
            if (TextUtils.isEmpty(offlineLayerId)) {
                ArrayList<String> urls = new ArrayList<>();
                // getUrl reads layerBaseIndex again, so its tile path matches the ids chosen
                // above.
                urls.add(getUrl());
                TileSet tileSet = new TileSet.Builder("8.0", urls)
                        .name("basemap")
                        .scheme(Scheme.XYZ)
                        .minZoom(1)
                        .maxZoom(19)
                        .build();
                long cacheSize = AppConfig.getTileCacheMegabytes();
                double minUpdate = AppConfig.getMinTileUpdateInterval();
                TileCacheBudget cacheBudget = new TileCacheBudget(new TileCacheBudgetInMegabytes(cacheSize));
                RasterSource rasterSource = new RasterSource.Builder(newLayerSourceId)
                        .tileSet(tileSet)
                        .tileSize(128)
                        .tileCacheBudget(cacheBudget)
                        .tileRequestsDelay(40.0)
                        .minimumTileUpdateInterval(minUpdate)
                        .build();
                RasterLayer rasterLayer = new RasterLayer(newLayerId,newLayerSourceId);
                mapboxMap.getStyle(new LayerStyleLoader(this, rasterSource, rasterLayer, 0));
                if (mapboxMap.getStyle() != null) {
                    if (mapboxMap.getStyle().styleLayerExists(basemapLayerId)) {
                        mapboxMap.getStyle().removeStyleLayer(basemapLayerId);
                    }

                    if (mapboxMap.getStyle().styleSourceExists(baseSourceId)) {
                        mapboxMap.getStyle().removeStyleSource(baseSourceId);
                    }
                }
                // basemapLayerId now names the layer just handed to the loader, so the next swap
                // or addOfflineMap removes that one.
                basemapLayerId = newLayerId;
            }

        }catch (Exception exception){
            if (D) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void updateTrafficLayerState(boolean z){}

    @Override
    public void updatePosLayerState(boolean z){
        // Adds or removes the label overlay according to LayerSettings.posSwitch. When it is on, a
        // pos-source with 512 px tiles and a pos-layer go to LayerStyleLoader with 1; when it is
        // off, the layer and then the source are removed if present.
        try {
            LayerSettings.getInstance();
            if (LayerSettings.posSwitch) {
                ArrayList<String> urls = new ArrayList<>();
                urls.add("https://labels.example/label/exp/big/{z}/{y}/{x}");
                TileSet tileSet = new TileSet.Builder("8.0", urls)
                        .name("pos")
                        .scheme(Scheme.XYZ)
                        .minZoom(1)
                        .maxZoom(19)
                        .build();
                long cacheSize = AppConfig.getTileCacheMegabytes();
                double minUpdate = AppConfig.getMinTileUpdateInterval();
                TileCacheBudget cacheBudget = new TileCacheBudget(new TileCacheBudgetInMegabytes(cacheSize));
                RasterSource rasterSource = new RasterSource.Builder("pos-source")
                        .tileSet(tileSet)
                        .tileSize(512)
                        .tileCacheBudget(cacheBudget)
                        .tileRequestsDelay(40.0)
                        .minimumTileUpdateInterval(minUpdate)
                        .build();
                RasterLayer rasterLayer = new RasterLayer("pos-layer","pos-source");

                mapboxMap.getStyle(new LayerStyleLoader(this, rasterSource, rasterLayer,1));
            } else {
                if (mapboxMap.getStyle() != null) {
                    if (mapboxMap.getStyle().styleLayerExists("pos-layer")) {
                        mapboxMap.getStyle().removeStyleLayer("pos-layer");
                    }
                    if (mapboxMap.getStyle().styleSourceExists("pos-source")) {
                        mapboxMap.getStyle().removeStyleSource("pos-source");
                    }
                }
            }
        }catch (Exception exception){
            if (D) {
                exception.printStackTrace();
            }
        }

    }

    @Override
    public void addOfflineMap(String path,int zoom,int maxZoom,double lat, double lon) {
        try {
            LayerSettings.getInstance();
            int index = LayerSettings.layerBaseIndex;
            baseMapType = index;
            String layId;
            String sourceId;
            // baseMapType was just set from the index, so these are the current base ids.
            if (baseMapType == 1) {
                layId = "basemap-2022-layer";
                sourceId = "basemap-2022-source";
            }else if(baseMapType == 2){
                layId = "basemap-2023-layer";
                sourceId = "basemap-2023-source";
            }else {
                layId = "basemap-2024-layer";
                sourceId = "basemap-2024-source";
            }
            ArrayList<String> urls = new ArrayList<>();
            urls.add(path + offlineTileExtension(path));
            ArrayList<Double> center = new ArrayList<>();
            center.add(lon);
            center.add(lat);
            center.add(0.0);
            TileSet tileSet = new TileSet.Builder("8.0", urls)
                    .name("basemap")
                    .scheme(Scheme.XYZ)
                    .minZoom(zoom)
                    .maxZoom(maxZoom)
                    .center(center)
                    .build();
            long cacheSize = AppConfig.getTileCacheMegabytes();
            TileCacheBudget cacheBudget = new TileCacheBudget(new TileCacheBudgetInMegabytes(cacheSize));
            double minUpdate = AppConfig.getMinTileUpdateInterval();
            RasterSource rasterSource = new RasterSource.Builder("offline-source")
                    .tileSet(tileSet)
                    .tileSize(128)
                    .tileRequestsDelay(40.0)
                    .tileCacheBudget(cacheBudget)
                    .minimumTileUpdateInterval(minUpdate)
                    .build();
            RasterLayer rasterLayer = new RasterLayer("offline-layer","offline-source");

            // RasterStyleLoader receives the base layer id and 1 along with the new source and
            // layer.
            mapboxMap.getStyle(new RasterStyleLoader(rasterSource, rasterLayer, layId,1));

            // Recording offline-layer here makes updateBaseMap skip its swap, and tells
            // updateOfflineMap and removeOfflineMap which pair is live.
            offlineLayerId = "offline-layer";

            if (mapboxMap.getStyle() != null) {
                if (mapboxMap.getStyle().styleLayerExists(basemapLayerId)) {
                    mapboxMap.getStyle().removeStyleLayer(basemapLayerId);
                }

                if (mapboxMap.getStyle().styleSourceExists(sourceId)) {
                    mapboxMap.getStyle().removeStyleSource(sourceId);
                }
            }
            // zoom is widened to double; the fly-to uses the shared 1500 ms options.
            updateWorldCenterPoint(lat, lon, zoom + 0.0);
        }catch (Exception exception){
            if (D) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void removeOfflineMap() {
        // Restores the online base map for the current index, removes whichever offline pair is
        // live, and clears offlineLayerId so updateBaseMap works again. getUrl runs before the
        // try, so a missing accountManager throws to the caller here.
        LayerSettings.getInstance();
        int index = LayerSettings.layerBaseIndex;
        baseMapType = index;
        String layId;
        String sourceId;
        if (baseMapType == 1) {
            layId = "basemap-2022-layer";
            sourceId = "basemap-2022-source";
        }else if(baseMapType == 2){
            layId = "basemap-2023-layer";
            sourceId = "basemap-2023-source";
        }else {
            layId = "basemap-2024-layer";
            sourceId = "basemap-2024-source";
        }
        String offlineId;
        String offlineSourceId;
        // Any value other than offline-layer, null included, selects the offline-layer1 pair.
        if (TextUtils.equals(offlineLayerId, "offline-layer")) {
            offlineId = "offline-layer";
            offlineSourceId = "offline-source";
        } else {
            offlineId = "offline-layer1";
            offlineSourceId = "offline-source1";
        }
        ArrayList<String> urls = new ArrayList<>();
        urls.add(getUrl());
        try {
            TileSet tileSet = new TileSet.Builder("8.0", urls)
                    .name("basemap")
                    .scheme(Scheme.XYZ)
                    .minZoom(1)
                    .maxZoom(19)
                    .build();
            long cacheSize = AppConfig.getTileCacheMegabytes();
            TileCacheBudget cacheBudget = new TileCacheBudget(new TileCacheBudgetInMegabytes(cacheSize));
            double minUpdate = AppConfig.getMinTileUpdateInterval();
            RasterSource rasterSource = new RasterSource.Builder(sourceId)
                    .tileSet(tileSet)
                    .tileSize(128)
                    .tileRequestsDelay(40.0)
                    .tileCacheBudget(cacheBudget)
                    .minimumTileUpdateInterval(minUpdate)
                    .build();
            RasterLayer rasterLayer = new RasterLayer(layId,sourceId);

            // RasterStyleLoader gets the live offline layer id and 0 with the restored base source
            // and layer.
            mapboxMap.getStyle(new RasterStyleLoader(rasterSource, rasterLayer,offlineId,0));

            offlineLayerId = null;
            basemapLayerId = layId;

            if (mapboxMap.getStyle() != null) {
                if (mapboxMap.getStyle().styleLayerExists(offlineId)) {
                    mapboxMap.getStyle().removeStyleLayer(offlineId);
                }

                if (mapboxMap.getStyle().styleSourceExists(offlineSourceId)) {
                    mapboxMap.getStyle().removeStyleSource(offlineSourceId);
                }
            }
        } catch (Exception exception) {
            if (D) {
                exception.printStackTrace();
            }
        }
    }
    @Override
    public void updateOfflineMap(String path,int zoom,int maxZoom,double lat, double lon) {
        // Switches to another offline folder by alternating between two id pairs: the new source
        // and layer use the pair that is not live, and the old pair is removed afterwards, so the
        // new ids never clash with ones still in the style. For example, with offline-layer live,
        // offline-layer1 and offline-source1 are added and offline-layer and offline-source
        // removed; the next call reverses this.
        try {
            String layId;
            String sourceId;
            String newLayerId;
            String newLayerSourceId;
            if (TextUtils.equals(offlineLayerId, "offline-layer")) {
                newLayerId = "offline-layer1";
                newLayerSourceId = "offline-source1";
                layId = "offline-layer";
                sourceId = "offline-source";
            }else {
                newLayerId = "offline-layer";
                newLayerSourceId = "offline-source";
                layId = "offline-layer1";
                sourceId = "offline-source1";
            }
            ArrayList<String> urls = new ArrayList<>();
            urls.add(path + offlineTileExtension(path));
            ArrayList<Double> center = new ArrayList<>();
            center.add(lon);
            center.add(lat);
            center.add(0.0);
            TileSet tileSet = new TileSet.Builder("8.0", urls)
                    .name("basemap")
                    .scheme(Scheme.XYZ)
                    .minZoom(zoom)
                    .maxZoom(maxZoom)
                    .center(center)
                    .build();
            long cacheSize = AppConfig.getTileCacheMegabytes();
            TileCacheBudget cacheBudget = new TileCacheBudget(new TileCacheBudgetInMegabytes(cacheSize));
            double minUpdate = AppConfig.getMinTileUpdateInterval();
            RasterSource rasterSource = new RasterSource.Builder(newLayerSourceId)
                    .tileSet(tileSet)
                    .tileSize(128)
                    .tileRequestsDelay(40.0)
                    .tileCacheBudget(cacheBudget)
                    .minimumTileUpdateInterval(minUpdate)
                    .build();
            RasterLayer rasterLayer = new RasterLayer(newLayerId,newLayerSourceId);

            // RasterStyleLoader gets the outgoing layer id and 2 with the new source and layer.
            mapboxMap.getStyle(new RasterStyleLoader(rasterSource, rasterLayer, layId,2));

            offlineLayerId = newLayerId;

            if (mapboxMap.getStyle() != null) {
                if (mapboxMap.getStyle().styleLayerExists(layId)) {
                    mapboxMap.getStyle().removeStyleLayer(layId);
                }

                if (mapboxMap.getStyle().styleSourceExists(sourceId)) {
                    mapboxMap.getStyle().removeStyleSource(sourceId);
                }
            }

            updateWorldCenterPoint(lat, lon, zoom + 0.0);
        }catch (Exception exception){
            if (D) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void updateWorldCenterPoint(double latitude, double longitude) {
        // This overload flies to zoom 15.
        updateWorldCenterPoint(latitude, longitude,15.0);
    }
    @Override
    public void initMapSDKConfig(){
        // Clears map data and the SDK's service state, points search and reverse geocoding at
        // server URLs built by AppConfig, sets GCJ02 for satellite coordinates, and fetches
        // accountManager, which getUrl needs. SDKInitializer.clean runs right away and again from
        // run() when clearData completes.
        try {
            MapboxMap.clearData(result -> run());
            SDKInitializer.clean();
            SDKInitializer.setSearchUrl(AppConfig.serverUrl("https://lbs.example/service/lbs/"));
            SDKInitializer.setInverseUrl(AppConfig.serverUrl("https://geocode.example/service/lbs/"));
            SDKInitializer.setSatelliteCoordType(CoordType.GCJ02);
            accountManager = InstanceCache.get(AccountManager.class);
        } catch (Throwable t) {
            if (D) {
                t.printStackTrace();
            }
        }
    }
    @Override
    public void initMapSDK(Context context) {
        if (!sdkInitialized) {  // 防止重复初始化
            try {
                SDKInitializer.initialize(context, new MapInitListener());
            } catch (Throwable t) {
                if (D) {
                    t.printStackTrace();
                }
            } finally {
                // Set in finally, so a failed initialize is not retried for the rest of the
                // process.
                sdkInitialized = true;
            }
        }
    }
    @Override
    public void updateWorldCenterPoint(double latitude, double longitude, double zoom){
        // Flies the shared camera plugin to the point with pitch and bearing reset to zero and
        // stores the target in cameraOptions. It relies on the mapView that setupMap stored, which
        // ensureCameraAnimation uses.
        cameraOptions = new CameraOptions.Builder()
                .center(Point.fromLngLat(longitude,latitude))
                .pitch(0.0)
                .zoom(zoom)
                .bearing(0.0)
                .build();
        ensureCameraAnimation();
        cameraPlugin.flyTo(cameraOptions,animationOptions,null);
    }

    @Override
    public void updateWorldCenterPoint(MapView mapView, double lat, double lon,double zoom) {
        try {
            // Uses its own plugin and 1000 ms options for the given view, leaving the shared ones
            // untouched; CameraCleanupListener is given that plugin and passed as the animation
            // listener.
            CameraAnimationsPlugin anmationPlugin = CameraAnimationsUtils.getCamera(mapView);
            // 创建动画选项
            MapAnimationOptions animationOptions = new MapAnimationOptions.Builder().duration(1000).build();
            // 创建目标相机位置
            CameraOptions cameraOptions = new CameraOptions.Builder()
                    // 标记点位置信息
                    .center(Point.fromLngLat(lon, lat))
                    // 地图倾斜角度
                    .pitch(0.0)
                    // 地图缩放比例
                    .zoom(zoom)
                    // 地图旋转角度
                    .bearing(0.0)
                    .build();
            // 执行相机移动动画
            anmationPlugin.flyTo(cameraOptions, animationOptions, new CameraCleanupListener(anmationPlugin));

        }catch (Exception exception){
            if (D) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void initCoordinateDisplay(TextView coordText, TextView altiPressText,TextView altiText,TextView pressText) {
        // Any label may be null, but whenever the second is set, altitude text is also written to
        // the last two.
        this.coordinateView = coordText;
        this.altitudeAndPressureView = altiPressText;
        this.altitudeMetersView = altiText;
        this.pressureHpaView = pressText;
    }

    // 清除地图数据后的回调
    private void run() {
        // Completion callback for the clearData call in initMapSDKConfig; it ignores the result
        // and cleans the SDK state again.
        SDKInitializer.clean();
    }

    /**
     * The extension of the tiles unpacked under the folder of path ("file://<dir>/{z}/{y}/{x}"),
     * for example ".png". A source's URLs are used in turn, not as fallbacks, so it gets only the
     * one its tiles have.
     */
    private static String offlineTileExtension(String path) {
        File file = new File(path.substring("file://".length(), path.indexOf("/{z}")));
        // Descends through the first entry at each level until it reaches a file. listFiles
        // returns entries in no fixed order, so any tile can be the sample, and an empty or
        // unreadable folder ends with null.
        while (file != null && file.isDirectory()) {
            File[] children = file.listFiles();
            file = children == null || children.length == 0 ? null : children[0];
        }
        String name = file == null ? "" : file.getName();
        // For example, a sample tile named 5.jpg gives .jpg; a name without a dot, or no file at
        // all, gives .png.
        return name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
    }
}
