/*
 * Wraps a native overlay that draws labelled icons at map positions. The constructor creates the
 * native object and passes its handle to Overlay. Later calls forward point data to that handle
 * while holding NativeEnv.SyncObject, so calls into native code from different threads run one at
 * a time. setPoint and setPoints also cache what was last requested, as LatLng, in arrays the
 * getters return. That cache changes even without a native handle; in that case the native step is
 * skipped and an error is logged only in debug builds.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.util.Tools;

class PointsOverlay extends Overlay {
    private static final String TAG = "[PointsOverlay]";

    /**
     * These are parallel arrays: index i of latLngs, texts and iconIds describes one point, and
     * each set call replaces all three.
     */
    protected LatLng[] latLngs;
    protected String[] texts;
    protected int[] iconIds;
    protected int tag = 0;

    protected int textSizeLevel;
    protected boolean checkCollision;
    protected int textColor;
    protected int textOutlineColor;

    protected float minZoom;
    protected float maxZoom;

    public PointsOverlay(int textSizeLevel, boolean checkCollision, int textColor, int textOutlineColor, float minZoom, float maxZoom)
    {
        // nativeCreate must run inside the super call because its handle is Overlay's constructor
        // argument; the Java fields are filled only afterwards.
        super(nativeCreate(textSizeLevel, checkCollision, textColor, textOutlineColor, minZoom, maxZoom));
        this.textSizeLevel = textSizeLevel;
        this.checkCollision = checkCollision;
        this.textColor = textColor;
        this.textOutlineColor = textOutlineColor;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        mCreated = true;
    }

    public PointsOverlay(int textSizeLevel, boolean checkCollision, int textColor, int textOutlineColor)
    {
        // Sends the fixed bounds -32768 and 32767 to native and stores the same pair, so
        // getMinZoom and getMaxZoom match what native received.
        super(nativeCreate(textSizeLevel, checkCollision, textColor, textOutlineColor, -32768.0F, 32767.0F));
        this.textSizeLevel = textSizeLevel;
        this.checkCollision = checkCollision;
        this.textColor = textColor;
        this.textOutlineColor = textOutlineColor;
        this.minZoom = -32768.0F;
        this.maxZoom = 32767.0F;
        mCreated = true;
    }


    private static native long nativeCreate(int textSizeLevel, boolean checkCollision, int textColor, int textOutlineColor, float minZoom, float maxZoom);

    private static native void nativeSetPoints(long nativeHandle, int[] x, int[] y, int[] iconBmpHandles, String[] texts);

    private static native void nativeSetPoint(long nativeHandle, int x, int y, int iconBmpHandle, String text);

    private static native void nativeClearPoints(long nativeHandle);

    private static native void nativeSetDelegate(long nativeHandle, MineMap.PointsOverlayDelegate delegate);

    /**
     * Clears only the native points; the cached arrays keep their last values, so the getters
     * still return them after this call.
     */
    public void clearPoints()
    {
        if (mHandle != 0)
        {
            synchronized (NativeEnv.SyncObject)
            {
                nativeClearPoints(mHandle);
            }
        }
        else if (MineNaviConfig.DEBUG)
        {
            Logger.e(TAG, "[clearPoints] Native object is NULL");
        }
    }

    public int[] getIconIds() {
        return iconIds;
    }


    public LatLng[] getLatLngs() {
        return latLngs;
    }


    public float getMaxZoom() {
        return maxZoom;
    }

    public float getMinZoom() {
        return minZoom;
    }


    @Override
    public int getTag() {
        return tag;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextOutlineColor() {
        return textOutlineColor;
    }

    public int getTextSizeLevel() {
        return textSizeLevel;
    }

    public String[] getTexts() {
        return texts;
    }


    public boolean isCheckCollision() {
        return checkCollision;
    }

    public void setDelegate(final MineMap.PointsOverlayDelegate delegate)
    {
        final MineMap.PointsOverlayDelegate del = delegate;
        if (mHandle != 0)
        {
            synchronized (NativeEnv.SyncObject)
            {
                nativeSetDelegate(mHandle, del);
            }
        }
        else if (MineNaviConfig.DEBUG)
        {
            Logger.e(TAG, "[clearPoints] Native object is NULL");
        }
    }

    /**
     * Replaces any earlier set with one point. Native gets the raw x and y, while the cache holds
     * the LatLng that Tools.pointToLatLng gives for it.
     */
    public void setPoint(Point point, int iconId, String text)
    {
        latLngs = new LatLng[1];
        latLngs[0] = Tools.pointToLatLng(point);

        texts = new String[1];
        texts[0] = text;

        iconIds = new int[1];
        iconIds[0] = iconId;
        if (mHandle != 0)
        {
            synchronized (NativeEnv.SyncObject)
            {
                nativeSetPoint(mHandle, point.x, point.y, iconId, text);
            }
        }
        else if (MineNaviConfig.DEBUG)
        {
            Logger.e(TAG, "[SetPoint] Native object is NULL");
        }
    }
    /**
     * All three arrays must have equal length. For example, 3 points, 3 texts and 2 icon ids fail
     * the check, and then no field changes and native is not called.
     */
    public void setPoints(final Point[] points, String[] texts, final int[] iconIds)
    {
        if (points.length == texts.length && points.length == iconIds.length)
        {
            latLngs = new LatLng[points.length];
            for(int i = 0; i < points.length; i++) {
                latLngs[i] = com.talrirex.minenavi.util.Tools.pointToLatLng(points[i]);
            }

            // Stored by reference, not copied, so later edits to the caller's arrays show in the
            // getters but are not sent to native.
            this.texts = texts;
            this.iconIds = iconIds;

            // Split into separate x and y arrays because the native call takes parallel coordinate
            // arrays.
            int[] x = new int[points.length];
            int[] y = new int[points.length];

            for(int i = 0; i < points.length; i++) {
                Point point = points[i];
                x[i] = point.x;
                y[i] = point.y;
            }

            if (mHandle != 0)
            {
                synchronized (NativeEnv.SyncObject)
                {
                    nativeSetPoints(mHandle, x, y, iconIds, texts);
                }
            }
            else
            {
                if (MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[addPoints] Native object is NULL");
            }
        }
        else
        {
            if (MineNaviConfig.DEBUG)
            {
                Logger.e(TAG, "[setPoints] three arrays should be equal");
            }
        }
    }

    @Override
    public void setTag(int tag) {
        // Updates Overlay first, then the local copy that getTag returns.
        super.setTag(tag);
        this.tag = tag;
    }
}
