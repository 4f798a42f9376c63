/*
 * Requests a brief summary of a route (length, ETA, an optional traffic light count and optional
 * TMC sections) from a native object created in the constructor. A caller registers listeners,
 * sets start and end points, URL, TiBar length and which optional data to include, then calls
 * startRequest. The inner listener passed to nativeCreate forwards each success, failure or
 * cancellation callback to every registered listener in registration order. Every native-backed
 * method checks the handle, and once release has zeroed it they only log an error. release also
 * runs from finalize, so a querier that was never released is freed when it is finalized.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;

/**
 * 简略路线查询
 */
class RouteBriefQuerier {

    private static final String TAG = "[RouteBriefQuerier]";

    /**
     * 简略路线错误
     */
    public static class RouteBriefError {

        /**
         * 无错误发生
         */
        public static final int none = 0;
        /**
         * 路线规划失败
         */
        public static final int routingFailed = 1;
        /**
         * url错误
         */
        public static final int malformedUrl = 2;
        /**
         * TiBar长度无效
         */
        public static final int invalidTiBarLength = 3;
        /**
         * 网络请求失败
         */
        public static final int requestFailed = 4;
        /**
         * 数据格式有错误
         */
        public static final int formatError = 5;
    }

    /**
     * 简略路线
     */
    public static class RouteBrief {

        /**
         * 路线总长度
         */
        public int routeLength;
        /**
         * 路线总耗时
         */
        public int routeEta;
        /**
         * 交通灯数量
         *
         * @see RouteBriefQuerier#enableTrafficLightCountRequired(boolean)
         */
        public int trafficLightCount;
        /**
         * TmcSections
         *
         * @see RouteBriefQuerier#enableTiBarRequired(boolean)
         * @see TmcSections
         */
        public TmcSections tmcSections;

        public RouteBrief(int routeLength, int routeEta, int trafficLightCount, TmcSections tmcSections) {
            this.routeLength = routeLength;
            this.routeEta = routeEta;
            this.trafficLightCount = trafficLightCount;
            this.tmcSections = tmcSections;
        }

        /**
         * tmcSections is printed through its own toString, or as "null" when no TMC sections were
         * requested or returned.
         */
        @Override
        public String toString() {
            return "RouteBrief{" +
                    "routeLength=" + routeLength +
                    ", routeEta=" + routeEta +
                    ", trafficLightCount=" + trafficLightCount +
                    ", tmcSections=" + tmcSections +
                    '}';
        }
    }

    /**
     * 请求监听
     */
    public interface RouteBriefRequestListener {

        /**
         * 简略路线查询成功
         *
         * @param routeBrief {@link RouteBrief}
         */
        void onRouteBriefRequestSucceeded(RouteBrief routeBrief);

        /**
         * 简略路线查询失败
         *
         * @param errorCode    exception code
         * @param errorMessage exception message
         */
        void onRouteBriefRequestFailed(int errorCode, String errorMessage);

        /**
         * 简略路线查询被取消
         */
        void onRouteBriefRequestCancelled();
    }

    /**
     * Zero means there is no native object; it is non-zero only between construction and release,
     * and every method except adding and removing listeners checks it before calling native code.
     */
    private long mHandle = 0;
    /**
     * A plain ArrayList, so the same listener can be added twice and is then notified twice, while
     * remove drops only its first occurrence.
     */
    private ArrayList<RouteBriefRequestListener> mRouteBriefRequestListeners = new ArrayList<RouteBriefRequestListener>();
    /**
     * Given to native code at construction and never replaced; because it walks the current list
     * on every callback, listeners added or removed later affect the following callbacks.
     */
    private RouteBriefRequestListener mInnerRouteBriefRequestListener = new RouteBriefRequestListener() {

        @Override
        public void onRouteBriefRequestCancelled() {
            for (RouteBriefRequestListener listener : mRouteBriefRequestListeners) {
                listener.onRouteBriefRequestCancelled();
            }
        }

        @Override
        public void onRouteBriefRequestFailed(int errorCode, String errorMessage) {
            for (RouteBriefRequestListener listener : mRouteBriefRequestListeners) {
                listener.onRouteBriefRequestFailed(errorCode, errorMessage);
            }
        }

        @Override
        public void onRouteBriefRequestSucceeded(RouteBrief routeBrief) {
            for (RouteBriefRequestListener listener : mRouteBriefRequestListeners) {
                listener.onRouteBriefRequestSucceeded(routeBrief);
            }
        }
    };

    public RouteBriefQuerier() {
        mHandle = nativeCreate(mInnerRouteBriefRequestListener);
    }

    /**
     * 增加请求监听者
     *
     * @param listener listener
     */
    public void addRouteBriefRequestListener(RouteBriefRequestListener listener) {
        mRouteBriefRequestListeners.add(listener);
    }

