/*
 * Callback for fetching a list of records: success delivers RecordData items plus a list of entity
 * id strings, and failure a message.
 */
package com.telnodor.offroadearth.business.record.core.network.listener;

import com.telnodor.offroadearth.business.record.inter.data.RecordData;

import java.util.ArrayList;

/**
 * Description: 获取足迹列表回调
 */
public interface IGetRecordListNetworkListener {
    void onSuccess(ArrayList<RecordData> res, ArrayList<String> entityId);

    void onFailed(String msg);
}
