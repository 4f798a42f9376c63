/*
 * Wraps one native map callout, known only by the long handle in mHandle, and exposes its title,
 * subtitle, tag, style, position and flags to Java. Each checked accessor follows the same steps:
 * test the handle, log when MineNaviConfig.DEBUG is on, lock NativeEnv.SyncObject, read the handle
 * again, then call a static native method. If the handle is zero, getters return null, -1 or false
 * and setters do nothing. Positions travel in two forms, chosen by an isNds flag: image points
 * that Tools converts to and from LatLng, and NDS points passed through unchanged. Nothing in this
 * class sets mHandle to a non-zero value; it only clears it in setInvalid.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.util.Tools;

public abstract class InfoWindow {
    private static final String TAG = "[Mark]";
    /**
     * Zero means there is no native object, either not yet bound or cleared by setInvalid. Every
     * method but setPositionNotSync checks it and falls back to null, -1 or false. It is volatile
     * so that a clear on one thread is seen by the checks on other threads. Under the lock it is
     * read once more and checked again before the native call, since setInvalid may clear it in
     * between.
     */
    protected volatile long mHandle = 0L;
    protected volatile boolean mCreated = false;

    /**
     * Returns the style object the native side builds for this handle. A zero handle yields null
     * without entering the lock.
     */
    public CalloutStyle getCalloutStyle() {
        if ((this.mHandle != 0L)) {
            if (MineNaviConfig.DEBUG)
                Logger.d(TAG, "[getCalloutStyle]");
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                // The handle is read again under the lock. If setInvalid ran after the outer
                // check, this returns null instead of passing zero to native code.
                return handle != 0L ? nativeGetCalloutStyle(handle) : null;
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getCalloutStyle] -> Native Object is NULL!");
            return null;
        }
    }

    /**
     * Asks the native side for the image-coordinate position (isNds false) and converts it with
     * Tools.pointToLatLng. It is the read-back counterpart of setPosition(LatLng) and
     * setPosition(Point).
     */
    public LatLng getPosition() {
        if ((this.mHandle != 0L)) {
            Point point;
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                // Returning from inside the synchronized block releases the lock, so a cleared
                // handle costs only the lock wait.
                if (handle == 0L) return null;
                // nativeGetPosition returns Object because one entry point serves both coordinate
                // kinds. The flag must match the cast: false goes with Point and true with
                // NdsPoint. Pairing them the other way round would throw ClassCastException.
                point = (Point) nativeGetPosition(handle, false);
            }
            if (MineNaviConfig.DEBUG)
                Logger.d(2, TAG, "[getPosition] -> point = " + point.toString());
            // The LatLng conversion runs after the lock is released, so the lock covers only the
            // native call.
            return Tools.pointToLatLng(point);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getPosition] -> Native Object is NULL!");
            return null;
        }
    }

    // NDS坐标，Java层不用处理
    public NdsPoint getPositionNds() {
        // Unlike getPosition, the NdsPoint from native is returned as-is, with no Tools
        // conversion.
        if ((this.mHandle != 0L)) {
            NdsPoint point;
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                if (handle == 0L) return null;
                point = (NdsPoint) nativeGetPosition(handle, true);
            }
            if (MineNaviConfig.DEBUG)
                Logger.d(2, TAG, "[getPositionNds] -> point = " + point.toString());
            return point;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getPositionNds] -> Native Object is NULL!");
            return null;
        }
    }

    /**
     * What this class calls the snippet is stored natively as the subtitle. setSnippet writes the
     * same value that this method reads.
     */
    public String getSnippet() {
        if ((this.mHandle != 0L)) {
            String snippet;
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                snippet = handle != 0L ? nativeGetSubtitle(handle) : null;
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(2, TAG, "[getSnippet] -> snippet = " + snippet);
            }
            return snippet;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getSnippet] -> Native Object is NULL!");
            }
            return null;
        }
    }

    /**
     * -1 is returned both when there is no handle and when the handle is cleared during the call.
     * A stored tag of -1 therefore looks the same as no native object.
     */
    public int getTag() {
        if ((this.mHandle != 0L)) {
            int tag;
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                tag = handle != 0L ? nativeGetTag(handle) : -1;
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(2, TAG, "[getTag] -> tag = " + tag);
            }
            return tag;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getTag] -> Native Object is NULL!");
            }
            return -1;
        }
    }

    public String getTitle() {
        if ((this.mHandle != 0L)) {
            String title;
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                title = handle != 0L ? nativeGetTitle(handle) : null;
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(2, TAG, "[getTitle] -> title = " + title);
            }
            return title;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getTitle] -> Native Object is NULL!");
            }
            return null;
        }
    }

    public boolean isClickable() {
        if ((this.mHandle != 0L)) {
            boolean clickable;
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                // The && short-circuits, so nativeIsClickable is never called with a zero handle.
                // isHidden and isSelected use the same pattern.
                clickable = handle != 0L && nativeIsClickable(handle);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(2, TAG, "[isClickable] -> clickable = " + clickable);
            }
            return clickable;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isClickable] -> Native Object is NULL!");
            }
            return false;
        }
    }

    public boolean isHidden() {
        if ((this.mHandle != 0L)) {
            boolean hidden;
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                hidden = handle != 0L && nativeIsHidden(handle);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(2, TAG, "[isHidden] -> hidden = " + hidden);
            }
            return hidden;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isHidden] -> Native Object is NULL!");
            }
            return false;
        }
    }

    public boolean isSelected() {
        if ((this.mHandle != 0L)) {
            boolean selected;
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                selected = handle != 0L && nativeIsSelected(handle);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(2, TAG, "[isSelected] -> selected = " + selected);
            }
            return selected;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setSelected] -> Native Object is NULL!");
            }
            return false;
        }
    }

    /**
     * Visibility has no native flag of its own; it is the negation of nativeIsHidden. isVisible
     * and isHidden always report opposite values for a live handle, and both return false when the
     * handle is zero.
     */
    public boolean isVisible() {
        if ((this.mHandle != 0L)) {
            boolean visible;
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                visible = handle != 0L && !nativeIsHidden(handle);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(2, TAG, "[isVisible] -> visible = " + visible);
            }
            return visible;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isVisible] -> Native Object is NULL!");
            }
            return false;
        }
    }

    /**
     * Unpacks the style into primitives in the order nativeSetCalloutStyle declares them,
     * splitting the anchor into float x and y. The style and its anchor are only dereferenced when
     * the handle is non-zero. A null style on an unbound window is silently ignored; on a bound
     * window it throws NullPointerException.
     */
    public void setCalloutStyle(CalloutStyle calloutStyle) {
        if ((this.mHandle != 0L)) {
            if (MineNaviConfig.DEBUG)
                Logger.d(TAG, "[setCalloutStyle]");
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                if (handle != 0L)
                    nativeSetCalloutStyle(handle, calloutStyle.titleSize, calloutStyle.subtitleSize,
                            calloutStyle.titleColor, calloutStyle.subtitleColor, calloutStyle.titleColorHighlighted,
                            calloutStyle.subtitleColorHighlighted, calloutStyle.leftIcon, calloutStyle.rightIcon,
                            calloutStyle.anchor.getX(), calloutStyle.anchor.getY());
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setCalloutStyle] -> Native Object is NULL!");
        }
    }

    public void setClickable(boolean clickable) {
        if ((this.mHandle != 0L)) {
            if (MineNaviConfig.DEBUG)
                Logger.d(TAG, "[setClickable] -> clickable = " + clickable);
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                if (handle != 0L) nativeSetClickable(handle, clickable);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setClickable] -> Native Object is NULL!");
        }
    }

    public void setCreated(boolean isCreated){
        mCreated = isCreated;
    }

    public void setHidden(boolean hidden) {
        if ((this.mHandle != 0L)) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(2, TAG, "[setHidden] -> hidden = " + hidden);
            }
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                if (handle != 0L) nativeSetHidden(handle, hidden);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setHidden] -> Native Object is NULL!");
            }
        }
    }

    /**
     * Calls nativeShowCallout, not nativeSetHidden. It goes through a different native entry than
     * setHidden and setVisible.
     */
    public void setInfoWindowEnable(boolean enable) {
        if ((this.mHandle != 0L)) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(2, TAG, "[setInfoWindowEnable] -> enabled = " + enable);
            }
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                if (handle != 0L) nativeShowCallout(handle, enable);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setInfoWindowEnable] -> Native Object is NULL!");
            }
        }
    }

    /**
     * Only the Java field is cleared; no native call is made and the lock is not taken. A method
     * that already re-read the handle inside the lock finishes its native call with the old value.
     * Calls that start afterwards see zero and fall back to their defaults.
     */
    public void setInvalid() {
        mHandle = 0L;
    }

    /**
     * The Point is taken as image coordinates (isNds false) and stored without conversion. With a
     * non-zero handle, a null point throws NullPointerException, in the debug log or in the field
     * read.
     */
    public void setPosition(Point point) {
        if ((this.mHandle != 0L)) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(2, TAG, "[setPosition] -> point = " + point.toString());
            }
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                if (handle != 0L) nativeSetPosition(handle, point.x, point.y, false);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setPosition] -> Native Object is NULL!");
            }
        }
    }

    // NDS坐标，Java层不用处理
    public void setPositionNds(NdsPoint ndsPoint) {
        // NDS x and y go straight to nativeSetPosition with isNds true. getPositionNds reads them
        // back in the same form.
        if ((this.mHandle != 0L)) {
            if (MineNaviConfig.DEBUG)
                Logger.d(2, TAG, "[setPositionNds] -> ndsPoint = " + ndsPoint.toString());
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                if (handle != 0L) nativeSetPosition(handle, ndsPoint.x, ndsPoint.y, true);
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[setPositionNds] -> Native Object is NULL!");
        }
    }

    // NDS坐标，Java层不用处理；不加同步锁，也不检查句柄
    public void setPositionNotSync(NdsPoint ndsPoint) {
        // mHandle is read once and passed on whatever its value, including zero after setInvalid.
        // The caller must make sure the handle is bound and that no other native access is running
        // at the same time.
        nativeSetPosition(mHandle, ndsPoint.x, ndsPoint.y, true);
    }

    /**
     * Writes the native subtitle, the same field that getSnippet reads.
     */
    public void setSnippet(String snippet) {
        if ((this.mHandle != 0L)) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(2, TAG, "[setSnippet] -> snippet = " + snippet);
            }
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                if (handle != 0L) nativeSetSubtitle(handle, snippet);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setSnippet] -> Native Object is NULL!");
            }
        }
    }

    public void setTag(int tag) {
        if ((this.mHandle != 0L)) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(2, TAG, "[setTag] -> tag = " + tag);
            }
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                // The int is stored natively as-is. Storing -1 makes getTag's result look the same
                // as its no-handle fallback.
                if (handle != 0L) nativeSetTag(handle, tag);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setTag] -> Native Object is NULL!");
            }
        }
    }

    public void setTitle(String title) {
        if ((this.mHandle != 0L)) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(2, TAG, "[setTitle] -> title = " + title);
            }
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                if (handle != 0L) nativeSetTitle(handle, title);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setTitle] -> Native Object is NULL!");
            }
        }
    }

    /**
     * Inverts the flag and calls the same nativeSetHidden as setHidden. setVisible(true) has the
     * same effect as setHidden(false).
     */
    public void setVisible(boolean visible) {
        boolean hidden = !visible;
        if ((this.mHandle != 0L)) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(2, TAG, "[setVisible] -> visible = " + visible);
            }
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                if (handle != 0L) nativeSetHidden(handle, hidden);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setVisible] -> Native Object is NULL!");
            }
        }
    }

    // 地理坐标，Java层需要将经纬度转图像坐标
    public void setPosition(LatLng latLng) {
        // The LatLng is converted to an image Point only after the outer handle check passes, and
        // before the lock is taken. This keeps the lock held just for the native call. The stored
        // point uses isNds false, so getPosition converts it back with the inverse Tools call.
        if ((this.mHandle != 0L)) {
            Point point = Tools.latLngToPoint(latLng);
            if (MineNaviConfig.DEBUG)
                Logger.d(2, TAG, "[setPosition] -> point = " + point.toString());
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                if (handle != 0L) nativeSetPosition(handle, point.x, point.y, false);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setPosition] -> Native Object is NULL!");
            }
        }
    }

    /**
     * Every native entry point is static and receives the handle explicitly. The instance holds no
     * other native state, so clearing mHandle cuts every checked method off from the native
     * object.
     */
    private static native CalloutStyle nativeGetCalloutStyle(long handle);

    /**
     * The isNds flag selects the coordinate kind of the returned object: NdsPoint when true, and
     * Point when false, as the callers cast it.
     */
    private static native Object nativeGetPosition(long handle, boolean isNds);

    private static native String nativeGetSubtitle(long handle);

    private static native int nativeGetTag(long handle);

    private static native String nativeGetTitle(long handle);

    private static native boolean nativeIsClickable(long handle);

    private static native boolean nativeIsHidden(long handle);

    private static native boolean nativeIsSelected(long handle);

    /**
     * The parameter order here must stay the same as the argument order in setCalloutStyle. Many
     * of the parameters are ints, so a swap would still compile but would mix up sizes, colors and
     * icons.
     */
    private static native void nativeSetCalloutStyle(long handle, int titleSize, int subtitleSize, int titleColor,
                                                     int subtitleColor, int titleColorHighlighted, int subtitleColorHighlighted, int leftIcon, int rightIcon,
                                                     float anchorX, float anchorY);

    private static native void nativeSetClickable(long handle, boolean clickable);

    /**
     * 设置隐藏
     */
    private static native void nativeSetHidden(long handle, boolean hidden);

    /**
     * The isNds flag tells native code whether x and y are NDS coordinates (true) or image
     * coordinates (false). Each Java caller picks the flag that matches its input type.
     */
    private static native void nativeSetPosition(long handle, int x, int y, boolean isNds);

    private static native void nativeSetSubtitle(long handle, String subtitle);

    private static native void nativeSetTag(long handle, int tag);

    private static native void nativeSetTitle(long handle, String title);

    /**
     * The parameter is named visible, but setInfoWindowEnable passes its enable argument here.
     */
    private static native void nativeShowCallout(long handle, boolean visible);

}
