/*
 * Callback for cancelling a record layer, giving the layer id on success or a message on failure.
 */
package com.telnodor.offroadearth.business.record.inter.listener;

/**
 * 取消轨迹记录图层的监听器
 */
public interface ICancelRecordLayerListener {

    void onSuccess(String layerId);

    void onFailed(String msg);
}
