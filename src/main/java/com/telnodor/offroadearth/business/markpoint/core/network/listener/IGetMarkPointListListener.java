/*
 * Callback pair for a mark point list fetch. Success carries the fetched points plus deleteIdList,
 * a list of string ids; failure carries a message.
 */
package com.telnodor.offroadearth.business.markpoint.core.network.listener;

import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;

import java.util.ArrayList;

public interface IGetMarkPointListListener {
    void onGetSuccess(ArrayList<MarkPointData> markPointDataList, ArrayList<String> deleteIdList);

    void onGetFailed(String msg);
}
