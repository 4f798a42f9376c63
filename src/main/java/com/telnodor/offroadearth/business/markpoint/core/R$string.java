/*
 * Maps each text resource name used by the mark-point module to an int id in a public static
 * non-final field; the class holds no logic and no text, only ids.
 */
package com.telnodor.offroadearth.business.markpoint.core;

public final class R$string {
  public static int add_mark_info_copy_coordinate_text = 2131886114;

  /**
   * business_add_mark_point_add_tv_cancel and business_add_mark_point_tv_cancel are separate
   * fields with separate ids, so which text shows depends on which field the caller reads.
   */
  public static int business_add_mark_point_add_tv_cancel = 2131886153;

  public static int business_add_mark_point_add_tv_mark = 2131886154;

  public static int business_add_mark_point_et_describe_hint = 2131886155;

  public static int business_add_mark_point_et_name_hint = 2131886156;

  public static int business_add_mark_point_et_type_hint = 2131886157;

  public static int business_add_mark_point_toast_copy = 2131886158;

  /**
   * The edit and save toasts each come as a fail and success pair of separate ids, so each result
   * of an edit or save needs its own id.
   */
  public static int business_add_mark_point_toast_edit_fail = 2131886159;

  public static int business_add_mark_point_toast_edit_success = 2131886160;

  public static int business_add_mark_point_toast_name_not_null = 2131886161;

  public static int business_add_mark_point_toast_network_not_connect = 2131886162;

  public static int business_add_mark_point_toast_picture_save_fail = 2131886163;

  public static int business_add_mark_point_toast_save_fail = 2131886164;

  public static int business_add_mark_point_toast_save_success = 2131886165;

  public static int business_add_mark_point_tv_cancel = 2131886166;

  public static int business_add_mark_point_tv_coordinate = 2131886167;

  public static int business_add_mark_point_tv_coordinate_value = 2131886168;

  public static int business_add_mark_point_tv_describe = 2131886169;

  public static int business_add_mark_point_tv_describe_text_number = 2131886170;

  public static int business_add_mark_point_tv_info = 2131886171;

  public static int business_add_mark_point_tv_location = 2131886172;

  public static int business_add_mark_point_tv_name = 2131886173;

  public static int business_add_mark_point_tv_name_text_number = 2131886174;

  public static int business_add_mark_point_tv_picture = 2131886175;

  public static int business_add_mark_point_tv_sure = 2131886176;

  public static int business_add_mark_point_tv_type = 2131886177;

  /**
   * The four mark_list_operate_popup ids use the same create_time and name, asc and desc suffixes
   * as the order ids in the id holder, one text per ordering.
   */
  public static int mark_list_operate_popup_create_time_asc = 2131886489;

  public static int mark_list_operate_popup_create_time_desc = 2131886490;

  public static int mark_list_operate_popup_name_asc = 2131886491;

  public static int mark_list_operate_popup_name_desc = 2131886492;

  public static int mark_list_operation_delete = 2131886493;

  public static int mark_list_operation_dismiss = 2131886494;

  public static int mark_list_operation_edit = 2131886495;

  public static int mark_list_search_hint = 2131886496;

  public static int mark_list_title = 2131886497;

  public static int mark_result_empty_text = 2131886498;

  public static int popup_edit_mark_cancel = 2131886714;

  public static int popup_edit_mark_desc_hint = 2131886715;

  /**
   * Failure cases each get their own id: empty input, network failure, exceeded length, no change
   * and update failure, so each outcome must pick its own field.
   */
  public static int popup_edit_mark_empty_toast = 2131886716;

  public static int popup_edit_mark_fail_network_toast = 2131886717;

  public static int popup_edit_mark_max_len_fail = 2131886718;

  public static int popup_edit_mark_name_hint = 2131886719;

  public static int popup_edit_mark_no_update = 2131886720;

  public static int popup_edit_mark_success_toast = 2131886721;

  public static int popup_edit_mark_title = 2131886722;

  public static int popup_edit_mark_update = 2131886723;

  public static int popup_edit_mark_update_fail = 2131886724;

  public static int popup_edit_mark_update_loading = 2131886725;

  /**
   * popup_edit_tv_describe and popup_edit_tv_name sit after the popup_edit_mark group and their
   * values jump past its last one, so adjacency of names here says nothing about adjacency of ids.
   */
  public static int popup_edit_tv_describe = 2131886758;

  public static int popup_edit_tv_name = 2131886759;

  private R$string() {}
}
