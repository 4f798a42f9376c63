/*
 * Callback pair for deleting user route data; success gives an int id.
 */
package com.telnodor.offroadearth.business.navi.inter.listener;

public interface IDeleteUserRouteListener {
    void onRouteDeleteFailed(String message);

    void onRouteDeleteSuccess(int routeId);
}
