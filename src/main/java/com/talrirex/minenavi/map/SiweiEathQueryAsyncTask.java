/*
 * Runs one polygon query off the UI thread. doInBackground turns the first SiweiEathQuery into a
 * JSON body, posts it through OkHttp3Utils to one of two endpoints chosen by image type, and
 * parses the reply into SiweiEathItem objects plus a result code. onPostExecute hands the items
 * and code to the listener on the UI thread, so the listener must be set before execute.
 */
package com.talrirex.minenavi.map;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.util.JsonUtil;
import com.talrirex.minenavi.util.OkHttp3Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class SiweiEathQueryAsyncTask extends AsyncTask<SiweiEathQuery, Void, Integer> {

    /**
     * Filled by parseResponse and handed to the listener; an AsyncTask runs only once, so the list
     * belongs to a single query.
     */
    private List<SiweiEathItem> siweiEathItems = new ArrayList<SiweiEathItem>();
    private OnSiweiEathQueryListener onSiweiEathQueryListener;

    public SiweiEathQueryAsyncTask() {}

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
    /**
     * Builds {filter, "query": {"projection", "polygon": [{"x","y"}...]}, "start"}; returns null
     * for a null query or on JSONException.
     */
    public String parseParams(SiweiEathQuery param) {

        try {
            if (param == null) {
                return null;
            }
            String params = "";
            JSONObject jObj = new JSONObject();
            // Type 101 adds image_type and the time window as image_filter, 102 adds only
            // image_type as service_filter, and any other type adds no filter.
            if (param.imageType == 101) {
                JSONObject image_filter = new JSONObject();
                image_filter.put("image_type", param.imageType);
                image_filter.put("start_time", param.startTime);
                image_filter.put("end_time", param.endTime);
                jObj.put("image_filter", image_filter);
            } else if (param.imageType == 102) {
                JSONObject service_filter = new JSONObject();
                service_filter.put("image_type", param.imageType);
                jObj.put("service_filter", service_filter);
            }

            JSONObject queryObj = new JSONObject();
            queryObj.put("projection", param.projection);
            JSONArray districtResult = new JSONArray();
            List<LatLng> polygon = param.polygon;
            for (int i =0; i < polygon.size(); i++) {
                LatLng latLng = polygon.get(i);
                JSONObject pointObj = new JSONObject();
                // Longitude goes to x and latitude to y.
                pointObj.put("x", latLng.longitude);
                pointObj.put("y", latLng.latitude);
                districtResult.put(pointObj);
            }
            queryObj.put("polygon", districtResult);
            jObj.put("query", queryObj);
            jObj.put("start", param.start);
            params = jObj.toString();
            return params;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public OnSiweiEathQueryListener getOnSiweiEathQueryListener() {
        return onSiweiEathQueryListener;
    }
    public int parseResponse(String result) {
        // 2 marks failure and stays unless item_list has at least one entry; an empty reply, a
        // missing list or a JSONException all return 2, though items parsed before an exception
        // stay in the list.
        int errorCode = 2;
        if (TextUtils.isEmpty(result) == false) {
            try {
                JSONObject jObj            = JsonUtil.getJSONObject(result);
                if (jObj != null) {
                    JSONObject mapObj          = JsonUtil.getJSONObject(jObj, "result");
                    JSONArray districtResult = JsonUtil.getJSONArray(mapObj, "item_list");
                    if (districtResult != null && districtResult.length() > 0) {

                        for (int i = 0; i < districtResult.length(); i++) {
                            JSONObject itemObj = districtResult.getJSONObject(i);
                            int data_id = JsonUtil.getInt(itemObj, "data_id");
                            int data_version = JsonUtil.getInt(itemObj, "data_version");
                            int image_type = JsonUtil.getInt(itemObj, "image_type");

                            SiweiEathItem siweiEathItem = new SiweiEathItem();
                            siweiEathItem.setDataId(data_id);
                            siweiEathItem.setDataVersion(data_version);
                            siweiEathItem.setImageType(image_type);
                            // Bounds become ints at 1/100000 units, truncated toward zero; e.g.
                            // 116.5 becomes 11650000.
                            int rectX = (int) (JsonUtil.getDouble(itemObj, "rect_minx") * 100000);
                            int rectY = (int) (JsonUtil.getDouble(itemObj, "rect_miny") * 100000);
                            int rectX2 = (int) (JsonUtil.getDouble(itemObj, "rect_maxx") * 100000);
                            int rectY2 = (int) (JsonUtil.getDouble(itemObj, "rect_maxy") * 100000);
                            siweiEathItem.setRect_minx(rectX);
                            siweiEathItem.setRect_miny(rectY);
                            siweiEathItem.setRect_maxx(rectX2);
                            siweiEathItem.setRect_maxy(rectY2);
                            siweiEathItems.add(siweiEathItem);
                        }
                        errorCode = 0;
                    }
                }

            } catch(JSONException e){
                e.printStackTrace();
            }
        }
        return errorCode;
    }
    public void setOnSiweiEathQueryListener(OnSiweiEathQueryListener onCloudPOISearchListener) {
        this.onSiweiEathQueryListener = onCloudPOISearchListener;
    }
    @Override
    public Integer doInBackground(SiweiEathQuery... siweiEathQueries) {
        // Only the first query passed to execute is used.
        SiweiEathQuery siweiEathQuery = siweiEathQueries[0];
        String params = parseParams(siweiEathQuery);
        int imageType = siweiEathQuery.imageType;
        String response = "";
        // The type picks the endpoint; any other type sends nothing, and the empty response parses
        // to 2.
        if (imageType == 101) {
            response = OkHttp3Utils.getOkHttpString("https://api.imagery.example/seis/v3/api/image_query?op=polygon_select&access_token=YOUR_ACCESS_TOKEN", params);
        } else if (imageType == 102) {
            response = OkHttp3Utils.getOkHttpString("https://api.imagery.example/seis/v3/api/service?op=polygon_select&access_token=YOUR_ACCESS_TOKEN", params);
        }
        return parseResponse(response);
    }


    @Override
    public void onPostExecute(Integer errorcode) {
        super.onPostExecute(errorcode);
        // Runs on the UI thread with the code from doInBackground, 0 on success.
        onSiweiEathQueryListener.onSiweiEathQueryed(siweiEathItems,errorcode);
    }


}
