/*
 * Runs a polygon POI search on a background thread and reports the outcome on the main thread.
 * doInBackground creates a fresh PoiResult and turns the query, the first SearchBound and the page
 * fields into request parameters. It fetches the response through OkHttp3Utils and parses it with
 * parseResponse. onPostExecute then passes the result and a status code to the listener.
 * parseResponse reads query and mPageSize, and on a status-0 reply it also writes the page count
 * to poiSearch, so both must be set before execute().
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
 * @description:多边形搜索
 */
class PolygonAsyncTask extends AsyncTask<PoiSearch.SearchBound, Void, Integer> {

    /**
     * Polygon POI search. Set the query, page number, page size, listener and PoiSearch before
     * execute(). doInBackground builds the request from these fields, and parseResponse writes
     * into poiResult and mTotalPage.
     */
    private PoiResult poiResult;
    /**
     * Called without a null check in onPostExecute, so it must be set before the task finishes,
     * even when the search fails.
     */
    private PoiSearch.OnPoiSearchListener onPoiSearchListener;
    /**
     * Receives the computed total page count; parseResponse dereferences it on every status-0
     * reply.
     */
    private PoiSearch poiSearch;
    /**
     * May be null: parseParams then sends only polygon, sort and page parameters, and
     * parseResponse skips all detail and sub-POI parsing.
     */
    private PoiSearch.Query query;
    /**
     * Sent as the page size and reused as the divisor when the total page count is computed.
     */
    private int mPageSize = 0;
    /**
     * Zero-based. parseParams sends mPageNum + 1, so 0 requests the service's page 1.
     */
    private int mPageNum = 0;
    /**
     * Starts at 0 and is recomputed from the response count on each successful parse.
     */
    private int mTotalPage = 0;

    /**
     * All configuration goes through the setters, not the constructor.
     */
    public PolygonAsyncTask() {
    }

    public String generateUrl() {
        StringBuilder builder = new StringBuilder();
        String baseUrl = BaseUrl.SearchUrl.replaceAll("\\\\","/");
        builder.append(baseUrl);
        // Only one trailing slash is checked, so a base that already ends in "/" does not get a
        // doubled separator.
        if (baseUrl.endsWith("/")) {
            builder.append("search/v1/polygon");
        } else {
            builder.append("/search/v1/polygon");
        }

        return builder.toString();
    }

    /**
     * @description:搜索查询监听器
     */
    public PoiSearch.OnPoiSearchListener getOnPoiSearchListener() {
        return onPoiSearchListener;
    }

