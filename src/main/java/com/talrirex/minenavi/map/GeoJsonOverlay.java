/*
 * Wraps a native overlay that is either built from GeoJSON text or adopted from an existing native
 * handle, and passes style-sheet, alpha and style-class changes on to it. Each setter first checks
 * that mHandle is non-zero, then makes its native call while holding NativeEnv.SyncObject. When
 * there is no native object, the setter only logs in debug builds and does nothing else.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

/**
 * An overlay built from GeoJSON content.
 *
 */
class GeoJsonOverlay extends Overlay
{
	
	private final static String TAG = "GeoJsonOverlay";	
			
	private static native long nativeCreateWithContent(String jsonContent);				
	private static native boolean nativeLoadStyleSheet(long handle, String styleSheet);
	private static native void nativeSetAlphaFactor(long handle, float alphaFactor);
	private static native void nativeSetStyleClass(long handle, String styleClass);
	
	/**
	 * Adopts a native overlay handle that already exists instead of creating one; the handle goes
	 * straight to the Overlay constructor.
	 */
	public GeoJsonOverlay(long handle)
	{		
		super(handle);
		mCreated = true;
	}

	/***
     * Constructor of GeoJsonOverlay.
     * 
     */
    public GeoJsonOverlay(String  jsonContent)
    {    	
        // The native object is created from the JSON text inside the super call, because the
        // Overlay constructor needs the resulting handle and super must run first.
        super(nativeCreateWithContent(jsonContent));
        mCreated = true;

    }
    	 
	/**
	 * The result is false both when the native side rejects the sheet and when there is no native
	 * object, so a caller cannot tell these two cases apart.
	 */
	public boolean loadStyleSheet(String styleSheet)
	{
		if (mHandle != 0)
		{
			if (MineNaviConfig.DEBUG)
				Logger.i(2, TAG, "[loadStyleSheet] -> styleSheet = " + styleSheet);
			// This is the lock the other native wrappers in this package also take, so native
			// engine calls run one at a time.
			synchronized (NativeEnv.SyncObject)
			{				
			    return nativeLoadStyleSheet(mHandle, styleSheet);
			}
		}
		else
		{
			if (MineNaviConfig.DEBUG)
				Logger.e(TAG, "[loadStyleSheet] -> Native object is NULL!");
		}
		
		return false;
	}
	
	public void setAlphaFactor(float alphaFactor)
	{
		if (mHandle != 0)
		{
			if (MineNaviConfig.DEBUG)
				Logger.i(2, TAG, "[setAlphaFactor] -> alphaFactor = " + alphaFactor);
			synchronized (NativeEnv.SyncObject)
			{				
			    nativeSetAlphaFactor(mHandle, alphaFactor);
			}
		}
		else
		{
			if (MineNaviConfig.DEBUG)
				Logger.e(TAG, "[setAlphaFactor] -> Native object is NULL!");
		}	
	}
	
	public void setStyleClass(String styleClass)
	{
		if (mHandle != 0)
		{
			if (MineNaviConfig.DEBUG)
				Logger.i(2, TAG, "[setStyleClass] -> styleClass = " + styleClass);
			synchronized (NativeEnv.SyncObject)
			{				
			    nativeSetStyleClass(mHandle, styleClass);
			}
		}
		else
		{
			if (MineNaviConfig.DEBUG)
				Logger.e(TAG, "[setStyleClass] -> Native object is NULL!");
		}
	}
}
