/*
 * Fetches keyword suggestions from the remote suggestion service on a background thread.
 * doInBackground resets the tips list, turns the query into request parameters, and calls the URL
 * from generateUrl. parseResponse then appends one Tip per readable suggestion and returns a
 * mapped code. onPostExecute hands the list and code to the listener, which must be set before
 * execute. The tips field is filled on the background thread and read on the main thread only
 * after doInBackground returns.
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
import java.util.List;
import java.util.Map;

/**
 * InputTips异步查询类
 */
class InputtipsAsyncTask extends AsyncTask<InputtipsQuery, Void, Integer> {

    /**
     * Receives the list and code in onPostExecute and is called without a null check; Inputtips
     * sets it before executing.
     */
    private Inputtips.InputtipsListener inputtipsListener;
    /**
     * 搜索提示结果
     */
    private List<Tip> tips;

    public InputtipsAsyncTask() {}

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Integer doInBackground(InputtipsQuery... params) {
        // A new list on every run, so the listener gets an empty list rather than null when the
        // request or parsing fails.
        tips = new ArrayList<>();

        // Only the first argument is used; it must be non-null, which Inputtips checks before
        // executing.
        InputtipsQuery query = params[0];

        Map<String, Object> requestParams = parseParams(query);

        String result = OkHttp3Utils.getOkHttpString(generateUrl(), requestParams);

        int rcode = parseResponse(result, query);

        return rcode;
    }

    @Override
    public void onPostExecute(Integer result) {
        super.onPostExecute(result);

        // Runs on the main thread with the tips list filled by parseResponse and the code it
        // returned.
        inputtipsListener.onGetInputtips(tips, result);
    }

    /**
     * 拼接url
     */
    public String generateUrl() {
        //请求url地址
        StringBuilder urlBuilder = new StringBuilder();
        // Same base-URL handling as the detail lookup: backslashes become "/", and the path is
        // joined without a doubled slash.
        String baseUrl = BaseUrl.SearchUrl.replaceAll("\\\\", "/");
        urlBuilder.append(baseUrl);
        if (baseUrl.endsWith("/")) {
            urlBuilder.append("search/v1/suggestion");
        } else {
            urlBuilder.append("/search/v1/suggestion");
        }
        return urlBuilder.toString();
    }

    /**
     * 封装查询条件
     */
    public Map<String, Object> parseParams(InputtipsQuery query) {

        //请求参数
        Map<String, Object> params = new HashMap();
        // The keyword is always sent; Inputtips rejects an empty keyword before this task is
        // created.
        params.put(ParamKeyName.KEYWORDS.getName(), query.keyword);
        if (!TextUtils.isEmpty(query.type)) {
            // On this path type separators become commas: "a|b" is sent as "a,b".
            String type = query.type.replaceAll("\\|", ",");
            params.put(ParamKeyName.TYPE.getName(), type);
        }

        if (query.location != null) {
            // Sent as longitude then latitude: a point at latitude 39.9, longitude 116.4 becomes
            // "116.4,39.9".
            params.put(ParamKeyName.LOCATION.getName(), query.location.getLongitude() + "," + query.location.getLatitude());
        }
        if (!TextUtils.isEmpty(query.city)) {
            params.put(ParamKeyName.CITY.getName(), query.city);
        }

        // cityLimit and extensions are sent on every request, whatever their values.
        params.put(ParamKeyName.CITYLIMIT.getName(), query.cityLimit);

        params.put(ParamKeyName.EXTENSIONS.getName(), query.extensions);

        return params;
    }

    /**
     * 解析服务器返回结果
     */
    public int parseResponse(String result, InputtipsQuery query) {

        int rcode;

        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = JsonUtil.getJSONObject(result);
            if (null != jsonObject) {

                // Same status mapping as the detail lookup: 0 is success, listed statuses map to
                // fixed codes such as 403 to 24, and anything else gives 21.
                int status = JsonUtil.getInt(jsonObject, ResponseKeyName.STATUS.getName());

                switch (status) {
                    case 0:
                        // Set before parsing, so a success status with no suggestion array returns
                        // 0 with an empty list.
                        rcode = 0;
                        JSONArray suggestionArr = JsonUtil.getJSONArray(jsonObject, ResponseKeyName.SUGGESTION.getName());
                        if (null != suggestionArr) {

                            for (int i = 0; i < suggestionArr.length(); i++) {
                                JSONObject suggestionItem = null;
                                try {
                                    suggestionItem = suggestionArr.getJSONObject(i);
                                } catch (Exception e) {
                                    //TODO 需要处理
                                }
                                // Entries that cannot be read as objects are skipped, so the tip
                                // count can be smaller than the array length.
                                if (null != suggestionItem) {
                                    Tip tip = new Tip();
                                    String id = JsonUtil.getString(suggestionItem, ResponseKeyName.NID.getName());
                                    String name = JsonUtil.getString(suggestionItem, ResponseKeyName.NAME.getName());
                                    String address = JsonUtil.getString(suggestionItem, ResponseKeyName.ADDRESS.getName());
                                    String province = JsonUtil.getString(suggestionItem, ResponseKeyName.PROVINCE.getName());
                                    String city = JsonUtil.getString(suggestionItem, ResponseKeyName.CITY.getName());
                                    String type = JsonUtil.getString(suggestionItem, ResponseKeyName.TYPE.getName());
                                    String typeCode = JsonUtil.getString(suggestionItem, ResponseKeyName.TYPECODE.getName());
                                    String location = JsonUtil.getString(suggestionItem, ResponseKeyName.LOCATION.getName());
                                    if (!TextUtils.isEmpty(location)) {
                                        String[] shp = location.split(",");
                                        try {
                                            // The second part of "lon,lat" is passed first, so
                                            // "116.4,39.9" gives LatLonPoint(39.9, 116.4).
                                            tip.point = new LatLonPoint(Double.parseDouble(shp[1]), Double.parseDouble(shp[0]));
                                        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                                            // A location that is not "lon,lat" leaves point unset.
                                        }
                                    }
                                    tip.poiID = id;
                                    tip.name = name;
                                    tip.address = address;
                                    tip.province = province;
                                    tip.city = city;
                                    tip.type = type;
                                    tip.typeCode = typeCode;

                                    //判断extensions
                                    if (query.extensions.equals("all")) {
                                        String road = JsonUtil.getString(suggestionItem, ResponseKeyName.ROAD.getName());
                                        ArrayList<Road> roadItems = new ArrayList<>();
                                        if(!TextUtils.isEmpty(road)){
                                            // Same layout as in the detail lookup: "|" separates
                                            // roads, ";" separates points, and "," separates
                                            // longitude from latitude.
                                            String[] rl = road.split("\\|");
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
                                            // roads is assigned only when the road text is
                                            // non-empty, so a Tip without road data keeps its
                                            // default.
                                            tip.roads = roadItems;
                                        }
                                    }
                                    tips.add(tip);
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

    public Inputtips.InputtipsListener getInputtipsListener() {
        return inputtipsListener;
    }

    public void setInputtipsListener(Inputtips.InputtipsListener inputtipsListener) {
        this.inputtipsListener = inputtipsListener;
    }
}
