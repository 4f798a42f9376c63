/*
 * Holds one district search result (type 2) and turns its boundary text, a MULTIPOLYGON string,
 * into a JSONArray of polygons. generatePolygonArray strips the outer wrapper, splits the text
 * into rings and hands each ring to parseSingleDistData, which yields [lng, lat] pairs. Points
 * outside China keep their input values, while points inside are shifted through AppConfig's
 * transforms. Call setBoundary before generatePolygonArray; the result is kept in mPolygonArray,
 * which getPolygonArray returns and setPolygonArray can replace.
 */
package com.telnodor.offroadearth.business.search.inter.data;

import android.text.TextUtils;

import app.AppConfig;
import org.json.JSONArray;

import java.util.ArrayList;

public class DistrictSearchResultData extends BaseSearchResultData {
    private final static boolean DEBUG = AppConfig.debug;
    private String mBoundary;
    private String mAdCode;
    private double mLat;
    private double mLng;
    private JSONArray mPolygonArray;

    public DistrictSearchResultData(String title, String desc) {
        super(2, title, desc);
    }

    /**
     * Turns one ring such as "116.1 39.9,116.2 39.9" into [[lng, lat], ...]. It returns null for
     * empty text, and an empty array when no part parses, so callers check both.
     */
    private JSONArray parseSingleDistData(String distStr) {
        if (TextUtils.isEmpty(distStr)) {
            return null;
        }
        String[] latlonArr = distStr.split(",");
        if (latlonArr == null) {
            return null;
        }
        int size = latlonArr.length;
        if (size == 0) {
            return null;
        }

        JSONArray latlonListData = new JSONArray();
        for (int index = 0; index < size; index++) {
            String singleData = latlonArr[index];
            if (TextUtils.isEmpty(singleData)) {
                continue;
            }
            // Only text of exactly two space-separated parts counts as a point; a part with a
            // leading space, as after ", ", splits into three and is skipped. A non-numeric part
            // throws NumberFormatException out through generatePolygonArray.
            String[] infoData = singleData.split(" ");
            if (infoData.length != 2) {
                continue;
            }
            ArrayList<Double> gcjDistrictResult = null;
            JSONArray oriDistrictResult = new JSONArray();
            double lng = Double.parseDouble(infoData[0]);
            double lat = Double.parseDouble(infoData[1]);
            if (AppConfig.isOutOfChina(lat, lng)) { // 国外
                gcjDistrictResult = new ArrayList<>();
                gcjDistrictResult.add(lng);
                gcjDistrictResult.add(lat);
            } else {
                // 转换为gcj-02坐标
                double x = lng - 105.0;
                double y = lat - 35.0;
                // The offsets come from AppConfig.transformLat and transformLng applied to the
                // point relative to (105, 35). They are scaled by factors built from the sine and
                // cosine of the latitude, then added to lng and lat.
                double dLat = AppConfig.transformLat(x, y);
                double dLon = AppConfig.transformLng(x, y);
                double radLat = lat / 180.0 * 3.141592653589793;
                double magic = Math.sin(radLat);
                magic = 1 - 0.006693421622965943 * magic * magic;
                double sqrtMagic = Math.sqrt(magic);
                dLat = (dLat * 180.0) / (6.335552717000426E06 / (magic * sqrtMagic) * 3.141592653589793);
                dLon = (dLon * 180.0) / (6.378245E06 / sqrtMagic * Math.cos(radLat) * 3.141592653589793);

                gcjDistrictResult = new ArrayList<>();
                gcjDistrictResult.add(lng + dLon);
                gcjDistrictResult.add(lat + dLat);
            }
            // 按照经度、纬度的顺序保存
            oriDistrictResult.put(gcjDistrictResult.get(0));
            oriDistrictResult.put(gcjDistrictResult.get(1));
            // Each point becomes its own two-element array inside the ring array.
            latlonListData.put(oriDistrictResult);
        }

        return latlonListData;
    }

    // 转换成各个单独的多边形
    public JSONArray generatePolygonArray() {
        // Without a MULTIPOLYGON boundary, the previous mPolygonArray is returned untouched; it is
        // null unless an earlier call or setPolygonArray filled it.
        if (TextUtils.isEmpty(mBoundary)) {
            return mPolygonArray;
        }

        if (!mBoundary.startsWith("MULTIPOLYGON")) {
            return mPolygonArray;
        }

        int len = mBoundary.length();
        // Drops the "MULTIPOLYGON" prefix and the last character, so "MULTIPOLYGON(((1 2,3 4)))"
        // becomes "(((1 2,3 4))".
        String distStr = mBoundary.substring("MULTIPOLYGON".length(), (len - 1));
        // 多区域
        boolean isContains = distStr.contains("),");
        // A fresh array is made on each call, so repeated calls rebuild the polygons rather than
        // append to them.
        mPolygonArray = new JSONArray();
        if (isContains) {
            // Splitting on "),(" cuts "(((a)),((b))" into "(((a)" and "(b))". The strips below
            // remove up to three leading and three trailing parentheses, giving "a" and "b". Each
            // ring, including any inner ring of one polygon, becomes a separate entry.
            String[] mulitDistStrArr = distStr.split("\\),\\(");
            for (int index = 0; index < mulitDistStrArr.length; index++) {
                String singleAreaDistData = mulitDistStrArr[index];
                if (singleAreaDistData.startsWith("((")) {
                    singleAreaDistData = singleAreaDistData.substring(2);
                }
                if (singleAreaDistData.startsWith("(")) {
                    singleAreaDistData = singleAreaDistData.substring(1);
                }
                if (singleAreaDistData.endsWith("))")) {
                    singleAreaDistData = singleAreaDistData.substring(0, singleAreaDistData.length() - 2);
                }
                if (singleAreaDistData.endsWith(")")) {
                    singleAreaDistData = singleAreaDistData.substring(0, singleAreaDistData.length() - 1);
                }
                JSONArray singleAreRetData = parseSingleDistData(singleAreaDistData);
                // Rings that parse to nothing are dropped, so the array can end up empty.
                if (singleAreRetData != null && singleAreRetData.length() > 0) {
                    mPolygonArray.put(singleAreRetData);
                }
            }
        } else {
            // With one ring the text is "(((1 2,3 4))", so cutting three characters in front and
            // two behind leaves "1 2,3 4".
            distStr = distStr.substring(3, (distStr.length() - 2));
            JSONArray singleAreRetData = parseSingleDistData(distStr);
            if (singleAreRetData != null && singleAreRetData.length() > 0) {
                mPolygonArray.put(singleAreRetData);
            }
        }

        return mPolygonArray;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public String getBoundary() {
        return mBoundary;
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    public JSONArray getPolygonArray() {
        return mPolygonArray;
    }

    public void setAdCode(String adCode) {
        mAdCode = adCode;
    }

    public void setBoundary(String boundary) {
        mBoundary = boundary;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public void setLng(double lng) {
        mLng = lng;
    }

    public void setPolygonArray(JSONArray polygonArray) {
        mPolygonArray = polygonArray;
    }
}
