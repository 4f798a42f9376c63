/*
 * Wraps a native POI search handle and runs keyword, around and polygon searches. For each call it
 * picks online async tasks when the network is active, or the native engine otherwise. A Query or
 * SearchBound set on the object, together with the zero-based page index and page size, decides
 * which path searchPOIAsyn takes; the offline paths build a PoiSearchRequest and pass its handle
 * to nativeSearch. Native events come back through mInnerListener, which fans them out to every
 * registered Listener, the first being ResEvent. ResEvent turns pageLoaded and queryFailed events
 * into PoiResult callbacks, reading mPoiSearchResult and updating the page count that loadNextPage
 * and loadPreviousPage rely on. The OnPoiSearchListener must be set before searching, and the
 * native handle lives until finalize runs cleanUp.
 */
package com.talrirex.minenavi.poiquery;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

import androidx.annotation.IntRange;

import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.mapdal.BasePoiItem;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.RegionPoiItem;
import com.talrirex.minenavi.mapdal.SubPoiItem;
import com.talrirex.minenavi.mapdal.WmrObject;
import com.talrirex.minenavi.mapdal.WorldManager;
import com.talrirex.minenavi.util.MineNaviUtil;
import com.talrirex.minenavi.util.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Each instance owns one native handle, created in its constructor and destroyed in finalize. Most
 * instance methods forward to a native function only while that handle is non-zero; otherwise they
 * just log.
 */
public class PoiSearch {

	/**
     * The Constant TAG.
     */
    private static final String TAG = "[PoiSearch]";

	private Context mContext;

    /**
     * Search area. When null, searchPOIAsyn runs a city or location keyword search from mQuery;
     * when set, its shape selects the around or polygon path.
     */
    private SearchBound mBound;

    /**
     * Receives every result code this class produces. searchPOIAsyn and searchPOIIdAsyn return
     * early with only a log when it is null, and ResEvent drops events the same way.
     */
    private OnPoiSearchListener mOnPoiSearchListener;

    /**
     * Handle for search.
     */
    private long mHandle = 0;
    
    /**
     * Result of the latest native search, replaced by updateResult. It is reset to null just
     * before each native search starts, so a new search does not keep the previous search's
     * result.
     */
    private PoiSearchResult mPoiSearchResult = null;

    /**
     * Listeners that receive every native event, in the order they were added; both constructors
     * add ResEvent first.
     */
    private ArrayList<Listener> mOutListener = new ArrayList<Listener>();
    /**
     * The single listener handed to the native side by nativeSetCallback; it forwards each event
     * and its data to every entry of mOutListener in list order.
     */
    private Listener mInnerListener = new Listener() {
		@Override
		public void onPoiSearch(final int event, final Object data) {
			for (Listener listener : mOutListener) {
				listener.onPoiSearch(event, data);
			}
		}
    };
    
    /**
     * Rebuilt on every offline searchPOIAsyn call, so a keyword, city, admin code or range set for
     * one search does not carry over to the next.
     */
    private PoiSearchRequest.Builder mBuilder;
    /**
     * The last request passed to nativeSearch, whether built by searchPOIAsyn or supplied to
     * startSearch; getRequest returns it.
     */
    private PoiSearchRequest mSearchRequest = null;
    /**
     * Search parameters read by searchPOIAsyn and copied into each PoiResult; it may be null when
     * a bound drives the search.
     */
    private Query mQuery;
    /**
     * Results per page. It is also the divisor for the page count in ResEvent, and setQuery and
     * the Query constructor overwrite it from the Query.
     */
    private int mPageSize = 10;
    /**
     * Zero-based page index: offline requests send mPageNum + 1, while online tasks receive it
     * unchanged.
     */
    private int mPageNum = 0;
    /**
     * This search's page count. It is written by setTotalPage (from this search's online tasks),
     * by each pageLoaded event and by cleanUp, and read by loadNextPage.
     */
    private int mTotalPage;
    /**
     * The same instance that sits first in mOutListener, which maps native events to listener
     * callbacks.
     */
    private ResEvent resEvent;
    /**
     * Items converted by the latest pageLoaded event; each such event replaces the list rather
     * than appending to it.
     */
    private ArrayList<PoiItem> poiItems;

    /**
     * Instantiates a new poi search.
     */
    public PoiSearch(Context context) {
        
        if (MineNaviConfig.DEBUG) Logger.d(TAG, this + "[init] PoiSearch constructor");
        
        // A zero handle from nativeCreate turns every handle-guarded method below into a logged
        // no-op.
        mHandle = nativeCreate();
        if (0 != mHandle) {
            // Registers this instance and mInnerListener with the native object so that its events
            // reach mOutListener; skipped when creation failed.
            nativeSetCallback(mHandle, this, mInnerListener);
        }
        
        mContext = context;
        resEvent = new ResEvent();
        // ResEvent has to be registered before any search so that pageLoaded and queryFailed
        // events reach mOnPoiSearchListener.
        addListener(resEvent);
        
        // Copies the global data preference onto this handle only for the values 0 and 1; any
        // other value leaves the native default untouched.
        if (SDKInitializer.getDataPreference() == 0) {
        	setDataPreference(0);
        } else if (SDKInitializer.getDataPreference() == 1) {
        	setDataPreference(1);
        }
    }

    /**
     * Same setup as the single-argument constructor, but the page index and size come from query,
     * which must be non-null.
     */
    public PoiSearch(Context context, Query query) {
        if (MineNaviConfig.DEBUG) Logger.d(TAG, this + "[init] PoiSearch constructor");
        
        this.mContext = context;
        this.mQuery = query;
        mPageNum = query.getPageNum();
        mPageSize = query.getPageSize();

        mHandle = nativeCreate();
        if (0 != mHandle) {
            nativeSetCallback(mHandle, this, mInnerListener);
        }

        resEvent = new ResEvent();
        addListener(resEvent);
        if (SDKInitializer.getDataPreference() == 0) {
        	setDataPreference(0);
        } else if (SDKInitializer.getDataPreference() == 1) {
			setDataPreference(1);
		}
    }

    //resource recycling
    private void cleanUp() {
        // The zero check makes the body run once: it destroys the native handle, then drops every
        // reference and zeroes the paging state.
        if (0 != mHandle) {
            nativeDestroy(mHandle);
            // Zeroed right after the destroy call, so later handle-guarded calls log instead of
            // reaching the destroyed native object.
            mHandle = 0;
            mPoiSearchResult = null;
            mContext = null;
            mOutListener = null;
            mSearchRequest = null;
            mQuery = null;
            mBound = null;
            resEvent = null;
            poiItems = null;
            mOnPoiSearchListener = null;
            mBuilder = null;
            mPageSize = 0;
            mPageNum = 0;
            mTotalPage = 0;
            if (MineNaviConfig.DEBUG) Logger.d(TAG, this + "[cleanUp] PoiSearch cleanUp finished");
        }
    }
    
