/*
 * Callback pair that delivers mark point types as an integer-to-name map, or a failure message.
 */
package com.telnodor.offroadearth.business.markpoint.core.network.listener;

import java.util.HashMap;

public interface IGetMarkPointTypeListener {
    void onGetSuccess(HashMap<Integer, String> typeList);

    void onGetFailed(String msg);
}
