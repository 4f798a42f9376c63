/*
 * Reports the outcome of a route edit: a route uid, or an error message.
 */
package com.telnodor.offroadearth.business.navi.core.network.listener;

public interface IEditRouteNetworkListener {
    void onEditSuccess(String uid);
    void onEditFailed(String errorMsg);
}
