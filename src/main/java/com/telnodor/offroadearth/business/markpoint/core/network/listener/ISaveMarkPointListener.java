/*
 * Callback pair reporting a save outcome: a mark id on success, or a failure message.
 */
package com.telnodor.offroadearth.business.markpoint.core.network.listener;

public interface ISaveMarkPointListener {

    void onSaveSuccess(String markId);

    void onSaveFailed(String msg);
}
