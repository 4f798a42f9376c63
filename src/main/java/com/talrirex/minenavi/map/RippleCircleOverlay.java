/*
 * Wraps a native ripple-circle overlay that the constructor creates and that is then driven
 * through its handle. setItems flattens the items into parallel x, y and color arrays. Every
 * native call is skipped once setInvalid has zeroed the handle.
 */
package com.talrirex.minenavi.map;

import android.graphics.Color;
import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.List;

public class RippleCircleOverlay extends Overlay {
    public static class RippleCircleItem {
        public Point point;
        public int   color = Color.argb(255, 0, 0, 0);
    }

    private static final String TAG = "[RippleCircleOverlay]";

    protected volatile boolean mCreated = false;

    public RippleCircleOverlay() {
        super(nativeCreate());
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[nativeCreate]");
        }
    }

    @Override
    public void setCreated(boolean created) {
        mCreated = created;
    }

    @Override
    public void setInvalid() {
        // Zeroing the handle turns setItems, setMaxRadius and updateRadius into no-ops.
        mHandle = 0L;
    }

    public void setItems(List<RippleCircleItem> items) {
        int size = items.size();
        // An empty list returns before any native call, so the native side is not told about an
        // empty set.
        if (size < 1) {
            return;
        }

        int[] pointX = new int[size];
        int[] pointY = new int[size];
        int[] color = new int[size];

        // Index i keeps the three arrays aligned: items at (3,4) and (7,8) give x [3,7] and y
        // [4,8], with their colors at positions 0 and 1.
        int i = 0;
        for (RippleCircleItem item : items) {
            Point point = item.point;
            pointX[i] = point.x;
            pointY[i] = point.y;
            color[i] = item.color;
            i++;
        }

        if (mHandle != 0L) {
            nativeSetItems(mHandle, pointX, pointY, color);
        }
    }

    public void setMaxRadius(float max_radius) {
        if (mHandle != 0L) {
            nativeSetMaxRadius(mHandle, max_radius);
        }
    }

    public void updateRadius() {
        if (mHandle != 0L) {
            nativeAddRadius(mHandle);
        }
    }

    private static native void nativeAddRadius(long handle);

    private static native long nativeCreate();

    private static native void nativeSetItems(long handle, int[] x, int[] y, int[] color);

    private static native void nativeSetMaxRadius(long handle, float max_radius);
}
