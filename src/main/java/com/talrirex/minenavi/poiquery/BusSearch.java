/*
 * Runs a bus-line search against a remote service and reports the parsed lines to a listener. A
 * caller builds a Query, passes it to setQuery, registers an OnBusSearchListener, then calls
 * searchBusAsyn. The query and the listener are held in fields that the background task reads.
 * BusDataAsyncTask posts the query as JSON on a worker thread, turns each returned route into a
 * BusSearchResult with Gson, and hands the list back through the listener in onPostExecute.
 * loadNextPage and loadPreviousPage shift the query's start index by one page size and search
 * again.
 */
package com.talrirex.minenavi.poiquery;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.IntRange;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.util.JsonUtil;
import com.talrirex.minenavi.util.OkHttp3Utils;
import com.talrirex.minenavi.util.Tools;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * 公交查询
 */
public class BusSearch {

	/**
	 * 构造函数。传入当前Context
	 * 
	 * @param context
	 *            需要上下文对象
	 */
	public BusSearch(Context context) {
		this.mContext = context;
	}

	/**
	 * 公交查询的监听接口。
	 */
	public interface OnBusSearchListener {
		/**
		 * 公交查询结果回调函数。
		 *
		 * @param result
		 *            公交查询结果
		 * @param rCode
		 *            返回结果成功或者失败的响应码。0为成功，其他为失败
		 */
		public void onBusSearched(List<BusSearchResult> result, int rCode);
	}

	/**
	 * 公交查询条件类。
	 */
	public static class Query implements Cloneable {

		/**
		 * 巴士查询起始下标，从0开始。
		 */
		protected int from = 0;

		/**
		 * 查询结果个数，默认为10
		 */
		protected int max = 10;
		/**
		 * 查询城市
		 */
		protected String city;

		/**
		 * 巴士名
		 */
		protected String name;

		/**
		 * 设置查询起始下标
		 */
		public void setPageNum(int from) {
			// The value is an item offset, not a page index: loadNextPage passes from + max, so
			// with max 10 it steps 0, 10, 20.
			this.from = from;
		}

		/**
		 * 设置查询城市
		 */
		public void setCity(String city) {
			this.city = city;
		}

		/**
		 * 设置每页结果个数
		 */
		public void setPageSize(@IntRange(from = 1, to = 20) int max) {
			this.max = max;
		}

		/**
		 * 公交查询条件构造方法。
		 *
		 * @param name
		 *            查询关键字
		 * @param city
		 *            查询城市
		 */
		public Query(String name, String city) {
			this.name = name;
			this.city = city;
		}

		/**
		 * Sets all four fields at once, replacing the defaults of start index 0 and 10 results
		 * that the two-argument form keeps.
		 */
		public Query(String name, String city, int from, int max) {
			this.name = name;
			this.city = city;
			this.from = from;
			this.max = max;
		}
	}

	/**
	 * Held by reference and changed in place by the paging methods, so the caller's Query object
	 * and getQuery both see the new start index.
	 */
	private Query mQuery;
	private Context mContext;
	private OnBusSearchListener mOnBusSearchListener;
	private static final String TAG = "[BusSearch]";

	/**
	 * 异步查询数据。
	 *
	 */
	public void searchBusAsyn() {
		// With no listener there is nowhere to deliver a result, so the call returns without
		// searching or reporting.
		if (mOnBusSearchListener == null) {
			return;
		}
		if (Tools.isNetworkActive()) {
			// mQuery must already be set, since doInBackground reads its fields.
			new BusDataAsyncTask().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
		} else {
			// Reported at once on the calling thread, with a null list, when no network is active.
			mOnBusSearchListener.onBusSearched(null, 11);
		}

	}

	/**
	 * 公交线路异步查询任务。
	 */
	public class BusDataAsyncTask extends AsyncTask<String, Void, Boolean> {

		/**
		 * Filled on the worker thread in doInBackground and read in onPostExecute after the task
		 * finishes.
		 */
		List<BusSearchResult> busSearchResultList = new ArrayList<BusSearchResult>();

		private BusDataAsyncTask() {
		}

		@Override
		public void onPreExecute() {
		}

