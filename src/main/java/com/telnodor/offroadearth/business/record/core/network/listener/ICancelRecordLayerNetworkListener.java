/*
 * Callback for cancelling a record layer: onSuccess receives an id string and onFailed a message.
 */
package com.telnodor.offroadearth.business.record.core.network.listener;

public interface ICancelRecordLayerNetworkListener {
    void onSuccess(String recordId);

    void onFailed(String msg);
}
