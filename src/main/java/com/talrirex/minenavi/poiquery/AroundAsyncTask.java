/*
 * Turns one circle search into a PoiResult. doInBackground builds a parameter map with parseParams
 * and fetches text from the URL made by generateUrl through OkHttp3Utils. parseResponse then fills
 * the PoiResult that onPostExecute hands to the listener together with an int code. poiResult,
 * mTotalPage and the page fields are instance state shared by these steps: they are written on the
 * background thread and read afterwards on the main thread. mPageNum is zero-based, and mPageSize
 * must be non-zero because the page count divides by it. An AsyncTask instance can be executed
 * only once, so each search needs a new task.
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
 * Runs one around-a-point POI search. Set the query, page size, page number, listener and
 * PoiSearch before execute(). The network call runs in doInBackground off the main thread. The
 * int result code reaches the listener in onPostExecute on the main thread.
 */
class AroundAsyncTask extends AsyncTask<PoiSearch.SearchBound, Void, Integer> {


    /**
     * Supplies keywords, categories, the sub-POI flag and extensions to parseParams, and decides
     * which optional fields parseResponse reads. When it is null, only location, radius, sort and
     * paging are sent and only the basic POI fields are parsed.
     */
    private PoiSearch.Query query;
    private PoiSearch.OnPoiSearchListener onPoiSearchListener;
    /**
     * Receives the computed page count after a status 0 response is parsed.
     */
    private PoiSearch poiSearch;
    /**
     * Created in doInBackground, filled by parseResponse and read in onPostExecute. It is null
     * until the task runs.
     */
    private PoiResult poiResult;
    private int mPageSize;
    /**
     * Zero-based page index, sent to the service as mPageNum + 1.
     */
    private int mPageNum;
    /**
     * Set from the returned count on success only. On any other result it keeps the constructor's
     * 0 or a value given to setTotalPage.
     */
    private int mTotalPage;

    public AroundAsyncTask() {
        mPageSize = 0;
        mPageNum = 0;
        mTotalPage = 0;
    }

