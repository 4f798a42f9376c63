package com.talrirex.minenavi.map;

import android.graphics.Point;
import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.NdsRect;
import com.talrirex.minenavi.util.Tools;

/**
 * Abstract base for map overlays backed by a native object. mHandle holds the native pointer, and
 * 0 means there is none. Every method checks it first, so without a handle getters return 0 or
 * null and setters do nothing.
 */
public abstract class Overlay extends InfoWindow {


    private static final String TAG = "[Overlay]";
    /**
     * Stroke style codes passed to native code. The values skip 1, so use them as given and do not
     * derive them from an ordinal.
     */
    public class StrokeStyle {
        public static final int none        = 0; //!< silent
        public static final int solid       = 2; //!< solid line with round join and round cap
        public static final int solidWithButt = 3; //!< solid line with round join and butt cap
        public static final int Style_11    = 4; //!< train line，19 1 space
        public static final int Style_63    = 5; //!< subway line，6 3 space
        public static final int railway     = 6; //!< railway line，3 3 space,with with cross line
        public static final int route       = 7; //!< route line，90 1 space
        public static final int Style_8848  = 8; //!< 8848 line,80 4 space line and dash halo
        public static final int Style_88    = 9; //!< slow line, 8 8 space and dash halo
        public static final int ff          = 10; //!< separator line, 8 0 space
        public static final int arrow       = 11;
        public static final int unknown     = 12;
    };

    /**
     * Layer codes, from lowest to highest drawing position according to their comments. Value 2 is
     * not defined here.
     */
    public class Layer {
        public static final int aboveBase       = 0;    //!< top of the base layer, below building layer
        public static final int aboveBuilding   = 1;    //!< top of the building layer, below annotation layer
        public static final int abovePoi        = 3;    //!< top of the poi annotation layer ,below marker
        public static final int aboveMarker     = 4;    //!< top of the marker ,below custom renderer
    };

    /**
     * Construct a Overlay object. <br>
     * Note: this is an abstract class. <br>
     * @param h native handle of an overlay.
     */
    public Overlay(long h) {
        // mCreated starts false, so wrapping an existing handle does not take ownership. release()
        // and finalize() call nativeDestroy only when mCreated is true.
        mHandle = h;
        mCreated = false;
    }

