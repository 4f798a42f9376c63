/*
 * Shows a route as a full-screen map dialog and plays a simulated drive along it. onCreateView
 * builds the map and loads the route by id from NaviLocalManager. It copies the route's
 * coordinates into points, fits the camera around its first, middle and last points, and wires the
 * close and operate buttons. startSimulation then places a start marker, derives the step and
 * timer interval from the point count and schedules a RouteSimulateTimerTask. onDestroyView
 * cancels the timer and task and tears the map down.
 */
package com.telnodor.offroadearth.business.navi.core.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.business.navi.core.R;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;

import app.AppConfig;
import app.map.simu.SimuPointOverlay;
import app.registry.InstanceCache;
import app.task.NaviLocalManager;
import navi.route.RouteSimulateClickListener;
import navi.route.RouteSimulateTimerTask;
import route2.PathInfo;

import java.util.ArrayList;
import java.util.Timer;

public class RouteSimulateFragment extends DialogFragment {

    public static final boolean DEBUG = AppConfig.debug;
    public Timer timer;
    /**
     * Set by startSimulation after its first setup; that setup is skipped while this is true.
     */
    public  boolean started;
    /**
     * This is 0 after onCreateView. startSimulation prepares playback only when it is 1, and this
     * class does not set it to 1 itself.
     */
    public int state=0;

    public String routeId;

    public String title;

    public Context context;

    public MapboxMap mapboxMap;

    public MapView mapView;
    public TextView titleView;
    public LinearLayout closeLayout;
    public TextView operateButton;
    public SimuPointOverlay routeRenderer;

    public MapManager mapManager;
    public RouteSimulateTimerTask timerTask;
    /**
     * Holds the coordinates copied from the loaded route; startSimulation reads element 0, so it
     * needs at least one point.
     */
    public ArrayList<Point> points =  new ArrayList<>();
    public ArrayList<Point> pointsCopy =  new ArrayList<>();
    public int totalPoints;
    /**
     * Set in startSimulation from the point count, and never left below 1 there.
     */
    public int step;
    public int index;
    public long lastUpdateTime;
    /**
     * The timer period in milliseconds: 100 for routes of 50 or more points, 500 otherwise.
     */
    public long interval;

    /**
     * This constructor leaves context, title, routeId and mapManager null, and onCreateView calls
     * mapManager directly, so the view can only be built on an instance made with the
     * three-argument constructor.
     */
    public RouteSimulateFragment() {
    }

    public RouteSimulateFragment(@NonNull Context context, String routeTitle, String routeId) {
        this.context = context;
        this.title = routeTitle;
        this.routeId = routeId;
        this.mapManager = InstanceCache.get(MapManager.class);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.popup_route_simu, container, false);

        this.mapView = rootView.findViewById(R.id.route_simu_map_view);
        this.mapboxMap = this.mapView.getMapboxMap();

        // A fixed default center for the first initMap call at zoom 14; it is replaced below only
        // when the route has coordinates.
        Point point = Point.fromLngLat(116.40152, 39.90768);

        this.mapManager.initMap(mapView, mapboxMap, point, 14.0);


