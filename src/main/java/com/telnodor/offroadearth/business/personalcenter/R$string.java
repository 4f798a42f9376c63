/*
 * Maps each text name to a string resource id in the 0x7f12 range, the kind passed to
 * Context.getString, Resources.getString or TextView.setText(int). Every field is a non-final
 * public static int, so readers pick up the value at run time and none of them can label a switch
 * case. The ids increase down the alphabetical list, from about_app_icp_info at 0x7f12001c to
 * user_login_verify_code_hint at 0x7f1203d7.
 */
package com.telnodor.offroadearth.business.personalcenter;

public final class R$string {
  public static int about_app_icp_info = 0x7f12001c;

  public static int about_copy_right = 0x7f12001d;

  public static int about_map_info = 0x7f12001e;

  public static int about_privacy_policy = 0x7f12001f;

  public static int about_user_service_protocol = 0x7f120020;

  public static int about_web_site = 0x7f120021;

  public static int business_personcenter_tv_offline_map = 0x7f12006d;

  /**
   * The six contact_us_content entries, numbered 0 to 5, take the consecutive ids 0x7f1200ae to
   * 0x7f1200b3, and the six sub_title entries follow at 0x7f1200b4 to 0x7f1200b9. Nothing in the
   * class guarantees that spacing, so adding an index to contact_us_content0 lands on the right id
   * only while it holds.
   */
  public static int contact_us_content0 = 0x7f1200ae;

  public static int contact_us_content1 = 0x7f1200af;

  public static int contact_us_content2 = 0x7f1200b0;

  public static int contact_us_content3 = 0x7f1200b1;

  public static int contact_us_content4 = 0x7f1200b2;

  public static int contact_us_content5 = 0x7f1200b3;

  public static int contact_us_sub_title0 = 0x7f1200b4;

  public static int contact_us_sub_title1 = 0x7f1200b5;

  public static int contact_us_sub_title2 = 0x7f1200b6;

  public static int contact_us_sub_title3 = 0x7f1200b7;

  public static int contact_us_sub_title4 = 0x7f1200b8;

  public static int contact_us_sub_title5 = 0x7f1200b9;

  public static int edit_data_dialog_tv_title = 0x7f1200ee;

  public static int edit_data_title = 0x7f1200ef;

  /**
   * Toast texts such as edit_data_toast_edit_success are ids too. The Toast.makeText overload that
   * takes an int resolves the id itself, whereas concatenating the field into a string would only
   * embed its digits.
   */
  public static int edit_data_toast_edit_success = 0x7f1200f0;

  public static int edit_data_toast_not_null = 0x7f1200f1;

  public static int edit_data_tv_address = 0x7f1200f2;

  public static int edit_data_tv_birthday = 0x7f1200f3;

  public static int edit_data_tv_cancel = 0x7f1200f4;

  public static int edit_data_tv_id = 0x7f1200f5;

  public static int edit_data_tv_introduction = 0x7f1200f6;

  public static int edit_data_tv_name = 0x7f1200f7;

  public static int edit_data_tv_save = 0x7f1200f8;

  public static int edit_data_tv_save_loading = 0x7f1200f9;

  public static int edit_data_tv_sex = 0x7f1200fa;

  public static int edit_introduction_et_name_hint = 0x7f1200fc;

  public static int edit_introduction_title = 0x7f1200fd;

  /**
   * Names such as edit_name_tv_name_number and popup_edit_user_desc_input_text_number hold ids
   * only. Whether the text behind them takes format arguments for getString(int, Object...) is
   * decided by the resource, not by anything in this class.
   */
  public static int edit_introduction_tv_name_number = 0x7f1200fe;

  public static int edit_name_et_name_hint = 0x7f1200ff;

  public static int edit_name_note = 0x7f120100;

  public static int edit_name_title = 0x7f120101;

  public static int edit_name_tv_name_number = 0x7f120102;

  public static int edit_sex_title = 0x7f120103;

