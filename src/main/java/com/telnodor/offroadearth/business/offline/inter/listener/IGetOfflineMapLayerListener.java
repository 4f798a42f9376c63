/*
 * Callback for OfflineMapManager.getOfflineLayerList: one call delivers a success flag and the
 * list of layer records.
 */
package com.telnodor.offroadearth.business.offline.inter.listener;

import com.telnodor.offroadearth.business.offline.inter.data.OfflineMapLayerData;

import java.util.ArrayList;

public interface IGetOfflineMapLayerListener {

    public void onGetOfflineLayerList(boolean success, ArrayList<OfflineMapLayerData> layerDataList);
}
