/*
 * Creates a polyline whose segments take colours from a palette, with the drawing state kept in a
 * native object. Both constructors first split the points into parallel x and y int arrays. They
 * then call `nativeCreate` under the `NativeEnv.SyncObject` lock with the segment colour indices,
 * palette and merge mode read directly from the options. Screen Points are passed with `ndsType`
 * false and NdsPoints with true. The palette getter and setter follow the same pattern of handle
 * check, lock and debug log.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;

public class ColorfulPolyline extends Polyline {

	private final static String TAG = "[ColorfulPolyline]";
	
	public ColorfulPolyline(Point[] points, ColorfulPolylineOptions options, boolean isLinePoint) {
		// `create` is static because the native handle must exist before the superclass
		// constructor runs.
		super(create(points, options, isLinePoint));
		mCreated = true;
	}
	
	private static long create(Point[] points, ColorfulPolylineOptions options, boolean isLinePoint) {
		int len = points.length;
		int[] xs = new int[len];
		int[] ys = new int[len];
		for (int i=0; i<len; i++) {
			xs[i] = points[i].x;
			ys[i] = points[i].y;
		}

		// The lock is held only for the native call, not while the coordinate arrays are built.
		synchronized (NativeEnv.SyncObject) {
			return nativeCreate(xs, ys,
					options.segColorIndices, options.pallette,
					options.mergeMode, isLinePoint, false);
		}
	}

	public int[] getPallette() {
		// Returns null when there is no native object.
		int[] pallette = null;
		if (mHandle != 0) {
			synchronized (NativeEnv.SyncObject) {
				pallette = nativeGetPallette(mHandle);
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getPallette] Native Object is NULL");
			}
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getPallette] -> pallette size is " + (pallette != null ? pallette.length : 0));
		}
		return pallette;
	}

	public void setPallette(int[] pallette) {
		if (MineNaviConfig.DEBUG) {
			// A null palette throws here when debug logging is on.
			Logger.i(2, TAG, "[setPallette] -> pallette size is " + pallette.length);
		}
		if (mHandle != 0) {
			synchronized (NativeEnv.SyncObject) {
				nativeSetPallette(mHandle, pallette);
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[setPallette] Native Object is NULL");
			}
		}
	}
	
    private native static long nativeCreate(int[] xs, int[] ys, byte[] segColorIndices, int[] pallette,
    		int colorMergeMode, boolean isLinePoint, boolean ndsType);
    
    private native static int[] nativeGetPallette(long handle);
    private native static void nativeSetPallette(long handle, int[] pallette);

	/**
	 * The NDS counterpart of the Point constructor. Its `create` passes true so native code reads
	 * the coordinates as NDS values.
	 */
	public ColorfulPolyline(NdsPoint[] points, ColorfulPolylineOptions options, boolean isLinePoint) {
		super(create(points, options, isLinePoint));
		mCreated = true;
	}

	private static long create(NdsPoint[] points, ColorfulPolylineOptions options, boolean isLinePoint) {
		int len = points.length;
		int[] xs = new int[len];
		int[] ys = new int[len];
		for (int i=0; i<len; i++) {
			xs[i] = points[i].x;
			ys[i] = points[i].y;
		}
		synchronized (NativeEnv.SyncObject) {
			return nativeCreate(xs, ys,
					options.segColorIndices, options.pallette,
					options.mergeMode, isLinePoint, true);
		}
	}
}
