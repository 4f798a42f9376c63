package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

/**
 * Region result extending BasePoiItem with a full name, admin code, center Point and level. The
 * public constructor with values sets type to 5 and copies the center's coordinates into a new
 * Point; a null center throws NullPointerException. The JSON constructor leaves these fields unset
 * and stores the handle returned by nativeAllocWithJson, which receives this object.
 */
public class RegionPoiItem extends BasePoiItem {
    public String completeName;
    public String adminCode;
    public Point center;
    public int level;

    private RegionPoiItem(long handle) {
        super(handle);
        this.completeName = null;
        this.adminCode = null;
        this.center = null;
        this.level = 0;
    }

    private void set(String completeName, String adminCode, int x, int y, int level) {
        this.completeName = completeName;
        this.adminCode = adminCode;
        // A new Point is built, so later changes to the caller's center do not reach this item.
        this.center = new Point(x, y);
        this.level = level;
    }

    @Override
    public String toString() {
        return "RegionPoiItem [completeName=" + completeName + ", adminCode=" + adminCode
                + ", center=" + center + ", level=" + level + "]";
    }

    public RegionPoiItem(String completeName, String adminCode, Point center, int level) {
        super();
        this.type = 5;
        set(completeName, adminCode, center.x, center.y, level);
    }

    public RegionPoiItem(String jsonStr) {
        super();
        mHandle = nativeAllocWithJson(this, jsonStr);
    }

    private static native long nativeAllocWithJson(RegionPoiItem regionPoiItem, String jsonStr);
};
