/*
 * Holds layout resource ids in the 0x7f0c range, the kind accepted by Activity.setContentView and
 * LayoutInflater.inflate. As in the other classes here, the fields are mutable statics read at run
 * time.
 */
package com.telnodor.offroadearth.business.personalcenter;

public final class R$layout {
  public static int activity_about = 0x7f0c002d;

  public static int activity_account_delete = 0x7f0c002e;

  public static int activity_collect_person_info = 0x7f0c002f;

  public static int activity_contact_us = 0x7f0c0030;

  public static int activity_edit_data = 0x7f0c0033;

  public static int activity_edit_gender = 0x7f0c0034;

  public static int activity_edit_introduction = 0x7f0c0035;

  public static int activity_edit_name = 0x7f0c0036;

  public static int activity_low_altitude_economy = 0x7f0c0039;

  public static int activity_personal_center = 0x7f0c003e;

  public static int activity_privacy_policy = 0x7f0c0040;

  public static int activity_record_setting = 0x7f0c0043;

  public static int activity_service_protocol = 0x7f0c0044;

  public static int activity_setting = 0x7f0c0045;

  public static int activity_third_part_share_info_list = 0x7f0c0046;

  public static int activity_user_guide = 0x7f0c0047;

  public static int activity_weitong = 0x7f0c0049;

  public static int business_personcenter_include_offline_map = 0x7f0c004f;

  public static int fragment_personal_center = 0x7f0c007f;

  public static int fragment_user_register = 0x7f0c0087;

  /**
   * include_common_toolbar and include_common_toolbar_edit are adjacent at 0x7f0c008c and
   * 0x7f0c008d, yet each id selects its own layout, so inflating one never yields the other.
   */
  public static int include_common_toolbar = 0x7f0c008c;

  public static int include_common_toolbar_edit = 0x7f0c008d;

  public static int layout_login_pwd = 0x7f0c00b9;

  public static int popup_user_desc_edit = 0x7f0c013b;

  public static int popup_user_name_edit = 0x7f0c013c;

  private R$layout() {}
}
