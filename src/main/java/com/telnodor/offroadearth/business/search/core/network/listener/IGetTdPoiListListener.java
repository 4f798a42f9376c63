/*
 * Result of online POI search: places found, or a failure message.
 */
package com.telnodor.offroadearth.business.search.core.network.listener;

import java.util.ArrayList;

public interface IGetTdPoiListListener {
    void onGetSuccess(ArrayList poiList);

    void onGetFailed(String message);
}
