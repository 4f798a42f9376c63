/*
 * Callback that receives the detail data of one track record as RecordData.
 */
package com.telnodor.offroadearth.business.record.inter.listener;

import com.telnodor.offroadearth.business.record.inter.data.RecordData;

/**
 * 获取轨迹记录详情的监听器
 */
public interface IGetRecordDetailListener {

    void onGetMyRecordDetail(RecordData recordData);
}
