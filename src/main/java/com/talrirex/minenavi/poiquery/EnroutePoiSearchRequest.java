/*
 * Wraps a native en-route POI search request identified by a long handle. The handle comes from
 * nativeCreate or from a caller, and this object then frees it: release frees it once and zeroes
 * it, and finalize calls release as a fallback. Each instance accessor checks the handle first, so
 * after release its setters do nothing and its getters return null or 0 without calling native
 * code. The public static natives take a handle directly and perform no such check.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

/**
 * 
 * 【该类为系统内部使用类，第三方开发者请勿使用】
 * 
 *  @hide
 */
class EnroutePoiSearchRequest {
	
	private static final String TAG = "[EnroutePoiSearchRequest]";
	
	private static native long nativeCreate();
	
	private static native void nativeRelease(long handle);
	private static native void nativeSetKeyword(long handle, String keyword);
	private static native String nativeGetKeyword(long handle);
	private static native void nativeSetMaxPoiCount(long lhandle, int max);
	private static native int nativeGetMaxPoiCount(long handle);
	
	public static native void nativeSetSearchRadius(long lhandle,int radius);
    
    public static native int nativeGetSearchRadius(long handle);
    
    public static native void nativeSetCarPosition(long lhandle, int carDirection, int carSpeed);
    
    public static native void nativeSetRoute(long lhandle, long route);
    
    public static native void nativeSetRouteLinks(long lhandle, long[] links);
    
    public static native void nativeSetRouteLinksWithRouteBase(
			long lhandle, long route);
    
    public static native void nativeEnableEnrouteSearchCompensation(long lhandle, boolean enable);
    
    public static native boolean nativeEnrouteSearchCompensationEnabled(long lhandle);
    
    public static native void nativeSetEnrouteSearchDistance(long lhandle, int distance);
    
    public static native int nativeGetEnrouteSearchDistance(long lhandle);
    
    public static native void nativeSetEnrouteSearchWidth(long lhandle, int width);
    
    public static native int nativeGetEnrouteSearchWidth(long lhandle);
    
    public static native void nativeSetStartDistance(long lhandle, int mDistance);
    
    public static native int nativeGetStartDistance(long lhandle);
	
	/**
	 * Zero means no native object. release sets it back to zero so a second release skips the
	 * native call.
	 */
	protected long mHandle = 0;

	public EnroutePoiSearchRequest() {
		mHandle = nativeCreate();
	}


    /**
     * Adopts an existing handle without creating a new one. release on this object frees it, so
     * freeing it elsewhere as well would release it twice.
     */
    public EnroutePoiSearchRequest(long handle) {
		if (MineNaviConfig.DEBUG)
			Logger.d(TAG, this + "[init] EnroutePoiSearchRequest constructor");
		mHandle = handle;
	}
	


	@Override
	public void finalize() throws Throwable {
        // After an explicit release this only logs, since the handle is already zero.
        release();
		super.finalize();
	}

	public void release() {
		if (mHandle != 0) {
			if (MineNaviConfig.DEBUG)
				Logger.d(TAG, "[release] handle is " + mHandle);
			nativeRelease(mHandle);
			mHandle = 0;
		}else {
			if (MineNaviConfig.DEBUG)
				Logger.w(TAG, "[release] invalid handle!");
		}
	}

	public long getHandle() {
		return mHandle;
	}
	
	public void setKeyword(String keyword)
	{
		if (mHandle != 0) {
			if(MineNaviConfig.DEBUG)
			{
				Logger.i(8, TAG, "[setKeyword] keyword = " + keyword);
			}
			nativeSetKeyword(mHandle, keyword);
			
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.i(8, TAG, "[setKeyword] handle = NULL");
			}
		}
	}
	
	public String getKeyword()
	{
		if (mHandle != 0) {
			if(MineNaviConfig.DEBUG)
			{
				Logger.i(8, TAG, "[getKeyword]");
			}
			// When the handle is zero, null is returned instead.
			return nativeGetKeyword(mHandle);
			
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.i(8, TAG, "[getKeyword] handle = NULL");
			}
			
		}
		return null;
	}
	
	public void setMaxPoiCount(int maxPoiCount)
	{
		if (mHandle != 0) {
			if(MineNaviConfig.DEBUG)
			{
				Logger.i(8, TAG, "[setMaxPoiCount] maxPoiCount = " + maxPoiCount);
			}
			nativeSetMaxPoiCount(mHandle, maxPoiCount);
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.i(8, TAG, "[setMaxPoiCount] handle = NULL");
			}
		}
	}
	
	public int getMaxPoiCount()
	{
		if (mHandle != 0) {
			if(MineNaviConfig.DEBUG)
			{
				Logger.i(8, TAG, "[getMaxPoiCount]");
			}
			return nativeGetMaxPoiCount(mHandle);
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.i(8, TAG, "[getMaxPoiCount] handle = NULL");
			}
		}
		// Returned for a released or never-created handle, which a caller cannot tell apart from a
		// real maximum of 0.
		return 0;
	}
}
