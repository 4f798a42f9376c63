/*
 * Runs a POI keyword search on a background thread and delivers a PoiResult to a PoiSearch
 * listener. The owner sets the listener, the PoiSearch, the page number and the page size, then
 * executes the task with a Query. doInBackground builds a parameter map from the query and sends
 * it to the keywords URL. parseResponse then fills the PoiResult and works out a result code,
 * which onPostExecute passes to the listener together with the result. On success the page count
 * is also written back to the PoiSearch through setTotalPage.
 */
package com.talrirex.minenavi.poiquery;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.SubPoiItem;
import com.talrirex.minenavi.util.JsonUtil;
import com.talrirex.minenavi.util.OkHttp3Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POI关键字异步查询任务，仅内部使用。
 */
class CityAsyncTask extends AsyncTask<PoiSearch.Query, Void, Integer> {

	private PoiSearch.OnPoiSearchListener onPoiSearchListener;
	private PoiSearch poiSearch;
	private PoiResult poiResult;
	/**
	 * Zero until setPageSize is called; parseResponse divides the result count by it.
	 */
	private int mPageSize = 0;
	/**
	 * Zero-based page index; parseParams sends it as mPageNum + 1.
	 */
	private int mPageNum = 0;
	private int mTotalPage = 0;

	public CityAsyncTask() {
	}

	public String generateUrl() {
		StringBuilder stringBuilder = new StringBuilder();

		// Backslashes become forward slashes before joining, so a base of a\b becomes a/b.
		String baseUrl = BaseUrl.SearchUrl.replaceAll("\\\\", "/");
		stringBuilder.append(baseUrl);

		// Exactly one slash ends up between the base and the path, whether or not the base already
		// ends with one.
		if (baseUrl.endsWith("/")) {
			stringBuilder.append("search/v1/keywords");
		} else {
			stringBuilder.append("/search/v1/keywords");
		}

		return stringBuilder.toString();
	}

	public PoiSearch.OnPoiSearchListener getOnPoiSearchListener() {
		return onPoiSearchListener;
	}

	public int getPageNum() {
		return mPageNum;
	}

	public int getPageSize() {
		return mPageSize;
	}

