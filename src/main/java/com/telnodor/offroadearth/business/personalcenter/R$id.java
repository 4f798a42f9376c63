/*
 * Gives each named view an integer id in the 0x7f09 range, for comparing with View.getId or
 * passing to findViewById. The values rise strictly as the names go down the alphabet, from
 * btn_user_login at 0x7f09007a to wb_user_service_protocol at 0x7f09069f, so no two fields here
 * share an id. Because the fields lack final, they are not constant expressions. A click handler
 * cannot use them as switch case labels and has to compare with if and else instead, and callers
 * read them at run time rather than baking the numbers in.
 */
package com.telnodor.offroadearth.business.personalcenter;

public final class R$id {
  /**
   * btn_user_login and btn_user_register are adjacent at 0x7f09007a and 0x7f09007b, while
   * et_introduction jumps to 0x7f090101. Because of such gaps, no id can be derived from a
   * neighbour by adding an offset.
   */
  public static int btn_user_login = 0x7f09007a;

  public static int btn_user_register = 0x7f09007b;

  public static int et_introduction = 0x7f090101;

  public static int et_mobile_code = 0x7f090107;

  public static int et_name = 0x7f090108;

  public static int et_register_confirm_pwd = 0x7f090116;

  public static int et_register_phone = 0x7f090117;

  public static int et_register_user_name = 0x7f090118;

  public static int et_register_user_pwd = 0x7f090119;

  public static int et_register_verify_code = 0x7f09011a;

  public static int et_user_desc_edit_input = 0x7f09011f;

  public static int et_user_name = 0x7f090120;

  public static int et_user_name_edit_input = 0x7f090121;

  public static int et_user_pass_word = 0x7f090122;

  public static int et_verification_code = 0x7f090123;

  public static int iv_address_arrow = 0x7f090181;

  public static int iv_birthday_arrow = 0x7f090185;

  public static int iv_delete_account_agreement = 0x7f09018d;

  public static int iv_id_arrow = 0x7f0901c2;

  public static int iv_introduction_arrow = 0x7f0901c4;

  public static int iv_logo = 0x7f0901c8;

  public static int iv_name_arrow = 0x7f0901d4;

  /**
   * findViewById with one of these ids returns null when the current view hierarchy holds no view
   * carrying it. An id from this class does not by itself prove that the view exists on a given
   * screen.
   */
  public static int iv_personal_center_avatar = 0x7f0901e6;

  public static int iv_personal_center_weitong = 0x7f0901e7;

  public static int iv_profile = 0x7f0901ee;

  public static int iv_register_user_agreement = 0x7f0901f8;

  public static int iv_sex_arrow = 0x7f09020f;

  public static int iv_user_login_read_agreement = 0x7f090212;

  public static int ll_about_back = 0x7f090231;

  public static int ll_about_item_privacy_policy = 0x7f090232;

  public static int ll_about_item_service_protocol = 0x7f090233;

  public static int ll_collect_person_info_list_back = 0x7f09023f;

  public static int ll_contact_us_back = 0x7f090241;

  public static int ll_ic_access_background_go_setting = 0x7f0902a8;

  public static int ll_ic_background_locate_go_setting = 0x7f0902a9;

  public static int ll_ic_background_locate_set_done = 0x7f0902aa;

  public static int ll_ic_ignore_batter_opt_go_setting = 0x7f0902ab;

  public static int ll_ic_ignore_batter_opt_set_done = 0x7f0902ac;

  public static int ll_login_cellphone = 0x7f0902b0;

  public static int ll_login_pwd = 0x7f0902b1;

  public static int ll_login_to_register = 0x7f0902b2;

  public static int ll_login_username = 0x7f0902b3;

  public static int ll_login_verify_code = 0x7f0902b4;

  public static int ll_low_altitude_economy_back = 0x7f0902b5;

  public static int ll_personal_center_event = 0x7f0902fb;

  public static int ll_personal_center_my_club = 0x7f0902fc;

  public static int ll_personal_center_setting = 0x7f0902fd;

  public static int ll_personal_center_title = 0x7f0902fe;

  public static int ll_personal_center_user_name = 0x7f0902ff;

  public static int ll_personal_center_user_name_edit = 0x7f090300;

  public static int ll_privacy_policy_back = 0x7f090305;

  public static int ll_record_load_switch_setting = 0x7f090318;

  public static int ll_service_protocol_back = 0x7f09034e;

  public static int ll_set_background_locate = 0x7f09034f;

  public static int ll_setting_account_delete_back = 0x7f090350;

  public static int ll_setting_back = 0x7f090351;

  public static int ll_setting_contact_us = 0x7f090352;

  public static int ll_setting_feed_back = 0x7f090353;

  public static int ll_setting_item_about = 0x7f090354;

  public static int ll_setting_item_account_delete = 0x7f090355;

  public static int ll_setting_item_collect_person_info = 0x7f090356;

  public static int ll_setting_item_permission = 0x7f090357;

  public static int ll_setting_item_record = 0x7f090358;

  public static int ll_setting_item_third_part_share_info = 0x7f090359;

  public static int ll_setting_record_back = 0x7f09035a;

  public static int ll_setting_user_guide = 0x7f09035b;

  public static int ll_third_part_share_info_list_back = 0x7f09035f;

  public static int ll_user_guide_back = 0x7f090368;

  public static int ll_user_login_read_agreement = 0x7f090369;

  public static int ll_user_login_select_wx = 0x7f09036a;

  public static int ll_user_name_edit_clear = 0x7f09036b;

  public static int ll_weitong_back = 0x7f09036f;

  /**
   * The field named main holds 0x7f09038b. As a field it does not clash with any method called
   * main, since Java keeps field and method names in separate namespaces.
   */
  public static int main = 0x7f09038b;

