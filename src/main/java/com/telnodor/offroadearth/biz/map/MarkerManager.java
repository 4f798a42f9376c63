/*
 * Declares a contract for marker state: a home setter, two boolean mode switches, and a query that
 * reports whether marker clicks may proceed.
 */
package com.telnodor.offroadearth.biz.map;

public interface MarkerManager {
    /**
     * 设置家图标
     */
    void setHome(boolean isTrace);

    /**
     * 设置添加标点模式
     *
     * @param isAddMarkMode
     */
    void setAddMarkPointMode(boolean isAddMarkMode);

    /**
     * 设置量算模式
     *
     * @param isMapBoundMode
     */
    void setMeasureMode(boolean isMapBoundMode);

    /**
     * 标点点击事件是否允许
     */
    boolean isMarkerClickAllowed();
}