	public int getTotalPage() {
		return mTotalPage;
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Optional text fields are added only when non-empty, while city limit, extensions, page index
	 * and page size are always sent.
	 */
	public Map<String, Object> parseParams(PoiSearch.Query query) {
		Map<String, Object> params = new HashMap<String, Object>();
		if (!TextUtils.isEmpty(query.query)) {
			params.put(ParamKeyName.KEYWORDS.getName(), query.query);
		}
		if (!TextUtils.isEmpty(query.ctgr)) {
			// A pipe-separated list such as "a|b" is sent comma-separated as "a,b".
			String ctgr = query.ctgr.replaceAll("\\|", ",");
			params.put(ParamKeyName.TYPE.getName(), ctgr);
		}
		if (query.location != null) {
			// Longitude comes first, the same "lon,lat" order that the response parser reads back.
			params.put(ParamKeyName.LOCATION.getName(),
					query.location.getLongitude() + "," + query.location.getLatitude());
		}
		if (!TextUtils.isEmpty(query.city)) {
			params.put(ParamKeyName.CITY.getName(), query.city);
		}
		params.put(ParamKeyName.CITYLIMIT.getName(), query.cityLimit);
		if (query.isSubPois) {
			params.put(ParamKeyName.CHILDREN.getName(), 1);
		}
		params.put(ParamKeyName.EXTENSIONS.getName(), query.extensions);
		// Converts the zero-based index to one-based, so page 0 is requested as 1.
		params.put(ParamKeyName.PAGE_IDX.getName(), mPageNum + 1);
		params.put(ParamKeyName.PAGE_SIZE.getName(), mPageSize);
		SortType sortType = query.sortType;
		// Only the hit ordering adds an orderby parameter; other sort types leave it out.
		switch (sortType) {
		case SORT_TYPE_HIT:
			params.put(ParamKeyName.ORDERBY.getName(), SortType.SORT_TYPE_HIT.getType());
			break;
		default:
			break;
		}

		return params;
	}

	/**
	 * Fills the poiResult created in doInBackground and returns the code that onPostExecute hands
	 * to the listener.
	 */
	public int parseResponse(String response, PoiSearch.Query query) {
		// Stays 2 when the response is empty or cannot be parsed, or when a 20301 reply has no
		// suggestion object or no city list.
		int resultCode = 2;
		if (!TextUtils.isEmpty(response)) {

			JSONObject jsonResult = JsonUtil.getJSONObject(response);

			if (jsonResult != null) {

				int staus = JsonUtil.getInt(jsonResult, ResponseKeyName.STATUS.getName());
				if (staus == 0) {

					int count = JsonUtil.getInt(jsonResult, ResponseKeyName.COUNT.getName());
					JSONArray pois = JsonUtil.getJSONArray(jsonResult, ResponseKeyName.POIS.getName());
					// Without a pois array no POI list is attached, but the page count is still
					// computed below.
					if (pois != null) {

						ArrayList<PoiItem> poiItemList = new ArrayList<>();

						for (int i = 0; i < pois.length(); i++) {

							PoiItem poiItem = new PoiItem();

							JSONObject poiJson = null;
							try {
								poiJson = pois.getJSONObject(i);
							} catch (Exception e) {
							}
							// Entries that are not JSON objects are skipped instead of failing the
							// whole page.
							if (poiJson != null) {

								String name = JsonUtil.getString(poiJson, ResponseKeyName.NAME.getName());
								String address = JsonUtil.getString(poiJson, ResponseKeyName.ADDRESS.getName());
								String nid = JsonUtil.getString(poiJson, ResponseKeyName.NID.getName());
								String tel = JsonUtil.getString(poiJson, ResponseKeyName.TEL.getName());
								String typecode = JsonUtil.getString(poiJson, ResponseKeyName.TYPECODE.getName());
								String type = JsonUtil.getString(poiJson, ResponseKeyName.TYPE.getName());
								// The administrative fields come from a nested region object, not
								// from the POI object itself.
								JSONObject regionJson = JsonUtil.getJSONObject(poiJson, ResponseKeyName.REGION.getName());
								String adcode = JsonUtil.getString(regionJson, ResponseKeyName.ADCODE.getName());
								String province = JsonUtil.getString(regionJson, ResponseKeyName.PROVINCE.getName());
								String city = JsonUtil.getString(regionJson, ResponseKeyName.CITY.getName());
								String county = JsonUtil.getString(regionJson, ResponseKeyName.COUNTY.getName());
								String town = JsonUtil.getString(regionJson, ResponseKeyName.TOWN.getName());

								String brand = JsonUtil.getString(poiJson, ResponseKeyName.BRAND.getName());
								String brandCode = JsonUtil.getString(poiJson, ResponseKeyName.BRANDCODE.getName());
								String tag = JsonUtil.getString(poiJson, ResponseKeyName.TAG.getName());
								String alias = JsonUtil.getString(poiJson, ResponseKeyName.ALIAS.getName());
								int hit = JsonUtil.getInt(poiJson, ResponseKeyName.HIT.getName());


								String location = JsonUtil.getString(poiJson, ResponseKeyName.LOCATION.getName());
								if (!TextUtils.isEmpty(location)) {
									// 坐标串为"经度,纬度"
									String[] geoArray = location.split(",");
									// The second field is passed first, so "116.4,39.9" gives
									// LatLonPoint(39.9, 116.4).
									poiItem.location = new LatLonPoint(Double.parseDouble(geoArray[1]), Double
											.parseDouble(geoArray[0]));
								}

								poiItem.title = name;
								poiItem.snippet = address;
								poiItem.typeDes = type;
								poiItem.typeCode = typecode;
								poiItem.tel = tel;
								poiItem.provinceName = province;
								poiItem.district = county;
								poiItem.town = town;
								poiItem.cityName = city;
								poiItem.poiId = nid;
								poiItem.adCode = adcode;

								poiItem.brand = brand;
								poiItem.brandCode = brandCode;
								poiItem.tag = tag;
								poiItem.alias = alias;
								poiItem.hit = hit;


								// Detail fields are read only when extensions is exactly "all";
								// any other value leaves them unset.
								if (query.extensions.equals("all")) {

									String areacode = JsonUtil.getString(poiJson, ResponseKeyName.BUSI_AREA.getName());
									String naviLocation = JsonUtil.getString(poiJson, ResponseKeyName.NAVILOCATION.getName());
									if (!TextUtils.isEmpty(naviLocation)) {
										String[] naviLocationResult = naviLocation.split(",");
										poiItem.naviLocation = new LatLonPoint(Double.parseDouble(naviLocationResult[1]), Double
												.parseDouble(naviLocationResult[0]));
									}

									poiItem.businessArea = areacode;


									JSONArray photos = JsonUtil.getJSONArray(poiJson, ResponseKeyName.PHOTOS.getName());
									// An empty or missing photos array leaves poiItem.photos unset
									// rather than an empty list.
									if (photos != null && photos.length() > 0) {
										ArrayList<Photo> photoItemList = new ArrayList<Photo>();
										for (int j = 0; j < photos.length(); j++) {
											JSONObject photoJson = null;
											try {
												photoJson = photos.getJSONObject(j);
											} catch (Exception e) {
											}
											if (photoJson != null) {
												String photoName = JsonUtil.getString(photoJson, ResponseKeyName.TITLE.getName());
												String photoUrl = JsonUtil.getString(photoJson, ResponseKeyName.URL.getName());
												Photo photo = new Photo();
												photo.title = photoName;
												photo.url = photoUrl;
												photoItemList.add(photo);
											}
										}
										poiItem.photos = photoItemList;
									}
									String aoiString = JsonUtil.getString(poiJson, ResponseKeyName.AOI.getName());
									if (!TextUtils.isEmpty(aoiString)) {
										ArrayList<AoiItem> aoiItemList = new ArrayList<AoiItem>();

										// The AOI string nests three separators: "|" between
										// polygons, ";" between points, and "," between longitude
										// and latitude. So "1,2;3,4|5,6" yields two AoiItems, the
										// first with two points and the second with one.
										String[] polygonStr = aoiString.split("\\|");
										for (String onePolygon : polygonStr) {
											AoiItem aoiItem = new AoiItem();
											String[] pointdata = onePolygon.split(";");
											ArrayList<LatLonPoint> points = new ArrayList<LatLonPoint>();
											for (String aPointdata : pointdata) {
												String[] point = aPointdata.split(",");
												points.add(new LatLonPoint(Double.parseDouble(point[1]), Double.parseDouble(point[0])));
											}
											aoiItem.points = points;
											aoiItemList.add(aoiItem);
										}
										poiItem.aoiItems = aoiItemList;
									}

									String roadAoi = JsonUtil.getString(poiJson, ResponseKeyName.ROAD.getName());
									if (!TextUtils.isEmpty(roadAoi)) {
										ArrayList<Road> roadItemList = new ArrayList<Road>();

										// Road geometry uses the same nested format as the AOI
										// string and yields one Road per "|" segment.
										String[] polygonStr = roadAoi.split("\\|");
										for (String onePolygon : polygonStr) {
											Road roadItem = new Road();

											String[] pointdata = onePolygon.split(";");
											ArrayList<LatLonPoint> points = new ArrayList<LatLonPoint>();
											for (String aPointdata : pointdata) {
												String[] point = aPointdata.split(",");
												points.add(new LatLonPoint(Double.parseDouble(point[1]), Double.parseDouble(point[0])));
											}

											roadItem.points = points;
											roadItemList.add(roadItem);
										}
										poiItem.roads = roadItemList;

									}

								}
								// Child POIs are parsed only when the query asked for them, which
								// matches the children parameter sent by parseParams.
								if (query.isSubPois) {
									JSONArray subPoi = JsonUtil.getJSONArray(poiJson, ResponseKeyName.SUBPOIS.getName());
									if (subPoi != null) {

										ArrayList<SubPoiItem> subPoiItemList = new ArrayList<SubPoiItem>();
										for (int j = 0; j < subPoi.length(); j++) {

											SubPoiItem subPoiItem = new SubPoiItem();

											JSONObject subPoiJson = null;
											try {
												subPoiJson = subPoi.getJSONObject(j);
											} catch (Exception e) {
											}

											String subPoiNid = JsonUtil.getString(subPoiJson, ResponseKeyName.NID.getName());
											String subPoiName = JsonUtil.getString(subPoiJson, ResponseKeyName.NAME.getName());
											String subPoiSname = JsonUtil.getString(subPoiJson, ResponseKeyName.SNAME.getName());
											String subPoiType = JsonUtil.getString(subPoiJson, ResponseKeyName.TYPE.getName());
											String subPoiTypecode = JsonUtil.getString(subPoiJson,
													ResponseKeyName.TYPECODE.getName());
											String subPoiAddress = JsonUtil.getString(subPoiJson, ResponseKeyName.ADDRESS.getName());

											String subPoiLocation = JsonUtil.getString(subPoiJson, ResponseKeyName.LOCATION.getName());

											if (!TextUtils.isEmpty(subPoiLocation)) {
												String[] subPoiGeoArray = subPoiLocation.split(",");
												subPoiItem.setLatLonPoint(new LatLonPoint(Double.parseDouble(subPoiGeoArray[1]), Double
														.parseDouble(subPoiGeoArray[0])));
											}

											subPoiItem.setPoiId(subPoiNid);
											subPoiItem.setSubTypeDes(subPoiType);
											subPoiItem.setTypeCode(subPoiTypecode);
											subPoiItem.setTitle(subPoiName);
											subPoiItem.setSubName(subPoiSname);
											subPoiItem.setSnippet(subPoiAddress);

											subPoiItemList.add(subPoiItem);
										}

										// An empty children array leaves subPois unset.
										if (subPoiItemList.size() > 0) {
											poiItem.subPois = subPoiItemList;
										}
									}
								}
								poiItemList.add(poiItem);
							}
						}

						// The POI list is attached only when at least one entry was parsed.
						if (poiItemList.size() > 0) {
							poiResult.pois = poiItemList;
						}

					}

					// Rounds the page count up: a count of 25 with page size 10 gives 25 / 10 + 1
					// = 3, while a count of 20 gives exactly 2.
					if (count % mPageSize == 0) {
						mTotalPage = count / mPageSize;
					} else {
						mTotalPage = count / mPageSize + 1;
					}
					poiResult.pageCount = mTotalPage;

					// The total is also pushed to the PoiSearch that started this task.
					poiSearch.setTotalPage(mTotalPage);
					resultCode = 0;

				} else if (staus == 20301) {

					JSONObject suggession = JsonUtil.getJSONObject(jsonResult, ResponseKeyName.SUGGESTION.getName());

					if (suggession != null) {
						String keywords = JsonUtil.getString(suggession, ResponseKeyName.KEYWORDS.getName());
						String[] keywordArry = keywords.split("\\|");

						// Arrays.asList returns a fixed-size list backed by the split array, so
						// nothing can be added to it.
						List<String> keywordList = Arrays.asList(keywordArry);
						poiResult.suggestionKeywords = keywordList;

						JSONArray cityArray = JsonUtil.getJSONArray(suggession, ResponseKeyName.CITIES.getName());

						if (cityArray != null) {
							ArrayList<SuggestionCity> suggestionCityList = new ArrayList<SuggestionCity>();

							for (int i = 0; i < cityArray.length(); i++) {

								JSONObject jimaCity = null;
								try {
									jimaCity = cityArray.getJSONObject(i);
								} catch (Exception e) {

								}

								if (jimaCity != null) {
									String cityName = JsonUtil.getString(jimaCity, ResponseKeyName.NAME.getName());
									int cityNum = JsonUtil.getInt(jimaCity, ResponseKeyName.NUM.getName());
									String cityCode = JsonUtil.getString(jimaCity, ResponseKeyName.ADCODE.getName());
									SuggestionCity suggestionCity = new SuggestionCity();
									suggestionCity.mCityName = cityName;
									suggestionCity.mSuggestionNum = cityNum;
									suggestionCity.mAdCode = cityCode;
									suggestionCityList.add(suggestionCity);
								}

							}
							poiResult.suggestionCitys = suggestionCityList;
							// Only this branch returns 1; suggested keywords without a city list
							// leave the code at 2.
							resultCode = 1;

						}

					}
				} else {
					// Maps service status codes to the listener's result codes; unrecognised
					// statuses fall back to 21.
					switch (staus) {
					case 401:
						resultCode = 20;
						break;
					case 403:
						resultCode = 24;
						break;
					case 10508:
						resultCode = 22;
						break;
					case 20302:
						resultCode = 25;
						break;
					case 10101:
						resultCode = 23;
						break;
					case 10102:
						resultCode = 7;
						break;
					default:
						resultCode = 21;
						break;
					}
				}
			}
		}

		return resultCode;
	}

	public void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener onPoiSearchListener) {
		this.onPoiSearchListener = onPoiSearchListener;
	}

	public void setPoiSearch(PoiSearch poiSearch) {
		this.poiSearch = poiSearch;
	}

	public void setPageNum(int pageNum) {
		this.mPageNum = pageNum;
	}

	public void setPageSize(int pageSize) {
		this.mPageSize = pageSize;
	}

	public void setTotalPage(int mTotalPage) {
		this.mTotalPage = mTotalPage;
	}

	@Override
	public Integer doInBackground(PoiSearch.Query... params) {
		// A new PoiResult is made for each run and holds the query, so the listener receives an
		// object even when the code signals failure.
		poiResult = new PoiResult();
		// Only the first query passed to execute is used.
		PoiSearch.Query query = params[0];
		poiResult.query = query;
		Map<String, Object> paramsMap = parseParams(query);
		String url = generateUrl();
		String response = OkHttp3Utils.getOkHttpString(url, paramsMap);
		int resultCode = parseResponse(response, query);
		return resultCode;
	}

	@Override
	public void onPostExecute(Integer resultCode) {
		super.onPostExecute(resultCode);
		// Runs after doInBackground and passes the result and code to the listener set through
		// setOnPoiSearchListener.
		onPoiSearchListener.onPoiSearched(poiResult, resultCode);
	}
}
