/*
 * Integer identifiers for the feedback screen's views: the description, email and phone inputs,
 * the type list and its item, and the back, cancel, submit, list and length-counter controls.
 */
package com.telnodor.offroadearth.biz.feedback.core;

public final class R$id {
    private R$id() {}

    public static int et_feedback_desc = 2131296502;
    public static int et_feedback_email = 2131296503;
    public static int et_feedback_phone = 2131296504;
    public static int ll_feedback_back = 2131296896;
    public static int rv_feedback_type_select = 2131297395;
    public static int tv_feedback_cancel = 2131297653;
    public static int tv_feedback_desc_text_number = 2131297654;
    public static int tv_feedback_into_list = 2131297655;
    public static int tv_feedback_submit = 2131297656;
    public static int vh_feedback_type_item = 2131297923;
}
