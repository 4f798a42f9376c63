/*
 * Looks up one POI's details by id on a background thread and hands the filled item back to a
 * listener. doInBackground creates a fresh PoiItem and builds parameters from the stored query
 * plus the id. It calls the detail URL from generateUrl, then lets parseResponse fill that item
 * and turn the server status into a result code. onPostExecute passes the same item and code to
 * the listener's onPoiItemSearched. Set the listener before execute, since it is dereferenced
 * after every request; a null query only drops the optional parameters and the extended and
 * sub-POI parsing.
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
import java.util.HashMap;
import java.util.Map;

/**
 * UID异步查询网络请求
 */
class IDAsyncTask extends AsyncTask<String, Void, Integer> {

    /**
     * Receives the item and code in onPostExecute; it is called without a null check, so it must
     * be set before execute.
     */
    private PoiSearch.OnPoiSearchListener onPoiSearchListener;
    /**
     * poi详情，单个查询
     */
    private PoiItem poiItem;
    /**
     * 搜索条件
     */
    private PoiSearch.Query query;

    public IDAsyncTask() {}

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Integer doInBackground(String... params) {
        // A new item on every run, so the listener always gets a non-null item; when parsing
        // fails, its fields keep their defaults.
        poiItem = new PoiItem();
        // Only the first argument is read, as the POI id; execute must be given at least one
        // argument.
        String id = params[0];
        Map<String, Object> requestParams = parseParams(query, id);
        // Blocking HTTP call on the background thread; its string, possibly empty, goes straight
        // to parseResponse, which decides the code.
        String result = OkHttp3Utils.getOkHttpString(generateUrl(), requestParams);

        return parseResponse(result);
    }

    @Override
    public void onPostExecute(Integer result) {
        super.onPostExecute(result);

        // Runs on the main thread after doInBackground, handing over the poiItem filled there
        // together with the mapped code.
        onPoiSearchListener.onPoiItemSearched(poiItem, result);
    }

    /**
     * 生成ID检索的url
     */
    public String generateUrl() {
        //请求url地址
        StringBuilder urlBuilder = new StringBuilder();
        // Backslashes in the configured base are turned into forward slashes first, so "a\b"
        // becomes "a/b" before the path is joined.
        String baseUrl = BaseUrl.SearchUrl.replaceAll("\\\\", "/");
        urlBuilder.append(baseUrl);
        // Joins the path without doubling the slash: a base ending in "/" gets "search/v1/detail",
        // any other base gets "/search/v1/detail".
        if (baseUrl.endsWith("/")) {
            urlBuilder.append("search/v1/detail");
        } else {
            urlBuilder.append("/search/v1/detail");
        }
        return urlBuilder.toString();
    }

    /**
     * 设置参数
     */
    public Map<String, Object> parseParams(PoiSearch.Query query, String poiID) {

        Map<String, Object> params = new HashMap<>();

        // With no query, only the id is sent, and the server's defaults apply to type, children
        // and extensions.
        if (null != query) {
            params.put(ParamKeyName.TYPE.getName(), query.type);
            // The children flag is sent as 1 only when sub-POIs are wanted; otherwise the key is
            // left out rather than sent as 0.
            if (query.isSubPois) {
                params.put(ParamKeyName.CHILDREN.getName(), 1);
            }
            params.put(ParamKeyName.EXTENSIONS.getName(), query.extensions);
        }
        params.put("id", poiID);
        return params;
    }

