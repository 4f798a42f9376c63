/*
 * restrictionItems starts as an empty list, so items can be appended without a null check.
 */
package com.talrirex.minenavi.navi;

import java.util.ArrayList;

/**
 * 按城市归并的沿途限行规定
 */
public class CityRestriction {
    public int adminCode;
    public String cityName;
    public ArrayList<RestrictionItem> restrictionItems = new ArrayList<>();
}