    /**
     * Static: reads the category tree from native code without needing a search handle.
     */
    public static TypeNode getTypeTree() {
    	if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getTypeTree] get type tree");
    	return nativeGetTypeTree();
    }
    
    /**
     * String form of the same type tree, also read without a search handle.
     */
    public static String getTypeTreeString() {
    	if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getTypeTree] get type tree");
    	return nativeGetTypeTreeString();
    }

    /**
     * Accepts an optional leading + or - followed only by digits, for example "110000" or "-5".
     * searchPOIAsyn uses it to tell an admin code from a city name. The pattern is compiled on
     * every call.
     */
    private static boolean isInteger(String str) {
    	Pattern p = Pattern.compile("^[-\\+]?[\\d]*$");
        return p.matcher(str).matches();
	}
    
    /**
     * No range check here. A value of 0 makes the next loadNextPage report code 2, and a later
     * pageLoaded event overwrites whatever was stored.
     */
    public void setTotalPage(int totalPage) {
    	mTotalPage = totalPage;
    }
    
    /**
     * Wraps a native result handle. The new object replaces mPoiSearchResult, which pageLoaded
     * reads, so it has to be stored before that event is handled.
     */
    private void updateResult(long result) {
        mPoiSearchResult = new PoiSearchResult(result);
    }
    
    /**
     * Duplicates are kept, so a listener added twice receives each event twice.
     */
    public void addListener(Listener listener)
    {
    	mOutListener.add(listener);
    }
    
    /**
     * Receives raw native events: event is one of the Event constants and data depends on it, for
     * example a PoiSearchErrorInfo for queryFailed.
     */
    public interface Listener {
    	public void onPoiSearch(final int event, final Object data);
    }
    
    /**
     * Forwards a back step to the native search state; isBackButtonAvailable reports whether one
     * is possible.
     */
    public void backSearch() {
        if (0 != mHandle) {
            nativeBack(mHandle);
        
            if (MineNaviConfig.DEBUG) Logger.d(8, TAG, "[backSearch] backSearch ");
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[backSearch] Handle is null");
        }
    }

    /**
     * Cancel search.
     */
    public void cancelSearch() {
        // Cancels only the native search. Online async tasks already started by searchPOIAsyn are
        // not touched here.
        if (0 != mHandle) {
            nativeCancel(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[cancelSearch] Handle is null");
        }
    }

    // Clear result and stop loading.
    public void clearResult() {
        if (0 != mHandle) {
        
            if (MineNaviConfig.DEBUG) Logger.d(8, TAG, "[clearResult]");
            
            // The held result is invalidated before the native results are cleared; the Java
            // object itself stays in mPoiSearchResult.
            if (null != mPoiSearchResult) {
                mPoiSearchResult.invalidateHandle();
            }
            nativeClearResult(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[clearResult] Handle is null");
        }
    }
    
    public void enableCompensation(boolean enable) {
        if (0 != mHandle) {
        
            if (MineNaviConfig.DEBUG) Logger.d(8, TAG, "[enableCompensation] enabled? " + enable);
            
            nativeSetCompensation(mHandle, enable);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[enableCompensation] Handle is null");
        }
    }
    
    public void enableSpecialUserSearch(boolean enable) {
        if (0 != mHandle) {
        
            if (MineNaviConfig.DEBUG) Logger.d(8, TAG, "[enableSpecialUserSearch]" + enable);
            
            nativeEnableSpecialUserSearch(mHandle, enable);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[enableSpecialUserSearch] Handle is null");
        }
    }
    
    public void filterQuery(String filters) {
        if (0 != mHandle) {
        
            if (MineNaviConfig.DEBUG) Logger.d(TAG, "[filterQuery] filters = " + filters);
            
            // filters is passed to the native side unchanged, with no parsing or validation here.
            nativeFilterQuery(mHandle, filters);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[filterQuery] Handle is null");
        }
    }

    @Override
    public void finalize() {
        if (MineNaviConfig.DEBUG) Logger.d(TAG, "finalize");
        
        // finalize is the only caller of cleanUp in this class, so the native handle is released
        // only when the garbage collector finalizes this object.
        cleanUp();
        
        try {
            // Any Throwable from the superclass finalizer is swallowed, and it is printed only in
            // debug builds.
            super.finalize();
        } catch (Throwable e) {
        	if (MineNaviConfig.DEBUG) e.printStackTrace();
        }
    }
    
    public String getAccountKey() {
        if (0 != mHandle) {
        
            if (MineNaviConfig.DEBUG) Logger.d(8, TAG, "[getAccountKey]");
            
            return nativeGetAccountKey(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getAccountKey] Handle is null");
        }

        // Returns null when there is no native handle.
        return null;
    }

    public SearchBound getBound() {
		return mBound;
    }
	
	public int getDataPreference() {
		int pre;
		if (0 != mHandle) {
        	pre = nativeGetDataPreference(mHandle);        	
        	if (MineNaviConfig.DEBUG) Logger.d(8, TAG, "[getDataPreference] current dataPreference is" + pre);
            return pre;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getDataPreference] Handle is null");
        }
		// Returns 0 when there is no handle, which a caller cannot tell apart from a real
		// preference of 0.
		return 0;
    }

    public PoiSearchResult getPoiSearchResultWithJson(final String json) {
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) Logger.d(8, TAG, "[getPoiSearchResultWithJson] json = " + json);
            // The JSON is parsed by a static native call that does not use mHandle, yet this
            // method still needs a live handle and returns null without one. Each call wraps a new
            // result that is not stored in mPoiSearchResult.
            return new PoiSearchResult(nativeGetPoiSearchResultWithJson(json));
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getPoiSearchResultWithJson] Handle is null");
        }
        return null;
    }
    
    public Query getQuery() {
    	return mQuery;
    }

    public PoiSearchRequest getRequest() {
        return mSearchRequest;
    }

    public PoiSearchResult getSearchResult() {
        // Null after a native search has started until updateResult stores a result, and null
        // again after cleanUp.
        return mPoiSearchResult;
    }

    public String getTopicUrl() {
        String url;
        if (0 != mHandle) {
            url = nativeGetTopicUrl(mHandle);
            if (MineNaviConfig.DEBUG) Logger.d(8, TAG, "[getTopicUrl] topicUrl = " + url);
            return url;
         } else {
        	 if (MineNaviConfig.DEBUG) Logger.d(8, TAG, "[getTopicUrl] Handle is null");
         }
         return null;
    }
    
    public String getUrlHost() {
        String url;
        if (0 != mHandle) {
            url = nativeGetUrlHost(mHandle);
            if (MineNaviConfig.DEBUG) Logger.d(8, TAG, "[getUrlHost] current url host is " + url);
            return url;
         } else {
        	 if (MineNaviConfig.DEBUG) Logger.d(8, TAG, "[getUrlHost] Handle is null");
         }
         return null;
    }

    public boolean hasNextPage() {
        if (0 != mHandle) {
            // Asks the native engine, so the answer covers native searches only; loadNextPage
            // relies on mTotalPage instead.
            return nativeHasNextPage(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[cancelSearch] Handle is null");
        }
        return false;
    }

    // Return true if can back search.
    public boolean isBackButtonAvailable() {
        if (0 != mHandle) {
            return nativeIsBackButtonAvailable(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[isBackButtonAvailable] Handle is null");
        }

        return false;
    }

    public boolean isCompensationEnabled() {
        if (0 != mHandle) {
        	boolean ret = nativeIsCompensationEnabled(mHandle);
        	if (MineNaviConfig.DEBUG) Logger.d(8, TAG, "[isCompensationEnabled] " + ret);
        	return ret;
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[isCompensatinEnabled] Handle is null");
        }
        return false;
    }

    public void loadNext() {
        if (0 != mHandle) {
            // Pages on the native side without touching mPageNum or mTotalPage, unlike
            // loadNextPage.
            nativeLoadNextPage(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[loadNextPage] Handle is null");
        }
    }

    /**
     * Runs the whole search again for mPageNum + 1, bounded by mTotalPage. For example,
     * with mTotalPage 3 only indexes 0..2 search. Past the end, the listener gets an empty result
     * with code 2 and mPageNum stays on the last page. The listener must already be set.
     */
    public void loadNextPage() {
        // Incremented first so that the bound check and searchPOIAsyn both see the target page;
        // the else branch undoes it.
        mPageNum ++;
        if (mPageNum < mTotalPage) {
        	searchPOIAsyn();
        } else {
        	mPageNum --;
        	PoiResult result = new PoiResult();
        	mOnPoiSearchListener.onPoiSearched(result, 2);
        }
    }

    /**
     * Counterpart of loadNextPage. Going below index 0 gives an empty result with code 2 and
     * leaves mPageNum at 0.
     */
    public void loadPreviousPage() {
        // Example: at index 2 this searches index 1; at index 0 it becomes -1, fails the check and
        // is restored to 0.
        mPageNum --;
        if (mPageNum > -1) {
        	searchPOIAsyn();
        } else {
        	mPageNum ++;
        	PoiResult result = new PoiResult();
        	mOnPoiSearchListener.onPoiSearched(result, 2);
     
        }
    }

    public void removeListener(Listener listener)
    {
    	mOutListener.remove(listener);
    }
    
    public void searchPOIAsyn() {
        // Every path reports through mOnPoiSearchListener, so without it nothing is searched and
        // only an error is logged.
        if (mOnPoiSearchListener == null) {
        	Logger.e(TAG, "[searchPOIAsyn] OnPoiSearchListener is null.");
            return ;
        }
        
        // No bound: keyword or category search within a city or around mQuery.location.
        if (null == mBound) { 
        	
        	// Needs a query, a place (location or city) and something to look for (keyword or
        	// category). For example, a query with a city set but no keyword and no category fails
        	// here with code 7.
        	if (mQuery == null || ((mQuery.location == null && TextUtils.isEmpty(mQuery.city)) || (TextUtils.isEmpty(mQuery.query) && TextUtils.isEmpty(mQuery.ctgr)))){
        		mOnPoiSearchListener.onPoiSearched(null, 7);
        		return;
        	}
        	// With the network active, the search is handed to an online task together with this
        	// search, the zero-based page index, the page size and the listener.
        	if (Tools.isNetworkActive()) {
                CityAsyncTask onlineTask = new CityAsyncTask();
                onlineTask.setPoiSearch(this);
                onlineTask.setPageNum(mPageNum);
        		onlineTask.setPageSize(mPageSize);
        		onlineTask.setOnPoiSearchListener(mOnPoiSearchListener);
                onlineTask.execute(mQuery);
        	} else {
        		
                if (0 != mHandle) {
                    if (MineNaviConfig.DEBUG) Logger.d(TAG, "[searchPOIAsyn] start");
                    
                    // Cancels any native search still running on this handle before the new
                    // request replaces mSearchRequest.
                    cancelSearch();

                    mBuilder = new PoiSearchRequest.Builder();
                    // A category turns the keyword into a type expression: ctgr "a|b" with query
                    // "x" gives "type:a;b:x", and without a query just "type:a;b".
                    if(!TextUtils.isEmpty(mQuery.ctgr)) {
                    	StringBuilder typeQuery = new StringBuilder();
                    	typeQuery.append("type:");
                    	typeQuery.append(mQuery.ctgr.replaceAll("\\|", ";"));
                    	if (!TextUtils.isEmpty(mQuery.query)) {
                    		typeQuery.append(":");
                    		typeQuery.append(mQuery.query);
                    	}
                    	mBuilder.setKeyword(typeQuery.toString());
                    }else {
                    	// No category, so the query text is the keyword; the check above already
                    	// required it to be non-empty in this case.
                    	mBuilder.setKeyword(mQuery.query);
                    }
                    // Native pages are one-based: mPageNum 0 requests page 1.
                    mBuilder.setCurrentPage(mPageNum + 1);
            		mBuilder.setPageSize(mPageSize);
            		if (mQuery.location != null) {
            			mBuilder.setCenter(Tools.latLonPointToPoint(mQuery.location));
            		}
            		if (!TextUtils.isEmpty(mQuery.city)) {
            			// a numeric city is an admin code
            			if (isInteger(mQuery.city) ) {
            				// The admin code is mapped to a region id and then to that region's
            				// chsName. If the code is unknown (-1) or the name is null, no city is
            				// set and the search runs without one.
            				int wmrId = WorldManager.getInstance().getIdByAdminCodeStr(mQuery.city);
            				if (wmrId != -1) {
            					WmrObject wmrObject = new WmrObject(wmrId);
            					if (wmrObject.chsName != null) {
            						mBuilder.setCity(wmrObject.chsName);
            					}
            				}
            				
            			}else {
            				mBuilder.setCity(mQuery.city);
            			}
            		}
            		// Only distance sorting changes the request; the default recommend order sets
            		// nothing.
            		if (mQuery.sortType == SortType.SORT_TYPE_DISTANCE) {
            			mBuilder.setEnforceSortingByDistance(true);
            		}
                	
                	
                    // Cleared before nativeSearch so that the previous search's result is not kept
                    // for this one.
                    mPoiSearchResult = null;
                    mSearchRequest = mBuilder.build();
                    nativeSearch(mHandle, mSearchRequest.getHandle());
                } else {
                    if (MineNaviConfig.DEBUG) Logger.e(TAG, "[searchPOIAsyn] Handle is null");
                }
        	}
        } else {
			// shape is compared by reference. Each SearchBound constructor assigns one of the two
			// constants, so a polygon bound takes this branch.
			if (mBound.shape != SearchBound.BOUND_SHAPE) {
				// Polygon search has no offline path: without the network the listener gets code
				// 11.
				if (Tools.isNetworkActive()) {
					// A polygon bound without a point list fails with code 6 before any task
					// starts.
					if (mBound.list == null) {
						mOnPoiSearchListener.onPoiSearched(null,
								6);
						return;
					}
					// The query is optional here; the bound alone can drive the online search.
					PolygonAsyncTask onlineTask = new PolygonAsyncTask();
					onlineTask.setPoiSearch(this);
					if (mQuery != null) {
						onlineTask.setQuery(mQuery);
					}
					onlineTask.setPageNum(mPageNum);
					onlineTask.setPageSize(mPageSize);
					onlineTask.setOnPoiSearchListener(mOnPoiSearchListener);
					onlineTask.execute(mBound);
				} else {
					mOnPoiSearchListener.onPoiSearched(null,
							11);
				}
			} else {
				// Around search needs a centre; a missing one is reported with code 5.
				if (mBound.center == null) {
					mOnPoiSearchListener.onPoiSearched(null,
							5);
					return;
				}
				if (Tools.isNetworkActive()) {
					// Same hand-off as the polygon case, but with the around task.
					AroundAsyncTask onlineTask = new AroundAsyncTask();
					onlineTask.setPoiSearch(this);
					if (mQuery != null) {
						onlineTask.setQuery(mQuery);
					}
					onlineTask.setPageNum(mPageNum);
					onlineTask.setPageSize(mPageSize);
					onlineTask.setOnPoiSearchListener(mOnPoiSearchListener);
					onlineTask.execute(mBound);
				} else {

					// Offline around search. It uses the same keyword rules as the city path, but
					// the query may be null or empty. In that case no keyword is set and only the
					// centre and radius restrict the search.
					if (0 != mHandle) {
						if (MineNaviConfig.DEBUG)
							Logger.d(TAG, "[searchPOIAsyn] start");

						cancelSearch();

						mBuilder = new PoiSearchRequest.Builder();

						if (mQuery != null) {
							if (!TextUtils.isEmpty(mQuery.ctgr)) {
								StringBuilder typeQuery = new StringBuilder();
								typeQuery.append("type:");
								typeQuery.append(mQuery.ctgr.replaceAll(
										"\\|", ";"));
								if (!TextUtils.isEmpty(mQuery.query)) {
									typeQuery.append(":");
									typeQuery.append(mQuery.query);
								}
								mBuilder.setKeyword(typeQuery.toString());
							} else if (!TextUtils.isEmpty(mQuery.query)) {
								mBuilder.setKeyword(mQuery.query);
							}
						}
						// The bound's radius in metres and its centre define the area; the radius
						// is 1000 unless the bound was built with a range.
						mBuilder.setRange(mBound.getRange());
						Point pt = Tools.latLonPointToPoint(mBound.getCenter());
						mBuilder.setCenter(pt);
						// One-based page, as in the city path.
						mBuilder.setCurrentPage(mPageNum + 1);
						mBuilder.setPageSize(mPageSize);

						// Unlike the city path, a numeric city is passed straight through as an
						// admin code via Integer.parseInt instead of being resolved to a region
						// name.
						if (mQuery != null && !TextUtils.isEmpty(mQuery.city)) {
							if (isInteger(mQuery.city)) {
								mBuilder.setAdminCode(Integer
										.parseInt(mQuery.city));
							} else {
								mBuilder.setCity(mQuery.city);
							}
						}
						// Sorting comes from the Query's sortType; the bound's own sortType is not
						// read here.
						if (mQuery != null && mQuery.sortType == SortType.SORT_TYPE_DISTANCE) {
							mBuilder.setEnforceSortingByDistance(true);
						}

						mPoiSearchResult = null;
						mSearchRequest = mBuilder.build();
						nativeSearch(mHandle, mSearchRequest.getHandle());
					} else {
						if (MineNaviConfig.DEBUG)
							Logger.e(TAG, "[searchPOIAsyn] Handle is null");
					}
				}
			}
        }
    }
    
    public void searchPOIIdAsyn(String id) {
        if (mOnPoiSearchListener == null) {
        	Logger.e(TAG, "[searchPOIIdAsyn] OnPoiSearchListener is null.");
            return ;
        }
        // A null or empty id fails with code 7 through onPoiItemSearched, the single-item
        // callback.
        if (TextUtils.isEmpty(id) ) {
        	mOnPoiSearchListener.onPoiItemSearched(null, 7);
        	return;
        }
        // ID lookup runs online only, and without the network it reports code 11. The task
        // receives the query only when one is set.
        if (Tools.isNetworkActive()) {
        	IDAsyncTask onlineTask = new IDAsyncTask();
        	if (mQuery != null) {
        		onlineTask.setQuery(mQuery);
        	}
        	onlineTask.setOnPoiSearchListener(mOnPoiSearchListener);
            onlineTask.execute(id);
        } else {
        	mOnPoiSearchListener.onPoiItemSearched(null, 11);
        }
    }

    public void select(int searchType, int selectItem) {
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) Logger.d(TAG, "[selectSearch] ItemType is " + searchType + ", index is "+ selectItem);
            nativeSelect(mHandle, searchType, selectItem);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[selectSearch] Handle is null");
        }
    }

    public void setAccountKey(String ak) {
        if (0 != mHandle) {
        
            if (MineNaviConfig.DEBUG) Logger.d(8, TAG, "[setAccountKey]");
            
            nativeSetAccountKey(mHandle, ak);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setAccountKey] Handle is null");
        }
    }

    public void setBound(SearchBound searchBound) {
        // Stored as given; passing null returns searchPOIAsyn to the city or location keyword
        // path.
        mBound = searchBound;
    }

	public void setDataPreference(int datatype) {
		if (0 != mHandle) {
        	
            if (MineNaviConfig.DEBUG) Logger.d(TAG, "[setDataPreference] set dataPreference to "+datatype);
            
            nativeSetDataPreference(mHandle, datatype);        	
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setDataPreference] Handle is null");
        }
    }

    public void setMaxDistance(int distance) {
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) Logger.d(8, TAG, "[setMaxDistance] max distance is " + distance);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setMaxDistance] Handle is null");
        }
    }
    
	public void setOnPoiSearchListener(OnPoiSearchListener onPoiSearchListener) {
        // Must be set before searchPOIAsyn, searchPOIIdAsyn, loadNextPage or loadPreviousPage is
        // called.
        mOnPoiSearchListener = onPoiSearchListener;
    }
    
    public void setQuery(Query query) {
        // query must be non-null. The page index and size are reset from it, so a later search or
        // loadNextPage starts from the query's page.
        mQuery = query;
        mPageNum = query.getPageNum();
        mPageSize = query.getPageSize();
    }
    
    public void setTopicUrl(String url) {
        if (0 != mHandle) {
        	
            if (MineNaviConfig.DEBUG) Logger.d(TAG, "[setTopicUrl] topicUrl = " + url);
            
            nativeSetTopicUrl(mHandle, url);
        } else {
        	if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setTopicUrl] Handle is null");
        }
    }

    public void setUrlHost(String url, int urlNumber) {
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) Logger.d(TAG, "[setUrlHost] set UrlHost to " + url);
            
            nativeSetUrlHost(mHandle, url, urlNumber);        	
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setUrlHost] Handle is null");
        }
    }
    
    public void startSearch(PoiSearchRequest searchRequest) {
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) Logger.d(TAG, "[startSearch] start");
            
            // Runs a caller-built request directly: there are no Query or bound checks, no
            // cancelSearch call first, and mPageNum and mTotalPage are left as they are.
            mPoiSearchResult = null;
            mSearchRequest = searchRequest;
            nativeSearch(mHandle, mSearchRequest.getHandle());
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[startSearch] Handle is null");
        }
    }
    
    /**
     * Create handle of search.
     *
     * @return the long
     */
    private static native long nativeCreate();

    /**
     * Destroy handle of search.
     *
     * @param handle the handle
     */
    private static native void nativeDestroy(final long handle);

    /**
     * Start query asyn.
     *
     * @param handle        the handle
     * @param searchRequest the search request
     */
    private static native void nativeSearch(final long handle,
                                            final long searchRequest);

    private static native void nativeBack(long handle);

    private static native void nativeCancel(long handle);

    private static native void nativeClearResult(long handle);
    
    private static native void nativeSetCompensation(long handle, boolean enablePoiSearch);

    private static native boolean nativeIsCompensationEnabled(long handle);
    
    private static native void nativeEnableSpecialUserSearch(long handle, boolean enableSpecialUser);

    private static native void nativeFilterQuery(long handle, String filterJsonString);

    private static native String nativeGetAccountKey(long handle);
    
    private static native int nativeGetDataPreference(long handle);

    private static native boolean nativeHasNextPage(long handle);

    /**
     * Create a search result from json.
     *
     * @return the handle of the result
     */
    private static native long nativeGetPoiSearchResultWithJson(final String json);

    private static native boolean nativeIsBackButtonAvailable(long handle);

    private static native void nativeLoadNextEnroutePage(long handle);

    private static native void nativeLoadNextPage(long handle);

    /**
     * Receives this instance and the listener that native events are delivered to; both
     * constructors pass mInnerListener.
     */
    private static native void nativeSetCallback(long handle, PoiSearch prob, Listener listener);

    private static native void nativeSelect(long handle, int searchType, int index);

    private static native void nativeSetAccountKey(long handle, String ak);
    
    private static native void nativeSetDataPreference(long handle, int dataPreference);
    
    private static native void nativeSetTopicUrl(long handle, String url);
    
    private static native String nativeGetTopicUrl(long handle);

    private static native void nativeSetUrlHost(long handle, String urlHost, int urlNumber);

    private static native String nativeGetUrlHost(long handle);
    
    private static native TypeNode nativeGetTypeTree();
    
    private static native String nativeGetTypeTreeString();
    
    /**
     * Event codes that ResEvent switches on; only queryFailed and pageLoaded lead to listener
     * callbacks there.
     */
    public class Event {

        /**
         * The Constant queryStarted.
         */
        public static final int queryStarted = 1;

        /**
         * The Constant queryCancelled.
         */
        public static final int queryCancelled = 2;

        /**
         * The Constant queryFinished.
         */
        public static final int queryFinished = 3;

        /**
         * The Constant queryFailed.
         */
        public static final int queryFailed = 4;

        /**
         * The Constant pageLoaded.
         */
        public static final int pageLoaded = 5;
    }
    
    public class ChildLevel {

    	public static final int none = 0;
        public static final int first = 1;
        public static final int second = 2;

    }

    /**
     * The Class SearchServiceProvider.
     */
    public static class SearchServiceProvider {

        /* The Constant unknown. */
        public static final int unknown = 0;

        /* The Constant minenavi. */
        public static final int minenavi = 1;

        /* The Constant search2015. */
        public static final int search2015 = 2;

        /* The Constant nglp. */
        public static final int nglp = 3;
    }

    
    /**
     * Maps native events to OnPoiSearchListener calls. As an inner class it reads the enclosing
     * search's listener, result, query, bound and paging fields at the moment an event arrives.
     */
    public class ResEvent implements Listener
    {

    	/**
    	 * Private, so only PoiSearch creates it; each constructor creates one per instance.
    	 */
    	private ResEvent() {
    	}

    	@Override
    	public void onPoiSearch(final int event, final Object data) {
    		// Events that arrive before a listener is set are logged and dropped.
    		if (null == mOnPoiSearchListener) {
                Logger.e("listener is not initialized.");
                return;
            }
    		// One empty result is created per event. Only pageLoaded fills it; failures send it
    		// empty.
    		PoiResult result = new PoiResult();
            switch (event) {
                case Event.queryStarted:
                    Logger.i("query started.");
                    break;

                case Event.queryCancelled:
                	Logger.i("query canceled.");
                    break;

                case Event.queryFinished:
                	Logger.i("query finished.");
                    break;

                case Event.queryFailed:
                	// data is cast without a check, so queryFailed events must carry a
                	// PoiSearchErrorInfo.
                	PoiSearchErrorInfo err = (PoiSearchErrorInfo)data;
                	Logger.i("query failed.");
                	Logger.i("error id is "+err.code);
                	Logger.i("error message is "+err.info); 

					// map the native error code to the listener's result code
					switch (err.code) {
					// Each listed native code maps to one listener code, for example native 1
					// becomes 21 and native 1008 becomes 2.
					case 1:
						mOnPoiSearchListener.onPoiSearched(result, 21);
						break;
					case 2:
						mOnPoiSearchListener.onPoiSearched(result, 9);
						break;
					case 3:
						mOnPoiSearchListener.onPoiSearched(result, 7);
						break;
					case 4:
						mOnPoiSearchListener.onPoiSearched(result, 14);
						break;
					case 5:
						mOnPoiSearchListener.onPoiSearched(result, 8);
						break;
					case 100:
						mOnPoiSearchListener.onPoiSearched(result, 16);
						break;
					case 200:
						mOnPoiSearchListener.onPoiSearched(result, 17);
						break;
					case 1000:
						mOnPoiSearchListener.onPoiSearched(result, 15);
						break;
					case 1001:
						mOnPoiSearchListener.onPoiSearched(result, 12);
						break;
					case 1002:
						mOnPoiSearchListener.onPoiSearched(result, 10);
						break;
					case 1003:
						mOnPoiSearchListener.onPoiSearched(result, 18);
						break;
					case 1004:
						mOnPoiSearchListener.onPoiSearched(result, 19);
						break;
					case 1005:
						mOnPoiSearchListener.onPoiSearched(result, 13);
						break;
					case 1006:
						mOnPoiSearchListener.onPoiSearched(result, 11);
						break;
					case 1007:
						mOnPoiSearchListener.onPoiSearched(result, 1);
						break;
					case 1008:
						mOnPoiSearchListener.onPoiSearched(result, 2);
						break;
					// Unlisted native codes produce no listener callback at all.
					default:
						break;
					}
                    break;

                case Event.pageLoaded:
                	// The whole conversion sits inside one try. Any exception, such as from a null
                	// mPoiSearchResult, ends with the empty result and code 2.
                	try {
	                	// Number of items on the current page; zero falls through to the region
	                	// branch below.
	                	int totalSize = mPoiSearchResult.getCurrentPoiNum();
	                	if(totalSize > 0) {
	                		int totalPoiNumber = mPoiSearchResult.getTotalPoiNumber();
	                		poiItems = new ArrayList<PoiItem>();
		                	// Items that are null or have no position are skipped, so pois can end
		                	// up shorter than totalSize.
		                	for (int i=0; i<totalSize;i++ ) {
		                		BasePoiItem item = mPoiSearchResult.getPoiItemByIndex(i);
		                		if (item == null || item.position == null) {
		                			continue;
		                		}
		                		PoiItem poiItem = new PoiItem();
		                		// Every item converted here gets poiId "0"; no native id is
		                		// copied.
		                		poiItem.poiId = "0";
		                		poiItem.title = item.name;
		                		poiItem.snippet = item.address;
		                		Point pt = item.position;
		                		if (pt !=null) {
		                			poiItem.location = Tools.pointToLatLonPoint(item.position);
		                		}
		                		Point ept = item.entryPoint;
		                		if (ept != null) {
		                			poiItem.naviLocation = Tools.pointToLatLonPoint(ept);
		                		}
		                		poiItem.tel = item.phoneNum;
		                		poiItem.distance = item.distance;
		                		poiItem.typeDes = item.typeName;
		        				poiItem.provinceName = item.province;
		        				poiItem.cityName = item.city;
		        				poiItem.district = item.district;
                                //set area
		        			    BasePoiItem.PoiItemBorder[] polyLines = item.poiItemBorders;
		        			    // Each border becomes an AoiItem of converted points; items
		        			    // without borders leave aoiItems unset.
		        			    if(polyLines != null && polyLines.length > 0){
                                    ArrayList<AoiItem> aoiItems = new ArrayList<AoiItem>();
                                    for(BasePoiItem.PoiItemBorder polyLine: polyLines){
                                        Point[] points = polyLine.borderPoints;
                                        ArrayList<LatLonPoint> latLonPointList = new ArrayList<>();
                                        for(Point point : points){
                                            latLonPointList.add(Tools.pointToLatLonPoint(point));
                                        }
                                        AoiItem aoiItem = new AoiItem(latLonPointList);
                                        aoiItems.add(aoiItem);
                                    }
                                    poiItem.aoiItems = aoiItems;
                                }

                                //set road
                                BasePoiItem.PoiItemRoadLine[] roadLines = item.poiItemRoadLines;
                                // Each road line likewise becomes a Road of converted points.
                                if(roadLines != null && roadLines.length > 0) {
                                    ArrayList<Road> roads = new ArrayList<>();
                                    for(BasePoiItem.PoiItemRoadLine roadLine: roadLines){
                                        Point[] points = roadLine.points;
                                        ArrayList<LatLonPoint> pointList = new ArrayList<>();
                                        for(Point point: points){
                                            pointList.add(Tools.pointToLatLonPoint(point));
                                        }
                                        Road road = new Road(pointList);
                                        roads.add(road);
                                    }
                                    poiItem.roads = roads;
                                }
		        				// Sub-POIs are converted only when the query asked for them with
		        				// requireSubPois(true).
		        				Query query = mQuery;
		        				if (query != null && query.isSubPois) {
		        			    BasePoiItem[] subItems = item.subPoiItems;
		        			    if(subItems != null && subItems.length > 0){
		                            ArrayList<SubPoiItem> subPoiItems = new ArrayList<SubPoiItem>();
		                            for(BasePoiItem basePoiItem : subItems){
		                                SubPoiItem subPoiItem = new SubPoiItem();
		                                subPoiItem.setPoiId("0");
		                                subPoiItem.setTitle(basePoiItem.name);
		                                subPoiItem.setSubName(basePoiItem.shortNameAsSubPoi);
		                                subPoiItem.setSnippet(basePoiItem.address);
		                                subPoiItem.setSubTypeDes(basePoiItem.typeName);
		                                subPoiItem.setDistance(basePoiItem.distance);
		                                Point latLngPoint = basePoiItem.position;
		                                if(latLngPoint != null){
		                                    LatLonPoint latLonPoint = Tools.pointToLatLonPoint(latLngPoint);
		                                    subPoiItem.setLatLonPoint(latLonPoint);
		                                }
		                                subPoiItems.add(subPoiItem);
		                                
		                            }
		                            poiItem.subPois = subPoiItems;
		                        }    
		        				}
		        				poiItems.add(poiItem);
		                	}
		                	// Page count is the total POI count divided by the page size, rounded
		                	// up. Example: 25 POIs at 10 per page gives 3, and 20 gives 2. The
		                	// result goes into this search's page count that loadNextPage
		                	// reads.
		                	if(totalPoiNumber % mPageSize == 0) {
		                		mTotalPage = totalPoiNumber / mPageSize;
		                	} else {
		                		mTotalPage = totalPoiNumber / mPageSize + 1;
		                	}
		                	// The result carries the current bound and query, and its pageCount
		                	// equals the mTotalPage just stored.
		                	result.bound = mBound;
		                	result.pageCount = mTotalPage;
		                	result.pois = poiItems;
		                	result.query = mQuery;
		                    mOnPoiSearchListener.onPoiSearched(result, 0);
		                } else {
		                	// No items on the page, so the current region item is used instead.
		                	RegionPoiItem  regionPoiItem;
		                	int totalCount = mPoiSearchResult.getTotalPoiNumber();
		                	regionPoiItem = mPoiSearchResult.getCurrentRegionPoiItem();
		                	result.bound = mBound;
		                	result.query = mQuery;
		                	// More than one match: the region's admin code is offered as a single
		                	// suggested city with code 1, or code 2 is sent when there is no
		                	// region item.
		                	if (totalCount > 1) {
		                    	if(regionPoiItem != null) {
		                    		ArrayList<SuggestionCity> suggestCityList = new ArrayList<SuggestionCity>();
		                    		SuggestionCity city = new SuggestionCity();
		                    		city.mAdCode = regionPoiItem.adminCode;
		                    		suggestCityList.add(city);
		                    		result.suggestionCitys = suggestCityList;
		                    		mOnPoiSearchListener.onPoiSearched(result, 1);
		                    	} else {
		                    		mOnPoiSearchListener.onPoiSearched(result, 2);
		                    	}
		                    } else {
		                    	// At most one match: the region itself becomes a single POI when
		                    	// its completeName is not the empty string; otherwise code 2 is
		                    	// sent.
		                    	poiItems = new ArrayList<PoiItem>();
		                    	if(regionPoiItem != null && !"".equals(regionPoiItem.completeName)) {	
		                    		PoiItem poiItem = new PoiItem();
		                    		poiItem.poiId = "0";
		                    		poiItem.title = regionPoiItem.completeName;
		                    		poiItem.adName = regionPoiItem.completeName;
		                    		poiItem.adCode = regionPoiItem.adminCode;
		                    		poiItem.cityName = regionPoiItem.city;
		                    		poiItem.location = Tools.pointToLatLonPoint(regionPoiItem.center);
		                    		poiItem.naviLocation = Tools.pointToLatLonPoint(regionPoiItem.center);
		                    		// Distance is measured from the bound centre when a bound is
		                    		// set, else from the query location; with neither point,
		                    		// distance stays unset.
		                    		LatLonPoint from = mBound == null ? mQuery.location : mBound.center;
		                    		if (from != null) {
		                    		poiItem.distance =
		                            		MineNaviUtil.distance(Tools.latLonPointToPoint(from), regionPoiItem.center);
		                    		}
		                    		poiItem.provinceName = regionPoiItem.province;
		                    		poiItem.district = regionPoiItem.district;
		                    		poiItem.snippet = regionPoiItem.address;
		                    		poiItem.typeDes = regionPoiItem.typeName;
		                    		poiItem.tel = regionPoiItem.phoneNum;
	                                Query query = mQuery;
	                                // Same opt-in sub-POI conversion as for page items.
	                                if (query != null && query.isSubPois) {
		                    		BasePoiItem[] subItems = regionPoiItem.subPoiItems;
		                			    if(subItems != null && subItems.length > 0){
		                                    ArrayList<SubPoiItem> subPoiItems = new ArrayList<SubPoiItem>();
		                                    for(BasePoiItem basePoiItem : subItems){
		                                        SubPoiItem subPoiItem = new SubPoiItem();
		                                        subPoiItem.setPoiId("0");
		                                        subPoiItem.setTitle(basePoiItem.name);
		                                        subPoiItem.setSubName(basePoiItem.shortNameAsSubPoi);
		                                        subPoiItem.setSnippet(basePoiItem.address);
		                                        subPoiItem.setSubTypeDes(basePoiItem.typeName);
		                                        subPoiItem.setDistance(basePoiItem.distance);
		                                        Point latLngPoint = basePoiItem.position;
		                                        if(latLngPoint != null){
		                                            LatLonPoint latLonPoint = Tools.pointToLatLonPoint(latLngPoint);
		                                            subPoiItem.setLatLonPoint(latLonPoint);
		                                        }
		                                        subPoiItems.add(subPoiItem);
		                                        
		                                    }
		                                    poiItem.subPois = subPoiItems;
	                                	}
	                                }
		                    		
		                    		poiItems.add(poiItem);
		                    		// A region result is always one page holding one item.
		                    		result.pageCount = 1;
		                    		result.pois = poiItems;
		                    		mOnPoiSearchListener.onPoiSearched(result, 0);
		                    	} else {
		                    		mOnPoiSearchListener.onPoiSearched(result, 2);
		                    	}
		                    }
		                }
                	} catch (Exception e) {
                		e.printStackTrace();
                		mOnPoiSearchListener.onPoiSearched(result, 2);
                	}
                    break;

                default:
                    break;
            }
    		
    	}
    	
    }
    
    /**
     * Search parameters: keyword, category, city or location, paging and sorting. searchPOIAsyn
     * and ResEvent read the fields directly, and the constructors leave pageNum at 0 and pageSize
     * at 10.
     */
    public static class Query implements Cloneable{
    	
    	//请求的poi（餐厅、楼、酒店等等）  
        protected String query;
        //请求的type的id
        protected String ctgr;
        //请求的城市名称
        protected String city;
        //请求的时候 传入的pageSize
        protected int pageSize = 10;
        //请求的时候 传入的pageNum
        protected int pageNum;
        //请求是否有subPois
        protected boolean isSubPois; 
        //检合方式，距离还是推荐
        protected SortType sortType = SortType.SORT_TYPE_RECOMMEND; 
        //是否限制必须在某一个城市之中
        protected boolean cityLimit = false; 
        //返回信息的范围，默认base
        protected String extensions = "base";  
        //逆地址后的位置
        protected LatLonPoint location;
        /**
         * Stored and returned by getType; searchPOIAsyn does not read it.
         */
        protected int type; 
        
        
        /**
         * Neither a city nor a location is set, so searchPOIAsyn without a bound rejects this
         * query with code 7 until setCity or setLocation is called.
         */
        public Query(String query, String ctgr) {
            this.query = query;
            this.ctgr = ctgr;
        }
        
        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }
        
        public Query(String query, String ctgr, LatLonPoint location) {
            this.query = query;
            this.ctgr = ctgr;
            this.location = location;
        }
        
        /**
         * This overloads rather than overrides Object.equals, so collections and Object.equals
         * callers do not use it. obj must be non-null; its city, ctgr, location and query fields
         * may be null.
         */
        public boolean equals(Query obj) {
            return obj.cityLimit == cityLimit && TextUtils.equals(obj.city, city)
                && obj.sortType == sortType && obj.isSubPois == isSubPois
                && TextUtils.equals(obj.ctgr, ctgr) && locationEquals(obj.location, location) && obj.pageSize == pageSize
                && TextUtils.equals(obj.query, query) && obj.pageNum == pageNum;
        }

        /**
         * Two null points are equal and a null point never equals a non-null one; otherwise
         * LatLonPoint.equals decides.
         */
        private static boolean locationEquals(LatLonPoint a, LatLonPoint b) {
            return a == null ? b == null : a.equals(b);
        }
        
        /**
         * 返回关键字检索中的分类。
         * 
         * @return 返回一个分类的名称
         */
        public String getCategory() {
            return ctgr;
        }
        
        /**
         * 返回检索的城市。
         * 
         * @return 返回一个城市名称。
         */
        public String getCity() {
            return city;
        }
        
        public boolean getCityLimit() {
            return cityLimit;
        }
        
        public String getExtensions() {
            return extensions;
        }
        
        /**
         * 返回经纬度， 用于逆地址查询。
         */
        public LatLonPoint getLocation() {
            return location;
        }
        
        /**
         * 返回当前检索时候的页码。
         * 
         * @return 返回当前页面的页码。
         */
        public int getPageNum() {
            return pageNum;
        }
        
        /**
         * 返回请求时候的每页数量。
         * 
         * @return 返回当前每页数量。
         */
        public int getPageSize() {
            return pageSize;
        }
        
        /**
         * 返回关键字检索时候的搜索关键字，或者周边搜索的检索关键字。
         */
        public String getQueryString() {
            return query;
        }

        /**
         * 返回当前的检索排序方式。
         * 
         * @return 返回检索排序方式。
         * 
         * @see SortType
         */
        public SortType getSortType() {
            return sortType;
        }
        
        public int getType() {
            return type;
        }
        
        /**
         * 返回是否需要子点。
         * 
         * @return 返回一个代表子点的boolean值。
         */
        public boolean isRequireSubPois() {
            return isSubPois;
        }
        
        /**
         * Same comparison as equals(Query) without pageNum, so two pages of one search compare
         * equal. Like equals, it ignores extensions and type, and o must be non-null.
         */
        public boolean queryEquals(Query o) {
            return o.cityLimit == cityLimit && TextUtils.equals(o.city, city) && o.sortType == sortType
                && o.isSubPois == isSubPois && TextUtils.equals(o.ctgr, ctgr) && locationEquals(o.location, location)
                && o.pageSize == pageSize && TextUtils.equals(o.query, query);
        }
        
        /**
         * 
         * 是否请求子点。
         * 
         * @param requireSubPois
         *            true代表需要。
         */
        public void requireSubPois(boolean requireSubPois) {
            isSubPois = requireSubPois;
        }
        
        /**
         * 设置查询的城市。
         * 
         * @param city
         *            字符串，传入城市名称或者城市的adcode。
         */
        public void setCity(String city) {
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
        
        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }

        /**
         * 设置逆地址查询时候的经纬度，用于逆地址查询。
         */
        public void setLocation(LatLonPoint location) {
            this.location = location;
        }
        
        /**
         * 设置请求的页码。
         * 
         * @param pageNum
         *            参数要在0-19之间。
         */
        public void setPageNum(@IntRange(from = 0,to = 19) int pageNum) {
            // @IntRange is only a lint check, so the setter stores any value. PoiSearch copies it
            // only in setQuery or its constructor.
            this.pageNum = pageNum;
        }

        /**
         * 设置分页的界面的每页数量。
         * 
         * @param pageSize
         *            参数要在1-20之间。
         */
        public void setPageSize(@IntRange(from = 1, to = 20) int pageSize) {
            // Also unchecked at runtime. PoiSearch divides by the copied value when it computes
            // the page count, so it must stay above 0.
            this.pageSize = pageSize;
        }
        
        /**
         * 设置当前的检索排序方式。
         * 
         * @param sortType 代表排序方式，参照SortType.
         * 
         * @see SortType
         */
        public void setSortType(SortType sortType) {
            this.sortType = sortType;
        }
        
        public void setType(int type) {
            this.type = type;
        }
       
    }
    
    /**
     * Either a circle (centre plus radius, shape BOUND_SHAPE) or a polygon (point list, shape
     * POLYGON_SHAPE), fixed by the constructor used; the other shape's fields stay null or at
     * their defaults.
     */
    public static class SearchBound implements Cloneable {
    	
    	public static final String BOUND_SHAPE = "Bound";
        public static final String POLYGON_SHAPE = "Polygon";
        
        protected String shape;
    	
        protected LatLonPoint center;
        
        /**
         * Radius in metres used when a circle constructor takes no range; polygons ignore it.
         */
        protected int radiusInMeters = 1000;
        
        protected List<LatLonPoint> list;
        
        /**
         * Returned by getSortType; searchPOIAsyn takes its sort flag from the Query instead.
         */
        protected SortType sortType =  SortType.SORT_TYPE_RECOMMEND;
        
        public SearchBound(LatLonPoint center) {
        	this.center = center;
        	shape = BOUND_SHAPE;
        }

        public SearchBound(LatLonPoint center, SortType sortType) {
        	this.center = center;
            this.sortType = sortType;
            shape = BOUND_SHAPE;
        }
        
        public SearchBound(LatLonPoint center, int range) {
        	this.center = center;
            this.radiusInMeters = range;
            shape = BOUND_SHAPE;
        }
        
        public SearchBound(LatLonPoint center, int range, SortType sortType) {
        	this.center = center;
            this.radiusInMeters = range;
            this.sortType =  sortType;
            shape = BOUND_SHAPE;
        }
        
        public SearchBound(List<LatLonPoint> list) {
        	this.list = list;
        	shape = POLYGON_SHAPE;
        }
        
        public SearchBound(List<LatLonPoint> list, SortType sortType) {
        	this.list = list;
        	this.sortType =  sortType;
        	shape = POLYGON_SHAPE;
        }
        
		public LatLonPoint getCenter() {
			return center;
		}

		public List<LatLonPoint> getPolyGonList() {
			return list;
		}

		public int getRange() {
			return radiusInMeters;
		}

		public String getShape() {
			return shape;
		}
		
		public SortType getSortType() {
			return sortType;
		}
				
    }
    
    /**
     * Outcome callbacks. From this class, rCode 0 comes with filled results, code 1 from ResEvent
     * carries a suggested city, and other codes come with a null or empty result.
     */
    public interface OnPoiSearchListener {

    	/**
    	 * Single-item callback, used by the ID lookup path.
    	 */
    	public void onPoiItemSearched(PoiItem item, int rCode);

    	/**
    	 * List callback, used by every other search path, including ResEvent.
    	 */
    	public void onPoiSearched(PoiResult result, int rCode);
    }
}
