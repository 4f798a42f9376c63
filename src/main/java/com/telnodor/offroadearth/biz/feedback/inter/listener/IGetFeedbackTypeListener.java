/*
 * Outcome callback for fetching feedback types, delivering an Integer-to-String map.
 */
package com.telnodor.offroadearth.biz.feedback.inter.listener;

import java.util.HashMap;

public interface IGetFeedbackTypeListener {
    void onGetFailed(String msg);

    void onGetSuccess(HashMap<Integer, String> data);
}
