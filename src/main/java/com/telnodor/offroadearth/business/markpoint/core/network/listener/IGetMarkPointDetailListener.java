/*
 * Callback pair that delivers one fetched mark point's data on success, or a message on failure.
 */
package com.telnodor.offroadearth.business.markpoint.core.network.listener;

import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;

public interface IGetMarkPointDetailListener {
    void onGetSuccess(MarkPointData markPointData);

    void onGetFailed(String msg);
}
