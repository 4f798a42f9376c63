/*
 * Callback for fetching one record's details: success delivers a RecordData and failure a reason
 * string.
 */
package com.telnodor.offroadearth.business.record.core.network.listener;

import com.telnodor.offroadearth.business.record.inter.data.RecordData;

/**
 * Description: 获取足迹详情回调
 */
public interface IGetRecordDetailNetworkListener {

    void onSuccess(RecordData recordData);

    void onFailed(String reason);
}
