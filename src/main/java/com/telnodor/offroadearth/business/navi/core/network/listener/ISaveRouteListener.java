/*
 * Reports the outcome of a route save: a route uid, or an error message.
 */
package com.telnodor.offroadearth.business.navi.core.network.listener;

public interface ISaveRouteListener {
    void onSuccess(String routeUid);
    void onFailed(String errorMsg);
}
