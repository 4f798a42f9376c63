/*
 * Callback that receives the number of track records as an int count.
 */
package com.telnodor.offroadearth.business.record.inter.listener;

/**
 * 获取轨迹记录信息的监听器
 */
public interface IGetRecordInfoListener {

    void onGetRecordCount(int count);
}
