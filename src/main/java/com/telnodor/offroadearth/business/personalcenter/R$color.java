/*
 * Maps color names to Android resource ids for calls such as ContextCompat.getColor or
 * Resources.getColorStateList. Every field is a public static int with an initializer and no final
 * modifier. Callers therefore read the values at run time instead of inlining them, and none of
 * them can serve as a switch case label. All values share the 0x7f06 high half, which keeps them
 * apart from the other id classes in this package.
 */
package com.telnodor.offroadearth.business.personalcenter;

public final class R$color {
  public static int about_activity_info_text_color = 0x7f060020;

  public static int account_delete_check_bg_color = 0x7f060023;

  public static int account_delete_uncheck_bg_color = 0x7f060024;

  public static int account_delete_unread_text_color = 0x7f060025;

  public static int bg_activity_setting_color = 0x7f060048;

  /**
   * black holds the id 0x7f060061, not a color. Passing it straight to a setter that wants a color
   * int would paint those id bits as if they were a color, so it has to be resolved first.
   */
  public static int black = 0x7f060061;

  public static int contact_activity_info_text_color = 0x7f06009a;

  public static int edit_data_edit_bg = 0x7f060100;

  public static int edit_data_toolbar_right = 0x7f060101;

  public static int edit_data_tv = 0x7f060102;

  public static int edit_data_view_line = 0x7f060103;

  public static int edit_user_info_submit_text_color = 0x7f060115;

  public static int edit_user_name_btn_solid_color = 0x7f060116;

  public static int edit_user_name_btn_stroke_color = 0x7f060117;

  public static int edit_user_name_title_hint_text_color = 0x7f060118;

  public static int edit_user_name_title_text_color = 0x7f060119;

  public static int personal_center_bg_color = 0x7f06045f;

  public static int personal_center_club_text_color = 0x7f060460;

  public static int personal_center_desc_text_color = 0x7f060461;

  public static int personal_center_divide_line_color = 0x7f060462;

  /**
   * A name ending in selector still gets an ordinary id in the same range, 0x7f060463 here;
   * nothing in the id tells whether the entry behind it is one color or a state list.
   */
  public static int personal_center_edit_switch_track_selector = 0x7f060463;

  public static int personal_center_login_btn_color = 0x7f060464;

  public static int personal_center_name_text_color = 0x7f060465;

  public static int personal_center_offline_map_size_color = 0x7f060466;

  public static int personal_center_switch_thumb_selector = 0x7f060467;

  public static int personal_center_user_count_text_color = 0x7f060468;

  public static int personal_center_user_data_text_color = 0x7f060469;

  public static int red = 0x7f060496;

  public static int setting_record_load_switch_end_color = 0x7f0604d5;

  public static int setting_record_load_switch_off_color = 0x7f0604d6;

  public static int setting_record_load_switch_start_color = 0x7f0604d7;

  public static int setting_record_permission_btn_color = 0x7f0604d8;

  public static int setting_record_permission_desc_bg_color = 0x7f0604d9;

  public static int setting_record_permission_desc_text_color = 0x7f0604da;

  public static int setting_record_permission_detail_text_color = 0x7f0604db;

  public static int setting_record_permission_detail_text_color2 = 0x7f0604dc;

  public static int setting_record_permission_divide_line_color = 0x7f0604dd;

  public static int setting_record_permission_info_text_color = 0x7f0604de;

  public static int setting_record_permission_sub_title_text_color = 0x7f0604df;

  public static int setting_text_color = 0x7f0604e0;

  public static int tv_black = 0x7f06050a;

  public static int tv_hint = 0x7f060513;

  public static int tv_number = 0x7f060515;

  public static int user_login_gray_color = 0x7f06051e;

  public static int user_login_green_text_color = 0x7f06051f;

  public static int user_login_input_hint_color = 0x7f060520;

  public static int user_login_input_text_color = 0x7f060521;

  public static int user_login_sub_title_color = 0x7f060522;

  public static int white = 0x7f060523;

  /**
   * The private constructor, together with the final class, leaves static field reads as the only
   * use of this type.
   */
  private R$color() {}
}
