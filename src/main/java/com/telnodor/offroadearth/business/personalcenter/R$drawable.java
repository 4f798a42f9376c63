/*
 * Maps drawable names to resource ids in the 0x7f08 range, the kind accepted by
 * ContextCompat.getDrawable or View.setBackgroundResource. The fields are static but not final, so
 * an assignment anywhere changes the id every later reader sees. Ids climb as the names go down
 * the alphabet, from 0x7f08007b to 0x7f08024f.
 */
package com.telnodor.offroadearth.business.personalcenter;

public final class R$drawable {
  public static int bg_account_delete_check = 0x7f08007b;

  /**
   * The check, selector and uncheck entries sit at 0x7f08007b, 0x7f08007c and 0x7f08007d. That
   * adjacency comes only from the sorting of the names, and nothing in the class promises it.
   */
  public static int bg_account_delete_selector = 0x7f08007c;

  public static int bg_account_delete_uncheck = 0x7f08007d;

  public static int bg_login_submit_button = 0x7f0800c5;

  public static int bg_login_submit_input = 0x7f0800c6;

  public static int bg_login_top_background = 0x7f0800c7;

  public static int bg_personal_center_big_v = 0x7f0800f8;

  public static int bg_personal_center_bottoms = 0x7f0800f9;

  public static int bg_personal_center_equip_map = 0x7f0800fa;

  public static int bg_personal_center_event = 0x7f0800fb;

  public static int bg_personal_center_favor = 0x7f0800fc;

  public static int bg_personal_center_feedback = 0x7f0800fd;

  public static int bg_personal_center_mark = 0x7f0800fe;

  public static int bg_personal_center_message_count = 0x7f0800ff;

  public static int bg_personal_center_message_label = 0x7f080100;

  public static int bg_personal_center_my_club = 0x7f080101;

  public static int bg_personal_center_my_club_inside = 0x7f080102;

  public static int bg_personal_center_route = 0x7f080103;

  public static int bg_personal_center_trace = 0x7f080104;

  public static int bg_popup_user_name_edit = 0x7f080106;

  public static int bg_record_setting_load_switch = 0x7f080115;

  public static int bg_record_setting_load_switch_off = 0x7f080116;

  public static int bg_record_setting_load_switch_on = 0x7f080117;

  public static int bg_record_setting_load_switch_thumb = 0x7f080118;

  public static int bg_setting_item = 0x7f080138;

  public static int bg_setting_record_btn_color = 0x7f080139;

  public static int bg_user_edit_input = 0x7f080142;

  public static int bg_user_login_button = 0x7f080143;

  public static int bg_user_name_edit_cancel = 0x7f080144;

  public static int bg_user_name_edit_confirm = 0x7f080145;

  public static int business_personcenter_offline_map_bg = 0x7f08015b;

  public static int ic_personal_center_back = 0x7f0801b6;

  public static int ic_personal_center_to = 0x7f0801b7;

  public static int personal_center_edit_name_rl_bg = 0x7f08024c;

  public static int personal_center_rb_selector = 0x7f08024d;

  public static int personal_center_select_birthday_rl_bg = 0x7f08024e;

  public static int personal_center_tv_edit_data = 0x7f08024f;

  /**
   * The private constructor keeps other classes from creating instances; the ids are read
   * statically.
   */
  private R$drawable() {}
}
