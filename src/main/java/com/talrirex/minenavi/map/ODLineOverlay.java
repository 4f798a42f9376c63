/*
 * Wraps a line overlay whose drawing lives in native code, reached through the numeric handle that
 * nativeCreate returns at construction. Each public setter forwards to native code only while that
 * handle is non-zero, and setInvalid zeroes it, so after that every call becomes a silent no-op.
 */
package com.talrirex.minenavi.map;

import android.graphics.Color;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.List;

/**
 * 实现OD连线类
 */
public class ODLineOverlay extends Overlay {


    private static final String TAG = "[ODLineOverlay]";
    /**
     * volatile so a value written by setCreated on one thread is seen by readers on other threads.
     */
    protected volatile boolean mCreated = false;

    public static class ODLineItem {
        /**
         * Color defaults to opaque black; the start and end arrays are handed to native code
         * unchanged inside the array that setItems builds.
         */
        public int color = Color.argb(255,0,0,0);
        public int start[];
        public int end[];
    }

    public ODLineOverlay() {
        super(nativeCreate());
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[nativeCreate]");
        }
    }

    @Override
    public void setCreated(boolean isCreated) {
        mCreated = isCreated;
    }

    @Override
    public void setInvalid() {
        mHandle = 0;
    }

    public void setWidth(float width) {
        if (mHandle != 0) {
            nativeSetWidth(mHandle, width);
        }
    }

    public void setItems(List<com.talrirex.minenavi.map.ODLineOverlay.ODLineItem> items) {
        // The list is turned into an Object array before the handle check, so a null list throws
        // NullPointerException even when the handle is already zero.
        Object[] objs = items.toArray();
        if (mHandle != 0) {
            nativeSetItems(mHandle, objs);
        }

    }

    public void moveSegIndex() {
        if (mHandle != 0) {
            nativeMoveSegIndex(mHandle);
        }
    }

    private static native long nativeCreate();
    private static native void nativeSetWidth(long nativeHandle, float width);
    private static native void nativeSetItems(long nativeHandle, Object[] items);
    private static native void nativeMoveSegIndex(long nativeHandle);
}
