/*
 * Callback for the category request, failing with a message or delivering an Integer-to-String
 * map.
 */
package com.telnodor.offroadearth.biz.feedback.core.network.listener;

import java.util.HashMap;

public interface IGetFeedbackTypeNetworkListener {
    void onGetFailed(String msg);

    void onGetSuccess(HashMap<Integer, String> data);
}
