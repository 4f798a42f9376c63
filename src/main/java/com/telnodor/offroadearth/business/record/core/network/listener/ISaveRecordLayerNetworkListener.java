/*
 * Callback for saving a record layer: an id string on success and a message on failure.
 */
package com.telnodor.offroadearth.business.record.core.network.listener;

public interface ISaveRecordLayerNetworkListener {
    void onSuccess(String recordId);

    void onFailed(String msg);
}
