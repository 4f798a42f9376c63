/*
 * Runs one reverse-geocoding request off the main thread. doInBackground turns the first
 * RegeocodeQuery into a parameter map with parseParams, sends it to the URL from generateUrl
 * through OkHttp3Utils, and hands the response text to parseResponse. parseResponse builds
 * RegeocodeAddress objects, stores them in the regeocodeResult field and returns a local status
 * code. The query's pipe-separated extensions decide which optional road, intersection, POI and
 * AOI lists are filled. onPostExecute then gives that field and the status to the listener, so
 * setOnGeocodeSearchListener has to be called before the task is executed.
 */
package com.talrirex.minenavi.poiquery;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.CoordType;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.util.JsonUtil;
import com.talrirex.minenavi.util.OkHttp3Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 逆地理编码网络请求
 */
class RegeocodeAsyncTask extends AsyncTask<RegeocodeQuery, Void, Integer> {

    /**
     * Assigned by parseResponse only when the server reports status 0. Otherwise it keeps its
     * earlier value, which is null for a fresh task unless setRegeocodeResult was called, and
     * onPostExecute reports that value as is.
     */
    private RegeocodeResult regeocodeResult;
    /**
     * Called directly in onPostExecute, so it must be set before execute.
     */
    private GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener;

    public RegeocodeAsyncTask() {
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Integer doInBackground(RegeocodeQuery... regeocodeQuerys) {
        // Only the first query is used; any further arguments are ignored.
        RegeocodeQuery regeocodeQuery = regeocodeQuerys[0];
        Map<String, Object> params = parseParams(regeocodeQuery);
        // A null or empty response string makes parseResponse return its starting status of 2.
        String result = OkHttp3Utils.getOkHttpString(generateUrl(), params);
        return parseResponse(result, regeocodeQuery);
    }

    /**
     * Exact, case-sensitive token match on the split extensions, e.g. ["poi","road"] contains
     * "poi" but not "aoi" or "POI".
     */
    private static boolean isContain(String[] tokens, String value) {
        return Arrays.asList(tokens).contains(value);
    }

    /**
     * 转化Map形式的访问参数
     */
    public Map<String, Object> parseParams(RegeocodeQuery regeocodeQuery) {
        Map<String, Object> params;
        params = new HashMap<String, Object>();
        // Longitude goes first: a point at latitude 39.9 and longitude 116.3 is sent as
        // "116.3,39.9".
        params.put(ParamKeyName.LOCATION.getName(), regeocodeQuery.getPoint().getLongitude() + "," + regeocodeQuery.getPoint().getLatitude());
        if (!TextUtils.isEmpty(regeocodeQuery.getType())) {
            String type = regeocodeQuery.getType();
            // Pipes become commas, so "a|b" is sent as "a,b". The pipe is escaped because a bare
            // "|" in a regex means alternation.
            type = type.replaceAll("\\|", ",");
            params.put(ParamKeyName.TYPE.getName(), type);
        }
        if (!TextUtils.isEmpty(regeocodeQuery.getTypeLimit())) {
            params.put(ParamKeyName.TYPELIMIT.getName(), regeocodeQuery.getTypeLimit());
        }
        // Any other value, including null, is sent as "84".
        if (regeocodeQuery.getCoordType() == CoordType.GCJ02) {
            params.put(ParamKeyName.COORDTYPE.getName(), "02");
        } else {
            params.put(ParamKeyName.COORDTYPE.getName(), "84");
        }

        // Always sent; it is 1000 unless the query changed it.
        params.put(ParamKeyName.RADIUS.getName(), regeocodeQuery.getRadius());

        if (!TextUtils.isEmpty(regeocodeQuery.getExtensions())) {
            String extensions = regeocodeQuery.getExtensions();
            // Converted the same way as type, so "road|poi" is sent as "road,poi".
            extensions = extensions.replaceAll("\\|", ",");
            params.put(ParamKeyName.EXTENSIONS.getName(), extensions);
        }

        // The raw extensions are split again to decide on a sort order. Only a "poi" or "all"
        // token adds the order parameter, so the default "base" sends none.
        String extensions[] = regeocodeQuery.getExtensions().split("\\|");
        if (isContain(extensions, "poi") || isContain(extensions, "all")) {
            String orderBy;
            // SORT_TYPE_RECOMMEND and any other enum value both map to the recommend order string.
            switch (regeocodeQuery.getSortType()) {
                case SORT_TYPE_HIT:
                    orderBy = SortType.SORT_TYPE_HIT.getType();
                    params.put(ParamKeyName.ORDERBY.getName(), orderBy);
                    break;
                case SORT_TYPE_DISTANCE:
                    orderBy = SortType.SORT_TYPE_DISTANCE.getType();
                    params.put(ParamKeyName.ORDERBY.getName(), orderBy);
                    break;
                case SORT_TYPE_RECOMMEND:
                default:
                    orderBy = SortType.SORT_TYPE_RECOMMEND.getType();
                    params.put(ParamKeyName.ORDERBY.getName(), orderBy);
                    break;
            };
        }
        return params;
    }

    /**
     * 转化Json响应封装类
     */
    public int parseResponse(String result, RegeocodeQuery regeocodeQuery) {
        // Stays 2 when the response is empty or does not parse into a JSON object, keeping those
        // failures apart from the codes mapped from server statuses below.
        int status = 2;
        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = JsonUtil.getJSONObject(result);
            if (jsonObject != null) {
                int resultStatus = JsonUtil.getInt(jsonObject, ResponseKeyName.STATUS.getName());
                // Server status 0 is the only branch that builds and stores a result; it maps to
                // local status 0.
                if (resultStatus == 0) {//成功
                    JSONArray jsonResult = JsonUtil.getJSONArray(jsonObject, ResponseKeyName.REGEOCODES.getName());
                    // Stays null if the response has no regeocodes array. A result with a null
                    // list is still stored and status 0 is still returned.
                    ArrayList<RegeocodeAddress> regeocodeAddressList = null;
                    if (jsonResult != null) {
                        regeocodeAddressList = new ArrayList<RegeocodeAddress>();
                        for (int i = 0; i < jsonResult.length(); i++) {
                            RegeocodeAddress regeocodeAddress = new RegeocodeAddress();
                            JSONObject jsObj = null;
                            // An element that is not an object is logged, and jsObj stays null, so
                            // no address is added for that element.
                            try {
                                jsObj = jsonResult.getJSONObject(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (jsObj != null) {
                                String formatted_address = JsonUtil.getString(jsObj, ResponseKeyName.FORMATTED_ADDRESS.getName());
                                String location = JsonUtil.getString(jsObj, ResponseKeyName.LOCATION.getName());
                                if (!TextUtils.isEmpty(location)) {
                                    LatLonPoint latLonPoint;
                                    // Coordinates arrive as "lon,lat": "116.3,39.9" yields lon
                                    // 116.3 and lat 39.9, which are passed to LatLonPoint latitude
                                    // first.
                                    String[] temp = location.split(",");
                                    double lat = Double.parseDouble(temp[1]);
                                    double lon = Double.parseDouble(temp[0]);
                                    latLonPoint = new LatLonPoint(lat, lon);
                                    regeocodeAddress.location = latLonPoint;
                                }
                                // Assigned even when null, so a missing formatted address shows up
                                // as a null field.
                                regeocodeAddress.formatAddress = formatted_address;

                                // Without an address component, none of the region fields or the
                                // street number are assigned.
                                JSONObject addressComponent = JsonUtil.getJSONObject(jsObj, ResponseKeyName.ADDRESS_COMPONENT.getName());
                                if (addressComponent != null) {
                                    String adCode = JsonUtil.getString(addressComponent, ResponseKeyName.ADCODE.getName());
                                    String country = JsonUtil.getString(addressComponent, ResponseKeyName.NATION.getName());
                                    String province = JsonUtil.getString(addressComponent, ResponseKeyName.PROVINCE.getName());
                                    String city = JsonUtil.getString(addressComponent, ResponseKeyName.CITY.getName());
                                    String district = JsonUtil.getString(addressComponent, ResponseKeyName.DISTRICT.getName());
                                    String township = JsonUtil.getString(addressComponent, ResponseKeyName.TOWN.getName());
                                    String neighborhood = JsonUtil.getString(addressComponent, ResponseKeyName.VILLAGE.getName());
                                    regeocodeAddress.adCode = adCode;
                                    regeocodeAddress.country = country;
                                    // Fixed value, not read from the response.
                                    regeocodeAddress.countryCode = "100000";
                                    regeocodeAddress.province = province;
                                    regeocodeAddress.city = city;
                                    regeocodeAddress.district = district;
                                    regeocodeAddress.town = township;
                                    regeocodeAddress.village = neighborhood;
                                    // Street-number data is optional; if it is absent,
                                    // streetNumber is left unassigned.
                                    JSONObject streetNumber = JsonUtil.getJSONObject(addressComponent, ResponseKeyName.STREET_NUMBER.getName());
                                    if (streetNumber != null) {
                                        String street = JsonUtil.getString(streetNumber, ResponseKeyName.STREET.getName());
                                        String number = JsonUtil.getString(streetNumber, ResponseKeyName.NUMBER.getName());
                                        String direction = JsonUtil.getString(streetNumber, ResponseKeyName.DIRECTION.getName());
                                        double distance = JsonUtil.getDouble(streetNumber, ResponseKeyName.DISTANCE.getName());
                                        String snLocation = JsonUtil.getString(streetNumber, ResponseKeyName.LOCATION.getName());
                                        StreetNumber sn = new StreetNumber();
                                        if (!TextUtils.isEmpty(snLocation)) {
                                            LatLonPoint latLonPoint;
                                            // Same "lon,lat" order as the top-level location.
                                            String[] temp = snLocation.split(",");
                                            double lat = Double.parseDouble(temp[1]);
                                            double lon = Double.parseDouble(temp[0]);
                                            latLonPoint = new LatLonPoint(lat, lon);
                                            sn.latLonPoint = latLonPoint;
                                        }
                                        sn.street = street;
                                        sn.number = number;
                                        sn.direction = direction;
                                        sn.distance = distance;
                                        regeocodeAddress.streetNumber = sn;
                                    }
                                }

                                // Split again for every address. Each token below enables one
                                // optional section and "all" enables every one of them, so with
                                // "base" alone none of the four sections is parsed.
                                String[] extensions = regeocodeQuery.getExtensions().split("\\|");
                                if (isContain(extensions, "road") || isContain(extensions, "all")) {
                                    JSONArray roadsResult = JsonUtil.getJSONArray(jsObj, ResponseKeyName.ROADS.getName());
                                    if (roadsResult != null) {
                                        ArrayList<RegeocodeRoad> regeocodeRoadList = new ArrayList<RegeocodeRoad>();
                                        for (int m = 0; m < roadsResult.length(); m++) {
                                            JSONObject road;
                                            try {
                                                // Any JSONException while reading this road skips
                                                // only this entry, and the loop goes on with the
                                                // next one.
                                                road = roadsResult.getJSONObject(m);

                                                String id = JsonUtil.getString(road, ResponseKeyName.ID.getName());
                                                String name = JsonUtil.getString(road, ResponseKeyName.NAME.getName());
                                                double distance = JsonUtil.getDouble(road, ResponseKeyName.DISTANCE.getName());
                                                String direction = JsonUtil.getString(road, ResponseKeyName.DIRECTION.getName());
                                                String kind = JsonUtil.getString(road, ResponseKeyName.KIND.getName());
                                                String roadLocation = JsonUtil.getString(road, ResponseKeyName.LOCATION.getName());
                                                RegeocodeRoad sectionRoad = new RegeocodeRoad();
                                                if (!TextUtils.isEmpty(roadLocation)) {
                                                    String[] temp = roadLocation.split(",");
                                                    double lat = Double.parseDouble(temp[1]);
                                                    double lon = Double.parseDouble(temp[0]);
                                                    LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
                                                    sectionRoad.location = latLonPoint;
                                                }
                                                sectionRoad.id = id;
                                                sectionRoad.name = name;
                                                sectionRoad.distance = distance;
                                                sectionRoad.direction = direction;
                                                sectionRoad.kind = kind;
                                                // Added last inside the try, so a road that fails
                                                // part-way is never added half-filled.
                                                regeocodeRoadList.add(sectionRoad);
                                            } catch (JSONException e) {
                                                continue;
                                            }

                                        }
                                        // An empty list is not assigned, so roads stays unset
                                        // rather than empty when nothing was parsed.
                                        if (regeocodeRoadList.size() > 0) {
                                            regeocodeAddress.roads = regeocodeRoadList;
                                        }
                                    }

                                }

                                if (isContain(extensions, "roadinter") || isContain(extensions, "all")) {
                                    // Intersections are read only for "roadinter" or "all". The
                                    // token must match exactly, so "road" alone does not enable
                                    // them.
                                    JSONArray roadInterResult = JsonUtil.getJSONArray(jsObj, ResponseKeyName.ROADINTERS.getName());
                                    if (roadInterResult != null) {
                                        ArrayList<RegeocodeRoadInter> regeocodeRoadInterList = new ArrayList<RegeocodeRoadInter>();
                                        for (int m = 0; m < roadInterResult.length(); m++) {
                                            JSONObject road;
                                            try {
                                                road = roadInterResult.getJSONObject(m);
                                                String id = JsonUtil.getString(road, ResponseKeyName.ROADINTER_ID.getName());
                                                // The light flag is read as an int and stored
                                                // without interpretation.
                                                int lightFlag = JsonUtil.getInt(road, ResponseKeyName.LIGHT_FLAG.getName());
                                                double distance = JsonUtil.getDouble(road, ResponseKeyName.DISTANCE.getName());
                                                String direction = JsonUtil.getString(road, ResponseKeyName.DIRECTION.getName());
                                                String interLocation = JsonUtil.getString(road, ResponseKeyName.LOCATION.getName());
                                                RegeocodeRoadInter roadInter = new RegeocodeRoadInter();
                                                if (!TextUtils.isEmpty(interLocation)) {
                                                    String[] temp = interLocation.split(",");
                                                    double lat = Double.parseDouble(temp[1]);
                                                    double lon = Double.parseDouble(temp[0]);
                                                    LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
                                                    roadInter.location = latLonPoint;
                                                }
                                                roadInter.id = id;
                                                roadInter.lightFlag = lightFlag;
                                                roadInter.distance = distance;
                                                roadInter.direction = direction;
                                                regeocodeRoadInterList.add(roadInter);
                                            } catch (JSONException e) {
                                                // The failing intersection is logged and left out;
                                                // the add is the last statement in the try.
                                                e.printStackTrace();
                                            }
                                        }
                                        // As with roads, an empty result leaves roadInters
                                        // unassigned.
                                        if (regeocodeRoadInterList.size() > 0) {
                                            regeocodeAddress.roadInters = regeocodeRoadInterList;
                                        }
                                    }

                                }

                                if (isContain(extensions, "poi") || isContain(extensions, "all")) {

                                    // POIs are parsed for "poi" or "all", the same tokens that
                                    // caused an order parameter to be sent in parseParams.
                                    JSONArray poisResult = JsonUtil.getJSONArray(jsObj, ResponseKeyName.POIS.getName());
                                    if (poisResult != null) {
                                        ArrayList<PoiItem> poiItemList = new ArrayList<PoiItem>();
                                        for (int m = 0; m < poisResult.length(); m++) {
                                            try {
                                                JSONObject poi = poisResult.getJSONObject(m);
                                                String id = JsonUtil.getString(poi, ResponseKeyName.ID.getName());
                                                String name = JsonUtil.getString(poi, ResponseKeyName.NAME.getName());
                                                String type = JsonUtil.getString(poi, ResponseKeyName.TYPE.getName());
                                                String tel = JsonUtil.getString(poi, ResponseKeyName.TEL.getName());
                                                double distance = JsonUtil.getDouble(poi, ResponseKeyName.DISTANCE.getName());
                                                String direction = JsonUtil.getString(poi, ResponseKeyName.DIRECTION.getName());
                                                String address = JsonUtil.getString(poi, ResponseKeyName.ADDRESS.getName());
                                                String poiLocation = JsonUtil.getString(poi, ResponseKeyName.LOCATION.getName());
                                                PoiItem item = new PoiItem();
                                                if (!TextUtils.isEmpty(poiLocation)) {
                                                    String[] temp = poiLocation.split(",");
                                                    double lat = Double.parseDouble(temp[1]);
                                                    double lon = Double.parseDouble(temp[0]);
                                                    LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
                                                    item.location = latLonPoint;
                                                }
                                                item.poiId = id;
                                                item.title = name;
                                                item.typeDes = type;
                                                item.tel = tel;
                                                // Fractional distances are truncated toward zero for
                                                // PoiItem, so 12.9 becomes 12.
                                                item.distance = (int) distance;
                                                item.direction = direction;
                                                // The POI's address text is stored as the item's
                                                // snippet.
                                                item.snippet = address;

                                                poiItemList.add(item);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (poiItemList.size() > 0) {
                                            regeocodeAddress.pois = poiItemList;
                                        }
                                    }

                                }

                                if (isContain(extensions, "aoi") || isContain(extensions, "all")) {

                                    // AOIs are parsed only for "aoi" or "all", and their distance
                                    // keeps its double precision, unlike POI distances.
                                    JSONArray aoisResult = JsonUtil.getJSONArray(jsObj, ResponseKeyName.AOIS.getName());
                                    if (aoisResult != null) {
                                        ArrayList<AoiItem> aoiItemList = new ArrayList<AoiItem>();
                                        for (int m = 0; m < aoisResult.length(); m++) {
                                            try {
                                                JSONObject aoi = aoisResult.getJSONObject(m);
                                                String id = JsonUtil.getString(aoi, ResponseKeyName.ID.getName());
                                                String name = JsonUtil.getString(aoi, ResponseKeyName.NAME.getName());
                                                String adcode = JsonUtil.getString(aoi, ResponseKeyName.ADCODE.getName());
                                                String aoiLocation = JsonUtil.getString(aoi, ResponseKeyName.LOCATION.getName());
                                                double distance = JsonUtil.getDouble(aoi, ResponseKeyName.DISTANCE.getName());
                                                AoiItem item = new AoiItem();
                                                if (!TextUtils.isEmpty(aoiLocation)) {
                                                    String[] temp = aoiLocation.split(",");
                                                    double lat = Double.parseDouble(temp[1]);
                                                    double lon = Double.parseDouble(temp[0]);
                                                    LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
                                                    item.location = latLonPoint;
                                                }

                                                item.id = id;
                                                item.name = name;
                                                item.adcode = adcode;
                                                item.distance = distance;
                                                aoiItemList.add(item);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // As with the other sections, aois is assigned only when
                                        // at least one entry was parsed.
                                        if (aoiItemList.size() > 0) {
                                            regeocodeAddress.aois = aoiItemList;
                                        }
                                    }

                                }


                                // Reached only for elements that parsed as JSON objects, so the
                                // list can be shorter than the regeocodes array.
                                regeocodeAddressList.add(regeocodeAddress);
                            }
                        }
                    }
                    // The result keeps the query it answers alongside the parsed list.
                    regeocodeResult = new RegeocodeResult(regeocodeQuery, regeocodeAddressList);
                    status = 0;
                } else if (resultStatus == 401) {
                    status = 20;
                } else if (resultStatus == 403) {
                    status = 24;
                } else if (resultStatus == 10508) {
                    status = 22;
                } else if (resultStatus == 20302) {
                    status = 25;
                } else if (resultStatus == 10101) {
                    status = 23;
                } else if (resultStatus == 10102) {
                    status = 7;
                } else {
                    status = 21;
                }
            }
        }
        return status;
    }


    @Override
    public void onPostExecute(Integer resultStatus) {
        super.onPostExecute(resultStatus);
        // Runs on the main thread after doInBackground and passes the field together with the
        // status that doInBackground returned.
        onGeocodeSearchListener.onRegeocodeSearched(regeocodeResult, resultStatus);
    }

    public String generateUrl() {
        StringBuilder url = new StringBuilder();
        // Backslashes become forward slashes first; the regex "\\\\" matches one literal
        // backslash. This makes the trailing-slash test below also cover a base ending in a
        // backslash.
        String urlTemp = BaseUrl.InverseUrl.replaceAll("\\\\", "/");
        url.append(urlTemp);
        if (urlTemp.endsWith("/")){
            url.append("reverse/v1/regeo");
        }else {
            url.append("/reverse/v1/regeo");
        }
        return url.toString();
    }

    public RegeocodeResult getRegeocodeResult() {
        return regeocodeResult;
    }

    /**
     * Lets a caller preset the value that onPostExecute reports when parseResponse stores no
     * result.
     */
    public void setRegeocodeResult(RegeocodeResult regeocodeResult) {
        this.regeocodeResult = regeocodeResult;
    }

    public GeocodeSearch.OnGeocodeSearchListener getOnGeocodeSearchListener() {
        return onGeocodeSearchListener;
    }

    public void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener) {
        this.onGeocodeSearchListener = onGeocodeSearchListener;
    }

}
