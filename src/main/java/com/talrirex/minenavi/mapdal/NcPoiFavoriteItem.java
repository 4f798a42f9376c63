/*
 * Builds favorite POI entries backed by a native handle, from a query PoiItem, from a name and
 * positions with an optional alias, or from JSON. The PoiItem path copies fields into a temporary
 * BasePoiItem, converting each lat/lon point to a Point through Tools.latLonPointToPoint. Native
 * code then allocates this item from that temporary item's handle. Alias access goes through
 * mHandle, and when the handle is 0 it only logs in debug builds.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

import com.talrirex.minenavi.poiquery.AoiItem;
import com.talrirex.minenavi.poiquery.LatLonPoint;
import com.talrirex.minenavi.poiquery.Road;
import com.talrirex.minenavi.util.Tools;

import java.util.List;

public class NcPoiFavoriteItem extends BasePoiItem {
    private static final String TAG = "[NcPoiFavoriteItem]";

    /**
     * Returns null when there is no handle.
     */
    public String getAlias() {
        if (mHandle != 0)
            return nativeGetAlias(mHandle);
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getAlias] handle is NULL!");
            }
            return null;
        }
    }

    /**
     * Without a handle the alias is dropped, with only a debug log.
     */
    public void setAlias(String alias) {
        if (mHandle != 0)
            nativeSetAlias(mHandle, alias);
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setAlias] handle is NULL!");
            }
        }
    }

    @Override
    public String toString() {
        return "NcPoiFavoriteItem [" + super.toString() + "]";
    }

    /**
     * Wraps an existing handle exactly as given.
     */
    private NcPoiFavoriteItem(long handle) {
        super(handle);
    }

    public NcPoiFavoriteItem(PoiItem poi) {
        // naviLocation falls back to location when it is null, so a POI without a separate
        // navigation point uses its location for both positions.
        BasePoiItem poiItem = new BasePoiItem(poi.title, Tools.latLonPointToPoint(poi.location),
                Tools.latLonPointToPoint(poi.naviLocation == null ? poi.location : poi.naviLocation));

        poiItem.address = poi.snippet;
        poiItem.phoneNum = poi.tel;
        poiItem.distance = poi.distance;
        poiItem.typeName = poi.typeDes;
        poiItem.province = poi.provinceName;
        poiItem.city = poi.cityName;
        poiItem.district = poi.district;

        List<AoiItem> aoiItems = poi.aoiItems;
        // A null or empty list leaves poiItemBorders unset. Otherwise each AOI gets one border;
        // for example, two AOIs with 5 and 3 points give two borders holding 5 and 3 Points.
        if (aoiItems != null && aoiItems.size() > 0) {
            PoiItemBorder[] poiItemBorders = new PoiItemBorder[aoiItems.size()];
            for (int i = 0; i < aoiItems.size(); i++) {
                AoiItem aoiitem = aoiItems.get(i);
                List<LatLonPoint> latLonPoints = aoiitem.getPoints();

                Point[] points = new Point[latLonPoints.size()];

                for (int ii = 0; ii < latLonPoints.size(); ii++) {
                    LatLonPoint point = latLonPoints.get(ii);
                    points[ii] = Tools.latLonPointToPoint(point);
                }

                poiItemBorders[i] = new PoiItemBorder(points);
            }

            poiItem.poiItemBorders = poiItemBorders;
        }

        List<Road> roadlines = poi.getRoads();
        // Road geometry is converted the same way as the AOI borders, with one PoiItemRoadLine per
        // road.
        if (roadlines != null && roadlines.size() > 0) {
            PoiItemRoadLine[] poiItemRoadLines = new PoiItemRoadLine[roadlines.size()];
            for (int i = 0; i < roadlines.size(); i++) {
                Road roadLineItem = roadlines.get(i);
                List<LatLonPoint> latLonPoints = roadLineItem.getPoints();

                Point[] points = new Point[latLonPoints.size()];

                for (int ii = 0; ii < latLonPoints.size(); ii++) {
                    LatLonPoint point = latLonPoints.get(ii);
                    points[ii] = Tools.latLonPointToPoint(point);
                }

                poiItemRoadLines[i] = new PoiItemRoadLine(points);
            }

            poiItem.poiItemRoadLines = poiItemRoadLines;
        }

        List<SubPoiItem> subPoiItems = poi.getSubPois();

        // Each sub-POI becomes a plain BasePoiItem with name, short name, address, type, distance
        // and position. Its other fields keep the values set by the no-argument constructor.
        if (subPoiItems != null && subPoiItems.size() > 0) {
            BasePoiItem[] basePoiItems = new BasePoiItem[subPoiItems.size()];
            for (int i = 0; i < subPoiItems.size(); i++) {
                SubPoiItem subPoiItem = subPoiItems.get(i);
                BasePoiItem basePoiItem = new BasePoiItem();
                basePoiItem.name = subPoiItem.getTitle();
                basePoiItem.shortNameAsSubPoi = subPoiItem.getSubName();
                basePoiItem.address = subPoiItem.getSnippet();
                basePoiItem.typeName = subPoiItem.getSubTypeDes();
                basePoiItem.distance = subPoiItem.getDistance();
                basePoiItem.position = Tools.latLonPointToPoint(subPoiItem.getLatLonPoint());
                basePoiItems[i] = basePoiItem;
            }

            poiItem.subPoiItems = basePoiItems;
        }

        // This call runs last, so the handle passed in already carries every field copied above.
        mHandle = nativeAllocWithPoiItem(this, poiItem.getHandle());
    }

    public NcPoiFavoriteItem(String name, Point position, Point naviPosition, String alias) {
        BasePoiItem poiItem = new BasePoiItem(-1, -1, name, position, naviPosition);

        mHandle = nativeAllocWithPoiItem(this, poiItem.getHandle());

        // setAlias runs after allocation because it needs a nonzero mHandle. A null alias skips
        // the call.
        if (alias != null)
            setAlias(alias);
    }

    public NcPoiFavoriteItem(String itemJson) {
        // Native code parses the JSON, and the handle it returns is stored as is.
        mHandle = nativeAllocWithJson(this, itemJson);
    }

    private native static long nativeAllocWithPoiItem(NcPoiFavoriteItem poiFavoriteItem, long poiItem);

    private native static long nativeAllocWithJson(NcPoiFavoriteItem poiFavoriteItem, String json);

    private static native String nativeGetAlias(long handle);

    private static native void nativeSetAlias(long handle, String alias);
}
