/*
 * Holds the parameters of a place-detail request in a native object reached through mHandle; the
 * Java side keeps no copies. Every accessor checks the handle, logs when DEBUG is on, and forwards
 * to native code. With a zero handle, getters return 0 or null and setters do nothing. The nested
 * Builder creates one request and forwards its setters to it for chaining. PoiDetailFetcher.query
 * passes getHandle() to native code, so the values set here are what the native query sees.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

/**
 * Poi query request information
 *
 * <p>
 * Class used for POI detail request
 *
 */
class PoiDetailRequest {

    private static final String TAG = "[PoiDetailRequest]";

    /**
     * Zero only if nativeCreate returned 0. No method in this class frees the native object.
     */
    private long mHandle;

    /**
     *
     * Poi query request constructor
     */
    public PoiDetailRequest() {
        mHandle = 0;

        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, this + "[init] PoiDetailRequest constructor");
        }
        // If this returns 0, the request stays usable but inert, because every accessor takes its
        // zero-handle branch.
        mHandle = nativeCreate();
    }

    /**
     * The 0 returned without a handle cannot be told apart from a real depth of 0.
     */
    public int getChildrenPoiSearchDepth() {
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[getChildrenPoiSearchDepth]");
            }

            return nativeGetChildrenPoiSearchDepth(mHandle);
        } else {

            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getPoiTypeId] Handle is null");
            }

            return 0;
        }
    }

    private static native int nativeGetChildrenPoiSearchDepth(long handle);

    public Point getEntryPoint() {


        if (mHandle != 0) {
            // The native result comes back as Object and is cast to android.graphics.Point.
            Point point = (Point) nativeGetEntryPoint(mHandle);

            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getEntryPoint] point point is " + point);
            }

            return point;

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getEntryPoint] Handle is null");
            }

            return null;
        }
    }

    private static native Object nativeGetEntryPoint(long handle);

    /**
     * Raw handle read by PoiDetailFetcher.query; it is 0 when creation failed.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Returns 0 without a handle, which matches a label type of 0.
     */
    public int getPoiLabelType() {

        if (mHandle != 0) {
            int type = nativeGetPoiLabelType(mHandle);

            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getPoiLabelType] point point is " + type);
            }

            return type;

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getPoiLabelType] Handle is null");
            }

            return 0;
        }

    }

    private static native int nativeGetPoiLabelType(long handle);

    /**
     * Returns null without a handle, and may also return whatever name native code holds,
     * including null.
     */
    public String getPoiName() {
        if (mHandle != 0) {
            String keyword = nativeGetPoiName(mHandle);

            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getPoiName] current Keyword is " + keyword);
            }

            return keyword;

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getPoiName] Handle is null");
            }

            return null;
        }
    }

    private static native String nativeGetPoiName(long handle);

    /**
     * As with the other int getters, 0 stands for both a real value and a missing handle.
     */
    public int getPoiTypeId() {
        if (mHandle != 0) {
            int id = nativeGetPoiTypeId(mHandle);

            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getPoiTypeId] point point is " + id);
            }

            return id;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getPoiTypeId] Handle is null");
            }

            return 0;
        }
    }

    private static native int nativeGetPoiTypeId(long handle);

    /**
     * Returns a Point built by native code, or null when there is no handle.
     */
    public Point getPosition() {
        if (mHandle != 0) {
            Point point = (Point) nativeGetPosition(mHandle);

            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getPosition] point point is " + point);
            }

            return point;

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getPosition] Handle is null");
            }

            return null;

        }
    }

    private static native Object nativeGetPosition(long handle);

    /**
     * Builder has no setter for depth; set it on the request after build().
     */
    public void setChildrenPoiSearchDepth(int childrenDepth) {
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[setChildrenPoiSearchDepth] childrenDepth = " + childrenDepth);
            }

            nativeSetChildrenPoiSearchDepth(mHandle, childrenDepth);
        } else {

            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getPoiTypeId] Handle is null");
            }
        }
    }

    private static native void nativeSetChildrenPoiSearchDepth(long handle, int childrenDepth);

    /**
     * A null point throws NullPointerException, but only when the handle is nonzero.
     */
    public void setEntryPoint(Point point) {
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setEntryPoint] point is " + point);
            }

            // Only x and y are copied, so changing the Point afterwards does not change the
            // request.
            nativeSetEntryPoint(mHandle, point.x, point.y);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setEntryPoint] Handle is null");
            }
        }
    }

    private static native void nativeSetEntryPoint(long handle, int x, int y);

    public void setPoiLabelType(int type) {
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setPoiLabelType] type is " + type);
            }

            nativeSetPoiLabelType(mHandle, type);
        } else {

            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setPoiLabelType] Handle is null");
            }
        }
    }

    private static native void nativeSetPoiLabelType(long handle, int type);


    /**
     * The keyword is handed straight to native code without a null or empty check.
     */
    public void setPoiName(String keyword) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setPoiName] Keyword　is " + keyword);
            }

            nativeSetPoiName(mHandle, keyword);
        } else {

            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setPoiName] Handle is null");
            }
        }
    }

    private static native void nativeSetPoiName(long handle, String keyword);

    /**
     * Stored natively, and read back by getPoiTypeId.
     */
    public void setPoiTypeId(int poiTypeId) {
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setPoiTypeId] id is " + poiTypeId);
            }

            nativeSetPoiTypeId(mHandle, poiTypeId);

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setPoiTypeId] Handle is null");
            }
        }
    }

    private static native void nativeSetPoiTypeId(long handle, int poiTypId);

    /**
     * Like setEntryPoint, it copies x and y at call time and throws on null only when the handle
     * is nonzero.
     */
    public void setPosition(Point point) {
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setPosition] point is " + point);
            }

            nativeSetPosition(mHandle, point.x, point.y);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setPosition] Handle is null");
            }
        }
    }

    private static native void nativeSetPosition(long handle, int x, int y);

    /**
     * Called only from the constructor. A result of 0 turns every accessor into a no-op.
     */
    private static native long nativeCreate();

    /**
     * Builder for constructing POI detail request instance
     */
    public static class Builder {

        /**
         * The single request this builder edits; each setter changes it in place.
         */
        private PoiDetailRequest mPoiDetailRequest;

        /**
         * The native object is created here, before any setter is called.
         */
        public Builder() {
            mPoiDetailRequest = new PoiDetailRequest();
        }

        /**
         * Returns the same instance on every call without validation, so setters used after
         * build() change an already-built request.
         */
        public PoiDetailRequest build() {
            return mPoiDetailRequest;
        }

        public Builder setEntryPoint(Point point) {
            mPoiDetailRequest.setEntryPoint(point);
            return this;
        }

        public Builder setPoiLabelType(int type) {
            mPoiDetailRequest.setPoiLabelType(type);
            return this;
        }

        public Builder setPoiName(String keyword) {
            mPoiDetailRequest.setPoiName(keyword);
            return this;
        }

        public Builder setPoiTypeId(int poiTypeId) {
            mPoiDetailRequest.setPoiTypeId(poiTypeId);
            return this;
        }

        public Builder setPosition(Point point) {
            mPoiDetailRequest.setPosition(point);
            return this;
        }
    }
}
