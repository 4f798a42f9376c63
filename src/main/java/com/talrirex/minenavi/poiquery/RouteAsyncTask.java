/*
 * Searches for points of interest along a navigation route off the UI thread. doInBackground turns
 * the query into request parameters (keyword, types, the route polyline, range, paging, sort),
 * fetches the reply with OkHttp3Utils, and parses the JSON into a RoutePOISearchResult and a page
 * count. onPostExecute then hands that result and a status code to the listener on the UI thread.
 * Page size, page number and the listener have to be set before execute(), because parseParams,
 * parseResponse and onPostExecute read them.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.navi.RouteBase;
import com.talrirex.minenavi.util.JsonUtil;
import com.talrirex.minenavi.util.OkHttp3Utils;
import com.talrirex.minenavi.util.Tools;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//导航子线程查询
class RouteAsyncTask extends AsyncTask<RoutePOISearchQuery, Void, Integer> {
  /**
   * Must be non-zero before a successful response is parsed, since parseResponse divides the
   * result count by it.
   */
  private int mPageSize = 0;// 每页多少条结果记录
  /**
   * Kept zero-based but sent as mPageNum + 1, so page 0 is requested as 1.
   */
  private int mPageNum = 0;// 第几页，从0开始
  private int mTotalPage = 0;
  /**
   * Assigned only when the response holds a pois array; otherwise it keeps its earlier value (null
   * on a fresh task), and that value goes to the listener.
   */
  RoutePOISearchResult routePOISearchResult;
  private RoutePOISearch.OnRoutePOISearchListener routePOISearchListener;

  public RouteAsyncTask() {

  }

  @Override
  public void onPreExecute() {
    super.onPreExecute();
  }

  // 生成路径搜索URL
  public String generateUrl() {
    StringBuilder urlBuilder = new StringBuilder();
    // Turns backslashes into forward slashes so a base URL written with backslash separators still
    // forms a usable path.
    String url = BaseUrl.SearchUrl.replaceAll("\\\\", "/");
    urlBuilder.append(url);
    // Avoids a doubled or missing slash: a base ending in / gets search/v1/line, any other base
    // gets /search/v1/line.
    if (url.endsWith("/")) {
      urlBuilder.append("search/v1/line");
    } else {
      urlBuilder.append("/search/v1/line");
    }
    return urlBuilder.toString();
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
  public RoutePOISearch.OnRoutePOISearchListener getRoutePOISearchListener() {
    return routePOISearchListener;
  }

  @Override
  public Integer doInBackground(RoutePOISearchQuery... params) {
    RoutePOISearchQuery routePOISearchQuery = params[0];
    Map<String,Object> myParams = parseParams(routePOISearchQuery);
    // Returns 2 without a network call when no parameters were built, which happens only for a
    // query with no keyword, no type and no route points.
    if (myParams == null || myParams.size() == 0) return 2;
    String resultStr = OkHttp3Utils.getOkHttpString(generateUrl(), myParams);
    return parseResponse(resultStr, routePOISearchQuery);
  }

  @Override
  public void onPostExecute(Integer result) {
    super.onPostExecute(result);
    // Runs for failure codes as well, so the listener can receive a null or stale result alongside
    // a nonzero code.
    routePOISearchListener.onRoutePoiSearched(routePOISearchResult, result);
  }

  public Map<String,Object> parseParams(RoutePOISearchQuery routePOISearchQuery) {
    HashMap<String, Object> myParams = new HashMap<String, Object>();
    String keyword = routePOISearchQuery.keyword;
    String type = routePOISearchQuery.type;
    if (!TextUtils.isEmpty(keyword)) {
      myParams.put(ParamKeyName.KEYWORDS.getName(), keyword);
    }
    if (!TextUtils.isEmpty(type)) {
      // Pipe-separated type lists are sent comma-separated, e.g. a|b becomes a,b.
      type = type.replaceAll("\\|", ",");
      myParams.put(ParamKeyName.TYPE.getName(), type);
    }
    //构建line
    StringBuilder linesb = new StringBuilder();
    // Collects every segment's fine points, in segment order, into one list converted by
    // Tools.pointToLatLonPoint.
    int segmentNumber = routePOISearchQuery.routeBase.getSegmentNumber();
    ArrayList<LatLonPoint> points = new ArrayList<LatLonPoint>();
    for(int i = 0; i < segmentNumber; i++) {
      Point[] finePoints = routePOISearchQuery.routeBase.getSegmentFinePoints(i);
      for(Point point : finePoints) {
        LatLonPoint latLonPoint = Tools.pointToLatLonPoint(point);
        points.add(latLonPoint);
      }
    }
    // With no route points, line, range, extensions, paging and sort are all left out and only
    // keyword and type are returned.
    if(points.size() == 0) {
      return myParams;
    }
    // Writes longitude first, as lon,lat; pairs, e.g. two points give 116.1,39.9;116.2,39.8;
    // before the trim below.
    for(LatLonPoint point : points) {
      linesb.append(point.getLongitude());
      linesb.append(",");
      linesb.append(point.getLatitude());
      linesb.append(";");
    }
    // points is non-empty here, so a trailing semicolon always exists to remove.
    linesb.deleteCharAt(linesb.lastIndexOf(";"));
    String line = linesb.toString();
    myParams.put(ParamKeyName.LINE.getName(), line);
    myParams.put(ParamKeyName.RANGE.getName(), routePOISearchQuery.range);
    myParams.put(ParamKeyName.EXTENSIONS.getName(), routePOISearchQuery.extensions);

    //分页
    myParams.put(ParamKeyName.PAGE_IDX.getName(), mPageNum + 1);
    myParams.put(ParamKeyName.PAGE_SIZE.getName(), mPageSize);
    //排序
    switch (routePOISearchQuery.sortType) {
      case SORT_TYPE_HIT:
        myParams.put(ParamKeyName.ORDERBY.getName(), SortType.SORT_TYPE_HIT.getType());
        break;
      default:
        break;
    }
    return myParams;
  }

  public int parseResponse(String resultStr, RoutePOISearchQuery routePOISearchQuery) {
    // An empty or unparsable reply maps to 2, the same code used for missing parameters.
    if (TextUtils.isEmpty(resultStr)) {
      return 2;
    }
    JSONObject jsonObject = JsonUtil.getJSONObject(resultStr);

    if (jsonObject == null) {
      return 2;
    } else {
      int status = JsonUtil.getInt(jsonObject, ResponseKeyName.STATUS.getName());
      if (status != 0) {
        // Translates nonzero service status values into this module's codes, e.g. 10102 becomes 7;
        // any status not listed becomes 21.
        int lastErrorCode = 21;
        switch (status) {
          case 10101: lastErrorCode = 23; break;
          case 10102: lastErrorCode = 7; break;
          case 20302: lastErrorCode = 25; break;
          case 401: lastErrorCode = 20; break;
          case 403: lastErrorCode = 24; break;
          case 10508: lastErrorCode = 22; break;
          default: lastErrorCode = 21; break;
        }
        return lastErrorCode;
      }
      JSONArray jsonArray = JsonUtil.getJSONArray(jsonObject, ResponseKeyName.POIS.getName());
      if (jsonArray != null) {
        ArrayList<RoutePOIItem> poiItems = new ArrayList<RoutePOIItem>();
        RouteBase routeBase = routePOISearchQuery.routeBase;

        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject myjsonObject = null;
          // An element that is not a JSON object is skipped instead of failing the whole page.
          try {
            myjsonObject = jsonArray.getJSONObject(i);
          } catch (Exception e) {
            myjsonObject = null;
          }
          if (myjsonObject != null) {
            RoutePOIItem routePOIItem = new RoutePOIItem();
            //处理结果数据
            String name = JsonUtil.getString(myjsonObject, ResponseKeyName.NAME.getName());
            String nid = JsonUtil.getString(myjsonObject, ResponseKeyName.NID.getName());
            String location = JsonUtil.getString(myjsonObject, ResponseKeyName.LOCATION.getName());
            // location is "lon,lat", so "116.3,39.9" gives LatLonPoint(39.9, 116.3); a value
            // without a comma or with a non-numeric part throws, and nothing here catches it.
            if (!TextUtils.isEmpty(location)) {
              String[] split = location.split(",");
              routePOIItem.point = new LatLonPoint(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
            }
            routePOIItem.id = nid;
            routePOIItem.title = name;
            // Every item gets the whole route's estimated time, and distance is not set here, so
            // it stays 0.
            routePOIItem.duration = routeBase.getEstimatedTime();
            poiItems.add(routePOIItem);
          }
        }
        routePOISearchResult = new RoutePOISearchResult(poiItems, routePOISearchQuery);
      }
      int count = JsonUtil.getInt(jsonObject, ResponseKeyName.COUNT.getName());
      // Rounds up: count 25 with page size 10 gives 3 pages and count 20 gives 2; a page size of 0
      // throws ArithmeticException.
      if (count % mPageSize == 0) {
        mTotalPage = count / mPageSize;
      } else {
        mTotalPage = count / mPageSize + 1;
      }
      // Also writes the total into RoutePOISearch through a static setter, so each successful
      // parse overwrites the previous value.
      RoutePOISearch.setTotalPage(mTotalPage);
    }
    // 0 signals success even when the reply had no pois array.
    return 0;
  }

  public void setPageNum(int pageNum) {
    this.mPageNum = pageNum;
  }
  public void setPageSize(int pageSize) {
    this.mPageSize = pageSize;
  }
  public void setTotalPage(int totalPage) {
    this.mTotalPage = totalPage;
  }
  public void setRoutePOISearchListener(RoutePOISearch.OnRoutePOISearchListener routePOISearchListener) {
    this.routePOISearchListener = routePOISearchListener;
  }
}
