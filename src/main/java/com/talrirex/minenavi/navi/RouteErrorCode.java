/*
 * Int error codes for routing, grouped by thousands: 1xxx for planning and off-course rerouting,
 * 3xxx for network requests and response parsing, 4xxx for missing roads near route points and
 * regulation or restriction requirements, 5xxx for departure time and traffic forecast requests,
 * and 6xxx for en-route ETA and the route explorer. The class holds no state.
 */
package com.talrirex.minenavi.navi;

class RouteErrorCode {
    public static final int none = 0; // 没有错误

    // 规划时错误
    public static final int routeFailed = 1001; // 算路失败
    public static final int routeTooShort = 1002; // 路线过短
    public static final int routeTooLong = 1003;

    public static final int offCourseRerouteFailed = 1005; // 偏航后重新规划失败
    public static final int offCourseGrabFailed = 1006; // 偏航后重新抓路失败
    public static final int notOffCourse = 1007; // 没有偏航
    public static final int tooManyWaypoints = 1008;

    public static final int networkError = 3001; // 网络错误
    public static final int unsupportedVersion = 3002;
    public static final int paramError = 3003; // 参数错误
    public static final int obsoletePointEncoding = 3004; // 过时的加密点串
    public static final int responseJsonFormatError = 3005; // 响应的json数据格式错误
    public static final int responseVersionError = 3006;

    public static final int incompleteRoutePoints = 4001; // 不完整的路线点
    public static final int noRoadAroundStartPoint = 4002; // 起点附近没有道路
    public static final int noRoadAroundEndPoint = 4003; // 终点附近没有道路
    public static final int noRoadAroundViaPoint = 4004; // 途经点附近没有道路
    public static final int regulationDisabledButRequired = 4005;

    /**
     * Regulation required during rerouting, route exploring and wandering routes.
     */
    public static final int requiredRegulationWhenRerouting = 4006;
    public static final int requiredRegulaionWhenExploringRoute = 4007;
    public static final int requiredRegulaionWhenWanderingRoute = 4008;

    public static final int physicalRestrictionDisabledButRequired = 4009;
    public static final int moreThanOneRoutePointsWhenWanderRouting = 4010;

    /**
     * Declared out of order, but it fills the gap between 1003 and 1005 in the 1xxx group.
     */
    public static final int memoryNotEnough = 1004; // 路线内存不足

    public static final int departTimeEarlierThanSystemTime = 5001;
    public static final int tiForecastRequestFailed = 5002;
    public static final int tiForecastResponseJsonFormatError = 5003;

    public static final int enrouteEtaRequestFailed = 6001;
    public static final int routeExplorerRouteCreatorFailed = 6002;

    public RouteErrorCode() {
    }
}
