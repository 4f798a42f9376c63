/*
 * Callback for adding a record layer: success gives the layer id, failure gives a message, and
 * onMaxCount reports a count limit.
 */
package com.telnodor.offroadearth.business.record.inter.listener;

/**
 * 添加轨迹记录图层的监听器
 */
public interface IAddRecordLayerListener {

    void onSuccess(String layerId);

    void onFailed(String msg);

    void onMaxCount(int maxCount);
}
