/*
 * Performs reverse geocoding, from a latitude/longitude point to an address, for a listener.
 * getFromLocationAsyn hands the query to RegeocodeAsyncTask when the network is active; otherwise
 * it starts a search on a native object allocated in the constructor. The native success event
 * arrives at the internal handler, which builds a RegeocodeResult with one address, one POI and
 * one road and passes it to the listener; native failures are reported with mapped codes. The
 * listener must be set before a query is made. A static map records every live native handle, so
 * cleanup, finalize and cleanupAllInternalHandles can destroy each handle at most once between
 * them.
 */
package com.talrirex.minenavi.poiquery;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.WmrObject;
import com.talrirex.minenavi.mapdal.WorldManager;
import com.talrirex.minenavi.util.Tools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Geocode查询功能类
 */

public class GeocodeSearch {
	private static final String TAG = "[GeocodeSearch]";

	/**
	 * Registry of native handles that are still alive, shared by all instances. Only the keys
	 * matter; every value stored is 0. A nested class is initialized on first use, so the map is
	 * created only when it is first needed.
	 */
	public static class SingletonHolder {
		static ConcurrentHashMap<Long, Integer> mInternalHandleMap = new ConcurrentHashMap<Long, Integer>();

		private SingletonHolder() {}
	};

	/**
	 * Native bindings. Each call after nativeAlloc takes the handle that nativeAlloc returned, and
	 * native results are received through the handler given to nativeAlloc, as
	 * onReverseGeoRequest.
	 */
	private static native long nativeAlloc(InternalEventHandler handler);
	private static native void nativeDestory(long handle);
	private static native void nativeStart(long handle, int x, int y);
	private static native void nativeCancel(long handle);
	private static native void nativeSetDataPreference(long handle, int preference);
	private static native int nativeGetDataPreference(long handle);
	private static native void nativeSetHostUrl(long handle, String url);
	private static native String nativeGetHostUrl(long handle);
	private static native void nativeSetFilters(long handle, String filter, boolean savedTime);
	private static native void nativeSetAccountKey(long handle, String accountKey);
	private static native String nativeGetAccountKey(long handle);
    
