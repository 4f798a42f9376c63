/*
 * Result of cancelling a favourite on the server, with failure message.
 */
package com.telnodor.offroadearth.business.search.core.network.listener;

public interface ICancelFavorNetworkListener {
    void onCancelSuccess();

    void onCancelFailed(String message);
}
