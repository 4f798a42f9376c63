/*
 * Callback pair reporting an edit outcome: a mark id on success, or a failure message.
 */
package com.telnodor.offroadearth.business.markpoint.core.network.listener;

public interface IEditMarkPointNetworkListener {
    void onEditSuccess(String markId);

    void onEditFailed(String msg);
}
