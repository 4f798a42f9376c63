/*
 * Delivers fetched routes together with a list of route uids, or an error message on failure.
 */
package com.telnodor.offroadearth.business.navi.core.network.listener;

import java.util.ArrayList;

import route2.PathInfo;

public interface IGetRouteListListener {
    void onGetSuccess(ArrayList<PathInfo> routes, ArrayList<String> routeUids);
    void onGetFailed(String errorMsg);
}
