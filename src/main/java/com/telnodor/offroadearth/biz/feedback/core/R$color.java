/*
 * Integer identifiers for the feedback screen's colors, held as public static fields in a class
 * whose private constructor blocks instantiation. The numbers are opaque ids to be passed on or
 * compared, never computed with. The fields are not final, so their values can be reassigned at
 * run time.
 */
package com.telnodor.offroadearth.biz.feedback.core;

public final class R$color {
    private R$color() {}

    public static int bg_activity_feedback_color = 2131099719;
    public static int feedback_bg_color = 2131099943;
    public static int feedback_cancel_color = 2131099944;
    public static int feedback_cancel_stroke_color = 2131099945;
    public static int feedback_confirm_color = 2131099946;
    public static int feedback_select_button_bg_color = 2131099947;
    public static int feedback_type_select_title_color = 2131099948;
    public static int feedback_unselect_button_stroke_color = 2131099949;
    public static int tv_feedback_hint = 2131100945;
    public static int tv_feedback_text = 2131100946;
    public static int white = 2131100963;
}
