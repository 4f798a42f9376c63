/*
 * Front end for district searches. The caller sets a query and a listener, then searchDistrictAsyn
 * starts a new DistrictAsyncTask that hands its result to that listener. Without a listener the
 * call only logs and returns. The query may be left unset, which the task reports as a missing
 * argument.
 */
package com.talrirex.minenavi.poiquery;

import android.content.Context;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.util.Tools;

/**
 * 行政区划搜索
 * 功能如下：<br>
 * 1.根据 keywords 查询行政区。<br>
 * 2.查询下一级行政区。<br>
 * 3.查询行政区的边界过程。<br><br>
 * 
 */
public class DistrictSearch {

	private static final String TAG = "[DistrictSearch]";

	/**
	 * 行政区划查询回调接口。
	 */

	public interface OnDistrictSearchListener {
		/**
		 * 返回行政区查询结果。
		 * <p>
		 * 
		 * @param result
		 * 查询的行政区结果。
		 * 
		 * @see DistrictResult。
		 */
		public void onDistrictSearched(DistrictResult result);
	}
	protected DistrictSearchQuery mQuery;
	protected Context mContext;
	protected OnDistrictSearchListener mListener;

	public DistrictSearch(Context context) {
		mContext = context;
	}
	public OnDistrictSearchListener getOnDistrictSearchListener() {
		return mListener;
	}

	
	/**
	 * 获取行政区划查询条件
	 * <p>
	 *
	 * @return 行政区划查询条件。
	 * @see DistrictSearchQuery。
	 */
	public DistrictSearchQuery getQuery() {
		return mQuery;
	}

	/**
	 * 异步方法。根据行政区划查询条件获取行政区结果。
	 */
	public void searchDistrictAsyn() {
		if (mListener== null) {
			Logger.e(TAG, "[searchDistrictAsyn] OnDistrictSearchListener is null.");
			return;
		}
		// With no active network the listener is called at once with a null result, not with a
		// result carrying an error code, so listeners have to handle null.
		if (!Tools.isNetworkActive()) {
			mListener.onDistrictSearched(null);
		} else {
			// A new task per call, because an AsyncTask can run only once.
			DistrictAsyncTask districtAsyncTask = new DistrictAsyncTask();
			districtAsyncTask.setOnDistrictSearchListener(mListener);
			if(mQuery != null){
				districtAsyncTask.execute(mQuery);
			}else{
				districtAsyncTask.execute();
			}
		}
	}

	public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
		mListener = listener;
	}

	/**
	 * 设置行政区划查询条件。
	 * <p>
	 *
	 * @param query
	 * 行政区划查询条件。
	 */
	public void setQuery(DistrictSearchQuery query) {
		mQuery = query;
	}

}
