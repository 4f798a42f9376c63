/*
 * Runs a geocoding lookup for one place name in the background and reports a result plus an
 * integer code to a listener on the UI thread. doInBackground builds the request parameters, calls
 * the geocoding endpoint, turns each returned POI into a GeocodeAddress, and stores a
 * GeocodeResult in a field. onPostExecute passes that field and the returned code to the listener.
 * The code is 0 on success, 2 for an empty response or service status 5, and 21 for any other
 * status or a JSON error. The result object is built only on success.
 */
package com.talrirex.minenavi.poiquery;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.util.OkHttp3Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class GeocodeAsyncTask extends AsyncTask<GeocodeQuery, Void, Integer> {
    private GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener;

    /**
     * Stays null unless the service reports success or a caller presets it with setGeoCodeResult;
     * onPostExecute delivers it as it stands.
     */
    private GeocodeResult geoCodeResult;

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Integer doInBackground(GeocodeQuery... params) {
        // Starts at 2 so an empty response falls through with that code.
        int resultCode = 2;
        // Requires at least one query; only the first is used.
        GeocodeQuery geocodeQuery = params[0];
        Map<String, Object> map = new HashMap<>();
        map.put("keywords", geocodeQuery.locationName);

        if (!TextUtils.isEmpty(geocodeQuery.city)) {
            map.put("city", geocodeQuery.city);
        }
        // Requests only the first page of 10 entries, so further matches are not fetched.
        map.put("page_num", 1);
        map.put("page_size", 10);
        map.put("search_type", "for_poi");
        String searchUrl = BaseUrl.SearchUrl.replaceAll("\\\\", "/");
        StringBuilder path = new StringBuilder(searchUrl)
                .append(searchUrl.endsWith("/") ? "geo/v1/geocoding" : "/geo/v1/geocoding");
        String resultStr = OkHttp3Utils.getOkHttpString(path.toString(), map);
        if (!TextUtils.isEmpty(resultStr)) {
            JSONObject jsonObject;
            try {
                ArrayList<GeocodeAddress> list = new ArrayList<>();
                jsonObject = new JSONObject(resultStr);
                int status = jsonObject.getInt("statusCode");
                switch (status) {
                    case 1: {
                        JSONArray jsonArray = jsonObject.getJSONArray("pois");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Every listed key must be present. JSONObject.get throws
                            // JSONException for a missing key, which ends the whole parse with
                            // code 21 and discards the addresses already built.
                            JSONObject locationJsonObj = new JSONObject(jsonArray.get(i).toString());
                            String addressStr = locationJsonObj.get("address").toString();
                            String locationStr = locationJsonObj.get("location").toString();
                            String provinceStr = locationJsonObj.get("province").toString();
                            String cityStr = locationJsonObj.get("city").toString();

                            String districtStr = locationJsonObj.get("district").toString();
                            String adcodeStr = locationJsonObj.get("adcode").toString();
                            String nameStr = locationJsonObj.get("name").toString();
                            String[] locationArr = locationStr.split(",");

                            GeocodeAddress geocodeAddress = new GeocodeAddress();
                            geocodeAddress.country = "中国"; //country先写死
                            geocodeAddress.province = provinceStr;
                            geocodeAddress.city = cityStr;
                            geocodeAddress.district = districtStr;
                            // The second comma-separated number is passed first. Example:
                            // "116.4,39.9" becomes LatLonPoint(39.9, 116.4).
                            geocodeAddress.location = new LatLonPoint(Double.parseDouble(locationArr[1]), Double.parseDouble(locationArr[0]));
                            // When province and city are the same text, the province is left out
                            // so it is not repeated. Example: province "A", city "A", district
                            // "B", address "C" gives "ABC"; province "P" with city "A" gives
                            // "PABC".
                            if (!provinceStr.equals(cityStr))
                                geocodeAddress.formatAddress = provinceStr + cityStr + districtStr + addressStr;
                            else
                                geocodeAddress.formatAddress = cityStr + districtStr + addressStr;
                            geocodeAddress.building = nameStr;
                            geocodeAddress.adcode = adcodeStr;
                            list.add(geocodeAddress);
                        }
                        geoCodeResult = new GeocodeResult(geocodeQuery, list);
                        resultCode = 0;
                    }
                    break;
                    // Status 5 maps to the same code as an empty response.
                    case 5: {
                        resultCode = 2;
                    }
                    break;
                    default:
                        resultCode = 21;
                        break;
                }
            } catch (JSONException e) {
                resultCode = 21;
            }
        }
        return resultCode;
    }

    @Override
    public void onPostExecute(Integer errorCode) {
        super.onPostExecute(errorCode);
        // Runs on the UI thread and needs the listener set before execute. For every non-zero code
        // the listener receives a null result, unless one was preset.
        onGeocodeSearchListener.onGeocodeSearched(geoCodeResult, errorCode);
    }

    public void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener) {
        this.onGeocodeSearchListener = onGeocodeSearchListener;
    }

    public GeocodeSearch.OnGeocodeSearchListener getOnGeocodeSearchListener() {
        return onGeocodeSearchListener;
    }

    public void setGeoCodeResult(GeocodeResult geoCodeResult) {
        this.geoCodeResult = geoCodeResult;
    }

    public GeocodeResult getGeoCodeResult() {
        return geoCodeResult;
    }
}
