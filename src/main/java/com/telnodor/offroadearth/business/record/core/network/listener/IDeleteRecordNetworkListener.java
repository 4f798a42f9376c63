/*
 * Callback for deleting a record: onSuccess carries no data and onFailed a message.
 */
package com.telnodor.offroadearth.business.record.core.network.listener;

/**
 * Description: 删除足迹回调
 */
public interface IDeleteRecordNetworkListener {
    void onSuccess();

    void onFailed(String msg);
}
