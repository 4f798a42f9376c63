package com.telnodor.offroadearth.business.offline.inter;

import com.telnodor.offroadearth.business.offline.inter.listener.IGetOfflineMapLayerListener;

/**
 * Offline layer operations. The list query returns nothing directly. Its result arrives later
 * through the given listener.
 */
public interface OfflineMapManager{

    /**
     * 添加一个离线图层
     * @param name 离线图层名字
     * @param level_start 起始层级
     * @param level_end 结束层级
     * @param currentLon 当前地图中心点经度
     * @param currentLat 当前地图中心点纬度
     */
    void addOfflineLayer(String name, int level_start, int level_end, double currentLon, double currentLat);

    /**
     * 更新一个离线图层
     * @param name 离线图层名字
     * @param level_start 起始层级
     * @param level_end 结束层级
     * @param currentLon 当前地图中心点经度
     * @param currentLat 当前地图中心点纬度
     */
    void updateOfflineLayer(String name, int level_start, int level_end, double currentLon, double currentLat);

    /**
     * 移除一个离线图层
     */
    void removeOfflineLayer();

    /**
     * 获取离线图层列表
     */
    void getOfflineLayerList(IGetOfflineMapLayerListener listener);
}