    /**
     * Destroys every native handle still registered, across all instances. Removing entries while
     * iterating is allowed because ConcurrentHashMap iterators are weakly consistent. Instances
     * whose handles are destroyed here keep a nonzero mHandle, but finalize then skips
     * nativeDestory because the handle is no longer in the map.
     */
    public static void cleanupAllInternalHandles()
    {
    	Iterator iter = SingletonHolder.mInternalHandleMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            long handle = (Long) entry.getKey();
            SingletonHolder.mInternalHandleMap.remove(handle);
            if (MineNaviConfig.DEBUG ) {
            	Logger.d(TAG, "[cleanupAllInternalHandles] remove handle " + handle);
            }
            nativeDestory(handle);
        }
        SingletonHolder.mInternalHandleMap.clear();
    }
	
	/**
	 * Native object handle. 0 means allocation failed or the object was released, and every native
	 * call below is guarded by a nonzero check.
	 */
	private long mHandle = 0;
	private Context mContext = null;
    /**
     * The last query passed to getFromLocationAsyn. The native success callback attaches it to the
     * result it builds.
     */
    private RegeocodeQuery mRegeocodeQuery;
    private Object mUserData = null;
    
    private InternalEventHandler mInternalEventHandler = null;
    /**
     * Raw detail from the most recent native success, which getResult also returns.
     */
    private ReverseGeocoderDetail mReverseGeocoderDetail = null;
    private OnGeocodeSearchListener mOnGeocodeSearchListener;
    private GeocodeQuery mGeocodeQuery;

	/**
	 * 构造函数。
	 *
	 * @param context
	 *            The context of the activity
	 */
	public GeocodeSearch(Context context) {
		//创建C++对象.
		mContext = context;
		// On success the handler turns the native ReverseGeocoderDetail into a single
		// RegeocodeAddress and reports rCode 0. On failure it maps the native error code to a
		// listener code. Events other than succeeded and failed produce no callback.
		mInternalEventHandler = new InternalEventHandler() {
			@Override
			public void onReverseGeoRequest(int eventID, Object info) {
				switch (eventID) {
					case Event.succeeded:
						// Any exception while building the result, including a failed cast of
						// info, is reported as rCode 21 with a null result.
						try {
							mReverseGeocoderDetail = (ReverseGeocoderDetail)info;
							ArrayList<RegeocodeAddress> addresses = new ArrayList<RegeocodeAddress>();
							RegeocodeAddress address = new RegeocodeAddress();
							// Country and country code are fixed values, not taken from the native
							// detail.
							address.country = "中国";
							address.countryCode = "100000";
							address.province = mReverseGeocoderDetail.province;
							address.city = mReverseGeocoderDetail.city;
							address.district = mReverseGeocoderDetail.area;
							address.formatAddress = mReverseGeocoderDetail.poiAddress;

							WorldManager manager = WorldManager.getInstance();
							// Finds the administrative region that contains the position. A result
							// of -1 leaves cityCode, adCode and adname unset.
							int pedId = manager.getPedIdByPosition(mReverseGeocoderDetail.pos);
							String adname = null;
							if (pedId != -1) {
								WmrObject wmrObject = new WmrObject(pedId);

								// Regions at level 2 or lower store their code as cityCode. Deeper
								// regions store their own code as adCode and take cityCode from
								// their parent. For example, a level-3 region whose parent code is
								// 0 gets an adCode but no cityCode.
								int cityLevelLocationFlag = 2;  // cityLevelLocationFlag 区分城市级和非城市级检索
								if (wmrObject.level <= cityLevelLocationFlag) {
									address.cityCode = wmrObject.adminCode;
								} else {
									address.adCode = wmrObject.adminCode;

									int parentId = wmrObject.getParentId();
									int parentAdminCode = manager.getAdminCodeByWmrId(parentId);
									if (parentAdminCode != 0) {
										address.cityCode = "" + parentAdminCode;
									}
								}

								// adname is set only when the region has a position. It is used
								// below as the fallback POI area name.
								if (wmrObject.pos != null) {
									adname = wmrObject.chsName;
								}
							}
							
							ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
							PoiItem poiItem = new PoiItem();
							poiItem.poiId = "0";
							poiItem.provinceName = mReverseGeocoderDetail.province;
							// The POI-specific city and area names are preferred, and the
							// region-level values are used when those are empty.
							if (!TextUtils.isEmpty(mReverseGeocoderDetail.poiCity)) {
								poiItem.cityName = mReverseGeocoderDetail.poiCity;
							} else {
								poiItem.cityName = mReverseGeocoderDetail.city;
							}
							// adCode is still null here when the region lookup failed or the
							// region is at city level.
							poiItem.adCode = address.adCode;
							poiItem.district = mReverseGeocoderDetail.area;
							if (!TextUtils.isEmpty(mReverseGeocoderDetail.poiArea)) {
								poiItem.adName = mReverseGeocoderDetail.poiArea;
							} else {
								poiItem.adName = adname;
							}
							poiItem.typeDes = mReverseGeocoderDetail.typeName;
							poiItem.typeCode = ""+mReverseGeocoderDetail.type;
							poiItem.location = Tools.pointToLatLonPoint(mReverseGeocoderDetail.pos);
							poiItem.naviLocation = Tools.pointToLatLonPoint(mReverseGeocoderDetail.naviPos);
							poiItem.title = mReverseGeocoderDetail.poiName;
							poiItem.snippet = mReverseGeocoderDetail.poiAddress;
							poiItem.distance = mReverseGeocoderDetail.distance;
							poiItem.direction = mReverseGeocoderDetail.poiDirection;
							pois.add(poiItem);
							address.pois = pois;

							// The road location reuses the detail's main position, not a point
							// specific to the road.
							RegeocodeRoad road = new RegeocodeRoad();
							road.id = "0";
							road.direction = mReverseGeocoderDetail.roadDirection;
							road.distance = mReverseGeocoderDetail.roadDistance;
							road.name = mReverseGeocoderDetail.roadName;
							road.location =  Tools.pointToLatLonPoint(mReverseGeocoderDetail.pos);
							ArrayList<RegeocodeRoad> roads = new ArrayList<RegeocodeRoad>();
							roads.add(road);
							address.roads = roads;

							addresses.add(address);
							RegeocodeResult result = new RegeocodeResult(mRegeocodeQuery, addresses);
							mOnGeocodeSearchListener.onRegeocodeSearched(result, 0);
						}  catch (Exception exception) {
							exception.printStackTrace();
							mOnGeocodeSearchListener.onRegeocodeSearched(null, 21);
						}
						break;
					case Event.failed:
						ReverseGeocodeErrorInfo errorInfo = (ReverseGeocodeErrorInfo) info;
						// Native error codes map to listener codes as follows: 2 to 2, 3 to 1, 4
						// to 11 and 5 to 20. Any other code produces no callback, so the caller
						// hears nothing back.
						switch (errorInfo.errorCode) {
							case 2:
								mOnGeocodeSearchListener.onRegeocodeSearched(null, 2);
								break;
							case 3:
								mOnGeocodeSearchListener.onRegeocodeSearched(null, 1);
								break;
							case 4:
								mOnGeocodeSearchListener.onRegeocodeSearched(null, 11);
								break;
							case 5:
								mOnGeocodeSearchListener.onRegeocodeSearched(null, 20);
								break;
							default:
								break;
						}
				}
			}
		};

		// The native object receives the internal handler. A 0 handle turns every later method
		// into a logged no-op.
		mHandle = nativeAlloc(mInternalEventHandler);
		if (mHandle != 0) {
			// Registered so that cleanupAllInternalHandles and finalize can find the handle; the
			// value 0 is not used.
			SingletonHolder.mInternalHandleMap.put(mHandle, 0);
		}
		// Copies the SDK-wide data preference into the new native object. Values other than 0 and
		// 1 leave the native default in place.
		if (SDKInitializer.getDataPreference() == 0) {
			setDataPreference(0);
		} else if (SDKInitializer.getDataPreference() == 1) {
			setDataPreference(1);
		}
	}

	/**
	 * 获取Host的Url。
	 * 
	 * @return 当前Host的Url。
	 */
	public String getHostUrl() {
        // Stays null when no native object exists.
        String url = null;
        //调用C++.
        if (mHandle != 0) {
        	url = nativeGetHostUrl(mHandle);
            if (MineNaviConfig.DEBUG ) {
        		Logger.i(8, TAG, "[getHostUrl] -> url = " + url);
        	}
        } else {
        	if (MineNaviConfig.DEBUG ) {
        		Logger.e(TAG, "[getHostUrl] -> GeocodeSearch Native Object is NULL!");
        	}
        }
		return url;
	}

	/**
	 * 设置Host的Url。
	 * 
	 * @param url 指定Host的Url。
	 */
	public void setHostUrl(String url) {
        //调用C++.
		if (mHandle != 0) {
			if (MineNaviConfig.DEBUG ) {
        		Logger.i(8, TAG, "[setHostUrl] -> url = " + url);
        	}
    		nativeSetHostUrl(mHandle, url);
		} else {
        	if (MineNaviConfig.DEBUG ) {
        		Logger.e(TAG, "[setHostUrl] -> GeocodeSearch Native Object is NULL!");
        	}
        }
	}

	/**
	 * 获取用户自定义Context。
	 * 
	 * @return 当前用户自定义Context。
	 */
    public Object getUserData() {
    	//不需要调用C++.
    	return mUserData;
    }

	/**
	 * 设置用户自定义Context。
	 * 
	 * @param userData 用户自定义Context。
	 */
    public void setUserData(Object userData) {
    	//不需要调用C++.
    	mUserData = userData;
    }

	/**
	 * 设置检索需要的过滤条件。
	 */
	public void setFilters(String filters, boolean savedTime) {
		// Like every setter here, this is skipped with only a debug log when there is no native
		// object.
		if (mHandle != 0) {
			if (MineNaviConfig.DEBUG ) {
        		Logger.i(8, TAG, "[setFilters] -> filters = " + filters);
        	}
    		nativeSetFilters(mHandle, filters, savedTime);
		} else {
        	if (MineNaviConfig.DEBUG ) {
        		Logger.e(TAG, "[setFilters] -> GeocodeSearch Native Object is NULL!");
        	}
        }
	}

	/**
	 * 设置组件所使用的账号Key。
	 *
	 * @param accountKey 指定组件所使用的账号Key。
	 */
    public void setAccountKey(String accountKey) {
    	//调用C++.
    	if (mHandle != 0) {
    		// Only the method name is logged, never the key itself, unlike the values logged by
    		// the other setters.
    		if (MineNaviConfig.DEBUG ) {
        		Logger.i(8, TAG, "[setAccountKey]");
        	}
    		nativeSetAccountKey(mHandle, accountKey);
    	} else {
        	if (MineNaviConfig.DEBUG ) {
        		Logger.e(TAG, "[setAccountKey] -> GeocodeSearch Native Object is NULL!");
        	}
        }
    }

	/**
	 * 获取组件所使用的账号Key。
	 *
	 * @return 当前组件所使用的账号Key。
	 */
    public String getAccountKey() {
    	// Stays null when no native object exists.
    	String key = null;
		//调用C++.
		if (mHandle != 0) {
			key = nativeGetAccountKey(mHandle);
			if (MineNaviConfig.DEBUG ) {
        		Logger.i(8, TAG, "[getAccountKey]");
        	}
		} else {
        	if (MineNaviConfig.DEBUG ) {
        		Logger.e(TAG, "[getAccountKey] -> GeocodeSearch Native Object is NULL!");
        	}
        }
		return key;
    }

	/**
	 * 设置是否仅使用离线数据。
	 *
	 * @param preference 是否仅使用离线数据。
	 */
	public void setDataPreference(int preference) {
		//调用C++.
		if (mHandle != 0) {
			if (MineNaviConfig.DEBUG ) {
        		Logger.i(8, TAG, "[setDataPreference] -> preference = " + preference);
        	}
    		nativeSetDataPreference(mHandle, preference);
		} else {
        	if (MineNaviConfig.DEBUG ) {
        		Logger.e(TAG, "[setMode] -> GeocodeSearch Native Object is NULL!");
        	}
        }
	}

	/**
	 * 获取当前是否使用离线数据。
	 *
	 * @return 当前是否使用离线数据。
	 */
	public int getDataPreference() {
		// Returns 0 when no native object exists, which cannot be told apart from a real
		// preference of 0.
		int preference = 0;
		//调用C++.
		if (mHandle != 0) {
			preference = nativeGetDataPreference(mHandle);
			if (MineNaviConfig.DEBUG ) {
				Logger.i(8, TAG, "[getDataPreference] -> preference = " + preference);
			}
		} else {
			if (MineNaviConfig.DEBUG ) {
				Logger.e(TAG, "[getMode] -> GeocodeSearch Native Object is NULL!");
			}
		}
		return preference;
	}

	/**
	 * 根据地址检索坐标点
	 * 
	 * @param query
	 *            地址描述，详细的地址描述可以获取更精准的地址定位
	 * @deprecated 该功能已下线。
	 */
	@Deprecated
	public void getFromLocationNameAsyn(GeocodeQuery query){
	}

	/**
	 * 根据经纬度逆编码获取地址描述。
	 * 
	 * @param query
	 *            逆地理编码查询条件，具体请看{@link RegeocodeQuery}
	 */
	public void getFromLocationAsyn(RegeocodeQuery query) {
		// A null query or point is reported through onGeocodeSearched with code 7, not through
		// onRegeocodeSearched, and only if a listener is set.
		if (query == null || query.point == null) {
			if (mOnGeocodeSearchListener != null) {
				mOnGeocodeSearchListener.onGeocodeSearched(null, 7);
			}
			return;
		}
		// The listener must be set before calling; otherwise the request is dropped after logging.
		if (mOnGeocodeSearchListener == null) {
			Logger.e(TAG,"[getFromLocationAsyn] OnGeocodeSearchListener is null.");
			return;
		}
		// Stored before dispatch so the native success callback can attach it to its result.
		mRegeocodeQuery = query;
		// With an active network the native object is not used, and the task receives the listener
		// that is current at this call. Offline, the native search runs on the converted map
		// point.
		if (Tools.isNetworkActive()) {
			RegeocodeAsyncTask regeocodeAsyncTask = new RegeocodeAsyncTask();
			regeocodeAsyncTask.setOnGeocodeSearchListener(mOnGeocodeSearchListener);
			regeocodeAsyncTask.execute(mRegeocodeQuery);
		} else {
			if (mHandle != 0) {
				// Converts latitude/longitude into the integer map coordinates that nativeStart
				// takes.
				Point point = Tools.latLonPointToPoint(query.point);
				if (MineNaviConfig.DEBUG ) {
					Logger.i(8, TAG, "[getFromLocationAsyn] -> point is " + query.point.toString());
				}

				// Cancels the previous native request on this handle before starting the new one.
				cancel();
				nativeStart(mHandle, point.x, point.y);
			} else {
				if (MineNaviConfig.DEBUG ) {
					Logger.e(TAG, "[getFromLocationAsyn] -> GeocodeSearch Native Object is NULL!");
				}
			}
		}
	}

	/**
	 * 停止本次检索。
	 */
	public void cancel() {
		//调用C++.
		if (mHandle != 0) {
			if (MineNaviConfig.DEBUG ) {
        		Logger.i(8, TAG, "[cancel]");
        	}
			nativeCancel(mHandle);
		} else {
        	if (MineNaviConfig.DEBUG ) {
        		Logger.e(TAG, "[cancel] -> GeocodeSearch Native Object is NULL!");
        	}
        }
	}

	/**
	 * 获取当前逆地理编码返回结果的详细信息。
	 */
	public ReverseGeocoderDetail getResult() {
		// Returns the detail from the latest native success, or null before any success or after
		// cleanup. Results from the online task are never stored here.
		if (mHandle != 0) {
			if (MineNaviConfig.DEBUG ) {
        		Logger.i(8, TAG, "[getResult]");
        	}
			return mReverseGeocoderDetail;
		} else {
        	if (MineNaviConfig.DEBUG ) {
        		Logger.e(TAG, "[getResult] -> GeocodeSearch Native Object is NULL!");
        	}
        	return null;
        }
	}

	/**
	 * 设置geocode监听器
	 * 
	 * @param listener
	 *            geocode监听器，具体请看{@link OnGeocodeSearchListener}
	 */
	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		mOnGeocodeSearchListener = listener;
	}

	/**
	 * 手动释放Native对象。
	 */
    public void cleanup() {
    	//释放C++对象.
    	if (mHandle != 0) {
    		if (MineNaviConfig.DEBUG ) {
        		Logger.i(TAG, "[cleanup]" + mHandle);
        	}
    		// The handle is unregistered before it is destroyed, so finalize and
    		// cleanupAllInternalHandles will not destroy it again. Every reference is then
    		// dropped, leaving later calls as logged no-ops.
    		SingletonHolder.mInternalHandleMap.remove(mHandle);
    		nativeDestory(mHandle);
    		mHandle = 0;
    		mContext = null;
    		mUserData = null;
    		mInternalEventHandler = null;
    		mReverseGeocoderDetail = null;
    		mOnGeocodeSearchListener = null;
    		mRegeocodeQuery = null;
    	} else {
        	if (MineNaviConfig.DEBUG ) {
        		Logger.e(TAG, "[cleanup] -> GeocodeSearch Native Object is NULL!");
        	}
        }
    }
    
    @Override
    public void finalize() throws Throwable {
    	try {
    		if (mHandle != 0) {
        		if (MineNaviConfig.DEBUG ) {
            		Logger.i(TAG, "[finalize]" + mHandle);
            	}
        		// Destroys the handle only if it is still registered, so a handle already released
        		// by cleanupAllInternalHandles is not destroyed a second time.
        		if (SingletonHolder.mInternalHandleMap.containsKey(mHandle)) {
        			SingletonHolder.mInternalHandleMap.remove(mHandle);
        			nativeDestory(mHandle);
        		}
        		mHandle = 0;
        	} else {
            	if (MineNaviConfig.DEBUG ) {
            		Logger.e(TAG, "[finalize] -> GeocodeSearch Native Object is NULL!");
            	}
            }
    	} finally {
    		// super.finalize runs even if logging or the native release throws.
    		super.finalize();
    	}
    }

	/**
	 * Native Event.
	 */
	public class Event {
		/**
		 * Event IDs passed to onReverseGeoRequest. The internal handler acts only on succeeded and
		 * failed.
		 */
		public static final int none = 0;
		public static final int started = 1;		// 开始
		public static final int succeeded = 2;		// 成功
		public static final int failed = 3;			// 失败
		public static final int canceled = 4;		// 取消
	};

	public interface EventHandler {
		void onReverseGeoRequest(GeocodeSearch search, int eventID, Object info);
	};

	/**
	 * The callback form given to nativeAlloc. It carries no GeocodeSearch argument because each
	 * instance supplies its own handler, which is bound to that instance.
	 */
	public interface InternalEventHandler {
		void onReverseGeoRequest(int eventID, Object info);
	};


	/**
	 * Geocode搜索监听事件
	 */
	public interface OnGeocodeSearchListener {

		/**
		 * 逆地理编码查询回调
		 * 
		 * @param result
		 *            逆地理编码结果，具体参考 {@link RegeocodeResult}
		 * @param rCode
		 *            返回码，0为成功
		 */
		public void onRegeocodeSearched(RegeocodeResult result, int rCode);

		/**
		 * 地理编码查询回调
		 * 
		 * @param result
		 *            地理编码结果，具体参考 {@link GeocodeResult}
		 * @param rCode
		 *            返回码
		 */
		public void onGeocodeSearched(GeocodeResult result, int rCode);
	}
}
