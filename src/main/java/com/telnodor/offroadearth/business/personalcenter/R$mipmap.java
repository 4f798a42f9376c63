/*
 * Lists mipmap resource ids in the 0x7f0f range. Calls such as ImageView.setImageResource and
 * ContextCompat.getDrawable accept these just as they accept drawable ids. Because the prefix
 * differs from the 0x7f08 of the drawable ids, a mipmap id here never equals a drawable id there,
 * even where the names look alike.
 */
package com.telnodor.offroadearth.business.personalcenter;

public final class R$mipmap {
  public static int business_personcenter_offline_map = 0x7f0f0013;

  public static int ic_app_logo = 0x7f0f0033;

  public static int ic_bg_personal_center_club = 0x7f0f0034;

  public static int ic_goto_setting = 0x7f0f0077;

  /**
   * ic_login_agreement_checked (0x7f0f0091) and ic_login_agreement_uncheck (0x7f0f0092) are two
   * separate images with neighbouring ids. Showing one or the other depends only on which field is
   * passed.
   */
  public static int ic_login_agreement_checked = 0x7f0f0091;

  public static int ic_login_agreement_uncheck = 0x7f0f0092;

  public static int ic_off_road_earth = 0x7f0f00b4;

  /**
   * Each image and its _close or _bg partner holds its own id, such as ic_off_road_earth at
   * 0x7f0f00b4 and ic_off_road_earth_close at 0x7f0f00b5, so both can be loaded independently.
   */
  public static int ic_off_road_earth_close = 0x7f0f00b5;

  public static int ic_person_center_bg_feedback = 0x7f0f00c7;

  public static int ic_person_center_feedback = 0x7f0f00c8;

  public static int ic_person_operation_back = 0x7f0f00c9;

  public static int ic_personal_center_avater = 0x7f0f00ca;

  public static int ic_personal_center_edit = 0x7f0f00cb;

  public static int ic_personal_center_favor = 0x7f0f00cc;

  public static int ic_personal_center_favor_bg = 0x7f0f00cd;

  public static int ic_personal_center_img_bg = 0x7f0f00ce;

  public static int ic_personal_center_lefttop_left = 0x7f0f00cf;

  public static int ic_personal_center_lefttop_right = 0x7f0f00d0;

  public static int ic_personal_center_mark = 0x7f0f00d5;

  public static int ic_personal_center_mark_bg = 0x7f0f00d6;

  public static int ic_personal_center_message = 0x7f0f00d7;

  public static int ic_personal_center_my = 0x7f0f00d8;

  public static int ic_personal_center_my_close = 0x7f0f00d9;

  public static int ic_personal_center_my_club = 0x7f0f00da;

  public static int ic_personal_center_my_club_join = 0x7f0f00db;

  public static int ic_personal_center_my_equip = 0x7f0f00dc;

  public static int ic_personal_center_offline_map = 0x7f0f00dd;

  public static int ic_personal_center_offline_map_bg = 0x7f0f00de;

  public static int ic_personal_center_route = 0x7f0f00df;

  public static int ic_personal_center_route_bg = 0x7f0f00e0;

  public static int ic_personal_center_setting = 0x7f0f00e1;

  public static int ic_personal_center_setup = 0x7f0f00e2;

  public static int ic_personal_center_trace = 0x7f0f00e3;

  public static int ic_personal_center_trace_bg = 0x7f0f00e4;

  public static int ic_personal_edit = 0x7f0f00e5;

  public static int ic_scan_for_contact_us = 0x7f0f0117;

  public static int ic_setting_done = 0x7f0f015a;

  public static int ic_user_edit_clear = 0x7f0f0161;

  public static int ic_user_login_code = 0x7f0f0162;

  public static int ic_user_login_name = 0x7f0f0163;

  public static int ic_user_login_phone = 0x7f0f0164;

  public static int ic_user_login_pwd = 0x7f0f0165;

  public static int ic_user_login_wx = 0x7f0f0166;

  /**
   * The personal_center_ entries come last, at 0x7f0f017d through 0x7f0f0182, after every ic_
   * name, in line with the sorted order the ids follow.
   */
  public static int personal_center_data_edit_photo = 0x7f0f017d;

  public static int personal_center_data_edit_rb_normal = 0x7f0f017e;

  public static int personal_center_data_edit_rb_select = 0x7f0f017f;

  public static int personal_center_operation_weitong = 0x7f0f0180;

  public static int personal_center_userinfo_edit_arrow_left = 0x7f0f0181;

  public static int personal_center_userinfo_edit_arrow_right = 0x7f0f0182;

  /**
   * The private constructor keeps the class from being instantiated.
   */
  private R$mipmap() {}
}