  public static int edit_sex_tv_is_show = 0x7f120104;

  public static int edit_sex_tv_man = 0x7f120105;

  public static int edit_sex_tv_select_sex = 0x7f120106;

  public static int edit_sex_tv_show_personal = 0x7f120107;

  public static int edit_sex_tv_unknown = 0x7f120108;

  public static int edit_sex_tv_woman = 0x7f120109;

  public static int personal_center_club_desc_text = 0x7f120263;

  public static int personal_center_count_line_text = 0x7f120264;

  public static int personal_center_count_point_text = 0x7f120265;

  public static int personal_center_favor = 0x7f120266;

  public static int personal_center_input_desc = 0x7f120267;

  public static int personal_center_mark = 0x7f120268;

  public static int personal_center_record = 0x7f120269;

  public static int personal_center_route = 0x7f12026a;

  public static int personal_center_tv_edit_data = 0x7f12026b;

  public static int personal_center_user_id_prefix = 0x7f12026c;

  public static int popup_edit_user_desc_empty_toast = 0x7f1202a8;

  public static int popup_edit_user_desc_input_text_number = 0x7f1202a9;

  public static int popup_edit_user_desc_max_len_fail = 0x7f1202aa;

  public static int popup_edit_user_desc_success_toast = 0x7f1202ab;

  public static int popup_edit_user_desc_title = 0x7f1202ac;

  /**
   * popup_edit_user_name_cancel through popup_edit_user_name_update_text_fail run without a gap
   * from 0x7f1202ad to 0x7f1202b7, eleven ids under the same popup_edit_user_name prefix.
   */
  public static int popup_edit_user_name_cancel = 0x7f1202ad;

  public static int popup_edit_user_name_empty_toast = 0x7f1202ae;

  public static int popup_edit_user_name_fail_network_toast = 0x7f1202af;

  public static int popup_edit_user_name_hint = 0x7f1202b0;

  public static int popup_edit_user_name_max_len_fail = 0x7f1202b1;

  public static int popup_edit_user_name_success_toast = 0x7f1202b2;

  public static int popup_edit_user_name_title = 0x7f1202b3;

  public static int popup_edit_user_name_update = 0x7f1202b4;

  public static int popup_edit_user_name_update_fail = 0x7f1202b5;

  public static int popup_edit_user_name_update_loading = 0x7f1202b6;

  public static int popup_edit_user_name_update_text_fail = 0x7f1202b7;

  public static int setting_about = 0x7f120367;

  public static int setting_account_delete = 0x7f120368;

  public static int setting_collect_person_info_list = 0x7f120369;

  public static int setting_contact_us = 0x7f12036a;

  public static int setting_current_account_delete = 0x7f12036b;

  public static int setting_current_account_delete_confirm = 0x7f12036c;

  public static int setting_current_account_delete_hint = 0x7f12036d;

  /**
   * The seven setting_current_account_delete_info entries are numbered from 1, unlike contact_us,
   * which starts from 0. They hold 0x7f12036e to 0x7f120374, so a loop over them has to start at
   * info1.
   */
  public static int setting_current_account_delete_info1 = 0x7f12036e;

  public static int setting_current_account_delete_info2 = 0x7f12036f;

  public static int setting_current_account_delete_info3 = 0x7f120370;

  public static int setting_current_account_delete_info4 = 0x7f120371;

  public static int setting_current_account_delete_info5 = 0x7f120372;

  public static int setting_current_account_delete_info6 = 0x7f120373;

  public static int setting_current_account_delete_info7 = 0x7f120374;

  public static int setting_current_account_delete_read_text = 0x7f120375;

  public static int setting_current_account_delete_unread_text = 0x7f120376;

  public static int setting_current_account_delete_unread_text_suffix = 0x7f120377;

  public static int setting_current_account_delete_user_name = 0x7f120378;

  public static int setting_feed_back = 0x7f120379;

  public static int setting_feed_back_title = 0x7f12037a;

