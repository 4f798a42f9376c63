/*
 * Callback for saving a record: the record id on success and a reason string on failure.
 */
package com.telnodor.offroadearth.business.record.core.network.listener;

/**
 * Description: 保存足迹回调
 */
public interface ISaveRecordNetworkListener {

    void onSuccess(String recordId);

    void onFailed(String reason);
}