    /**
     * Enable highlighting.
     * @param enable set Highlighted enabled if true, otherwise false.
     *
     */
    public void enableHighlighted(boolean enable) {
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG) Logger.i(2, TAG, "[enableHighlighted] enable = " + enable);
            nativeEnableHighlighted(mHandle, enable);
        } else {
            if(MineNaviConfig.DEBUG) Logger.e(TAG, "[enableHighlighted] Native Object is NULL!");
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Same teardown as release(). The native object is destroyed only if owned, and the handle
        // is zeroed either way. The finally block runs super.finalize even if nativeDestroy
        // throws.
        try {
                if (mHandle != 0) {
                if(mCreated) {
                    if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[finalize] -> handle = " + mHandle);
                    nativeDestroy(mHandle);
                    mCreated = false;
                }
                mHandle = 0;
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * Get the bounding box in bmap coordinates, the uint is pixel
     * @return The return box
     */
    public Rect getBoundingBox() {
        Rect box = null;
        if (mHandle != 0) {
            // Native reads and writes are serialized on the shared NativeEnv.SyncObject lock.
            synchronized (NativeEnv.SyncObject) {
                // The flag chooses the result type. false returns a pixel Rect, and
                // getBoundingBoxNds passes true and casts to NdsRect, so the flag and the cast
                // must agree.
                box = (Rect) nativeGetBoundingBox(mHandle, false);
            }
            if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[getBoundingBox] -> box is " + box.toShortString());
        } else {
            if (MineNaviConfig.DEBUG) Logger.d(TAG, "[getBoundingBox] -> Native Object is null!");
        }

        // Null when there is no native handle.
        return box;
    }

    /**
     * 获取元素的外包矩形框，单位为点
     * @return 返回矩形框
     */
    public NdsRect getBoundingBoxNds() {
        NdsRect box = null;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                box = (NdsRect) nativeGetBoundingBox(mHandle, true);
            }
            if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[getBoundingBoxNds] -> box is " + box.toShortString());
        } else {
            if (MineNaviConfig.DEBUG) Logger.d(TAG, "[getBoundingBoxNds] -> Native Object is null!");
        }
        return box;
    }

    public int getColor() {
        int color = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                color = nativeGetColor(mHandle);
            }
            if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[getColor] -> color = " + color);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getColor] -> Native Object is null!");
        }
        return color;
    }

    public int getIndex() {
        int ret = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                ret = nativeGetIndex(mHandle);
            }
            if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[getIndex] -> index = " + ret);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getIndex] -> Native Object is null!");
        }
        return ret;
    }

    /**
     * Get the layer of the overlay.
     * @return The layer.
     */
    public int getLayer() {
        int layer = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                layer = nativeGetLayer(mHandle);
            }
            if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[getLayer] -> layer = " + layer);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getLayer] -> Native Object is null!");
        }
        return layer;
    }

    /**
     * Get overlay handle in native
     * @return handle value
     */
    public long getOverlay() {
        // Raw native pointer. It is 0 after release() or finalize().
        return mHandle;
    }

    /**
     * Get the tag value of the current object
     * @return tag value
     */
    @Override
    public int getTag() {
        return super.getTag();
    }

    /**
     * Get the zlevel of the overlay.
     * @return the zlevel.
     */
    public int getZLevel() {
        int zlevel = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                zlevel = nativeGetZLevel(mHandle);
            }
            if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[getZLevel] -> zlevel = " + zlevel);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getZlevel] -> Native Object is NULL!");
        }
        return zlevel;
    }

    /**
     * Additional information for hiTest method
     * @param clickPoint the clicked point
     * @param grabbedPoint the intersection point
     * @return the corresponding type of clicked element
     */
    public int hitTest(Point clickPoint, Point grabbedPoint) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[hitTest] -> clickPoint is " + clickPoint.toString() + ", grabbedPoint is " + grabbedPoint.toString());
            synchronized (NativeEnv.SyncObject) {
                // grabbedPoint is an out-parameter that native code fills. nds=false means it must
                // be an android Point in pixels. The result is the hit element type, and 0 when
                // there is no handle.
                return nativeHitTest(mHandle, clickPoint.x, clickPoint.y, grabbedPoint, false);
            }
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[hitTest] -> Native Object is null!");
            return 0;
        }
    }

    /**
     * Get the nds unit point position
     * @param clickPoint the clicked point
     * @param grabbedPoint the returned grabbed point
     * @return hitted Element type
     */
    public int hitTestNds(Point clickPoint, NdsPoint grabbedPoint) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[hitTestNds] -> clickPoint is " + clickPoint.toString() + ", grabbedPoint is " + grabbedPoint.toString());
            synchronized (NativeEnv.SyncObject) {
                // Same native call with nds=true, so grabbedPoint must be an NdsPoint here.
                return nativeHitTest(mHandle, clickPoint.x, clickPoint.y, grabbedPoint, true);
            }
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[hitTestNds] -> Native Object is null!");
            return 0;
        }
    }

    /**
     * Release an overlay.
     */
    public void release() {
        // Calling release() twice is harmless: the second call sees handle 0 and returns. An owned
        // handle is destroyed, while a borrowed one is only dropped.
        if (mHandle != 0) {
            if (mCreated) {
                if (MineNaviConfig.DEBUG) {
                    Logger.i(TAG, "[release] -> handle = " + mHandle);
                }
                nativeDestroy(mHandle);
                mCreated = false;
            }
            mHandle = 0;
        }
    }

    public void setColor(int color) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[setColor] -> color = " + color);
            synchronized (NativeEnv.SyncObject) {
                nativeSetColor(mHandle, color);
            }
        } else {
            Logger.e(TAG, "[setColor] -> Native Object is null!");
        }
    }

    /**
     * Set the layer type for the overlay.
     * @param layer a layer value to set.
     */
    public void setLayer(int layer) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[setLayer] -> layer = " + layer);
            synchronized (NativeEnv.SyncObject) {
                nativeSetLayer(mHandle, layer);
            }
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setLayer] -> Native Object is null!");
        }
    }

    /**
     * Set the overlay position
     * @param position position to be changed
     */
    @Override
    public void setPosition(LatLng position) {
        // Converts the LatLng to a map Point with Tools and delegates to the Point overload.
        setPosition(Tools.latLngToPoint(position));
    }

    /**
     * Set the overlay position as an nds point
     * @param position position to be changed
     */
    public void setPositionNds(LatLng position) {
        // NdsPoint takes longitude first, then latitude.
        setPositionNds(new NdsPoint(position.longitude, position.latitude));
    }

    /**
     * Set the selected state of the overlay.
     * @param selected true means the overlay is selected, otherwise not selected.
     */
    public void setSelected(boolean selected) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[setSelected] -> selected = " + selected);
            synchronized (NativeEnv.SyncObject) {
                nativeSetSelected(mHandle, selected);
            }
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setSelected] -> Native Object is NULL!");
        }
    }

    @Override
    public void setTag(int tag) {
        super.setTag(tag);
    }

    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
    }

    /**
     * Set the zlevel of the overlay.
     * @param zlevel a zlevel value.
     */
    public void setZLevel(int zlevel) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[setZLevel] -> zlevel = " + zlevel);
            synchronized (NativeEnv.SyncObject) {
                nativeSetZLevel(mHandle, zlevel);
            }
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setZlevel] -> Native Object is NULL!");
        }
    }

    private static native void nativeDestroy(long o);

    private static native void nativeEnableHighlighted(long o, boolean enable);
    private static native int nativeGetColor(long o);
    private static native int nativeGetIndex(long o);
    private static native int nativeGetLayer(long o);
    private static native int nativeGetZLevel(long o);
    private static native Object nativeGetBoundingBox(long o, boolean nds);
    private static native int nativeHitTest(long o, int x, int y, Object envelopeOut, boolean nds);
    private static native void nativeSetColor(long o, int color);
    private static native void nativeSetLayer(long o, int layer);
    private static native void nativeSetSelected(long o, boolean selected);
    private static native void nativeSetZLevel(long o, int zlevel);
}