  public static int setting_log_out_cancel = 0x7f12037b;

  public static int setting_log_out_confirm = 0x7f12037c;

  /**
   * setting_log_out_desc and setting_log_out_desc_with_record are separate texts with ids
   * 0x7f12037d and 0x7f12037e, so choosing between them is a choice of field, not of formatting.
   */
  public static int setting_log_out_desc = 0x7f12037d;

  public static int setting_log_out_desc_with_record = 0x7f12037e;

  public static int setting_log_out_title = 0x7f12037f;

  public static int setting_logout = 0x7f120380;

  public static int setting_permission = 0x7f120381;

  public static int setting_record_access_background_desc = 0x7f120382;

  public static int setting_record_access_background_desc2 = 0x7f120383;

  public static int setting_record_access_background_title = 0x7f120384;

  public static int setting_record_background_locate_desc = 0x7f120385;

  public static int setting_record_background_locate_desc1 = 0x7f120386;

  public static int setting_record_background_locate_title = 0x7f120387;

  public static int setting_record_ignore_opt_desc = 0x7f120388;

  public static int setting_record_ignore_opt_title = 0x7f120389;

  public static int setting_record_module = 0x7f12038a;

  public static int setting_record_permission = 0x7f12038b;

  public static int setting_record_setting_cancel_text = 0x7f12038c;

  public static int setting_record_setting_done_text = 0x7f12038d;

  public static int setting_record_setting_text = 0x7f12038e;

  public static int setting_record_title_desc = 0x7f12038f;

  public static int setting_record_title_desc1 = 0x7f120390;

  public static int setting_record_title_load = 0x7f120391;

  public static int setting_record_title_load_desc = 0x7f120392;

  public static int setting_record_title_load_desc1 = 0x7f120393;

  public static int setting_record_title_load_start = 0x7f120394;

  public static int setting_third_part_share_info_list = 0x7f120395;

  public static int setting_title = 0x7f120396;

  public static int setting_user_guide = 0x7f120397;

  public static int setting_user_guide_title = 0x7f120398;

  /**
   * The user_login entries fill 0x7f1203c3 to 0x7f1203d7 without a gap, twenty-one ids in a row.
   */
  public static int user_login_account_incorrect = 0x7f1203c3;

  public static int user_login_account_not_empty = 0x7f1203c4;

  public static int user_login_agree_toast = 0x7f1203c5;

  public static int user_login_btn_text = 0x7f1203c6;

  public static int user_login_cellphone_hint = 0x7f1203c7;

  /**
   * user_login_cellphone_invalid_len_toast (0x7f1203c8) sorts before
   * user_login_cellphone_invalid_toast (0x7f1203c9) because l precedes t, an example of the name
   * order that sets each id.
   */
  public static int user_login_cellphone_invalid_len_toast = 0x7f1203c8;

  public static int user_login_cellphone_invalid_toast = 0x7f1203c9;

  public static int user_login_cellphone_not_empty_toast = 0x7f1203ca;

  public static int user_login_fail_toast = 0x7f1203cb;

  public static int user_login_get_verify_code = 0x7f1203cc;

  public static int user_login_get_verify_failed = 0x7f1203cd;

  public static int user_login_get_verify_retry = 0x7f1203ce;

  public static int user_login_has_agree = 0x7f1203cf;

  public static int user_login_input_pwd_hint = 0x7f1203d0;

  public static int user_login_input_username_hint = 0x7f1203d1;

  public static int user_login_not_install_wx = 0x7f1203d2;

  public static int user_login_other_login = 0x7f1203d3;

  public static int user_login_privacy_protocol = 0x7f1203d4;

  public static int user_login_sub_title = 0x7f1203d5;

  public static int user_login_user_agreement = 0x7f1203d6;

  public static int user_login_verify_code_hint = 0x7f1203d7;

  /**
   * The private constructor allows no instances, only static reads.
   */
  private R$string() {}
}
