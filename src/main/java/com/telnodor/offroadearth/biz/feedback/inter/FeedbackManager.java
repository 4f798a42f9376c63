/*
 * Contract for fetching feedback types and submitting one FeedbackData, each reporting its outcome
 * through its own listener interface.
 */
package com.telnodor.offroadearth.biz.feedback.inter;

import com.telnodor.offroadearth.biz.feedback.inter.data.FeedbackData;
import com.telnodor.offroadearth.biz.feedback.inter.listener.ICreateFeedbackListener;
import com.telnodor.offroadearth.biz.feedback.inter.listener.IGetFeedbackTypeListener;

public interface FeedbackManager {

    void getFeedbackType(IGetFeedbackTypeListener listener);

    void createFeedback(FeedbackData data, ICreateFeedbackListener listener);
}