        //模拟驾驶
        PathInfo simuPathInfo = NaviLocalManager.getInstance().findRoute(routeId);
        //模拟驾驶地图渲染层
        if (simuPathInfo != null && simuPathInfo.coordinates != null && simuPathInfo.coordinates.size() != 0) {
            // Without a route or its coordinates, the map keeps the default view and points stays
            // as it was. Clearing both lists first stops a second onCreateView call from appending
            // the coordinates again, and the null checks recreate any list that was set to null.
            if(points !=null){
                points.clear();
            }else {
                points =  new ArrayList<>();
            }
            if(pointsCopy !=null){
                pointsCopy.clear();
            }else {
                pointsCopy =  new ArrayList<>();
            }
            points.addAll(simuPathInfo.coordinates);
            Point start = points.get(0);

            if(routeRenderer==null) routeRenderer = new SimuPointOverlay(mapView);
            // 按起点、中点、终点的经纬度跨度估算缩放级别
            float zoom = 10.0F;
            // Only the first, middle (index size/2) and last points are sampled. For example,
            // lat/lng points of (0,0), (0.003,0.001) and (0.004,0.002) give latSpan 0.004 and
            // lngSpan 0.002. The first threshold both fit under is 0.005, so zoom is 13, and the
            // step after the table raises it to 14.
            if (points != null && points.size() != 0) {
                int size = points.size();
                Point first = points.get(0);
                Point last = points.get(size - 1);
                Point middle = points.get(size / 2);
                double maxLat = first.latitude();
                double maxLng = first.longitude();
                double minLat = first.latitude();
                double minLng = first.longitude();
                if (middle != null && middle != first) {
                    if (middle.latitude() < minLat) {
                        minLat = middle.latitude();
                    } else if (middle.latitude() > maxLat) {
                        maxLat = middle.latitude();
                    }
                    if (middle.longitude() < minLng) {
                        minLng = middle.longitude();
                    } else if (middle.longitude() > maxLng) {
                        maxLng = middle.longitude();
                    }
                }
                if (last != null && first != last) {
                    if (last.latitude() < minLat) {
                        minLat = last.latitude();
                    } else if (last.latitude() > maxLat) {
                        maxLat = last.latitude();
                    }
                    if (last.longitude() < minLng) {
                        minLng = last.longitude();
                    } else if (last.longitude() > maxLng) {
                        maxLng = last.longitude();
                    }
                }
                double latSpan = maxLat - minLat;
                double lngSpan = maxLng - minLng;
                // Each threshold needs both spans to fit within it, so the larger span decides the
                // zoom; spans above 20 degrees end at 1.
                if (latSpan <= 0.0002 && lngSpan <= 0.0002) {
                    zoom = 17.0F;
                } else if (latSpan <= 0.0005 && lngSpan <= 0.0005) {
                    zoom = 16.0F;
                } else if (latSpan <= 0.001 && lngSpan <= 0.001) {
                    zoom = 15.0F;
                } else if (latSpan <= 0.002 && lngSpan <= 0.002) {
                    zoom = 14.0F;
                } else if (latSpan <= 0.005 && lngSpan <= 0.005) {
                    zoom = 13.0F;
                } else if (latSpan <= 0.01 && lngSpan <= 0.01) {
                    zoom = 12.0F;
                } else if (latSpan <= 0.02 && lngSpan <= 0.02) {
                    zoom = 11.0F;
                } else if (latSpan <= 0.05 && lngSpan <= 0.05) {
                    zoom = 10.0F;
                } else if (latSpan <= 0.1 && lngSpan <= 0.1) {
                    zoom = 9.0F;
                } else if (latSpan <= 0.2 && lngSpan <= 0.2) {
                    zoom = 8.0F;
                } else if (latSpan <= 0.5 && lngSpan <= 0.5) {
                    zoom = 7.0F;
                } else if (latSpan <= 1.0 && lngSpan <= 1.0) {
                    zoom = 6.0F;
                } else if (latSpan <= 2.0 && lngSpan <= 2.0) {
                    zoom = 5.0F;
                } else if (latSpan <= 5.0 && lngSpan <= 5.0) {
                    zoom = 4.0F;
                } else if (latSpan <= 10.0 && lngSpan <= 10.0) {
                    zoom = 3.0F;
                } else if (latSpan <= 20.0 && lngSpan <= 20.0) {
                    zoom = 2.0F;
                } else {
                    zoom = 1.0F;
                }
                // Every bucket is raised by one, so the result runs from 2 to 18.
                zoom += 1.0F;
            }
            point = Point.fromLngLat(start.longitude(), start.latitude());
            // 地图中心取起点、中点、终点范围的中心
            if (points != null && points.size() != 0) {
                int size = points.size();
                Point first = points.get(0);
                Point last = points.get(size - 1);
                Point middle = points.get(size / 2);
                double maxLat = first.latitude();
                double maxLng = first.longitude();
                double minLat = first.latitude();
                double minLng = first.longitude();
                if (middle != null && middle != first) {
                    if (middle.latitude() < minLat) {
                        minLat = middle.latitude();
                    } else if (middle.latitude() > maxLat) {
                        maxLat = middle.latitude();
                    }
                    if (middle.longitude() < minLng) {
                        minLng = middle.longitude();
                    } else if (middle.longitude() > maxLng) {
                        maxLng = middle.longitude();
                    }
                }
                if (last != null && first != last) {
                    if (last.latitude() < minLat) {
                        minLat = last.latitude();
                    } else if (last.latitude() > maxLat) {
                        maxLat = last.latitude();
                    }
                    if (last.longitude() < minLng) {
                        minLng = last.longitude();
                    } else if (last.longitude() > maxLng) {
                        maxLng = last.longitude();
                    }
                }
                // With the sample points above, the center is lat (0+0.004)/2 = 0.002 and lng
                // (0+0.002)/2 = 0.001.
                point = Point.fromLngLat((minLng + maxLng) / 2.0, (minLat + maxLat) / 2.0);
            }
            // Latitude is passed before longitude here, the opposite order to Point.fromLngLat.
            this.mapManager.updateWorldCenterPoint(mapView, point.latitude(), point.longitude(), zoom);

        }
        titleView = rootView.findViewById(R.id.tv_popup_route_simu_title);
        closeLayout = rootView.findViewById(R.id.ll_popup_route_simu_close);
        titleView.setText(getResources().getString(R.string.fragment_route_simu_title) + title);
        operateButton = rootView.findViewById(R.id.tv_route_simu_operate);
        // Each new view starts in state 0 with the start label and the confirm background. Close
        // and operate share one listener class, told apart by the codes 0 and 1.
        state=0;
        operateButton.setBackgroundResource(R.drawable.bg_route_simu_btn_confirm);
        operateButton.setText(getResources().getString(R.string.fragment_route_simu_start));
        closeLayout.setOnClickListener(
                new RouteSimulateClickListener(this,0)
        );
        operateButton.setOnClickListener(
                new RouteSimulateClickListener(this,1)
        );
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both are nulled as well as cancelled because startSimulation only creates a timer or
        // task when the field is null, and a cancelled Timer cannot schedule new tasks.
        if(timer !=null){
            timer.cancel();
            timer=null;
        }
        if(timerTask !=null){
            timerTask.cancel();
            timerTask=null;
        }
        // Teardown failures are caught so that the destroy path still completes; they are printed
        // only when DEBUG is set.
        try {
            this.mapManager.removeMap(mapboxMap);
            this.mapView.removeAllViews();
            this.mapView.onDestroy();
        } catch (Exception e) {
            if (DEBUG) e.printStackTrace();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This runs after super.onStart, when the dialog already exists. The transparent drawable
        // set first is later replaced by the bg_route_dialog resource.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 清除默认背景
            WindowManager.LayoutParams params = window.getAttributes();
            // 强制填满屏幕（宽高设为 MATCH_PARENT）
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER; // 居中
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.drawable.bg_route_dialog);
        }
    }

    /**
     * Setup runs only while state is 1 and started is false. The timer and the task are each
     * created only if missing, so a second call during playback schedules nothing new. The method
     * needs points to be non-empty and routeRenderer to be set, which onCreateView does only when
     * the route has coordinates.
     */
    public static void startSimulation(RouteSimulateFragment owner) {


        if(owner.state ==1  && owner.started == false){
            Point start  = owner.points.get(0);
            owner.routeRenderer.addPointAnnotation(owner.context, start, R.mipmap.ic_route_line_start);
            owner.started = true;
            owner.totalPoints = owner.points.size();

            // For example, 230 points give step 230/50 = 4 with a 100 ms period. With 30 points
            // the period is 500 ms and step keeps its earlier value, which on a fresh fragment is
            // 0 and is then raised to 1.
            if(owner.totalPoints>=50) {
                owner.step= owner.totalPoints /50;
                owner.interval = 100;
            }else{
                owner.interval = 500;
            }
            if (owner.step < 1) owner.step = 1; // 至少移动1个点
            owner.index = 0;
        }

        if (owner.timer == null) {
            owner.timer = new Timer();
        }
        if (owner.timerTask == null) {

            owner.timerTask = new RouteSimulateTimerTask(owner);
            // Timer.schedule with a period runs the task first with no delay, then repeats it on
            // the Timer's own thread with interval milliseconds between runs.
            owner.timer.schedule(owner.timerTask, 0, owner.interval);
        }
    }


}
