/*
 * Callback interface for the whole navigation life cycle: session begin and end, driving and bus
 * route calculation, rerouting, tracking and progress data, simulated navigation, traffic bar
 * updates, and changes to the guidance distance, text and arrow. None of the methods has a default
 * body, so an implementer must supply every one.
 */
package com.talrirex.minenavi.navi;

import java.util.List;

/**
 * NaviSession 的导航事件回调 (addMineNaviListener)
 */
public interface MineNaviListener {
    void onNaviBegin();

    void onNaviEnded();

    void onRouting();

    void onRouteStarted();

    void onRouteCancelled();

    void onCalculateRouteSuccess(RouteCollection routes);

    void onCalculateRouteFailed(RouterErrorInfo routerErrorInfo);

    void onCalculateBusSuccess(List<BusRoute> busRouteList);

    void onNewRouteTaken();

    void onRouteRemoved();

    void onRerouteStarted();

    void onTracking(NaviSessionData naviSessionData);

    void onDataUpdated(NaviProgressData naviProgressData);

    void onSmoothTracking(SmoothNaviData smoothNaviData);

    void onWayPointArrived();

    void onArriveDestination();

    void onRouteTmcUpdated(RouteBase routeBase);

    void onNeedsReroute();

    void onRerouteFailed(RouterErrorInfo error);

    void onRerouteComplete(RouteBase route);

    void onRerouteCancelled();

    void onSimNaviBegin();

    void onSimNaviEnd();

    void onTiBarUpdated(TmcSections tmcSections);

    /**
     * This and onTextChanged have the same signatures as GuidanceTextGeneratorChangedListener's
     * methods, but this interface does not extend that one.
     */
    void onDistanceChanged(int distance);

    void onTextChanged(GuidanceText guidanceText);

    void onNewArrow(ArrowInfo arrowInfo);

    void onDeleteArrow();
}
