/*
 * Runs one administrative-district search off the UI thread and hands the outcome to a listener on
 * the UI thread. doInBackground creates a fresh DistrictResult, builds request parameters with
 * parseParams and the endpoint with generateUrl, then fetches the response through OkHttp3Utils.
 * parseResponse fills in the result's districts and its MineNaviException. onPostExecute then
 * passes that same result object to the listener, so the listener must be set before execute is
 * called. Every completed run leaves an exception object on the result, and its code tells success
 * or the kind of failure.
 */
package com.talrirex.minenavi.poiquery;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.util.JsonUtil;
import com.talrirex.minenavi.util.OkHttp3Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The run's state lives in fields because doInBackground and onPostExecute run on different
 * threads and share only this object. An AsyncTask instance can be executed only once, so each
 * search needs a new task.
 */
class DistrictAsyncTask extends AsyncTask<DistrictSearchQuery, Void, Void> {

    /**
     * Created at the start of doInBackground, written by parseResponse, and delivered by
     * onPostExecute.
     */
    private DistrictResult districtResult;
    /**
     * Must be set before execute, since onPostExecute calls it directly with the result.
     */
    private DistrictSearch.OnDistrictSearchListener onDistrictSearchListener;


    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Turns any backslashes in the configured base URL into forward slashes, then appends the
     * district path, adding a separating slash only when the base has no trailing one. Example: a
     * base of "a\b" gives "a/b/search/v1/district", and "a/b/" gives the same.
     */
    public String generateUrl() {
        String searchUrl = BaseUrl.SearchUrl.replaceAll("\\\\", "/");
        String path = new StringBuilder(searchUrl)
                .append(searchUrl.endsWith("/") ? "search/v1/district" : "/search/v1/district")
                .toString();
        return path;
    }

