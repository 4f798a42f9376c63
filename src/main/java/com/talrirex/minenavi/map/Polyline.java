/*
 * Wraps a natively drawn polyline overlay. Each creating constructor first turns its input into a
 * native object: the Point and NdsPoint overloads split the points into parallel x and y int
 * arrays, and the long overload hands an existing native handle to a segment-info creator. It
 * passes the returned handle to the Overlay superclass, puts the line on layer 0 and marks it
 * created. The width, stroke-style and outline-colour accessors go through the inherited mHandle
 * while holding NativeEnv.SyncObject. When the handle is 0 they skip the native call, and the
 * getters then return 0.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;

public class Polyline extends Overlay {

	private static final String TAG = "[Polyline]";

	/**
	 * create runs as the argument to super, so the native object already exists when Overlay
	 * receives its handle; a null array throws before any overlay is built.
	 */
	public Polyline(Point[] points, boolean isDottedLine) {
		super(create(points, isDottedLine));

		setLayer(0);
		mCreated = true;
	}

	public Polyline(NdsPoint[] points, boolean isDottedLine) {
		super(create(points, isDottedLine));

		setLayer(0);
		mCreated = true;
	}

	/**
	 * Builds a new native polyline from the given native handle, unlike the one-argument
	 * constructor, which adopts a handle as it is.
	 */
	public Polyline(long handle, boolean isDottedLine) {
		super(create(handle, isDottedLine));

		setLayer(0);
		mCreated = true;
	}

	/**
	 * Wraps an already existing native object as it is; no layer is set and mCreated is left
	 * untouched.
	 */
	public Polyline(long handle) {
		super(handle);
	}

	/**
	 * Index i of x and y together form point i, so both arrays keep the input order. A null
	 * element throws a NullPointerException. isNdsCoord is false for screen Points.
	 */
	private static long create(Point[] points, boolean isDottedLine) {
		int[] x = new int[points.length];
		int[] y = new int[points.length];
		for (int i = 0; i < points.length; i++) {
			Point p = points[i];
			x[i] = p.x;
			y[i] = p.y;
		}
		return nativeCreate(x, y, isDottedLine, false);
	}

	/**
	 * Same split as the Point overload, but isNdsCoord is true so the native side treats x and y
	 * as NdsPoint coordinates.
	 */
	private static long create(NdsPoint[] points, boolean isDottedLine) {
		int[] x = new int[points.length];
		int[] y = new int[points.length];
		for (int i = 0; i < points.length; i++) {
			NdsPoint p = points[i];
			x[i] = p.x;
			y[i] = p.y;
		}
		return nativeCreate(x, y, isDottedLine, true);
	}

	private static long create(long handle, boolean isDottedLine) {
		return nativeCreateWithSegmentInfo(handle, isDottedLine);
	}

	/**
	 * 得到线宽
	 *
	 * @return 线宽
	 */
	public float getWidth() {
		float width;
		// With no native object the width reads as 0, which callers cannot tell apart from a real
		// zero width.
		if (mHandle != 0) {
			synchronized (NativeEnv.SyncObject) {
				width = nativeGetWidth(mHandle);
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getWidth] Native Object is NULL");
			}

			width = 0;
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getWidth] -> width = " + width);
		}

		return width;
	}

	/**
	 * 设置线宽
	 *
	 * @param width
	 *            - 线宽 - The stroke width in screen pixels
	 */
	public void setWidth(float width) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setWidth] -> width = " + width);
		}

		if (mHandle != 0) {
			synchronized (NativeEnv.SyncObject) {
				nativeSetWidth(mHandle, width);
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[setWidth] Native Object is NULL");
			}
		}
	}

	/**
	 * 获取Polyline的线条样式
	 *
	 * @return Polyline的线条样式
	 */
	public int getStrokeStyle() {
		int style;
		if (mHandle != 0) {
			synchronized (NativeEnv.SyncObject) {
				style = nativeGetStrokeStyle(mHandle);
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getStrokeStyle] Native Object is NULL");
			}

			style = 0;
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getStrokeStyle] -> style = " + style);
		}

		return style;
	}

	/**
	 * 设置Polyline的线条样式
	 *
	 * @param color 线条样式
	 */
	public void setStrokeStyle(int color) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setStrokeStyle] -> style = " + color);
		}

		if (mHandle != 0) {
			synchronized (NativeEnv.SyncObject) {
				nativeSetStrokeStyle(mHandle, color);
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[setStrokeStyle] Native Object is NULL");
			}
		}
	}

	/**
	 * Reads the outline colour as an int from native, or 0 when there is no native object.
	 */
	public int getOutlineColor() {
		int outlineColor;
		if (mHandle != 0) {
			synchronized (NativeEnv.SyncObject) {
				outlineColor = nativeGetOutlineColor(mHandle);
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getOutlineColor] Native Object is NULL");
			}

			outlineColor = 0;
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getOutlineColor] -> color = " + outlineColor);
		}

		return outlineColor;
	}

	/**
	 * 设置轨迹外轮廓线颜色
	 *
	 * @param outlineColor
	 */
	public void setOutlineColor(int outlineColor) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setOutlineColor] -> color = " + outlineColor);
		}

		if (mHandle != 0) {
			synchronized (NativeEnv.SyncObject) {
				nativeSetOutlineColor(mHandle, outlineColor);
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[setOutlineColor] Native Object is NULL");
			}
		}
	}

	/**
	 * isNdsCoord tells native which coordinate system x and y use; the arrays must be of equal
	 * length.
	 */
	private static native long nativeCreate(int[] x, int[] y, boolean isDottedLine, boolean isNdsCoord);

	private static native long nativeCreateWithSegmentInfo(long odArray, boolean isDottedLine);

	private static native float nativeGetWidth(long ptr);

	private static native void nativeSetWidth(long ptr, float width);

	private static native int nativeGetStrokeStyle(long ptr);

	private static native void nativeSetStrokeStyle(long ptr, int color);

	private static native int nativeGetOutlineColor(long ptr);

	private static native void nativeSetOutlineColor(long ptr, int color);
}
