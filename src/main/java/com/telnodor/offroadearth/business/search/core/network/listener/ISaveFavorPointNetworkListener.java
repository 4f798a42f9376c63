/*
 * Saving a favourite point yields its id, or a failure message.
 */
package com.telnodor.offroadearth.business.search.core.network.listener;

public interface ISaveFavorPointNetworkListener {
    void onSaveSuccess(String pointId);

    void onSaveFailed(String message);
}
