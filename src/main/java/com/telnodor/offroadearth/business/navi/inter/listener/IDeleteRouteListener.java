/*
 * Callback pair for a route deletion; failure carries a message.
 */
package com.telnodor.offroadearth.business.navi.inter.listener;

public interface IDeleteRouteListener {
    void onDeleteFailed(String message);

    void onDeleteSuccess();
}