    public int getPageNum() {
        return mPageNum;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public int getTotalPage() {
        return mTotalPage;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Keywords, type, children flag and extensions come only from a non-null query, and empty
     * keyword or type strings are left out. The polygon and both page parameters are always
     * present, and an order parameter is added only for hit sorting.
     */
    public Map<String, Object> parseParams(PoiSearch.Query query, PoiSearch.SearchBound searchBound) {
        Map<String, Object> params = new HashMap<>();
        if (query != null) {
            //关键字
            if (!TextUtils.isEmpty(query.query)) {
                params.put(ParamKeyName.KEYWORDS.getName(), query.query);
            }
            //分类查询
            if (!TextUtils.isEmpty(query.ctgr)) {
                // Categories are stored with "|" separators, but the request expects commas, so
                // "a|b" is sent as "a,b".
                String type = query.ctgr.replaceAll("\\|", ",");
                params.put(ParamKeyName.TYPE.getName(), type);
            }
            //是否包含子父类
            if (query.isSubPois) {
                // The children flag is sent as 1 only when sub-POIs are wanted; otherwise the key
                // is absent rather than 0.
                params.put(ParamKeyName.CHILDREN.getName(), 1);
            }
            // POI返回结果类型
            params.put(ParamKeyName.EXTENSIONS.getName(), query.extensions);
        }

        // 查询类型为多边形，-----polygon
        List<LatLonPoint> latLonPoints = searchBound.list;
        // Each vertex is written longitude first: two vertices give "lon1,lat1;lon2,lat2".
        StringBuilder stringBuilder = new StringBuilder();
        for (LatLonPoint latLonPoint : latLonPoints) {
            stringBuilder.append(latLonPoint.getLongitude()).append(",").append(latLonPoint.getLatitude()).append(";");
        }
        String polygonPoints = stringBuilder.toString();
        // Drops the separator left after the last vertex. An empty point list yields an empty
        // polygon string.
        if (polygonPoints.endsWith(";")) {
            polygonPoints = polygonPoints.substring(0, polygonPoints.length() - 1);
        }
        params.put(ParamKeyName.POLYGON.getName(), polygonPoints);

        SortType sortType = searchBound.sortType;
        // Only SORT_TYPE_HIT adds an order parameter; every other sort type sends none, leaving
        // ordering to the service default.
        switch (sortType) {
            case SORT_TYPE_HIT:
                String type = SortType.SORT_TYPE_HIT.getType();
                //按照热点进行排序
                params.put(ParamKeyName.ORDERBY.getName(), type);
                break;
            default:
                break;
        }

        //页面
        params.put(ParamKeyName.PAGE_IDX.getName(), mPageNum + 1);
        // The page size goes out unchanged; parseResponse divides the response count by this same
        // value.
        params.put(ParamKeyName.PAGE_SIZE.getName(), mPageSize);

        return params;
    }

    /**
     * 0正确  1 有建议结果  2无结果  其他为失败
     */
    public int parseResponse(String result) {
        // Stays 2 when a no-match reply (status 20301) lacks a suggestion object or a cities
        // array.
        int errorCode = 2;
        if (TextUtils.isEmpty(result)) {
            return 2;
        }
        JSONObject jsonObject = JsonUtil.getJSONObject(result);
        // A null object from JsonUtil is handled the same as an empty body and yields 2.
        if (jsonObject == null) {
            return 2;
        }
        //接口状态值
        int apiCode = JsonUtil.getInt(jsonObject, ResponseKeyName.STATUS.getName());
        // Status 0 means results were returned. The code is 0 even if the pois array is missing,
        // and the page count is still computed.
        if (apiCode == 0) {
            //符号条件POI总数, 个
            int count = JsonUtil.getInt(jsonObject, ResponseKeyName.COUNT.getName());
            //POI列表
            JSONArray pois = JsonUtil.getJSONArray(jsonObject, ResponseKeyName.POIS.getName());
            if (pois != null) {
                ArrayList<PoiItem> poiItemList = new ArrayList<>();
                // Entries that cannot be read as objects are skipped, so the list can be shorter
                // than the array.
                for (int i = 0; i < pois.length(); ++i) {
                    PoiItem poiItem = new PoiItem();
                    JSONObject poi = null;
                    try {
                        poi = pois.getJSONObject(i);
                    } catch (Exception e) {
                    }
                    if (poi == null) {
                        continue;
                    }
                    //POI名称，字符串类型
                    String name = JsonUtil.getString(poi, ResponseKeyName.NAME.getName());
                    //POI地址信息，字符串类型
                    String address = JsonUtil.getString(poi, ResponseKeyName.ADDRESS.getName());
                    //POI的ID，字符串类型
                    String nid = JsonUtil.getString(poi, ResponseKeyName.NID.getName());
                    //POI的联系电话，字符串类型
                    String tel = JsonUtil.getString(poi, ResponseKeyName.TEL.getName());
                    //POI类型编码，字符串类型
                    String typecode = JsonUtil.getString(poi, ResponseKeyName.TYPECODE.getName());
                    //POI类型，字符串类型
                    String type = JsonUtil.getString(poi, ResponseKeyName.TYPE.getName());
                    JSONObject regionObject = JsonUtil.getJSONObject(poi, ResponseKeyName.REGION.getName());
                    //POI所在行政区编码，字符串类型
                    String adcode = JsonUtil.getString(regionObject, ResponseKeyName.ADCODE.getName());
                    //POI所在省份名称，字符串类型
                    String pname = JsonUtil.getString(regionObject, ResponseKeyName.PROVINCE.getName());
                    //POI所在地市名称，字符串类型
                    String cityName = JsonUtil.getString(regionObject, ResponseKeyName.CITY.getName());
                    //POI所在镇名称，字符串类型
                    String town = JsonUtil.getString(regionObject, ResponseKeyName.TOWN.getName());
                    //POI所在县名称，字符串类型
                    String village = JsonUtil.getString(regionObject, ResponseKeyName.COUNTY.getName());
                    //POI所属品牌，字符串类型
                    String brand = JsonUtil.getString(poi, ResponseKeyName.BRAND.getName());
                    //POI所属品牌编码，字符串类型
                    String brandcode = JsonUtil.getString(poi, ResponseKeyName.BRANDCODE.getName());
                    //POI的标签信息
                    String tag = JsonUtil.getString(poi, ResponseKeyName.TAG.getName());
                    //POI的别名，字符串类型
                    String alias = JsonUtil.getString(poi, ResponseKeyName.ALIAS.getName());
                    //POI被搜索的热度
                    int hit = JsonUtil.getInt(poi, ResponseKeyName.HIT.getName());
                    //POI中心点，"经度,纬度"格式的字符串
                    String location = JsonUtil.getString(poi, ResponseKeyName.LOCATION.getName());

                    // The location string is "lon,lat", so index 1 is passed as the first
                    // constructor argument. For example, "116.4,39.9" gives latitude 39.9 and
                    // longitude 116.4.
                    if (!TextUtils.isEmpty(location)) {
                        String[] latLngStringArray = location.split(",");
                        LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(latLngStringArray[1]), Double.parseDouble(latLngStringArray[0]));
                        poiItem.location = latLonPoint;
                    }
                    poiItem.title = name;
                    poiItem.snippet = address;
                    poiItem.typeDes = type;
                    poiItem.typeCode = typecode;
                    poiItem.tel = tel;
                    poiItem.provinceName = pname;
                    // District takes the region's county value, while town takes the town value.
                    poiItem.district = village;
                    poiItem.town = town;
                    poiItem.cityName = cityName;
                    poiItem.poiId = nid;
                    poiItem.adCode = adcode;
                    poiItem.brand = brand;
                    poiItem.brandCode = brandcode;
                    poiItem.tag = tag;
                    poiItem.alias = alias;
                    poiItem.hit = hit;
                    // Detail fields are parsed only with a non-null query. Only extensions "all"
                    // adds business area, navigation point, photos, AOIs and roads.
                    if (query != null) {
                        //extensions=all时解析详细字段
                        if (query.extensions.equals("all")) {
                            //商圈，字符串类型
                            String businessArea = JsonUtil.getString(poi, ResponseKeyName.BUSI_AREA.getName());
                            //POI的导航点，字符串类型
                            String navi_location = JsonUtil.getString(poi, ResponseKeyName.NAVILOCATION.getName());

                            // Uses the same longitude-first order as the main location.
                            if (!TextUtils.isEmpty(navi_location)) {
                                String[] latLngStringArray = navi_location.split(",");
                                LatLonPoint naviLocation = new LatLonPoint(Double.parseDouble(latLngStringArray[1]), Double.parseDouble(latLngStringArray[0]));
                                poiItem.naviLocation = naviLocation;
                            }
                            poiItem.businessArea = businessArea;

                            //POI图片列表，每项包含标题和链接
                            JSONArray photos = JsonUtil.getJSONArray(poi, ResponseKeyName.PHOTOS.getName());
                            // Photos are attached only when the array is non-empty, and entries
                            // that are not objects are dropped.
                            if (photos != null && photos.length() > 0) {
                                List<Photo> photoList = new ArrayList<>();
                                for (int j = 0; j < photos.length(); ++j) {
                                    JSONObject photo = null;
                                    try {
                                        photo = photos.getJSONObject(j);
                                    } catch (Exception e) {
                                    }
                                    if (photo != null) {
                                        String title = JsonUtil.getString(photo, ResponseKeyName.TITLE.getName());
                                        String url = JsonUtil.getString(photo, ResponseKeyName.URL.getName());
                                        Photo newPhoto = new Photo();
                                        newPhoto.title = title;
                                        newPhoto.url = url;
                                        photoList.add(newPhoto);
                                    }

                                }
                                poiItem.photos = photoList;
                            }
                            //POI所属aoi信息,字符串类型
                            String aois = JsonUtil.getString(poi, ResponseKeyName.AOI.getName());
                            //Aoi面信息，字符串类型
                            if (!TextUtils.isEmpty(aois)) {
                                // AOI shapes are separated by "|", vertices by ";", and each
                                // vertex is "lon,lat". For example, "1,2;3,4|5,6;7,8" gives two
                                // AoiItems of two points each, the first point at latitude 2,
                                // longitude 1.
                                List<AoiItem> aoiItemList = new ArrayList<>();
                                //如果有多个aois点
                                String[] aoisArray = aois.split("\\|");
                                for (String each_aois : aoisArray) {
                                    String[] aoisLatLngArray = each_aois.split(";");
                                    AoiItem aoiItem = new AoiItem();
                                    List<LatLonPoint> latLonPoints = new ArrayList<>();
                                    for (String each_aoisPoi : aoisLatLngArray) {
                                        String[] latLngStringArray = each_aoisPoi.split(",");
                                        LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(latLngStringArray[1]), Double.parseDouble(latLngStringArray[0]));
                                        latLonPoints.add(latLonPoint);
                                    }
                                    aoiItem.points = latLonPoints;
                                    aoiItemList.add(aoiItem);
                                }
                                poiItem.aoiItems = aoiItemList;
                            }
                            //POI所在的道路数组,字符串类型
                            String roads = JsonUtil.getString(poi, ResponseKeyName.ROAD.getName());
                            //道路点串信息，字符串类型
                            if (!TextUtils.isEmpty(roads)) {
                                // Roads use the same "|" / ";" / "lon,lat" layout as AOIs, with
                                // one Road per "|" segment.
                                List<Road> roadList = new ArrayList<>();
                                //如果有多个Road点
                                String[] roadsArray = roads.split("\\|");
                                for (String each_roads : roadsArray) {
                                    String[] roadsLatLngArray = each_roads.split(";");
                                    Road roadItem = new Road();
                                    List<LatLonPoint> latLonPoints = new ArrayList<>();
                                    for (String each_road : roadsLatLngArray) {
                                        String[] latLngStringArray = each_road.split(",");
                                        LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(latLngStringArray[1]), Double.parseDouble(latLngStringArray[0]));
                                        latLonPoints.add(latLonPoint);
                                    }
                                    roadItem.points = latLonPoints;
                                    roadList.add(roadItem);
                                }
                                poiItem.roads = roadList;
                            }

                        }

                        // Matches the children=1 parameter: sub-POIs are read only when they were
                        // requested.
                        if (query.isSubPois) {
                            JSONArray subPois = JsonUtil.getJSONArray(poi, ResponseKeyName.SUBPOIS.getName());
                            if (subPois != null) {
                                List<SubPoiItem> subPoiItemList = new ArrayList<>();
                                for (int j = 0; j < subPois.length(); ++j) {
                                    SubPoiItem subPoiItem = new SubPoiItem();
                                    JSONObject subPoi = null;
                                    try {
                                        subPoi = subPois.getJSONObject(j);
                                    } catch (Exception e) {
                                    }
                                    //子POI的ID，字符串类型
                                    String snippet = JsonUtil.getString(subPoi, ResponseKeyName.NID.getName());
                                    //POI名称，字符串类型
                                    String title = JsonUtil.getString(subPoi, ResponseKeyName.NAME.getName());
                                    //子POI简称，字符串类型
                                    String subname = JsonUtil.getString(subPoi, ResponseKeyName.SNAME.getName());
                                    //子POI类型，字符串类型
                                    String subTypeDes = JsonUtil.getString(subPoi, ResponseKeyName.TYPE.getName());
                                    //POI类型编码，字符串类型
                                    String subTypecode = JsonUtil.getString(subPoi, ResponseKeyName.TYPECODE.getName());

                                    //地址，字符串类型
                                    String subAddress = JsonUtil.getString(subPoi, ResponseKeyName.ADDRESS.getName());
                                    //坐标，字符串类型
                                    String subLocation = JsonUtil.getString(subPoi, ResponseKeyName.LOCATION.getName());

                                    if (!TextUtils.isEmpty(subLocation)) {
                                        String[] latLngStringArray = subLocation.split(",");
                                        LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(latLngStringArray[1]), Double.parseDouble(latLngStringArray[0]));
                                        subPoiItem.setLatLonPoint(latLonPoint);
                                    }

                                    subPoiItem.setPoiId(snippet);
                                    subPoiItem.setSubTypeDes(subTypeDes);
                                    subPoiItem.setTypeCode(subTypecode);
                                    subPoiItem.setTitle(title);
                                    subPoiItem.setSubName(subname);
                                    subPoiItem.setSnippet(subAddress);
                                    subPoiItemList.add(subPoiItem);
                                }
                                // subPois is assigned only when at least one entry was built, so a
                                // POI without children keeps its default.
                                if (subPoiItemList.size() > 0) {
                                    poiItem.subPois = subPoiItemList;
                                }
                            }
                        }
                    }
                    // Every readable POI object is kept, even when some of its fields are missing.
                    poiItemList.add(poiItem);
                }
                // pois is replaced only when at least one item was parsed; otherwise the fresh
                // result's default is left.
                if (poiItemList.size() > 0)
                    poiResult.pois = poiItemList;
            }
            //总页数，整数
            mTotalPage = (count % mPageSize == 0) ? count / mPageSize : count / mPageSize + 1;
            // The line above is a ceiling division: 25 results at 10 per page give 3 pages, 20
            // give 2, and 0 gives 0. The same count goes into the result.
            poiResult.pageCount = mTotalPage;
            // The page count is also written to the PoiSearch that started this task.
            poiSearch.setTotalPage(mTotalPage);
            //有结果，则为0，表示已经正常返回数据
            errorCode = 0;

        } else if (apiCode == 20301) {
            // 没有匹配结果，给出建议词和建议城市信息
            JSONObject suggestionObject = JsonUtil.getJSONObject(jsonObject, ResponseKeyName.SUGGESTION.getName());
            if (suggestionObject != null) {
                String keywordsString = JsonUtil.getString(suggestionObject, ResponseKeyName.KEYWORDS.getName());
                // Suggested keywords arrive as one "|"-separated string. Arrays.asList wraps the
                // split array in a fixed-size list.
                String[] keywordArray = keywordsString.split("\\|");
                List<String> keywordList = Arrays.asList(keywordArray);
                poiResult.suggestionKeywords = keywordList;
                JSONArray cities = JsonUtil.getJSONArray(suggestionObject, ResponseKeyName.CITIES.getName());
                // Code 1 requires a cities array; without one the keywords may still be stored,
                // but the code stays 2.
                if (cities != null) {
                    List<SuggestionCity> cityList = new ArrayList<>();
                    for (int i = 0; i < cities.length(); ++i) {
                        JSONObject city = null;
                        try {
                            city = cities.getJSONObject(i);
                        } catch (Exception e) {
                        }
                        if (city == null) {
                            continue;
                        }
                        String cityname = JsonUtil.getString(city, ResponseKeyName.NAME.getName());
                        int num = JsonUtil.getInt(city, ResponseKeyName.NUM.getName());
                        String cityadcode = JsonUtil.getString(city, ResponseKeyName.ADCODE.getName());
                        SuggestionCity suggestionCity = new SuggestionCity();
                        suggestionCity.mCityName = cityname;
                        suggestionCity.mSuggestionNum = num;
                        suggestionCity.mAdCode = cityadcode;
                        cityList.add(suggestionCity);
                    }
                    poiResult.suggestionCitys = cityList;
                    errorCode = 1;
                }
            }
        // 将接口状态码转换为本地错误码
        } else if (apiCode == 401) {
            // Other statuses map to fixed local codes: 401 gives 20, 403 gives 24, 10508 gives 22,
            // 20302 gives 25, 10101 gives 23, 10102 gives 7, and any status not listed gives 21.
            errorCode = 20;
        } else if (apiCode == 403) {
            errorCode = 24;
        } else if (apiCode == 10508) {
            errorCode = 22;
        } else if (apiCode == 20302) {
            errorCode = 25;
        } else if (apiCode == 10101) {
            errorCode = 23;
        } else if (apiCode == 10102) {
            errorCode = 7;
        } else errorCode = 21;
        return errorCode;

    }

    /**
     * @param onPoiSearchListener
     * @description:设置搜索查询监听器
     */
    public void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener onPoiSearchListener) {
        this.onPoiSearchListener = onPoiSearchListener;
    }

    /**
     * Needed before any status-0 reply is parsed, because parseResponse pushes the total page
     * count into it.
     */
    public void setPoiSearch(PoiSearch poiSearch) {
        this.poiSearch = poiSearch;
    }

    /**
     * @param pageNum
     * @description:设置页号
     */
    public void setPageNum(int pageNum) {
        // Takes a zero-based page; one is added when the request is built.
        this.mPageNum = pageNum;
    }

    /**
     * @param pageSize
     * @description:设置每页最多返回多少条poiitem
     */
    public void setPageSize(int pageSize) {
        // Must be set before execute(): it is sent as the page size and divides the result count.
        mPageSize = pageSize;
    }

    /**
     * @param query
     * @description:设置查询参数
     */
    public void setQuery(PoiSearch.Query query) {
        this.query = query;
    }

    /**
     * @param totalPage
     * @description:设置总页数
     */
    public void setTotalPage(int totalPage) {
        // Overwritten by parseResponse whenever a status-0 reply is parsed.
        this.mTotalPage = totalPage;
    }

    @Override
    public Integer doInBackground(PoiSearch.SearchBound... searchBounds) {
        // A new result per run means parseResponse fills this run's object. It is created before
        // the request, so the listener gets query and bound even on failure.
        poiResult = new PoiResult();

        poiResult.query = query;
        poiResult.bound = searchBounds[0];
        // Only the first bound is used; any further bounds passed to execute() are ignored.
        Map<String, Object> params = parseParams(query, searchBounds[0]);

        String url = generateUrl();
        // A blocking network call, allowed here because doInBackground runs off the main thread.
        // An empty reply leads to code 2.
        String result = OkHttp3Utils.getOkHttpString(url, params);
        int end = parseResponse(result);
        return end;
    }

    @Override
    public void onPostExecute(Integer aInteger) {
        super.onPostExecute(aInteger);
        //返回结果
        onPoiSearchListener.onPoiSearched(poiResult, aInteger);
    }
}
