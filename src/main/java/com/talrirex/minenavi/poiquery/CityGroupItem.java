/*
 * Groups search results under one city: the city name, a numeric administrative code, a fold index
 * and the array of POIs for that city, all set once through the constructor.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.BaseItem;
import com.talrirex.minenavi.mapdal.BasePoiItem;

import java.util.Arrays;

/**
 * 城市分组item
 *
 */
class CityGroupItem extends BaseItem {
    protected String cityName;
    protected int adminCode;
    protected int foldIndex;
    protected BasePoiItem[] poiItems;

    public CityGroupItem(String cityName, int adminCode, int foldIndex, BasePoiItem[] poiItems) {
        this.cityName = cityName;
        this.adminCode = adminCode;
        this.foldIndex = foldIndex;
        // The array is stored by reference, so later changes the caller makes to it show in this
        // item.
        this.poiItems = poiItems;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each POI through its own toString.
        return "CityGroupItem{"
                + "cityName='" + cityName + '\''
                + "adminCode='" + adminCode + '\''
                + "foldIndex='" + foldIndex + '\''
                + ", poiItems=" + Arrays.toString(poiItems)
                + '}';
    }
}
