/*
 * Describes one region entry in a province or city list: a name, an administrative code, a centre
 * point and a count, with the inherited type field set at construction. toString prints every
 * field except type.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.BaseItem;

/**
 * 省市列表item
 * 
 *
 */
class CityDistributionItem extends BaseItem {
    /**
     * 区域名称
     */
    protected String name = null;
    /**
     * 区域编号
     */
    protected String adminCode = null;
    /**
     * 中心点坐标
     */
    protected Point center = null;
    /**
     * 数量
     */
    protected int num = 0;

    /**
     * 构造函数
     * 
     * @param type
     * @param name
     * @param adminCode
     * @param x
     * @param y
     * @param num
     */
    public CityDistributionItem(int type, String name, String adminCode, int x, int y, int num) {
        this.type = type;
        this.name = name;
        this.adminCode = adminCode;
        // The two integer coordinates are wrapped in a new android.graphics.Point.
        this.center = new Point(x, y);
        this.num = num;
    }

    /**
     * 转换成字符串
     */
    @Override
    public String toString() {
        return "CityDistribution [" + "name=" + name + ", adminCode=" + adminCode + ", center=" + center + ", num="
                + num + "]";
    }

}