    public String generateUrl() {
        StringBuilder urlBuilder = new StringBuilder();
        // The Java literal "\\\\" is the regex \\, which matches one backslash character.
        String str = BaseUrl.SearchUrl.replaceAll("\\\\", "/");
        urlBuilder.append(str);
        if (str.endsWith("/")) {
            urlBuilder.append("search/v1/around");
        } else {
            urlBuilder.append("/search/v1/around");
        }
        return urlBuilder.toString();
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
     * Builds the request map. Keywords, types and children are added only when set, while
     * extensions is put even when it is null. bound must be non-null, because its center, radius
     * and sort type are read on every call.
     */
    public Map<String, Object> parseParams(PoiSearch.Query query, PoiSearch.SearchBound bound) {
        String str;
        Map<String, Object> params = new HashMap<>();
        boolean flag = query == null;
        if (!flag) {
            if (!TextUtils.isEmpty(query.query)) {
                params.put(ParamKeyName.KEYWORDS.getName(), query.query);
            }
            if (!TextUtils.isEmpty(query.ctgr)) {
                // Turns the category separators into commas, e.g. "a|b" becomes "a,b".
                String types = query.ctgr.replaceAll("\\|", ",");
                params.put(ParamKeyName.TYPE.getName(), types);
            }
            if (query.isSubPois) {
                // The children flag is sent as the integer 1, and only when sub-POIs are
                // requested.
                params.put(ParamKeyName.CHILDREN.getName(), Integer.valueOf(1));
            }
            params.put(ParamKeyName.EXTENSIONS.getName(), query.extensions);
        }
        // Location is sent as "longitude,latitude": a centre at latitude 39.9 and longitude 116.4
        // gives "116.4,39.9". The response coordinates are parsed in the same order.
        StringBuilder arround = new StringBuilder();
        arround.append(bound.center.getLongitude());
        arround.append(",");
        arround.append(bound.center.getLatitude());
        params.put(ParamKeyName.LOCATION.getName(), arround.toString());
        params.put(ParamKeyName.RADIUS.getName(), bound.radiusInMeters);
        // Only the recommend and hit sort types add an ORDERBY entry. Any other sort type sends no
        // ordering key.
        switch (bound.sortType) {
            case SORT_TYPE_RECOMMEND:
                str = SortType.SORT_TYPE_RECOMMEND.getType();
                params.put(ParamKeyName.ORDERBY.getName(), str);
                break;
            case SORT_TYPE_HIT:
                str = SortType.SORT_TYPE_HIT.getType();
                params.put(ParamKeyName.ORDERBY.getName(), str);
                break;
            default:
                break;
        }
        // Converts the zero-based page field: mPageNum 0 requests page 1, and mPageNum 2 requests
        // page 3.
        params.put(ParamKeyName.PAGE_IDX.getName(), Integer.valueOf(mPageNum + 1));
        params.put(ParamKeyName.PAGE_SIZE.getName(), Integer.valueOf(mPageSize));
        return params;
    }

    /**
     * Parses the service JSON into poiResult and returns a code. It gives 0 for status 0, and 1
     * for status 20301 when the suggestion has a cities array. Other statuses get the mapped code
     * from the switch below. It stays 2 when the response is empty, when JsonUtil yields no
     * object, or for a 20301 without cities. poiResult must already exist, since doInBackground
     * creates it before calling this.
     */
    public int parseResponse(String response) {
        String parseString,longitude,latitude;
        String[] pParts,aoiItemParts,aoiParts,roadParts;
        int status;
        int result = 2;
        boolean flag = TextUtils.isEmpty(response);
        if (!flag) {
            JSONObject jSONObject = JsonUtil.getJSONObject(response);
            if (jSONObject != null) {
                status = JsonUtil.getInt(jSONObject,ResponseKeyName.STATUS.getName());
                // On the success path the page count is computed and result set to 0 even when the
                // pois array is missing.
                if (status == 0) {
                    int count = JsonUtil.getInt(jSONObject,ResponseKeyName.COUNT.getName());
                    JSONArray pois = JsonUtil.getJSONArray(jSONObject,ResponseKeyName.POIS.getName());
                    if (pois != null) {
                        ArrayList<PoiItem> pList = new ArrayList<>();
                        // Entries that cannot be read as objects are skipped instead of failing
                        // the whole list, so pList can be shorter than pois.
                        for (int i = 0; i < pois.length(); i++) {
                            PoiItem pItem = new PoiItem();
                            JSONObject jPoi = null;
                            try {
                                jPoi = pois.getJSONObject(i);
                            } catch (Exception ignored) {

                            }
                            if (jPoi != null) {
                                String name = JsonUtil.getString(jPoi,ResponseKeyName.NAME.getName());
                                String address = JsonUtil.getString(jPoi,ResponseKeyName.ADDRESS.getName());
                                String nid = JsonUtil.getString(jPoi,ResponseKeyName.NID.getName());
                                String tel = JsonUtil.getString(jPoi,ResponseKeyName.TEL.getName());
                                String typeCode = JsonUtil.getString(jPoi,ResponseKeyName.TYPECODE.getName());
                                String typeDesc = JsonUtil.getString(jPoi,ResponseKeyName.TYPE.getName());
                                // Province, city, district and town come from the nested region
                                // object, and district is read under the COUNTY key.
                                JSONObject jRegion = JsonUtil.getJSONObject(jPoi,ResponseKeyName.REGION.getName());
                                String adCode = JsonUtil.getString(jRegion,ResponseKeyName.ADCODE.getName());
                                String province = JsonUtil.getString(jRegion,ResponseKeyName.PROVINCE.getName());
                                String city = JsonUtil.getString(jRegion,ResponseKeyName.CITY.getName());
                                String district = JsonUtil.getString(jRegion,ResponseKeyName.COUNTY.getName());
                                String town = JsonUtil.getString(jRegion,ResponseKeyName.TOWN.getName());
                                String brand = JsonUtil.getString(jPoi,ResponseKeyName.BRAND.getName());
                                String brandCode = JsonUtil.getString(jPoi,ResponseKeyName.BRANDCODE.getName());
                                String tag = JsonUtil.getString(jPoi,ResponseKeyName.TAG.getName());
                                String alias = JsonUtil.getString(jPoi,ResponseKeyName.ALIAS.getName());
                                int hit = JsonUtil.getInt(jPoi,ResponseKeyName.HIT.getName());
                                double distance = JsonUtil.getDouble(jPoi,ResponseKeyName.DISTANCE.getName());
                                String location = JsonUtil.getString(jPoi,ResponseKeyName.LOCATION.getName());
                                boolean noLocation = TextUtils.isEmpty(location);
                                if (!noLocation) {
                                    // The text holds longitude then latitude, e.g. "116.4,39.9",
                                    // and the constructor receives the second field first. Text
                                    // without a comma, or with non-numeric parts, throws here, and
                                    // nothing in this method catches it.
                                    pParts = location.split(",");
                                    longitude = pParts[0];
                                    latitude = pParts[1];
                                    pItem.location = new LatLonPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
                                }
                                pItem.title = name;
                                pItem.snippet = address;
                                pItem.typeDes = typeDesc;
                                pItem.typeCode = typeCode;
                                pItem.tel = tel;
                                pItem.provinceName = province;
                                pItem.district = district;
                                pItem.town = town;
                                pItem.cityName = city;
                                pItem.poiId = nid;
                                pItem.adCode = adCode;
                                pItem.brand = brand;
                                pItem.brandCode = brandCode;
                                pItem.tag = tag;
                                pItem.alias = alias;
                                pItem.hit = hit;
                                // The double distance is truncated toward zero, so 12.9 becomes
                                // 12.
                                pItem.distance = (int) distance;
                                PoiSearch.Query mQuery = query;
                                if (mQuery != null) {
                                    String extensions = mQuery.extensions;

                                    // The extra fields are parsed only when extensions is exactly
                                    // "all". Any other value leaves naviLocation, businessArea,
                                    // photos, AOIs and roads unset on the item.
                                    boolean equals = extensions.equals("all");
                                    if (equals) {
                                        String busiArea = JsonUtil.getString(jPoi,ResponseKeyName.BUSI_AREA.getName());
                                        // Parsed the same way as location: the first field is
                                        // longitude and the second is latitude.
                                        String naviLocation = JsonUtil.getString(jPoi,ResponseKeyName.NAVILOCATION.getName());
                                        boolean noNaviLocation = TextUtils.isEmpty(naviLocation);
                                        if (!noNaviLocation) {
                                            aoiItemParts = naviLocation.split(",");
                                            longitude = aoiItemParts[0];
                                            latitude = aoiItemParts[1];
                                            pItem.naviLocation = new LatLonPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
                                        }
                                        pItem.businessArea = busiArea;
                                        JSONArray photos = JsonUtil.getJSONArray(jPoi,ResponseKeyName.PHOTOS.getName());
                                        // photos is assigned only when the array has at least one
                                        // element. Unreadable photo entries are dropped from the
                                        // list.
                                        if (photos != null && photos.length() > 0) {
                                            ArrayList<Photo> photoItems = new ArrayList<>();
                                            for (int j = 0; j < photos.length(); j++) {
                                                JSONObject jPhoto = null;
                                                try {
                                                    jPhoto = photos.getJSONObject(j);
                                                } catch (Exception ignored) {
                                                }
                                                if (jPhoto != null) {
                                                    String pTitle = JsonUtil.getString(jPhoto,ResponseKeyName.TITLE.getName());
                                                    String pUrl = JsonUtil.getString(jPhoto,ResponseKeyName.URL.getName());
                                                    Photo photo = new Photo();
                                                    photo.title = pTitle;
                                                    photo.url = pUrl;
                                                    photoItems.add(photo);
                                                }
                                            }
                                            pItem.photos = photoItems;
                                        }
                                        String aoi = JsonUtil.getString(jPoi,ResponseKeyName.AOI.getName());
                                        boolean noAoi = TextUtils.isEmpty(aoi);
                                        if (!noAoi) {
                                            ArrayList<AoiItem> aoiItems = new ArrayList<>();
                                            // The AOI text uses '|' between polygons, ';' between
                                            // points and ',' between longitude and latitude. For
                                            // example, "1,2;3,4|5,6" yields two AoiItems with two
                                            // points and one point.
                                            aoiParts = aoi.split("\\|");
                                            for (String aoiPart : aoiParts) {
                                                AoiItem aoiItem = new AoiItem();
                                                pParts = aoiPart.split(";");
                                                ArrayList<LatLonPoint> points = new ArrayList<>();
                                                for (String pPart : pParts) {
                                                    String[] coords = pPart.split(",");
                                                    longitude = coords[0];
                                                    latitude = coords[1];
                                                    LatLonPoint latLon = new LatLonPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
                                                    points.add(latLon);
                                                }
                                                // Assigns the package-visible field directly, since
                                                // AoiItem has no setter for points.
                                                aoiItem.points = points;
                                                aoiItems.add(aoiItem);
                                            }
                                            pItem.aoiItems = aoiItems;
                                        }
                                        String road = JsonUtil.getString(jPoi,ResponseKeyName.ROAD.getName());
                                        boolean noRoad = TextUtils.isEmpty(road);
                                        if (!noRoad) {
                                            ArrayList<Road> roadItems = new ArrayList<>();
                                            // Roads use the same '|', ';' and ',' layout as the
                                            // AOI text, one Road per '|' segment.
                                            roadParts = road.split("\\|");
                                            for (String roadPart : roadParts) {
                                                Road roadItem = new Road();
                                                aoiItemParts = roadPart.split(";");
                                                ArrayList<LatLonPoint> points = new ArrayList<>();
                                                for (String aoiItemPart : aoiItemParts) {
                                                    aoiParts = aoiItemPart.split(",");
                                                    // The local names are swapped compared with the
                                                    // other parsers, but the constructor still gets the
                                                    // second field first. The coordinate order therefore
                                                    // matches location and AOI parsing.
                                                    latitude = aoiParts[0];
                                                    longitude = aoiParts[1];
                                                    LatLonPoint latLon = new LatLonPoint(Double.parseDouble(longitude), Double.parseDouble(latitude));
                                                    points.add(latLon);
                                                }
                                                roadItem.points = points;
                                                roadItems.add(roadItem);
                                            }
                                            pItem.roads = roadItems;
                                        }
                                    }
                                    // Sub-POIs are read whenever the query asks for them,
                                    // regardless of the extensions value.
                                    boolean isSubPois = query.isSubPois;
                                    if (isSubPois) {
                                        JSONArray subPois = JsonUtil.getJSONArray(jPoi,ResponseKeyName.SUBPOIS.getName());
                                        if (subPois != null) {
                                            ArrayList<SubPoiItem> subPoiItems = new ArrayList<>();
                                            for (int subIndex = 0; subIndex < subPois.length(); subIndex++) {
                                                SubPoiItem subPoiItem = new SubPoiItem();
                                                JSONObject jSubPoi = null;
                                                try {
                                                    jSubPoi = subPois.getJSONObject(subIndex);
                                                } catch (Exception ignored) {
                                                }
                                                String subPoiId = JsonUtil.getString(jSubPoi,ResponseKeyName.NID.getName());
                                                String subPoiName = JsonUtil.getString(jSubPoi,ResponseKeyName.NAME.getName());
                                                String sname = JsonUtil.getString(jSubPoi,ResponseKeyName.SNAME.getName());
                                                String type = JsonUtil.getString(jSubPoi,ResponseKeyName.TYPE.getName());
                                                String typecode = JsonUtil.getString(jSubPoi,ResponseKeyName.TYPECODE.getName());
                                                String subAddress = JsonUtil.getString(jSubPoi,ResponseKeyName.ADDRESS.getName());
                                                double subDistance = JsonUtil.getDouble(jSubPoi,ResponseKeyName.DISTANCE.getName());
                                                String subLocation = JsonUtil.getString(jSubPoi,ResponseKeyName.LOCATION.getName());
                                                boolean noSubLocation = TextUtils.isEmpty(subLocation);
                                                if (!noSubLocation) {
                                                    String[] subParts = subLocation.split(",");
                                                    longitude = subParts[0];
                                                    latitude = subParts[1];
                                                    subPoiItem.setLatLonPoint(new LatLonPoint(Double.parseDouble(latitude), Double.parseDouble(longitude)));
                                                }
                                                subPoiItem.setPoiId(subPoiId);
                                                subPoiItem.setSubTypeDes(type);
                                                subPoiItem.setTypeCode(typecode);
                                                subPoiItem.setTitle(subPoiName);
                                                subPoiItem.setSubName(sname);
                                                subPoiItem.setSnippet(subAddress);
                                                // The sub-POI distance is truncated to an int, as
                                                // the parent's is.
                                                subPoiItem.setDistance((int) subDistance);
                                                subPoiItems.add(subPoiItem);
                                            }
                                            // subPois is assigned only when at least one item was
                                            // built.
                                            int subCount = subPoiItems.size();
                                            if (subCount > 0) {
                                                pItem.subPois = subPoiItems;
                                            }
                                        }
                                    }
                                }
                                pList.add(pItem);
                            }
                        }
                        // poiResult.pois is assigned only when at least one POI was parsed, so an
                        // empty result leaves it at its default.
                        int size = pList.size();
                        if (size > 0) {
                            poiResult.pois = pList;
                        }
                    }
                    // This is ceiling division of count by mPageSize: 23 results at 10 per page
                    // leaves remainder 3, so 2 + 1 = 3 pages, while 20 results gives exactly 2. An
                    // mPageSize of 0 throws ArithmeticException here.
                    if (count % mPageSize == 0) {
                        mTotalPage = count / mPageSize;
                    } else {
                        mTotalPage = count / mPageSize + 1;
                    }
                    int totalPage = mTotalPage;
                    poiResult.pageCount = totalPage;
                    // The page count is also handed to the PoiSearch that started this task.
                    poiSearch.setTotalPage(totalPage);
                    result = 0;
                } else if (status == 20301) {
                    // Status 20301 is handled by reading a suggestion object in place of POIs.
                    JSONObject jSuggestion = JsonUtil.getJSONObject(jSONObject,ResponseKeyName.SUGGESTION.getName());
                    if (jSuggestion != null) {
                        parseString = JsonUtil.getString(jSuggestion,ResponseKeyName.KEYWORDS.getName());
                        // Keywords are '|'-separated, and Arrays.asList returns a fixed-size list
                        // backed by the array, so callers cannot add to it or remove from it.
                        String[] keywordsParts = parseString.split("\\|");
                        List<String> pOptionalList = Arrays.asList(keywordsParts);
                        poiResult.suggestionKeywords = pOptionalList;
                        JSONArray suggestionCities = JsonUtil.getJSONArray(jSuggestion,ResponseKeyName.CITIES.getName());
                        if (suggestionCities != null) {
                            ArrayList<SuggestionCity> suggestionCityItems = new ArrayList<>();
                            for (int i = 0; i < suggestionCities.length(); i++) {
                                JSONObject jSugCity = null;
                                try {
                                    jSugCity = suggestionCities.getJSONObject(i);
                                } catch (Exception ignored) {
                                }
                                if (jSugCity != null) {
                                    String name = JsonUtil.getString(jSugCity,ResponseKeyName.NAME.getName());
                                    int num = JsonUtil.getInt(jSugCity,ResponseKeyName.NUM.getName());
                                    String adCode = JsonUtil.getString(jSugCity,ResponseKeyName.ADCODE.getName());
                                    SuggestionCity sugCity = new SuggestionCity();
                                    sugCity.mCityName = name;
                                    sugCity.mSuggestionNum = num;
                                    sugCity.mAdCode = adCode;
                                    suggestionCityItems.add(sugCity);
                                }
                            }
                            // Code 1 is returned only when the cities array exists. With keywords
                            // alone the result stays 2, although suggestionKeywords is already
                            // set.
                            poiResult.suggestionCitys = suggestionCityItems;
                            result = 1;
                        }
                    }
                } else {
                    // maps the service status to a result code
                    switch (status) {
                        case 401:
                            result = 20;
                            break;
                        case 403:
                            result = 24;
                            break;
                        case 10508:
                            result = 22;
                            break;
                        case 20302:
                            result = 25;
                            break;
                        case 10101:
                            result = 23;
                            break;
                        case 10102:
                            result = 7;
                            break;
                        // Any status not listed above becomes 21.
                        default:
                            result = 21;
                            break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * onPostExecute calls this listener every time, passing the result code even when the search
     * failed.
     */
    public void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
        onPoiSearchListener = listener;
    }

    /**
     * Used only on success, where parseResponse passes the computed page count to it.
     */
    public void setPoiSearch(PoiSearch poiSearch) {
        this.poiSearch = poiSearch;
    }

    public void setPageNum(int pageNum) {
        mPageNum = pageNum;
    }

    /**
     * Divisor for the page count, and also sent as the page size parameter. It must be non-zero
     * before a status 0 response is parsed.
     */
    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public void setQuery(PoiSearch.Query query) {
        this.query = query;
    }

    /**
     * Overwritten by parseResponse on success, so a value set here lasts only through a failed
     * search.
     */
    public void setTotalPage(int totalPage) {
        mTotalPage = totalPage;
    }

    @Override
    public Integer doInBackground(PoiSearch.SearchBound... params) {
        // Created before parsing, because parseResponse writes into poiResult without checking it
        // for null.
        poiResult = new PoiResult();
        PoiSearch.Query mQuery = query;
        poiResult.query = mQuery;
        // Only the first bound is used, so execute must be given at least one or params[0] throws.
        poiResult.bound = params[0];
        Map<String, Object> map = parseParams(mQuery, params[0]);
        // The network call blocks, which is why it runs here off the main thread. An empty
        // response makes parseResponse return 2.
        String response = OkHttp3Utils.getOkHttpString(generateUrl(), map);
        int status = parseResponse(response);
        return status;
    }

    @Override
    public void onPostExecute(Integer status) {
        super.onPostExecute(status);
        // The listener receives poiResult whatever the code, so it has to check the code before
        // reading pois or suggestions.
        onPoiSearchListener.onPoiSearched(poiResult, status);
    }
}
