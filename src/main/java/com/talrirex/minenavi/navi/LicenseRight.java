/*
 * Value object for one license right: a License.RightType value, data vendor and year/month, all
 * printed by toString. Its constructor is private, and no shown Java code calls it.
 */
package com.talrirex.minenavi.navi;

/**
 * License使用权限类
 */
class LicenseRight {
    /**
     *  RightType 中的属性
     */
    public int type;

    public String dataVendor;
    public int year;
    public int month;

    @Override
    public String toString(){
        return "{type: " + type + "; dataVendor:" + dataVendor + "; year/month:" + year + "/" + month + "}";
    }

    private LicenseRight(int t, String v, int y, int m) {
        type = t; dataVendor = v; year = y; month = m;
    }
}
