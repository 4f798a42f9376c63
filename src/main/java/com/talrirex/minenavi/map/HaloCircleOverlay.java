/*
 * Overlay that draws halo circles at screen points through a native object. The constructor
 * creates that object and hands it to Overlay, and the code reaches it through the inherited
 * mHandle. setItems flattens the items into parallel x, y and colour arrays for native,
 * setMaxRadius sets the radius limit, and updateRadius calls nativeAddRadius. Once setInvalid
 * zeroes the handle, all three become no-ops.
 */
package com.talrirex.minenavi.map;

import android.graphics.Color;
import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.List;

public class HaloCircleOverlay extends Overlay {
    private static final String TAG = "[HaloCircleOverlay]";
    /**
     * volatile, so a created flag written on one thread is seen by others.
     */
    protected volatile boolean mCreated = false;
    @Override
    public void setCreated(boolean state) {
        mCreated = state;
    }

    public static class HaloCircleItem {
        public Point point;
        /**
         * Defaults to opaque black, argb(255,0,0,0).
         */
        public int color = Color.argb(255,0,0,0);
    }

    public HaloCircleOverlay() {
        super(nativeCreate());
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG,  "[nativeCreate]" );
        }
    }

    @Override
    public void setInvalid() {
        // Zeroing the handle makes every later setter skip its native call.
        this.mHandle = 0;
    }

    public void setItems(List<HaloCircleItem> itemOptions) {
        int size = itemOptions.size();
        // An empty list returns early, leaving the native items unchanged. Each item's point must
        // be non-null.
        if (size < 1) {
            return;
        }

        int[] xs = new int[size];
        int[] ys = new int[size];
        int[] colors = new int[size];

        int i = 0;

        // Index i keeps the three arrays aligned. For example, items at (10,20) in red and (30,40)
        // in blue give xs {10,30}, ys {20,40} and colors {red,blue}.
        for (HaloCircleItem item: itemOptions) {
            xs[i] = item.point.x;
            ys[i] = item.point.y;
            colors[i] = item.color;
            i++;
        }

        // The arrays are built even without a handle, but they are sent to native only when one
        // exists.
        if (mHandle != 0) {
            HaloCircleOverlay.nativeSetItems(mHandle, xs, ys, colors);
        }
    }

    public void setMaxRadius(float radius) {
        if (mHandle != 0) {
            HaloCircleOverlay.nativeSetMaxRadius(mHandle, radius);
        }
    }

    public void updateRadius() {
        if (mHandle != 0) {
            HaloCircleOverlay.nativeAddRadius(mHandle);
        }
    }

    private static native long nativeCreate();
    private static native void nativeSetItems(long handle, int[] xs, int[] ys, int[] colors);
    private static native void nativeSetMaxRadius(long handle, float r);
    private static native void nativeAddRadius(long handle);
}
