/*
 * Callback pair reporting whether a mark point cancel request succeeded or failed.
 */
package com.telnodor.offroadearth.business.markpoint.core.network.listener;

public interface ICancelMarkPointListener {
    void onCancelSuccess();

    void onCancelFailed(String msg);
}
