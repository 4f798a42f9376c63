/*
 * Wraps a native place-detail fetcher reached through a long handle. The constructor creates the
 * native object, hands it this instance and an inner listener, then applies the SDK-wide data
 * preference. Queries and settings are forwarded through the handle. The native side reports
 * events through the inner listener, which relays each event and its parameter to the external
 * listeners in the order they were added. Once destroy or finalize has zeroed the handle, every
 * native-backed method does nothing or returns -1 or null.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *
 *
 *          Detail fetcher to query place details
 */
class PoiDetailFetcher {

    private static final String TAG = "[PoiDetailFetcher]";

	/**
	 * Event codes arrive as the first argument of onPoiDetailFetcher; this class relays them
	 * unchanged and never interprets them.
	 */
	public class Event {
		final protected static int queryStarted = 1;
		final protected static int queryCancelled = 2;
		final protected static int queryFailed = 3;
		final protected static int querySucceeded = 4;
	}

	public interface PoiDetailFetcherListener {
		void onPoiDetailFetcher(int event, Object param);
	}
	
	private ArrayList<PoiDetailFetcherListener> mExternalPoiDetailFetcherListeners;

	/**
	 * Only this listener is given to native code. It walks the live list, so listeners must not be
	 * added or removed inside a callback, or ArrayList's iterator throws
	 * ConcurrentModificationException.
	 */
	private PoiDetailFetcherListener mInnerPoiDetailFetcherListener = new PoiDetailFetcherListener() {

		@Override
		public void onPoiDetailFetcher(int event, Object param) {
			Iterator<PoiDetailFetcherListener> iterator = mExternalPoiDetailFetcherListeners.iterator();
			while (iterator.hasNext()) {
				PoiDetailFetcherListener externalPoiDetailFetcherListener = iterator.next();
				externalPoiDetailFetcherListener.onPoiDetailFetcher(event, param);
			}
		}
	};

	/**
	 * Zero means no native object; every native-backed method checks it first.
	 */
	private long mHandle;
	private PoiSearchResult mPoiSearchResult;
	/**
	 * Handle of the result currently wrapped in mPoiSearchResult, compared by updateResult.
	 */
	private long mPoiSearchResultHandle;

	public PoiDetailFetcher() {
		mHandle = 0;
		mPoiSearchResult = null;
		mPoiSearchResultHandle = 0;

		mExternalPoiDetailFetcherListeners = new ArrayList<PoiDetailFetcherListener>();

		// The listener list must already exist, because native callbacks read it through the inner
		// listener.
		mHandle = nativeCreate(this, mInnerPoiDetailFetcherListener);
		// setDataPreference needs the handle, so it runs after nativeCreate; only values 0 and 1
		// are copied, and any other value leaves the native default.
		if(SDKInitializer.getDataPreference()==0)
			setDataPreference(0);
		else
			if(SDKInitializer.getDataPreference()==1)
				setDataPreference(1);
	}

	/**
	 * Wraps a handle only when it differs from the last one, so repeated reports of the same
	 * handle keep the same object. The field starts at 0, so a 0 handle is never wrapped and
	 * getSearchResult stays null.
	 */
	private void updateResult(long resultHandle) {
		if (resultHandle != mPoiSearchResultHandle) {

			if(MineNaviConfig.DEBUG) {
				Logger.i(TAG, "");
			}

			mPoiSearchResult = new PoiSearchResult(resultHandle);
			mPoiSearchResultHandle = resultHandle;
		}
	}

	/**
	 * Null is ignored; the same listener may be added twice and is then notified twice per event.
	 */
	public void addPoiDetailFetcherListener(PoiDetailFetcherListener poiDetailFetcherListener) {
		if (poiDetailFetcherListener != null) {
			mExternalPoiDetailFetcherListeners.add(poiDetailFetcherListener);
		}
	}

