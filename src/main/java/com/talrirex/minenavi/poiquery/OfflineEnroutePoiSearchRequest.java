/*
 * Configures a local along-route POI search on top of the inherited request, routing every setting
 * through that request's native handle mHandle. Each public method of the request first checks
 * that mHandle is non-zero. If it is, the method forwards to a static native method of
 * EnroutePoiSearchRequest. Otherwise it only logs in debug builds: setters do nothing, and getters
 * return 0 or false. The nested Builder creates one request up front and applies each setting to
 * it immediately, so the order of builder calls is the order of native calls.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.navi.RouteBase;

/**
 * 本地沿途搜索请求类。
 */
class OfflineEnroutePoiSearchRequest extends EnroutePoiSearchRequest {
    private static final String TAG = "[OfflineEnroutePoiSearchRequest]";

    /**
     * 构造函数。
     */
    public OfflineEnroutePoiSearchRequest() {
        super();
    }

    /**
     * 是否开启沿途本地搜索补偿。
     *
     * @param enable true 开启，false 不开启
     */
    public void enableEnrouteSearchCompensation(boolean enable) {
        // With a zero handle the flag is not kept anywhere in Java, so the call has no lasting
        // effect.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[enableEnrouteSearchCompensation] enable = " + enable);
            }
            EnroutePoiSearchRequest.nativeEnableEnrouteSearchCompensation(mHandle, enable);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[enableEnrouteSearchCompensation] handle = NULL");
            }
        }
    }

    /**
     * 是否开启沿途搜索补偿。
     */
    public boolean enrouteSearchCompensationEnabled() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[enrouteSearchCompensationEnabled]");
            }

            // The value is read from native state on each call; this class keeps no copy of what
            // enableEnrouteSearchCompensation passed.
            return EnroutePoiSearchRequest.nativeEnrouteSearchCompensationEnabled(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[enrouteSearchCompensationEnabled] handle = NULL");
            }
            return false;
        }
    }

    /**
     * 获取沿途搜索的距离。
     *
     * @return 沿途搜索的距离
     */
    public int getEnrouteSearchDistance() {
        // A return of 0 is ambiguous. It is both the zero-handle fallback and a possible stored
        // distance, so callers cannot tell the two apart from the value alone.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[getEnrouteSearchDistance]");
            }

            return EnroutePoiSearchRequest.nativeGetEnrouteSearchDistance(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[getEnrouteSearchDistance] handle = NULL");
            }
            return 0;
        }
    }

    /**
     * 获取沿途搜索的宽度。
     *
     * @return 沿途搜索的宽度
     */
    public int getEnrouteSearchWidth() {
        // Has the same zero-handle fallback of 0 as getEnrouteSearchDistance, with the same
        // ambiguity.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[getEnrouteSearchWidth]");
            }
            return EnroutePoiSearchRequest.nativeGetEnrouteSearchWidth(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[getEnrouteSearchWidth] handle = NULL");
            }
            return 0;
        }
    }

    /**
     * 获取沿途搜索的半径。
     *
     * @return 沿途搜索的半径
     */
    public int getSearchRadius() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[getSearchRadius]");
            }

            return EnroutePoiSearchRequest.nativeGetSearchRadius(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[getSearchRadius] handle = NULL");
            }
            return 0;
        }
    }

    /**
     * 设置汽车位置。
     *
     * @param carPosition 汽车位置
     */
    public void setCarPosition(Point carPosition) {
        // carPosition must be non-null: its x and y are read for the native call, and in debug
        // builds toString is called on it even earlier. The two int fields go across unchanged, so
        // for a Point(1200, 3400) the native side receives 1200 and 3400.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setCarPosition] carPosition = " + carPosition.toString());
            }
            EnroutePoiSearchRequest.nativeSetCarPosition(mHandle, carPosition.x, carPosition.y);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setCarPosition] handle = NULL");
            }
        }
    }

    /**
     * 设置沿途搜索的距离。
     *
     * @param enrouteSearchDistance 沿途搜索的距离
     */
    public void setEnrouteSearchDistance(int enrouteSearchDistance) {
        // The value is passed through with no range check here, so zero or negative distances
        // reach native code as given.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setEnrouteSearchDistance] enrouteSearchDistance = " + enrouteSearchDistance);
            }
            EnroutePoiSearchRequest.nativeSetEnrouteSearchDistance(mHandle, enrouteSearchDistance);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setEnrouteSearchDistance] handle = NULL");
            }
        }
    }

    /**
     * 设置沿途搜索的宽度。
     *
     * @param enrouteSearchWidth 沿途搜索的宽度
     */
    public void setEnrouteSearchWidth(int enrouteSearchWidth) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setEnrouteSearchWidth] enrouteSearchWidth = " + enrouteSearchWidth);
            }
            EnroutePoiSearchRequest.nativeSetEnrouteSearchWidth(mHandle, enrouteSearchWidth);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setEnrouteSearchWidth] handle = NULL");
            }
        }
    }

    /**
     * 设置路线。
     *
     * @param route 路线
     */
    public void setRoute(RouteBase route) {
        // route must be non-null. The native call receives the value from route.getRouteBase(),
        // not the Java RouteBase object itself.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setRoute]");
            }
            EnroutePoiSearchRequest.nativeSetRoute(mHandle, route.getRouteBase());
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setRoute] handle = NULL");
            }
        }
    }

    /**
     * 设置搜索半径。
     *
     * @param searchRadius 搜索半径
     */
    public void setSearchRadius(int searchRadius) {
        // As with the other setters, no validation happens in Java; getSearchRadius later reads
        // the radius back from native state.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setSearchRadius] searchRadius = " + searchRadius);
            }
            EnroutePoiSearchRequest.nativeSetSearchRadius(mHandle, searchRadius);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setSearchRadius] handle = NULL");
            }
        }
    }

    /**
     * Wraps a single request created in the constructor. Each setter forwards at once, so build
     * has no deferred state to apply.
     */
    public static class Builder {
        protected OfflineEnroutePoiSearchRequest mOfflineEnroutePoiSearchRequest;

        public Builder() {
            mOfflineEnroutePoiSearchRequest = new OfflineEnroutePoiSearchRequest();
        }

        public OfflineEnroutePoiSearchRequest build() {
            // Returns the same instance each time, so setter calls made on the builder after build
            // still change the request already handed out.
            return mOfflineEnroutePoiSearchRequest;
        }

        /**
         * 是否开启沿途本地搜索补偿。
         */
        public Builder enableEnrouteSearchCompensation(boolean enable) {
            mOfflineEnroutePoiSearchRequest.enableEnrouteSearchCompensation(enable);
            return this;
        }

        /**
         * 是否开启沿途搜索补偿。
         */
        public Builder enrouteSearchCompensationEnabled() {
            mOfflineEnroutePoiSearchRequest.enrouteSearchCompensationEnabled();
            return this;
        }

        /**
         * 设置汽车位置。
         */
        public Builder setCarPosition(Point carPosition) {
            mOfflineEnroutePoiSearchRequest.setCarPosition(carPosition);
            return this;
        }

        /**
         * 设置沿途搜索的距离。
         */
        public Builder setEnrouteSearchDistance(int enrouteSearchDistance) {
            mOfflineEnroutePoiSearchRequest.setEnrouteSearchDistance(enrouteSearchDistance);
            return this;
        }

        /**
         * 设置沿途搜索的宽度。
         */
        public Builder setEnrouteSearchWidth(int enrouteSearchWidth) {
            mOfflineEnroutePoiSearchRequest.setEnrouteSearchWidth(enrouteSearchWidth);
            return this;
        }

        /**
         * 设置搜索关键字。
         */
        public Builder setKeyword(String keyword) {
            // setKeyword and setMaxPoiCount are inherited from EnroutePoiSearchRequest, so that
            // class decides how they handle a zero handle, not the checks in this class.
            mOfflineEnroutePoiSearchRequest.setKeyword(keyword);
            return this;
        }

        /**
         * 设置最大返回POI个数。
         */
        public Builder setMaxPoiCount(int maxPoiCount) {
            mOfflineEnroutePoiSearchRequest.setMaxPoiCount(maxPoiCount);
            return this;
        }

        /**
         * 设置线路。
         */
        public Builder setRoute(RouteBase route) {
            // Forwards to setRoute, so route must be non-null here as well.
            mOfflineEnroutePoiSearchRequest.setRoute(route);
            return this;
        }

        /**
         * 设置搜索半径。
         */
        public Builder setSearchRadius(int searchRadius) {
            mOfflineEnroutePoiSearchRequest.setSearchRadius(searchRadius);
            return this;
        }
    }
}