  /**
   * Ids are unique within this class, but one id may still be set on several views in a hierarchy,
   * and findViewById then returns the first match its traversal reaches.
   */
  public static int personal_fragment_container = 0x7f09041b;

  public static int rb_man = 0x7f09042d;

  public static int rb_woman = 0x7f09042e;

  public static int rg_sex = 0x7f090443;

  public static int rl_edit_name = 0x7f090454;

  public static int rl_personal_feedback = 0x7f090459;

  public static int rl_personal_item_favor = 0x7f09045a;

  public static int rl_personal_item_mark = 0x7f09045b;

  public static int rl_personal_item_route = 0x7f09045c;

  public static int rl_personal_item_trace = 0x7f09045d;

  public static int rl_personal_offline_map_panel = 0x7f09045e;

  public static int rl_profile = 0x7f09045f;

  public static int rl_select_sex = 0x7f090465;

  public static int rl_show_sex = 0x7f090466;

  /**
   * sw_record_load_launch (0x7f0904d1) comes just before switch_sex (0x7f0904d2) because an
   * underscore sorts before the letter i. The same rule puts ll_set_background_locate ahead of
   * ll_setting_account_delete_back.
   */
  public static int sw_record_load_launch = 0x7f0904d1;

  public static int switch_sex = 0x7f0904d2;

  public static int text_mobile_code_login = 0x7f0904ee;

  public static int toolbar = 0x7f090500;

  public static int tv_about_app_version = 0x7f09050f;

  public static int tv_about_icp_app_info = 0x7f090510;

  public static int tv_address = 0x7f090528;

  public static int tv_address_data = 0x7f090529;

  public static int tv_birthday = 0x7f090530;

  public static int tv_birthday_data = 0x7f090531;

  public static int tv_contact_us_tel = 0x7f090536;

  public static int tv_delete_account_agreement = 0x7f09053c;

  public static int tv_delete_account_confirm = 0x7f09053d;

  public static int tv_delete_account_user_phone = 0x7f09053e;

  public static int tv_edit_data = 0x7f090568;

  public static int tv_enter_to_user_login = 0x7f09056f;

  public static int tv_enter_to_user_register = 0x7f090570;

  public static int tv_get_verification_code = 0x7f09058d;

  /**
   * tv_id and tv_id_data (0x7f09058e, 0x7f09058f) are distinct, as are the other plain and _data
   * pairs such as tv_name and tv_name_data, so each view of a pair has its own lookup.
   */
  public static int tv_id = 0x7f09058e;

  public static int tv_id_data = 0x7f09058f;

  public static int tv_introduction = 0x7f090590;

  public static int tv_introduction_data = 0x7f090591;

  public static int tv_introduction_text_number = 0x7f090592;

  public static int tv_is_show = 0x7f090593;

  public static int tv_left_action = 0x7f09059a;

  public static int tv_login_privacy_protocol = 0x7f09059c;

  public static int tv_login_user_agreement = 0x7f09059d;

  public static int tv_name = 0x7f0905ad;

  public static int tv_name_data = 0x7f0905ae;

  /**
   * tv_name_text_number is 0x7f0905b0, two past tv_name_data at 0x7f0905ae rather than one,
   * another place where neighbouring names leave a hole in the numbering.
   */
  public static int tv_name_text_number = 0x7f0905b0;

  public static int tv_offline_map = 0x7f0905cf;

  public static int tv_offline_map_size = 0x7f0905d2;

  public static int tv_personal_center_favor_point_count = 0x7f0905df;

  public static int tv_personal_center_mark_point_count = 0x7f0905e0;

  public static int tv_personal_center_route_count = 0x7f0905e1;

  public static int tv_personal_center_trace_count = 0x7f0905e2;

  public static int tv_personal_center_user_desc = 0x7f0905e3;

  public static int tv_personal_center_user_id = 0x7f0905e4;

  public static int tv_personal_center_user_name = 0x7f0905e5;

  public static int tv_pwd_login_item = 0x7f0905fc;

  public static int tv_register_privacy_protocol = 0x7f09061b;

  public static int tv_register_user_agreement = 0x7f09061c;

  public static int tv_register_verify_code_hint = 0x7f09061d;

  public static int tv_right_action = 0x7f09061f;

  public static int tv_select_sex = 0x7f090647;

  public static int tv_setting_account_logout = 0x7f090649;

  public static int tv_sex = 0x7f09064a;

  public static int tv_sex_data = 0x7f09064b;

  public static int tv_show_personal = 0x7f09064c;

  public static int tv_title = 0x7f090656;

  public static int tv_user_desc_edit_cancel = 0x7f090668;

  public static int tv_user_desc_edit_confirm = 0x7f090669;

  public static int tv_user_desc_text_number = 0x7f09066a;

  public static int tv_user_name_edit_cancel = 0x7f09066b;

  public static int tv_user_name_edit_confirm = 0x7f09066c;

  public static int user_login_back = 0x7f09067a;

  public static int view_record_setting_first_divide = 0x7f09068f;

  /**
   * The seven wb_ fields close the class with an unbroken run from 0x7f090699 to 0x7f09069f, the
   * highest ids here.
   */
  public static int wb_collect_person_info_list = 0x7f090699;

  public static int wb_ll_weitong_back = 0x7f09069a;

  public static int wb_low_altitude_economy = 0x7f09069b;

  public static int wb_privacy_policy = 0x7f09069c;

  public static int wb_third_part_share_info_list = 0x7f09069d;

  public static int wb_user_guide = 0x7f09069e;

  public static int wb_user_service_protocol = 0x7f09069f;

  /**
   * The private constructor leaves the type as a holder for static ids only.
   */
  private R$id() {}
}
