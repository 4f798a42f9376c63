/*
 * Integer identifiers for the feedback screen's text: the title, input hints, button labels and
 * the description length counter. It also covers toast messages for an empty description, invalid
 * email or phone, network failure, and submit success or failure. The class cannot be
 * instantiated; every member is a static, non-final int.
 */
package com.telnodor.offroadearth.biz.feedback.core;

public final class R$string {
    private R$string() {}

    public static int feedback_cancel_btn = 2131886366;
    public static int feedback_desc_null_toast = 2131886367;
    public static int feedback_describe_hint = 2131886368;
    public static int feedback_describe_text_init_number = 2131886369;
    public static int feedback_describe_text_number = 2131886370;
    public static int feedback_email_invalid_toast = 2131886371;
    public static int feedback_fail_network_toast = 2131886372;
    public static int feedback_input_email = 2131886373;
    public static int feedback_input_phone = 2131886374;
    public static int feedback_list = 2131886375;
    public static int feedback_phone_invalid_len_toast = 2131886376;
    public static int feedback_phone_invalid_toast = 2131886377;
    public static int feedback_submit_btn = 2131886378;
    public static int feedback_submit_fail_toast = 2131886379;
    public static int feedback_submit_success_toast = 2131886380;
    public static int feedback_title = 2131886381;
    public static int feedback_type_select_title = 2131886382;
}