	/**
	 * Zeroing the handle after nativeDestroy makes later calls, including the one from finalize,
	 * no-ops.
	 */
	public void destroy() {
		if (mHandle != 0) {

			if(MineNaviConfig.DEBUG) {
				Logger.i(TAG, "[destroy]");
			}

			nativeDestroy(mHandle);
			mHandle = 0;
		}
	}

	private static native long nativeCreate(PoiDetailFetcher poiDetailFetcher, PoiDetailFetcherListener poiDetailFetcherListener);

	private static native void nativeDestroy(long handle);
	
	@Override
	public void finalize() throws Throwable {
		super.finalize();

		destroy();
	}

	/**
	 * Returns -1 when the native object is gone.
	 */
	public int getDataPreference() {
		int dataPreference;
		if (mHandle != 0) {
			if(MineNaviConfig.DEBUG) {
				Logger.i(TAG, "[getDataPreference]");
			}

			dataPreference = nativeGetDataPreference(mHandle);
		} else {
			dataPreference = -1;
		}

		return dataPreference;
	}
	
	private static native int nativeGetDataPreference(long handle);

	/**
	 * Null until updateResult has wrapped a nonzero handle.
	 */
	public PoiSearchResult getSearchResult() {
		return mPoiSearchResult;
	}

	public String getUrl() {
		String url;
		if (mHandle != 0) {
			if(MineNaviConfig.DEBUG) {
				Logger.i(TAG, "[getUrl]");
			}

			url = nativeGetUrl(mHandle);
		} else {
			url = null;
		}

		return url;
	}
	
	private static native String nativeGetUrl(long handle);

	/**
	 * Passes the request's native handle. Results arrive only through listeners, and the call is
	 * silently dropped after destroy.
	 */
	public void query(PoiDetailRequest poiDetailRequest) {
		if (mHandle != 0) {
			nativeQuery(mHandle, poiDetailRequest.getHandle());
		}
	}
	
	private static native void nativeQuery(long handle, long poi_search_request_handle);

	public void queryByCompoundId(int compoundId) {
		if (mHandle != 0) {

			if(MineNaviConfig.DEBUG) {
				Logger.i(TAG, "[queryByCompoundId] compoundId = " + compoundId);
			}

			nativeQueryByCompoundId(mHandle, compoundId);
		}
	}
	
	private static native void nativeQueryByCompoundId(long handle, int compoundId);
	
	public void queryByMapbarIdAndAdminCode(int mapbarId,int adminCode) {
		if (mHandle != 0) {

			if(MineNaviConfig.DEBUG) {
				Logger.i(TAG, "[queryByCompoundId] mapbarId = " + mapbarId+"，adminCode = "+adminCode);
			}

			nativeQueryByMapbarIdAndAdminCode(mHandle, mapbarId,adminCode);
		}
	}
	
	private static native void nativeQueryByMapbarIdAndAdminCode(long handle, int mapbarId,int adminCode);

	/**
	 * ArrayList.remove drops only the first equal entry, so a listener added twice needs two
	 * removals.
	 */
	public void removePoiDetailFetcherListener(PoiDetailFetcherListener poiDetailFetcherListener) {
		if (poiDetailFetcherListener != null) {
			mExternalPoiDetailFetcherListeners.remove(poiDetailFetcherListener);
		}
	}

	public void setDataPreference(int dataPreference) {
		if (mHandle != 0) {
			if(MineNaviConfig.DEBUG) {
				Logger.i(TAG, "[setDataPreference] dataPreference = " + dataPreference);
			}

			nativeSetDataPreference(mHandle, dataPreference);
		}
	}
	private static native void nativeSetDataPreference(long handle, int dataPreference);

	public void setUrl(String url) {
		if (mHandle != 0) {
			if(MineNaviConfig.DEBUG) {
				Logger.i(TAG, "[setUrl] url = " + url);
			}

			nativeSetUrl(mHandle, url);
		}
	}
	
	private static native void nativeSetUrl(long handle, String url);
}
