/*
 * Integer identifiers for the feedback screen's two layouts.
 */
package com.telnodor.offroadearth.biz.feedback.core;

public final class R$layout {
    private R$layout() {}

    public static int activity_feedback = 2131492919;
    public static int item_feedback_type = 2131493013;
}
