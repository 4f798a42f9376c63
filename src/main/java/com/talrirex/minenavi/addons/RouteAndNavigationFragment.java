/*
 * Runs a route-planning screen that turns into a turn-by-turn navigation screen on a shared map.
 * On creation it reads start and end favorites from its arguments, binds its views, registers a
 * listener on the NaviSession singleton and asks for a drive route. The success callback stores
 * the RouteCollection, draws markers and route overlays, and builds one tappable summary item per
 * route; tapping an item changes mCurrentSelect and redraws. The two buttons hand the selected
 * route to the session, either simulated or real, and swap to NavigationView. While mIsNavigation
 * is true, session callbacks move the 3D car and compass, steer the camera and feed guidance to
 * NavigationView, and arrival or the end of simulation restores the planning view.
 */
package com.talrirex.minenavi.addons;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.talrirex.minenavi.R;
import com.talrirex.minenavi.map.CompassOverlay;
import com.talrirex.minenavi.map.MarkerOptions;
import com.talrirex.minenavi.map.MineMap;
import com.talrirex.minenavi.map.Model;
import com.talrirex.minenavi.map.ModelOptions;
import com.talrirex.minenavi.map.NavigateArrow;
import com.talrirex.minenavi.map.NavigateArrowOptions;
import com.talrirex.minenavi.map.Route;
import com.talrirex.minenavi.map.RouteOptions;
import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.PoiFavorite;
import com.talrirex.minenavi.navi.ArrowInfo;
import com.talrirex.minenavi.navi.BusRoute;
import com.talrirex.minenavi.navi.GuidanceText;
import com.talrirex.minenavi.navi.MineNaviListener;
import com.talrirex.minenavi.navi.NaviProgressData;
import com.talrirex.minenavi.navi.NaviSession;
import com.talrirex.minenavi.navi.NaviSessionData;
import com.talrirex.minenavi.navi.RouteBase;
import com.talrirex.minenavi.navi.RouteCollection;
import com.talrirex.minenavi.navi.RoutePlan;
import com.talrirex.minenavi.navi.RouterErrorInfo;
import com.talrirex.minenavi.navi.SmoothNaviData;
import com.talrirex.minenavi.navi.TmcSections;
import com.talrirex.minenavi.tts.NaviSpeaker;
import com.talrirex.minenavi.util.NaviUtil;
import com.talrirex.minenavi.util.ScreenUtil;
import com.talrirex.minenavi.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class RouteAndNavigationFragment extends BaseFragment implements RotationController.OnScreenOrientationListener, NavigationView.OnSDKNavigationListener, FragmentBackHandler {
    public static final String ARG_START_POINT = "arg_start_point";
    public static final String ARG_END_POINT = "arg_end_point";

    //路线规划起终点view
    private TextView mStartTextView;
    private TextView mEndTextView;

    private Button mNavigationBtn;
    private Button mEmulatorNavigationBtn;

    private PoiFavorite mStartPoint;
    private PoiFavorite mEndPoint;
    /**
     * Every route overlay currently on the map, the selected one included, so drawRoute can remove
     * them all before it redraws.
     */
    private List<Route> mRouteOverlayList = new ArrayList<>();
    /**
     * Overlay of the selected or rerouted route; the same object is also held in
     * mRouteOverlayList.
     */
    private Route mCurrentRoute;
    /**
     * Set by the route-success callback; code that indexes routes[mCurrentSelect] or routes[0]
     * assumes that callback has already run.
     */
    private RouteCollection routeCollection;
    /**
     * Index of the chosen route, used both into routeCollection.routes and into
     * mResultTitleItemViews, which are built in the same order.
     */
    private int mCurrentSelect = 0;

    /**
     * Static, so the map passed to newInstance is shared by every instance of this fragment.
     */
    private static MineMap mMineMap;

    private RotationController mRotationController;
    /**
     * Current orientation; showNavigationView reads it to pick a layout, and landscape and
     * portrait flip it only on a real change.
     */
    private boolean mVerticalScreen = true;
    private NaviSession mNavigationSession;
    /**
     * Gate for the session callbacks: tracking, guidance, traffic-bar and arrow updates are
     * ignored while this is false.
     */
    private boolean mIsNavigation = false;//是否处于导航模式

    private List<View> mResultTitleItemViews;

    private LinearLayout mRouteTopLayout;
    private LinearLayout mRouteBottomLayout;
    private LinearLayout mRouteResultLayout;

    private Model mMapCar;
    private CompassOverlay mNavigationCompassOverlay;

    /**
     * Chooses between the simulation and real-navigation calls in pause, resume and end; the
     * button handlers set it before startNavigation reads it.
     */
    private boolean mIsSimNavigation = false;
    private NavigationView mNavigationView;
    private NavigateArrow mNavigateArrow;

    /**
     * Only the first factor is read here, where it multiplies the compass scale.
     */
    private float[] mScaleFactorSize = {1.1f, 1.3f, 1.5f, 1.7f, 1.9f};

    /**
     * Removes and releases the car model and the compass, nulling each so drawNavigationCar
     * recreates them next time; each is skipped when absent, so a second call does nothing.
     */
    private void deleteNavigationCar() {
        if (mMineMap != null && mMapCar != null) {
            mMineMap.removeOverlay(mMapCar);
            mMapCar.release();
            mMapCar = null;
        }

        if (mMineMap != null && mNavigationCompassOverlay != null) {
            mMineMap.removeOverlay(mNavigationCompassOverlay);
            mNavigationCompassOverlay.release();
            mNavigationCompassOverlay = null;
        }
    }

    /**
     * Creates the car model and the compass at most once each, both placed at the start point's
     * entry point until tracking moves them; existing ones are reused.
     */
    private void drawNavigationCar() {
        if (mMineMap == null) {
            return;
        }

        //add model for mapcar
        if (mMapCar == null) {
            ModelOptions modelOptions = new ModelOptions()
                    .objFile("res/3d_car.obj")
                    .position(Tools.pointToLatLng(mStartPoint.entryPoint))
                    .layer(4)
                    .heading(0.0f)
                    .keepScaleSize(8.0f)
                    .scaleFactor(0.15f)
                    .visible(true);
            mMapCar = mMineMap.addModel(modelOptions);
        }


        //For compass
        if (mNavigationCompassOverlay == null) {
            // Rounds to one decimal: for dpi 480, 480*13*0.85*9*10/48000 is 9.945, which rounds to
            // 10 and divides to 1.0, so the compass scale becomes 1.0*1.1 = 1.1.
            float compassScale = Math.round(ScreenUtil.getInstance().dpi * 13 * 0.85 * 9.0 * 10.0 / 48000.0) / 10.0f;

            mNavigationCompassOverlay = new CompassOverlay("map3d/compass", 105.0f);
            mNavigationCompassOverlay.setScaleFactor(compassScale * mScaleFactorSize[0]);
            mNavigationCompassOverlay.setPosition(Tools.pointToLatLng(mStartPoint.entryPoint));
            mMineMap.addOverlay(mNavigationCompassOverlay);
        }
    }

    /**
     * 绘制路线
     */
    private void drawRoute() {
        // Removes every overlay from the previous draw first, so picking another route does not
        // stack duplicate overlays.
        int mOverlayListSize = mRouteOverlayList.size();
        if (mOverlayListSize > 0) {
            for (int i = 0; i < mOverlayListSize; i++) {
                mMineMap.removeOverlay(mRouteOverlayList.get(i));
            }
            mRouteOverlayList.clear();
        }
        int routeCount = routeCollection.routes.length;
        for (int i = 0; i < routeCount; i++) {
            RouteBase route = routeCollection.routes[i];
            if (null == route) {
                // The routes array may hold trailing nulls; drawing stops at the first one.
                break;
            }
            // Non-selected routes get the dimmed style; the selected one is skipped here and added
            // after the loop.
            if (i != mCurrentSelect) {
                RouteOptions options = new RouteOptions().routeBase(route).colorType(1).styleClass("day-dimmed");
                Route overlay = mMineMap.addRoute(options);
                mRouteOverlayList.add(overlay);
            }
        }

        // Assumes mCurrentSelect points at a non-null route; it is added last with the default
        // style and kept as mCurrentRoute so a reroute can replace just this overlay.
        RouteBase currentRouteBase = routeCollection.routes[mCurrentSelect];
        RouteOptions options = new RouteOptions().routeBase(currentRouteBase).colorType(1).styleClass("DEFAULT");
        mCurrentRoute = mMineMap.addRoute(options);
        mRouteOverlayList.add(mCurrentRoute);
    }

    /**
     * Adds start and end markers with two different icon ids at the same z level; it does nothing
     * if the map or either point is null.
     */
    private void drawStartAndEndMarker(Point pStart, Point pEnd) {
        if (mMineMap == null) return;
        if (pStart == null || pEnd == null) return;
        LatLng latLngStart = Tools.pointToLatLng(pStart);
        LatLng latLngEnd = Tools.pointToLatLng(pEnd);


        MarkerOptions markerOptions = new MarkerOptions()
                .zLevel(7)
                .position(latLngStart)
                .iconId(1401);
        mMineMap.addMarker(markerOptions);

        markerOptions = new MarkerOptions()
                .zLevel(7)
                .position(latLngEnd)
                .iconId(1402);
        mMineMap.addMarker(markerOptions);
    }

    /**
     * The listener is registered before startRoute so the success or failure callback for this
     * request reaches the fragment.
     */
    private void initData() {
        mRotationController = new RotationController(getActivity(), this);

        mNavigationSession = NaviSession.getInstance();
        mNavigationSession.addMineNaviListener(mineNaviListener);
        mNavigationSession.setDataPreference(3);/**规划路线**/
        startRoute();
    }

    /**
     * Needs mStartPoint and mEndPoint already read from the arguments, since it shows their names.
     */
    private void initView(View rootView) {
        mStartTextView = rootView.findViewById(R.id.tv_start);
        mStartTextView.setText(mStartPoint.name);

        mEndTextView = rootView.findViewById(R.id.tv_end);
        mEndTextView.setText(mEndPoint.name);

        mRouteTopLayout = rootView.findViewById(R.id.layout_route_top);
        mRouteBottomLayout = rootView.findViewById(R.id.layout_route_bottom);
        mRouteResultLayout = rootView.findViewById(R.id.layout_route_result);

        mEmulatorNavigationBtn = rootView.findViewById(R.id.btn_emulator_navi);
        mEmulatorNavigationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动导航对象,启动模拟导航
                mIsSimNavigation = true;
                startNavigation();
            }
        });

        mNavigationBtn = rootView.findViewById(R.id.btn_navi);
        mNavigationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before startNavigation because that method reads it to decide
                // whether to start a simulation.
                mIsSimNavigation = false;
                startNavigation();
            }
        });


        mNavigationView = rootView.findViewById(R.id.navigationView);
        mNavigationView.setOnSDKNavigationListener(this);

    }

    /**
     * Stores the map statically and packs both points as parcelable arguments, which onCreateView
     * reads back under the same keys.
     */
    public static RouteAndNavigationFragment newInstance(PoiFavorite start, PoiFavorite end, MineMap map) {
        mMineMap = map;
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_START_POINT, start);
        bundle.putParcelable(ARG_END_POINT, end);
        RouteAndNavigationFragment fragment = new RouteAndNavigationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * SDK导航监听
     */
    MineNaviListener mineNaviListener = new MineNaviListener() {
        @Override
        public void onNaviBegin() {
        }

        @Override
        public void onNaviEnded() {
        }

        @Override
        public void onRouting() {
        }

        @Override
        public void onRouteStarted() {
        }

        @Override
        public void onRouteCancelled() {
        }

        @Override
        public void onCalculateRouteSuccess(RouteCollection routes) {
            // Stored first because drawRoute, the summary items and every later navigation step
            // read it.
            routeCollection = routes;
            // Markers use each point's display position, while the car model starts at the start
            // point's entry point.
            drawStartAndEndMarker(mStartPoint.displayPos, mEndPoint.displayPos);
            drawRoute();
            mRouteBottomLayout.setVisibility(View.VISIBLE);
            // Builds one summary item per route and highlights the first, as showRouteResult
            // resets the selection to 0.
            showRouteResult(routes.routes);
            NaviSpeaker.enqueue("路线规划完毕");
            dismissLoadingProgress();

            {
                //自动适屏
                Rect screenRect = new Rect(200, 350, ScreenUtil.getInstance().getScreenWidth() - 200, ScreenUtil.getInstance().getScreenHeight() - 200);
                // The first route's box is fitted into a screen rectangle inset 200 px left, right
                // and bottom and 350 px at the top: on a 1080x1920 screen that is (200, 350, 880,
                // 1720).
                Rect mapRect = routes.routes[0].getBoundingBox();
                mMineMap.fitWorldAreaToRect(mapRect, screenRect);
            }
        }

        @Override
        public void onCalculateRouteFailed(RouterErrorInfo routerErrorInfo) {
            // Codes 1 to 13 each map to a message; any other code leaves msg null, so no toast
            // appears, but the spoken failure and the dismissal of the progress dialog still
            // happen.
            String msg = null;
            switch (routerErrorInfo.errCode) {
                case 1:
                    msg = "起点和终点距离太近";
                    break;
                case 2:
                    msg = "设置起点失败";
                    break;
                case 3:
                    msg = "设置终点失败";
                    break;
                case 4:
                    msg = "路线计算失败";
                    break;
                case 5:
                    msg = "缺少途径省份数据";
                    break;
                case 6:
                    msg = "没有足够的内存可以使用";
                    break;
                case 7:
                    msg = "网络连接错误";
                    break;
                case 8:
                    msg = "起点所在位置没有数据";
                    break;
                case 9:
                    msg = "终点所在位置没有数据";
                    break;
                case 10:
                    msg = "途经点所在位置没有数据";
                    break;
                case 11:
                    msg = "起点所在位置数据授权错误";
                    break;
                case 12:
                    msg = "终点所在位置数据授权错误";
                    break;
                case 13:
                    msg = "途经点所在位置数据授权错误";
                    break;

            }
            if (msg != null) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
            NaviSpeaker.enqueue("路线规划失败");

            dismissLoadingProgress();
        }

        @Override
        public void onCalculateBusSuccess(List<BusRoute> busRouteList) {

        }

        @Override
        public void onNewRouteTaken() {
            mNavigationView.updateRatioZero();
        }

        @Override
        public void onRouteRemoved() {
        }

        @Override
        public void onRerouteStarted() {
        }

        @Override
        public void onTracking(NaviSessionData naviSessionData) {
            if (mIsNavigation) {
                // The segment priority comes from the selected route at the session's current
                // segment index and is passed to the view together with the tracking data.
                int currentSegmentPriority = routeCollection.routes[mCurrentSelect].getSegmentPriority(naviSessionData.currentSegmentIndex);
                mNavigationView.updateRatio(naviSessionData, currentSegmentPriority);
                mNavigationView.setCurrentRoadName(naviSessionData.roadName);
            }
        }

        @Override
        public void onDataUpdated(NaviProgressData naviProgressData) {
            if (mIsNavigation) {
                mNavigationView.onDataUpdated(naviProgressData, routeCollection.routes[mCurrentSelect]);
            }
        }

        @Override
        public void onSmoothTracking(SmoothNaviData smoothNaviData) {
            if (mIsNavigation) {
                // With null data the car position stays null, so showNavigationCarPosition returns
                // early and centering is skipped, while the heading falls back to the selected
                // route's start direction; pitch, field of view and view shift are applied on
                // every call either way.
                float carHeading = 0;
                float mapHeading = 0;
                NdsPoint carPos = null;
                if (smoothNaviData != null) {
                    carPos = smoothNaviData.carPos;
                    carHeading = smoothNaviData.carHeading;
                    mapHeading = smoothNaviData.mapHeading;
                } else {
                    carHeading = routeCollection.routes[mCurrentSelect].getStartDirection();
                    mapHeading = 0;
                }
                showNavigationCarPosition(carPos, carHeading);
                mMineMap.setHeading(mapHeading);
                mMineMap.setElevation(50.0f);
                mMineMap.setFovy(35.0f);
                mMineMap.setViewShiftXY(0.0f, 0.55f);

                NdsPoint carNdsPos = carPos;
                if (carNdsPos != null) {
                    mMineMap.setNdsPointToCenter(carNdsPos.x, carNdsPos.y);
                }

                //自动调整缩放级别
                float ndsRange = 0.2f;
                // A returned level of -1 leaves the current zoom unchanged.
                float level = mMineMap.getAutomaticZoomLevelForMineMap(ndsRange);
                if (level != -1) {
                    mMineMap.setZoomLevel(level);
                }
            }
        }

        @Override
        public void onWayPointArrived() {

        }

        @Override
        public void onArriveDestination() {
            // Arrival runs the same teardown as the end of a simulation.
            endNavigation();
        }

        @Override
        public void onRouteTmcUpdated(RouteBase routeBase) {

        }

        @Override
        public void onNeedsReroute() {

        }

        @Override
        public void onRerouteFailed(RouterErrorInfo error) {
        }

        @Override
        public void onRerouteComplete(RouteBase route) {
            // Only the current route overlay is replaced; the alternate overlays from planning
            // stay on the map.
            reDrawRoute(route);
        }

        @Override
        public void onRerouteCancelled() {
        }

        @Override
        public void onSimNaviBegin() {
        }

        @Override
        public void onSimNaviEnd() {
            endNavigation();
        }

        @Override
        public void onTiBarUpdated(TmcSections tmcSections) {
            if (mIsNavigation) {
                mNavigationView.onTiBarUpdated(tmcSections);
            }
        }

        @Override
        public void onDistanceChanged(int distance) {
            if (mIsNavigation) {
                mNavigationView.onGuidanceTextDistanceChanged(distance);
            }
        }

        @Override
        public void onTextChanged(GuidanceText guidanceText) {
            if (mIsNavigation) {
                mNavigationView.onGuidanceTextTextChanged(guidanceText);
            }
        }

        @Override
        public void onNewArrow(ArrowInfo arrowInfo) {
            if (mIsNavigation) {
                // Each arrow gets a fixed size, colors and a border; its reference is kept so
                // onDeleteArrow can remove it later.
                NavigateArrowOptions options = new NavigateArrowOptions(arrowInfo);
                options.zLevel(10);
                options.enableBorder(true);
                options.layer(0); // 渲染箭头图层

                options.width(15.f);
                options.height(18.f);
                options.topColor(0xffecfffd);
                options.borderWidth(6.f);
                options.borderColor(0xff367973);
                options.sideColor(0xff61b5ae);
                mNavigateArrow = mMineMap.addNavigateArrow(options);
            }

        }

        @Override
        public void onDeleteArrow() {
            deleteNavigateArrow();
        }
    };

    /**
     * 重绘当前路线
     */
    private void reDrawRoute(RouteBase route) {
        // The old current overlay is removed from both the map and the list, so the list keeps
        // matching what is drawn.
        if (mCurrentRoute != null) {
            mMineMap.removeOverlay(mCurrentRoute);
            mRouteOverlayList.remove(mCurrentRoute);
        }
        RouteOptions options = new RouteOptions().routeBase(route).colorType(1).styleClass("DEFAULT");
        mCurrentRoute = mMineMap.addRoute(options);
        mRouteOverlayList.add(mCurrentRoute);
    }

    /**
     * Highlights the item whose index equals mCurrentSelect with color c4 and gives every other
     * item fixed dark colors; list index equals route index because showRouteResult adds items in
     * route order.
     */
    private void refreshResultTitleMessage() {
        for (int i = 0; i < mResultTitleItemViews.size(); i++) {
            View view = mResultTitleItemViews.get(i);
            TextView planName = (TextView) view.findViewById(R.id.tv_planName);
            TextView totalTime = (TextView) view.findViewById(R.id.tv_totalTime);
            TextView distance = (TextView) view.findViewById(R.id.tv_distance);
            TextView toll = (TextView) view.findViewById(R.id.tv_toll);
            if (i == mCurrentSelect) {
                planName.setTextColor(getResources().getColor(R.color.c4));
                totalTime.setTextColor(getResources().getColor(R.color.c4));
                distance.setTextColor(getResources().getColor(R.color.c4));
                toll.setTextColor(getResources().getColor(R.color.c4));
            } else {
                planName.setTextColor(Color.parseColor("#e6000000"));
                totalTime.setTextColor(Color.parseColor("#000000"));
                distance.setTextColor(Color.parseColor("#e6000000"));
                toll.setTextColor(Color.parseColor("#e6000000"));
            }
        }
    }

    /**
     * Show 3d car
     *
     * @param carPos
     */
    private void showNavigationCarPosition(NdsPoint carPos, float carHeading) {
        // Holds the native environment lock while moving the car and compass. It requires mMapCar
        // to have been created by drawNavigationCar; a null position makes it return without
        // moving anything.
        synchronized (NativeEnv.SyncObject) {
            if (carPos == null) return;

            mMapCar.setPositionNds(Tools.ndsPointToLatLng(carPos));
            mMapCar.setHeading(carHeading);

            if (mNavigationCompassOverlay != null) {
                mNavigationCompassOverlay.setPositionNds(Tools.ndsPointToLatLng(carPos));
            }
        }
    }


    /**
     * The orientation layout is applied from mVerticalScreen before the view is shown.
     */
    private void showNavigationView() {
        mNavigationView.setVisibility(View.VISIBLE);
        if (mVerticalScreen) {
            mNavigationView.verticalScreen();
        } else {
            mNavigationView.horizontalScreen();
        }
        mNavigationView.showNavigationView();
    }

    private void showRouteResult(RouteBase[] routes) {
        // A new result always starts with the first route selected.
        mCurrentSelect = 0;
        if (mResultTitleItemViews == null) {
            mResultTitleItemViews = new ArrayList<>();
        } else {
            mResultTitleItemViews.clear();
        }

        for (int i = 0; i < routes.length; i++) {
            RouteBase route = routes[i];
            // Stops at the first null, the same rule drawRoute uses, so item indexes line up with
            // the drawn routes.
            if (route == null) break;
            View view = View.inflate(getActivity(), R.layout.minenavi_route_info_item, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1));
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each item is a third of the screen width with equal weight.
            param.width = ScreenUtil.getInstance().getScreenWidth() / 3;
            param.weight = 1;

            TextView planName = (TextView) view.findViewById(R.id.tv_planName);
            String planNames = route.getRouteTrait(0);
            // Trait names containing "路线" are replaced by numbered plan labels: index 0 gives
            // "方案一", index 1 "方案二", index 2 "方案三"; from index 3 on the trait text is kept.
            if (planNames.contains("路线")) {
                switch (i + 1) {
                    case 1:
                        planNames = "方案一";
                        break;
                    case 2:
                        planNames = "方案二";
                        break;
                    case 3:
                        planNames = "方案三";
                        break;
                }
            }
            planName.setText(planNames);

            TextView totalTime = (TextView) view.findViewById(R.id.tv_totalTime);
            TextView distance = (TextView) view.findViewById(R.id.tv_distance);
            TextView toll = (TextView) view.findViewById(R.id.tv_toll);

            totalTime.setText(NaviUtil.getRoadTime(route.getEstimatedTime()));
            distance.setText(NaviUtil.getRoadLength(route.getLength()) + "公里");

            int tollCharge = route.getTollCharge();
            // A toll of 25 shows as "¥25"; zero or a negative value hides the field.
            if (tollCharge > 0) {
                toll.setVisibility(View.VISIBLE);
                toll.setText(String.format("¥%s", tollCharge));
            } else {
                toll.setVisibility(View.GONE);
            }

            // The tag carries the route index, which the click handler reads back as the new
            // selection before recoloring the items and redrawing.
            view.setTag(i);
            mResultTitleItemViews.add(view);
            mRouteResultLayout.addView(view, param);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentSelect = (int) v.getTag();
                    refreshResultTitleMessage();
                    drawRoute();
                }
            });
        }
        refreshResultTitleMessage();
    }

    /**
     * 显示规划路线界面
     */
    private void showRouteView() {
        // Restores the planning layouts and hides the navigation view; the map is fitted to the
        // first route's box, as after planning, not to the selected route.
        mRouteTopLayout.setVisibility(View.VISIBLE);
        mRouteBottomLayout.setVisibility(View.VISIBLE);

        mNavigationView.setVisibility(View.INVISIBLE);

        //自动适屏
        Rect screenRect = new Rect(200, 350, ScreenUtil.getInstance().getScreenWidth() - 200, ScreenUtil.getInstance().getScreenHeight() - 200);
        Rect mapRect = routeCollection.routes[0].getBoundingBox();
        mMineMap.fitWorldAreaToRect(mapRect, screenRect);
    }

    /**
     * 开始导航
     */
    private void startNavigation() {
        // The flag is set before takeRoute so callbacks that follow pass the mIsNavigation checks,
        // and the car is drawn first so tracking has a model to move.
        mIsNavigation = true;
        mRotationController.setEnabled(true);

        drawNavigationCar();

        mNavigationSession.takeRoute(routeCollection.routes[mCurrentSelect]);
        // A simulation is started only for the emulator button, with a fixed speed setting of 3.
        if (mIsSimNavigation) {
            mNavigationSession.startSimulation();
            mNavigationSession.setEmulatorNaviSpeed(3.f);
        }

        mRouteTopLayout.setVisibility(View.GONE);
        mRouteBottomLayout.setVisibility(View.GONE);
        showNavigationView();
    }

    /**
     * 开始规划路线
     */
    private void startRoute() {
        // The progress dialog stays up until the success or failure callback dismisses it.
        showLoadingProgress("算路中，请稍候");
        RoutePlan mRoutePlan = new RoutePlan();
        mRoutePlan.setRoutePreference(0);
        //开始路线规划
        NaviSession.getInstance().calculateDriveRoute(mStartPoint, null, mEndPoint, mRoutePlan, 2);
    }

    /**
     * delete current navigation arrow
     */
    public void deleteNavigateArrow() {
        // Releases the arrow and nulls the reference, so a second call does nothing.
        if (mNavigateArrow != null) {
            mMineMap.removeOverlay(mNavigateArrow);
            mNavigateArrow.release();
            mNavigateArrow = null;
        }
    }

    @Override
    public void endNavigation() {
        // mIsSimNavigation is read before it is cleared, so a simulation is ended only when one
        // was started and is still running; the route is then removed from the session, the flags
        // reset, the planning view restored and the car removed last.
        mRotationController.enable();
        mVerticalScreen = true;
        if (mIsSimNavigation) {
            if (mNavigationSession.isInSimulation()) {
                mNavigationSession.endSimulation();
            }
        }
        mNavigationSession.removeRoute();
        mIsNavigation = false;
        mIsSimNavigation = false;
        showRouteView();

        deleteNavigationCar();
    }

    public boolean ismIsNavigation() {
        return mIsNavigation;
    }

    @Override
    public void landscape() {
        // Acts only on an actual change; the view check covers calls that arrive before initView
        // has bound it.
        if (mVerticalScreen) {
            mVerticalScreen = false;
            if (mNavigationView != null)
                mNavigationView.horizontalScreen();
        }
    }

    @Override
    public boolean onBackPressed() {
        // During navigation the back press is consumed so the screen cannot be left; otherwise
        // handling is delegated.
        if (mIsNavigation) {
            return true;
        }
        return BackHandlerHelper.handleBackPress(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.minenavi_fragment_route_and_navi, container, false);
        Bundle bundle = getArguments();
        // Arguments are read before initView, which shows their names, and initData runs last
        // because the route callbacks touch the views.
        mStartPoint = bundle.getParcelable(ARG_START_POINT);
        mEndPoint = bundle.getParcelable(ARG_END_POINT);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        NaviSpeaker.stop();
        // Unregisters from the session singleton, which outlives this fragment, so its callbacks
        // stop reaching it.
        mNavigationSession.removeMineNaviListener(mineNaviListener);

        super.onDestroy();
    }

    @Override
    public void pauseNavigation() {
        // Simulated and real navigation use different pause calls; the flag set by the pressed
        // button picks one.
        if (mIsSimNavigation) {
            mNavigationSession.pauseSimulation();
            return;
        }

        mNavigationSession.pauseNavi();
    }

    @Override
    public void portrait() {
        if (!mVerticalScreen) {
            mVerticalScreen = true;
            if (mNavigationView != null)
                mNavigationView.verticalScreen();
        }
    }

    @Override
    public void resumeNavigation() {
        // Mirrors pauseNavigation, choosing the resume call by the same flag.
        if (mIsSimNavigation) {
            mNavigationSession.resumeSimulation();
            return;
        }

        mNavigationSession.resumeNavi();
    }

    /**
     * Lets outside code change the gate; while it is false, the navigation callbacks update
     * nothing.
     */
    public void setmIsNavigation(boolean mIsNavigation) {
        this.mIsNavigation = mIsNavigation;
    }
}
