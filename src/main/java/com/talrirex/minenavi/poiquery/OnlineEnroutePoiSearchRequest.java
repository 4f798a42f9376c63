/*
 * Configures an online along-route POI search on the inherited native handle mHandle. The route is
 * given either as an explicit array of route links or as a RouteBase, plus a start distance. Each
 * request method checks mHandle first. It forwards to a static native method of
 * EnroutePoiSearchRequest when the handle is non-zero and otherwise only logs in debug builds,
 * with getStartDistance returning 0. The Builder fills one request created up front, and build
 * returns that same instance.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.navi.RouteBase;

class OnlineEnroutePoiSearchRequest extends EnroutePoiSearchRequest {
    private static final String TAG = "[OnlineEnroutePoiSearchRequest]";

    public OnlineEnroutePoiSearchRequest() {
        super();
    }

    /**
     * 获取开始距离。
     */
    public int getStartDistance() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[getStartDistance]");
            }
            // Reads the value back from native state. A result of 0 cannot be told apart from the
            // zero-handle fallback.
            return EnroutePoiSearchRequest.nativeGetStartDistance(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[getStartDistance] handle = NULL");
            }
            return 0;
        }
    }

    /**
     * 设置路线的道路。
     */
    public void setRouteLinks(long[] routeLinks) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setRouteLinks]");
            }
            // The array reference goes straight to native code with no null or length check here.
            // The Builder has no matching method, so links can only be set on a built request.
            EnroutePoiSearchRequest.nativeSetRouteLinks(mHandle, routeLinks);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setRouteLinks] handle = NULL");
            }
        }
    }

    /**
     * 设置路线。
     */
    public void setRouteLinksWithRouteBase(RouteBase route) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setRouteLinksWithRouteBase]");
            }
            // route must be non-null, since getRouteBase is called on it. Native code receives
            // that value rather than the RouteBase object.
            EnroutePoiSearchRequest.nativeSetRouteLinksWithRouteBase(mHandle, route.getRouteBase());
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setRouteLinksWithRouteBase] handle = NULL");
            }
        }
    }

    /**
     * 设置开始距离。
     */
    public void setStartDistance(int startDistance) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setStartDistance] startDistance = " + startDistance);
            }
            EnroutePoiSearchRequest.nativeSetStartDistance(mHandle, startDistance);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setStartDistance] handle = NULL");
            }
        }
    }

    public static class Builder {
        private OnlineEnroutePoiSearchRequest mOnlineEnroutePoiSearchRequest;

        public Builder() {
            mOnlineEnroutePoiSearchRequest = new OnlineEnroutePoiSearchRequest();
        }

        public OnlineEnroutePoiSearchRequest build() {
            // Returns the same object on each call, so later builder calls still modify a request
            // already returned.
            return mOnlineEnroutePoiSearchRequest;
        }

        /**
         * 设置查询关键字
         */
        public Builder setKeyword(String keyword) {
            mOnlineEnroutePoiSearchRequest.setKeyword(keyword);
            return this;
        }

        /**
         * 设置最大返回POI个数。
         */
        public Builder setMaxPoiCount(int maxPoiCount) {
            mOnlineEnroutePoiSearchRequest.setMaxPoiCount(maxPoiCount);
            return this;
        }

        /**
         * 设置路线。
         */
        public Builder setRouteLinksWithRouteBase(RouteBase route) {
            mOnlineEnroutePoiSearchRequest.setRouteLinksWithRouteBase(route);
            return this;
        }

        /**
         * 设置开始距离。
         */
        public Builder setStartDistance(int startDistance) {
            mOnlineEnroutePoiSearchRequest.setStartDistance(startDistance);
            return this;
        }
    }
}
