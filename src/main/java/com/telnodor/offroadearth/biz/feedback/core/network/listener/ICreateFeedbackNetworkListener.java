/*
 * Callback for a feedback submission request, reporting a failure or success message.
 */
package com.telnodor.offroadearth.biz.feedback.core.network.listener;

public interface ICreateFeedbackNetworkListener {
    void onFailed(String msg);

    void onSuccess(String msg);
}
