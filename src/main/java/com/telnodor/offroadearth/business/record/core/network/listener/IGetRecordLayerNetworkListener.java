/*
 * Callback for fetching a list of layers. Unlike IGetRecordLayerListNetworkListener, it delivers
 * RecordLayerDataResp response objects rather than RecordLayerData, along with a list of entity id
 * strings.
 */
package com.telnodor.offroadearth.business.record.core.network.listener;

import com.telnodor.offroadearth.business.record.core.network.response.RecordLayerDataResp;

import java.util.ArrayList;

/**
 * Description: 获取图层列表回调
 */
public interface IGetRecordLayerNetworkListener {
    void onSuccess(ArrayList<RecordLayerDataResp> res, ArrayList<String> entityIds);

    void onFailed(String msg);
}
