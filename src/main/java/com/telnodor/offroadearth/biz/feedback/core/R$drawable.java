/*
 * Integer identifiers for the feedback screen's background and icon drawables, in a class that
 * cannot be instantiated; the fields are static but not final.
 */
package com.telnodor.offroadearth.biz.feedback.core;

public final class R$drawable {
    private R$drawable() {}

    public static int bg_feedback_button_submit = 2131230888;
    public static int bg_feedback_cancel_btn = 2131230889;
    public static int bg_feedback_edit = 2131230890;
    public static int bg_feedback_select_button = 2131230891;
    public static int bg_feedback_select_item = 2131230892;
    public static int bg_feedback_unselect_button = 2131230893;
    public static int ic_feedback_back = 2131231131;
}