    /**
     * The query must be non-null. The sub-district level is always sent, as 0 when the query never
     * set it. Keywords are sent only when non-empty, and extensions "all" only when boundaries
     * were requested, so a default query produces a single-entry map.
     */
    public Map<String, Object> parseParams(DistrictSearchQuery query) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(query.mKeywords)) {
            params.put(ParamKeyName.KEYWORDS.getName(), query.mKeywords);
        }
        params.put(ParamKeyName.SUBDISTRICT.getName(), query.mSubDistrict);
        if (query.mIsBoundary) {
            params.put(ParamKeyName.EXTENSIONS.getName(), "all");
        }
        return params;
    }

    /**
     * The unknown-error preset is stored before parsing, so an empty or unparsable response
     * reports it, with null districts.
     */
    public void parseResponse(String response) {
        // Must only be called after doInBackground has created districtResult. One exception
        // object serves every outcome: the switch below only overwrites its message and code, and
        // each reassignment stores that same object again.
        MineNaviException e = new MineNaviException();
        e.errorMessage = MineNaviException.MINENAVI_SERVICE_UNKNOWN_ERROR;
        e.errorCode = MineNaviException.CODE_MINENAVI_SERVICE_UNKNOWN_ERROR;
        districtResult.mMineNaviException = e;
        if (!TextUtils.isEmpty(response)) {
            JSONObject resultJson = JsonUtil.getJSONObject(response);
            if (resultJson != null) {
                // Any status not listed in the switch is reported as the unknown error.
                int status = JsonUtil.getInt(resultJson, ResponseKeyName.STATUS.getName());
                switch (status) {
                    // Status 0 is the only success path. Success is reported even when the
                    // districts array is absent, in which case mDistricts stays null rather than
                    // empty.
                    case 0: {
                        JSONArray districtArray = JsonUtil.getJSONArray(resultJson, ResponseKeyName.DISTRICTS.getName());
                        if (districtArray != null) {
                            ArrayList<DistrictItem> districts = new ArrayList<DistrictItem>();
                            // Entries that are not JSON objects leave districtJson null and are
                            // dropped, so the result list can be shorter than the response array.
                            for (int i = 0; i < districtArray.length(); i++) {
                                JSONObject districtJson = null;
                                try {
                                    districtJson = districtArray.getJSONObject(i);
                                } catch (Exception ignored) {
                                    // malformed entries are skipped
                                }
                                if (districtJson != null) {
                                    DistrictItem item = new DistrictItem();
                                    String name = JsonUtil.getString(districtJson, ResponseKeyName.NAME.getName());
                                    String adcode = JsonUtil.getString(districtJson, ResponseKeyName.ADCODE.getName());
                                    String level = JsonUtil.getString(districtJson, ResponseKeyName.LEVEL.getName());
                                    String center = JsonUtil.getString(districtJson, ResponseKeyName.LOCATION.getName());
                                    String boundary = JsonUtil.getString(districtJson, ResponseKeyName.POLYGON.getName());
                                    // Requires two comma-separated numbers, and the second part is
                                    // passed first. Example: "116.4,39.9" becomes
                                    // LatLonPoint(39.9, 116.4). Without center text, mCenter stays
                                    // null.
                                    if (!TextUtils.isEmpty(center)) {
                                        // "lon,lat"
                                        String[] centerArray = center.split(",");
                                        item.mCenter = new LatLonPoint(Double.parseDouble(centerArray[1]),
                                                Double.parseDouble(centerArray[0]));
                                    }
                                    item.mName = name;
                                    item.mAdcode = adcode;
                                    item.mLevel = level;
                                    // The pipe is escaped because split takes a regular
                                    // expression. Example: "p1|p2" gives the two strings "p1" and
                                    // "p2". Without boundary text, the array stays null.
                                    if (!TextUtils.isEmpty(boundary)) {
                                        item.mDistrictBoundary = boundary.split("\\|");
                                    }
                                    // Only one nested level is read. Sub-district entries get
                                    // their own fields below, but any districts array inside them
                                    // is not parsed, so their mSubDistrict stays null.
                                    JSONArray subDistrictArray = JsonUtil.getJSONArray(districtJson, ResponseKeyName.DISTRICTS.getName());
                                    if (subDistrictArray != null) {
                                        ArrayList<DistrictItem> subDistricts = new ArrayList<DistrictItem>();
                                        for (int j = 0; j < subDistrictArray.length(); j++) {
                                            JSONObject subDistrictJson = null;
                                            try {
                                                subDistrictJson = subDistrictArray.getJSONObject(j);
                                            } catch (Exception ignored) {
                                                // malformed entries are skipped
                                            }
                                            if (subDistrictJson != null) {
                                                DistrictItem subDistrict = new DistrictItem();
                                                String subName = JsonUtil.getString(subDistrictJson, ResponseKeyName.NAME.getName());
                                                String subAdcode = JsonUtil.getString(subDistrictJson, ResponseKeyName.ADCODE.getName());
                                                String subLevel = JsonUtil.getString(subDistrictJson, ResponseKeyName.LEVEL.getName());
                                                String subCenter = JsonUtil.getString(subDistrictJson, ResponseKeyName.LOCATION.getName());
                                                String subBoundary = JsonUtil.getString(subDistrictJson, ResponseKeyName.POLYGON.getName());
                                                // Same two-number requirement and order swap as the
                                                // parent's center.
                                                if (!TextUtils.isEmpty(subCenter)) {
                                                    String[] subCenterArray = subCenter.split(",");
                                                    subDistrict.mCenter = new LatLonPoint(Double.parseDouble(subCenterArray[1]),
                                                            Double.parseDouble(subCenterArray[0]));
                                                }
                                                subDistrict.mName = subName;
                                                subDistrict.mAdcode = subAdcode;
                                                subDistrict.mLevel = subLevel;
                                                if (!TextUtils.isEmpty(subBoundary)) {
                                                    subDistrict.mDistrictBoundary = subBoundary.split("\\|");
                                                }
                                                subDistricts.add(subDistrict);
                                            }
                                        }
                                        // Set only when the nested array exists; otherwise the
                                        // parent's sub-district list stays null.
                                        item.mSubDistrict = subDistricts;
                                    }
                                    districts.add(item);
                                }
                            }
                            districtResult.mDistricts = districts;
                        }
                        // These overwrite the unknown-error preset whether or not any district was
                        // parsed.
                        e.errorMessage = MineNaviException.MINENAVI_SUCCESS;
                        e.errorCode = MineNaviException.CODE_MINENAVI_SUCCESS;
                        districtResult.mMineNaviException = e;
                        break;
                    }

                    // Each known error status maps to its own message and code, and districts stay
                    // null for all of them.
                    case 401:
                        e.errorMessage = MineNaviException.MINENAVI_SERVICE_NO_PERMISSION;
                        e.errorCode = MineNaviException.CODE_MINENAVI_SERVICE_NO_PERMISSION;
                        districtResult.mMineNaviException = e;
                        break;
                    case 403:
                        e.errorMessage = MineNaviException.MINENAVI_SERVICE_REQUEST_ERROR;
                        e.errorCode = MineNaviException.CODE_MINENAVI_SERVICE_REQUEST_ERROR;
                        districtResult.mMineNaviException = e;
                        break;
                    case 10101:
                        e.errorMessage = MineNaviException.MINENAVI_CLIENT_INVALID_ARGUMENT;
                        e.errorCode = MineNaviException.CODE_MINENAVI_CLIENT_INVALID_ARGUMENT;
                        districtResult.mMineNaviException = e;
                        break;
                    case 10102:
                        e.errorMessage = MineNaviException.MINENAVI_CLIENT_MISSING_ARGUMENT;
                        e.errorCode = MineNaviException.CODE_MINENAVI_CLIENT_MISSING_ARGUMENT;
                        districtResult.mMineNaviException = e;
                        break;
                    case 10508:
                        e.errorMessage = MineNaviException.MINENAVI_CLIENT_ILLEGAL_KEYWORDS;
                        e.errorCode = MineNaviException.CODE_MINENAVI_CLIENT_ILLEGAL_KEYWORDS;
                        districtResult.mMineNaviException = e;
                        break;
                    case 20301:

                        e.errorMessage = MineNaviException.MINENAVI_SERVICE_NO_DATA;
                        e.errorCode = MineNaviException.CODE_MINENAVI_SERVICE_NO_DATA;
                        districtResult.mMineNaviException = e;

                        break;
                    case 20302:
                        e.errorMessage = MineNaviException.MINENAVI_CLIENT_ADDRESS_STRUCTURE_ERROR;
                        e.errorCode = MineNaviException.CODE_MINENAVI_CLIENT_ADDRESS_STRUCTURE_ERROR;
                        districtResult.mMineNaviException = e;
                        break;
                    // Restates the preset for any status not matched above.
                    default:
                        e.errorMessage = MineNaviException.MINENAVI_SERVICE_UNKNOWN_ERROR;
                        e.errorCode = MineNaviException.CODE_MINENAVI_SERVICE_UNKNOWN_ERROR;
                        districtResult.mMineNaviException = e;
                        break;
                }
            }
        }
    }

    @Override
    public Void doInBackground(DistrictSearchQuery... params) {
        // Created before the argument check so onPostExecute has a result to deliver even in the
        // missing-argument case.
        districtResult = new DistrictResult();
        // DistrictSearch executes with no arguments when it has no query. That run lands here and
        // is reported as a missing argument without any network request.
        if (params == null || params.length <= 0) {
            MineNaviException e = new MineNaviException();
            e.errorMessage = MineNaviException.MINENAVI_CLIENT_MISSING_ARGUMENT;
            e.errorCode = MineNaviException.CODE_MINENAVI_CLIENT_MISSING_ARGUMENT;
            districtResult.mMineNaviException = e;
            return null;
        }
        // Only the first query is used. It is stored on the result so the listener can tell which
        // search the result answers.
        DistrictSearchQuery query = params[0];
        districtResult.mQuery = query;
        Map<String, Object> map = parseParams(query);
        String path = generateUrl();
        // The fetched text goes straight to parseResponse, where an empty response leaves the
        // unknown-error preset in place.
        String response = OkHttp3Utils.getOkHttpString(path, map);
        parseResponse(response);
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        onDistrictSearchListener.onDistrictSearched(districtResult);
    }

    public void setOnDistrictSearchListener(DistrictSearch.OnDistrictSearchListener onDistrictSearchListener) {
        this.onDistrictSearchListener = onDistrictSearchListener;
    }

    public DistrictSearch.OnDistrictSearchListener getOnDistrictSearchListener() {
        return onDistrictSearchListener;
    }
}