		@Override
		public Boolean doInBackground(String... params) {
			// The path is appended as is, with no separator inserted after BaseUrl.SearchUrl.
			StringBuilder stringBuilder = new StringBuilder(BaseUrl.SearchUrl + "search/v1/busline");

			// 追加apiKey
			if (!TextUtils.isEmpty(SDKInitializer.getApiKey())) {
				// The key goes into the query string only when one is configured; otherwise the
				// URL carries no parameters.
				stringBuilder.append("?appKey=").append(SDKInitializer.getApiKey());
			}

			String url = stringBuilder.toString();

			String queryString;
			try {
				// The query travels as a JSON body with the keys city, from, max_results and name.
				JSONObject queryJson = new JSONObject();
				queryJson.put("city", mQuery.city);
				queryJson.put("from", mQuery.from);
				queryJson.put("max_results", mQuery.max);
				queryJson.put("name", mQuery.name);
				queryString = queryJson.toString();
			} catch (JSONException e) {
				e.printStackTrace();
				// A null body is still passed to getOkHttpString below.
				queryString = null;
			}

			String response = OkHttp3Utils.getOkHttpString(url, queryString);
			boolean success = false;
			if (!TextUtils.isEmpty(response)) {
				JSONObject resultJson = JsonUtil.getJSONObject(response);

				// A missing status reads as -1, so only an explicit 0 counts as success.
				int status = JsonUtil.getInt(resultJson, "status", -1);

				if (status == 0) {
					
					JSONObject dataJson = JsonUtil.getJSONObject(resultJson, "data");
					JSONArray routes = JsonUtil.getJSONArray(dataJson, "routes");

					Gson gson = new Gson();
					// Each route is read back as a JSON string and mapped by Gson onto
					// BusSearchResult's field names; if getString fails, the empty string is
					// passed instead.
					for (int i = 0; i < routes.length(); i++) {

						String busJson = "";
						try {
							busJson = routes.getString(i);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						BusSearchResult poiItem = gson.fromJson(busJson, new TypeToken<BusSearchResult>() {
                        }.getType());
						busSearchResultList.add(poiItem);

					}
					// Success means status 0 even when routes is empty; onPostExecute then reports
					// code 1.
					success = true;

				}
			}
			return success;
		}

		@Override
		public void onPostExecute(Boolean aBoolean) {

			// There are three outcomes: a non-empty list with 0, a new empty list with 1, or null
			// with 26 when the response was empty or its status was not 0.
			if (aBoolean) {
				if (busSearchResultList.size() > 0) {
					mOnBusSearchListener.onBusSearched(busSearchResultList, 0);
				} else {
					mOnBusSearchListener.onBusSearched(new ArrayList<BusSearchResult>(), 1);
				}
			} else {
				mOnBusSearchListener.onBusSearched(null, 26);
			}
		}
	}

	/**
	 * 返回当前的查询条件。
	 * 
	 * @return 返回参数查询
	 */
	public Query getQuery() {
		return mQuery;
	}

	/**
	 * 开始下一页查询。
	 */
	public void loadNextPage() {
		// Advances by one page of items, so from 10 with max 10 becomes 20, then searches again
		// with the same listener.
		mQuery.setPageNum(mQuery.from + mQuery.max);

		this.searchBusAsyn();
	}

	/**
	 * 前一页查询。仅当起始下标大于或等于每页个数时才查询。
	 */
	public void loadPreviousPage() {
		// For example, from 20 and max 10 gives from 10. With from 10 and max 10, it gives from 0.
		if (mQuery.from >= mQuery.max) {
			mQuery.setPageNum(mQuery.from - mQuery.max);
			// When from is below max, for example 5 with max 10, nothing changes and no search
			// starts.
			this.searchBusAsyn();
		}
	}

	/**
	 * 设置公交查询的监听者 接口具体实现。
	 * 
	 * @param listener
	 *            回调函数
	 */
	public void setOnPoiSearchListener(OnBusSearchListener listener) {
		// Replaces any earlier listener; a task already running calls whichever listener is set
		// when it finishes, because onPostExecute reads this field.
		this.mOnBusSearchListener = listener;
	}

	/**
	 * 设置公交查询的请求条件。
	 * 
	 * @param query
	 *            查询条件
	 */
	public void setQuery(Query query) {
		this.mQuery = query;
	}

	/**
	 * 调试模式下输出清理日志
	 */
	private void cleanUp() {
		// Logs only when MineNaviConfig.DEBUG is on; no state is released here.
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, this + "[cleanUp] PoiSearch cleanUp finished");
		}
	}

}
