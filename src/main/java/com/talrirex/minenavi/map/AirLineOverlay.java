/*
 * Wraps a natively created air-line overlay whose handle comes from nativeCreate and is passed to
 * the Overlay superclass. Each public setter forwards to a native call only while mHandle is
 * non-zero. setInvalid zeroes the handle, so later calls do nothing. AirLineItem carries a colour
 * and start and end int arrays to the native side.
 */
package com.talrirex.minenavi.map;

import android.graphics.Color;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.List;

public class AirLineOverlay extends Overlay {

	private static final String TAG = "[AirLineOverlay]";
	/**
	 * Written through setCreated; this class never reads it.
	 */
	protected volatile boolean mCreated = false;

	public AirLineOverlay() 
	{
		super(nativeCreate());

		if (MineNaviConfig.DEBUG) 
		{
			Logger.i(2, AirLineOverlay.TAG, "[nativeCreate]");
		}
	}

	private static native long nativeCreate();

	private static native void nativeMoveSegIndex(long handle);

	private static native void nativeSetItems(long handle, Object[] items);

    private static native void nativeSetWidth(long handle, float dimension);

    private static native void nativeSetMinHeight(long handle, float dimension);

    private static native void nativeSetMaxHeight(long handle, float dimension);

    /**
     * Private; only setItems calls it.
     */
    private void setMaxHeight(float dimension){
        if (mHandle != 0) {
            nativeSetMaxHeight(mHandle, dimension);
        }
    }

    private void setMinHeight(float dimension){
        if (mHandle != 0) {
            nativeSetMinHeight(mHandle, dimension);
        }
    }

	public void moveSegIndex() 
	{
		if (mHandle != 0) 
		{
			nativeMoveSegIndex(mHandle);
		}
	}

	@Override
	public void setCreated(boolean created) 
	{
		mCreated = created;
	}

	/**
	 * Only clears the Java-side handle; after this every forwarding method here skips its native
	 * call.
	 */
	@Override
	public void setInvalid() 
	{
		mHandle = 0;
	}

	public void setItems(List<AirLineItem> items)
	{
		// Sets the heights to the fixed values 3000 and 5000 before every item push; both calls
		// are skipped when the handle is 0.
		setMinHeight(3000);
		setMaxHeight(5000);

		// toArray runs before the handle check, so a null list throws NullPointerException even
		// when the handle is 0.
		Object[] objs = items.toArray();

		if (mHandle != 0) 
		{
			nativeSetItems(mHandle, objs);
		}
	}

	public void setWidth(float dimension)
	{
		if (mHandle != 0) 
		{
			nativeSetWidth(mHandle, dimension);
		}
	}

    /**
     * colour defaults to opaque black, and start and end stay null until the caller fills them.
     */
    public static class AirLineItem {
		public int color;
		public int[]start;
		public int[]end;
		public AirLineItem(){
			this.color = Color.argb(255, 0x00, 0x00, 0x00);
		}
	}
}