    /**
     * 取消当前查询请求
     */
    public void cancel() {
        // Each native-backed method follows this guard: with a zero handle nothing reaches native
        // code, and the error is logged even when DEBUG is off, unlike the info log.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[cancel]");
            }
            nativeCancel(mHandle);
        } else {
            Logger.e(TAG, "[cancel] -> Uninitialized!");
        }
    }

    /**
     * 是否返回ETA，查询前进行设置
     *
     * @param enable enable or not
     */
    public void enableEtaRequired(boolean enable) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[enableEtaRequired] enable = " + enable);
            }
            nativeEnableEtaRequired(mHandle, enable);
        } else {
            Logger.e(TAG, "[enableEtaRequired] -> Uninitialized!");
        }
    }

    /**
     * 是否返回TiBar,查询前进行设置
     *
     * @param enableTiBarRequired enable or not
     */
    public void enableTiBarRequired(boolean enableTiBarRequired) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[enableTiBarRequired] enableTiBarRequired = " + enableTiBarRequired);
            }
            nativeEnableTiBarRequired(mHandle, enableTiBarRequired);
        } else {
            Logger.e(TAG, "[enableTiBarRequired] -> Uninitialized!");
        }
    }

    /**
     * 是否查询交通灯数据，查询前进行设置
     *
     * @param enable 参数
     */
    public void enableTrafficLightCountRequired(boolean enable) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[enableTrafficLightCountRequired] enable = " + enable);
            }
            nativeEnableTrafficLightCountRequired(mHandle, enable);
        } else {
            Logger.e(TAG, "[enableTrafficLightCountRequired] -> Uninitialized!");
        }
    }

    @Override
    public void finalize() throws Throwable {
        // When release was already called explicitly, this call finds a zero handle and logs the
        // uninitialized error at finalization time.
        release();
        super.finalize();
    }

    /**
     * 获取请求的URL
     *
     * @return url
     */
    public String getUrl() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[getUrl]");
            }
            return nativeGetUrl(mHandle);
        } else {
            Logger.e(TAG, "[getUrl] -> Uninitialized!");
        }
        // Reached only when the handle is zero, so callers must be prepared for a null URL.
        return null;
    }

    /**
     * 释放简略路线查询
     */
    public void release() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[release] handle is " + mHandle);
            }
            // The handle is copied and the field zeroed before nativeDestroy runs, so a repeated
            // release, or any other call made afterwards, sees an uninitialized querier instead of
            // passing the destroyed handle again.
            long handle = mHandle;
            mHandle = 0;
            nativeDestroy(handle);
        } else {
            Logger.e(TAG, "[release] -> Uninitialized!");
        }
    }

    /**
     * 去除请求监听者
     *
     * @param listener listener
     */
    public void removeRouteBriefRequestListener(RouteBriefRequestListener listener) {
        mRouteBriefRequestListeners.remove(listener);
    }

    /**
     * 设置终点位置，查询前进行设置
     *
     * @param endPosition 位置
     */
    public void setEndPosition(Point endPosition) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[setEndPosition] endPosition = " + endPosition.toString());
            }
            // endPosition must be non-null, since it is dereferenced here and in the debug log;
            // only its int x and y reach native code, as the fixedPixelX and fixedPixelY
            // arguments.
            nativeSetEndPosition(mHandle, endPosition.x, endPosition.y);
        } else {
            Logger.e(TAG, "[setEndPosition] -> Uninitialized!");
        }
    }

    /**
     * 设置起点位置，查询前进行设置
     *
     * @param startPosition 位置
     */
    public void setStartPosition(Point startPosition) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[setStartPosition] setStartPosition = " + startPosition.toString());
            }
            // Same contract as setEndPosition: a non-null Point whose x and y are passed as fixed
            // pixel coordinates.
            nativeSetStartPosition(mHandle, startPosition.x, startPosition.y);
        } else {
            Logger.e(TAG, "[setStartPosition] -> Uninitialized!");
        }
    }

    /**
     * 设置TiBar分段的粒度
     *
     * @param tiBarLength length
     */
    public void setTiBarLength(int tiBarLength) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[setTiBarLength] tiBarLength = " + tiBarLength);
            }
            // The length is passed through unchanged; no range check happens on the Java side.
            nativeSetTiBarLength(mHandle, tiBarLength);
        } else {
            Logger.e(TAG, "[setTiBarLength] -> Uninitialized!");
        }
    }

    /**
     * 设置请求的URL
     *
     * @param url url
     */
    public void setUrl(String url) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[setUrl] url = " + url);
            }
            nativeSetUrl(mHandle, url);
        } else {
            Logger.e(TAG, "[setUrl] -> Uninitialized!");
        }
    }

    /**
     * 开始查询简略路线
     */
    public void startRequest() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[startRequest]");
            }
            // Uses whatever positions, URL, TiBar length and options were set on this handle
            // beforehand; since the method returns nothing, the outcome is reported only through
            // the registered listeners.
            nativeStartRequest(mHandle);
        } else {
            Logger.e(TAG, "[startRequest] -> Uninitialized!");
        }
    }

    // Natives
    private static native void nativeCancel(long handle);

    private static native long nativeCreate(RouteBriefRequestListener listener);

    private static native void nativeDestroy(long handle);

    private static native void nativeEnableEtaRequired(long handle, boolean enable);

    private static native void nativeEnableTiBarRequired(long handle, boolean enable);

    private static native void nativeEnableTrafficLightCountRequired(long handle, boolean enable);

    private static native String nativeGetUrl(long handle);

    private static native void nativeSetEndPosition(long handle, int fixedPixelX, int fixedPixelY);

    private static native void nativeSetStartPosition(long handle, int fixedPixelX, int fixedPixelY);

    private static native void nativeSetTiBarLength(long handle, int tiBarLength);

    private static native void nativeSetUrl(long handle, String url);

    private static native void nativeStartRequest(long handle);
}
