/*
 * Callback receiving offline map results as two lists, downloadList and finishList, or an error
 * string.
 */
package com.telnodor.offroadearth.business.offline.core.listener;

import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;

import java.util.ArrayList;

public interface IGetOfflineMapListListener {
    void onGetSuccess(ArrayList<OfflineMapData> downloadList, ArrayList<OfflineMapData> finishList);

    void onGetFailed(String error);
}
