/*
 * Outcome callback for creating feedback; success carries no message.
 */
package com.telnodor.offroadearth.biz.feedback.inter.listener;

public interface ICreateFeedbackListener {
    void onFailed(String msg);

    void onSuccess();
}