    /**
     * 解析网络请求返回结果
     */
    public int parseResponse(String result) {

        // Every path below assigns rcode exactly once, so the method always returns one of the
        // mapped codes.
        int rcode;

        // An empty or null body and a body JsonUtil cannot turn into an object both give code 2.
        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = JsonUtil.getJSONObject(result);
            if (null != jsonObject) {

                // Status 0 means success and starts parsing. Other listed statuses map to fixed
                // codes, for example 10102 gives 7 and 401 gives 20, and any unlisted status gives
                // 21.
                int status = JsonUtil.getInt(jsonObject, ResponseKeyName.STATUS.getName());
                switch (status) {
                    case 0:
                        // The code is set to 0 before parsing, so a success status with no pois
                        // array, or an empty one, still returns 0 with an empty item.
                        rcode = 0;
                        JSONArray poiArr = JsonUtil.getJSONArray(jsonObject, ResponseKeyName.POIS.getName());

                        if (null != poiArr) {

                            JSONObject poiObject = null;

                            try {
                                // Only the first element of the pois array is used. On an empty
                                // array getJSONObject throws, poiObject stays null and the item is
                                // left unfilled.
                                poiObject = poiArr.getJSONObject(0);
                            } catch (Exception e) {
                                //TODO 需要处理
                            }

                            if (null != poiObject) {
                                String poiName = JsonUtil.getString(poiObject, ResponseKeyName.NAME.getName());
                                String address = JsonUtil.getString(poiObject, ResponseKeyName.ADDRESS.getName());
                                String nid = JsonUtil.getString(poiObject, ResponseKeyName.NID.getName());
                                String tel = JsonUtil.getString(poiObject, ResponseKeyName.TEL.getName());
                                String typeCode = JsonUtil.getString(poiObject, ResponseKeyName.TYPECODE.getName());
                                String type = JsonUtil.getString(poiObject, ResponseKeyName.TYPE.getName());

                                // Administrative fields (adcode, province, city, county, town)
                                // come from the nested region object, not from the POI object
                                // itself.
                                JSONObject regionObject = JsonUtil.getJSONObject(poiObject, ResponseKeyName.REGION.getName());
                                String adcode = JsonUtil.getString(regionObject, ResponseKeyName.ADCODE.getName());
                                String province = JsonUtil.getString(regionObject, ResponseKeyName.PROVINCE.getName());
                                String city = JsonUtil.getString(regionObject, ResponseKeyName.CITY.getName());
                                String county = JsonUtil.getString(regionObject, ResponseKeyName.COUNTY.getName());
                                String town = JsonUtil.getString(regionObject, ResponseKeyName.TOWN.getName());

                                String brand = JsonUtil.getString(poiObject, ResponseKeyName.BRAND.getName());
                                String brandCode = JsonUtil.getString(poiObject, ResponseKeyName.BRANDCODE.getName());
                                String tag = JsonUtil.getString(poiObject, ResponseKeyName.TAG.getName());
                                String alias = JsonUtil.getString(poiObject, ResponseKeyName.ALIAS.getName());

                                int zoomFactor = JsonUtil.getInt(poiObject, ResponseKeyName.HIT.getName());

                                String centerPoint = JsonUtil.getString(poiObject, ResponseKeyName.LOCATION.getName());
                                if (!TextUtils.isEmpty(centerPoint)) {
                                    // The location string is read as longitude then latitude, so
                                    // the second part is passed first: "116.4,39.9" gives
                                    // LatLonPoint(39.9, 116.4).
                                    String[] cp = centerPoint.split(",");
                                    poiItem.location = new LatLonPoint(Double.parseDouble(cp[1]), Double.parseDouble(cp[0]));
                                }

                                poiItem.title = poiName;
                                poiItem.snippet = address;
                                poiItem.typeDes = type;
                                poiItem.typeCode = typeCode;
                                poiItem.tel = tel;
                                poiItem.provinceName = province;
                                // The county value is stored as district, and nid becomes poiId
                                // below.
                                poiItem.district = county;
                                poiItem.town = town;
                                poiItem.cityName = city;
                                poiItem.poiId = nid;
                                poiItem.adCode = adcode;
                                poiItem.brand = brand;
                                poiItem.brandCode = brandCode;
                                poiItem.tag = tag;
                                poiItem.alias = alias;
                                poiItem.hit = zoomFactor;

                                if (query != null) {
                                    // Extended fields are parsed only when extensions is exactly
                                    // "all"; query.extensions must be non-null here, because
                                    // equals is called on it.
                                    if(query.extensions.equals("all")){
                                        String busiArea = JsonUtil.getString(poiObject, ResponseKeyName.BUSI_AREA.getName());
                                        String naviLocation = JsonUtil.getString(poiObject, ResponseKeyName.NAVILOCATION.getName());
                                        if (!TextUtils.isEmpty(naviLocation)) {
                                            String[] nv = naviLocation.split(",");
                                            // Same swap as the main location: the second part of
                                            // "lon,lat" becomes the first constructor argument.
                                            poiItem.naviLocation = new LatLonPoint(Double.parseDouble(nv[1]), Double.parseDouble(nv[0]));
                                        }

                                        poiItem.businessArea = busiArea;

                                        //照片
                                        JSONArray photoArr = JsonUtil.getJSONArray(poiObject, ResponseKeyName.PHOTOS.getName());
                                        // The photos field is assigned only when the array has
                                        // entries, so an empty or missing array leaves the PoiItem
                                        // default in place.
                                        if (null != photoArr && photoArr.length() > 0) {
                                            ArrayList<Photo> photos = new ArrayList<>();
                                            for (int i = 0; i < photoArr.length(); i++) {
                                                JSONObject pho = null;
                                                try {
                                                    pho = photoArr.getJSONObject(i);
                                                } catch (Exception e) {

                                                }
                                                // Entries that cannot be read as objects are
                                                // skipped, so the photo list can be shorter than the
                                                // array.
                                                if (null != pho) {
                                                    String title = JsonUtil.getString(pho, ResponseKeyName.TITLE.getName());
                                                    String url = JsonUtil.getString(pho, ResponseKeyName.URL.getName());
                                                    Photo photo = new Photo();
                                                    photo.title = title;
                                                    photo.url = url;
                                                    photos.add(photo);
                                                }
                                            }
                                            poiItem.photos = photos;
                                        }
                                        //aoi
                                        String aoi = JsonUtil.getString(poiObject, ResponseKeyName.AOI.getName());
                                        if (!TextUtils.isEmpty(aoi)) {
                                            // AOI text is split three ways: "|" between polygons,
                                            // ";" between points, and "," between longitude and
                                            // latitude. For example, "1,2;3,4|5,6" gives two
                                            // AoiItems, the first with points (2,1) and (4,3). "|"
                                            // is escaped because split takes a regex.
                                            String[] aois = aoi.split("\\|");
                                            ArrayList<AoiItem> aoiItems = new ArrayList<>();
                                            for (String aoiPart : aois) {
                                                AoiItem aoiItem = new AoiItem();
                                                String[] ais = aoiPart.split(";");
                                                ArrayList<LatLonPoint> points = new ArrayList<>();
                                                for (String point : ais) {
                                                    String[] ps = point.split(",");
                                                    points.add(new LatLonPoint(Double.parseDouble(ps[1]), Double.parseDouble(ps[0])));
                                                }
                                                aoiItem.points = points;
                                                aoiItems.add(aoiItem);
                                            }
                                            poiItem.aoiItems = aoiItems;
                                        }
                                        //路网
                                        String road = JsonUtil.getString(poiObject, ResponseKeyName.ROAD.getName());
                                        if (!TextUtils.isEmpty(road)) {
                                            // Road text uses the same "|", ";" and "," layout as
                                            // the AOI text, and each "|" part becomes one Road.
                                            String[] rl = road.split("\\|");
                                            ArrayList<Road> roadItems = new ArrayList<>();
                                            for (String roadPart : rl) {
                                                Road ro = new Road();
                                                String[] rls = roadPart.split(";");
                                                ArrayList<LatLonPoint> points = new ArrayList<>();
                                                for (String point : rls) {
                                                    String[] ps = point.split(",");
                                                    points.add(new LatLonPoint(Double.parseDouble(ps[1]), Double.parseDouble(ps[0])));
                                                }
                                                ro.points = points;
                                                roadItems.add(ro);
                                            }
                                            poiItem.roads = roadItems;
                                        }
                                    }
                                    //子POI
                                    if(query.isSubPois){
                                        JSONArray subPoiArr = JsonUtil.getJSONArray(poiObject, ResponseKeyName.SUBPOIS.getName());
                                        if(null != subPoiArr){
                                            ArrayList<SubPoiItem> subPoiItems = new ArrayList<>();
                                            for (int i = 0; i < subPoiArr.length(); i++) {
                                                // One SubPoiItem is added for each array index, so
                                                // the list length matches the array length.
                                                SubPoiItem subPoiItem = new SubPoiItem();

                                                JSONObject jb = null;
                                                try {
                                                    jb = subPoiArr.getJSONObject(i);
                                                } catch (Exception e) {

                                                }
                                                String subPoiID = JsonUtil.getString(jb, ResponseKeyName.NID.getName());
                                                String subPoiName = JsonUtil.getString(jb, ResponseKeyName.NAME.getName());
                                                String subName = JsonUtil.getString(jb, ResponseKeyName.SNAME.getName());
                                                String subType = JsonUtil.getString(jb, ResponseKeyName.TYPE.getName());
                                                String subTypeCode = JsonUtil.getString(jb, ResponseKeyName.TYPECODE.getName());
                                                String subAddress = JsonUtil.getString(jb, ResponseKeyName.ADDRESS.getName());
                                                String location = JsonUtil.getString(jb, ResponseKeyName.LOCATION.getName());
                                                if(!TextUtils.isEmpty(location)){
                                                    String[] loc = location.split(",");
                                                    // Same longitude-then-latitude order as the parent
                                                    // location, swapped into the constructor.
                                                    subPoiItem.setLatLonPoint(new LatLonPoint(Double.parseDouble(loc[1]), Double.parseDouble(loc[0])));
                                                }

                                                subPoiItem.setPoiId(subPoiID);
                                                subPoiItem.setSubTypeDes(subType);
                                                subPoiItem.setTypeCode(subTypeCode);
                                                subPoiItem.setTitle(subPoiName);
                                                subPoiItem.setSubName(subName);
                                                subPoiItem.setSnippet(subAddress);

                                                subPoiItems.add(subPoiItem);
                                            }
                                            // subPois is assigned only when at least one item was
                                            // built, so an empty array leaves the field unchanged.
                                            if(subPoiItems.size() > 0){
                                                poiItem.subPois = subPoiItems;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        break;
                    case 10508:
                        rcode = 22;
                        break;
                    case 10101:
                        rcode = 23;
                        break;
                    case 10102:
                        rcode = 7;
                        break;
                    case 20302:
                        rcode = 25;
                        break;
                    case 401:
                        rcode = 20;
                        break;
                    case 403:
                        rcode = 24;
                        break;
                    default:
                        rcode = 21;
                        break;
                }
            } else {
                // The body was not empty, but JsonUtil returned no object for it.
                rcode = 2;
            }

        } else {
            rcode = 2;
        }
        return rcode;
    }

    public PoiSearch.OnPoiSearchListener getOnPoiSearchListener() {
        return onPoiSearchListener;
    }

    public void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener onPoiSearchListener) {
        this.onPoiSearchListener = onPoiSearchListener;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public void setQuery(PoiSearch.Query query) {
        this.query = query;
    }
}
