/*
 * Callback for fetching a list of layers: success delivers RecordLayerData items together with a
 * separate list of entity id strings, and failure a message.
 */
package com.telnodor.offroadearth.business.record.core.network.listener;

import com.telnodor.offroadearth.business.record.inter.data.RecordLayerData;

import java.util.ArrayList;

/**
 * Description: 获取图层列表回调
 */
public interface IGetRecordLayerListNetworkListener {
    void onSuccess(ArrayList<RecordLayerData> res, ArrayList<String> entityIds);

    void onFailed(String msg);
}
