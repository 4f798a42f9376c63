/*
 * Holds int string resource IDs, which Context.getString or Resources.getText resolve into text
 * for the current locale at call time. getString(id, args) also fills format placeholders, so a
 * string with placeholders shows them raw if read without arguments. Text read once and stored in
 * a field keeps its old language after a configuration change unless it is read again.
 */
package com.telnodor.offroadearth.business.folder.core;

public final class R$string {
  public static int folder_import_file_ok_text = 0x7f120130;

  public static int folder_import_record_title_text = 0x7f120131;

  public static int folder_import_route_title_text = 0x7f120132;

  public static int folder_list_import_desc = 0x7f120133;

  public static int folder_list_import_record_text = 0x7f120134;

  public static int folder_list_import_route_text = 0x7f120135;

  public static int folder_list_item_operate_cancel = 0x7f120136;

  public static int folder_list_item_operate_cancel_favor = 0x7f120137;

  public static int folder_list_item_operate_delete = 0x7f120138;

  public static int folder_list_item_operate_edit = 0x7f120139;

  public static int folder_list_item_operate_move = 0x7f12013a;

  public static int folder_list_item_operate_multi_select = 0x7f12013b;

  public static int folder_list_item_operate_rename = 0x7f12013c;

  public static int folder_list_operate_popup_create_folder = 0x7f12013d;

  /**
   * The four sort-order labels, create time and name, each ascending and descending, line up with
   * the four order ID pairs in R$id.
   */
  public static int folder_list_operate_popup_create_time_asc = 0x7f12013e;

  public static int folder_list_operate_popup_create_time_desc = 0x7f12013f;

  public static int folder_list_operate_popup_import = 0x7f120140;

  public static int folder_list_operate_popup_name_asc = 0x7f120141;

  public static int folder_list_operate_popup_name_desc = 0x7f120142;

  public static int folder_list_search_folder_hint = 0x7f120143;

  public static int folder_list_search_mark_hint = 0x7f120144;

  public static int popup_folder_edit_cancel_text = 0x7f1202b8;

  public static int popup_folder_edit_fail_network_toast = 0x7f1202b9;

  /**
   * The mark edit strings hold ten IDs: desc hint, empty toast, et_type hint, max-length failure,
   * name hint, no-update, success toast, title, type and update failure. The record and route
   * groups below hold only the eight without the two type entries.
   */
  public static int popup_folder_edit_mark_desc_hint = 0x7f1202ba;

  public static int popup_folder_edit_mark_empty_toast = 0x7f1202bb;

  public static int popup_folder_edit_mark_et_type_hint = 0x7f1202bc;

  public static int popup_folder_edit_mark_max_len_fail = 0x7f1202bd;

  public static int popup_folder_edit_mark_name_hint = 0x7f1202be;

  public static int popup_folder_edit_mark_no_update = 0x7f1202bf;

  public static int popup_folder_edit_mark_success_toast = 0x7f1202c0;

  public static int popup_folder_edit_mark_title = 0x7f1202c1;

  public static int popup_folder_edit_mark_type = 0x7f1202c2;

  public static int popup_folder_edit_mark_update_fail = 0x7f1202c3;

  /**
   * The record group has desc hint, empty toast, max-length failure, name hint, no-update, success
   * toast, title and update failure. The route group matches it suffix for suffix, but each ID
   * differs, so a shared handler must take the right set.
   */
  public static int popup_folder_edit_record_desc_hint = 0x7f1202c4;

  public static int popup_folder_edit_record_empty_toast = 0x7f1202c5;

  public static int popup_folder_edit_record_max_len_fail = 0x7f1202c6;

  public static int popup_folder_edit_record_name_hint = 0x7f1202c7;

  public static int popup_folder_edit_record_no_update = 0x7f1202c8;

  public static int popup_folder_edit_record_success_toast = 0x7f1202c9;

  public static int popup_folder_edit_record_title = 0x7f1202ca;

  public static int popup_folder_edit_record_update_fail = 0x7f1202cb;

  public static int popup_folder_edit_route_desc_hint = 0x7f1202cc;

  public static int popup_folder_edit_route_empty_toast = 0x7f1202cd;

  public static int popup_folder_edit_route_max_len_fail = 0x7f1202ce;

  public static int popup_folder_edit_route_name_hint = 0x7f1202cf;

  public static int popup_folder_edit_route_no_update = 0x7f1202d0;

  public static int popup_folder_edit_route_success_toast = 0x7f1202d1;

  public static int popup_folder_edit_route_title = 0x7f1202d2;

  public static int popup_folder_edit_route_update_fail = 0x7f1202d3;

  public static int popup_folder_edit_tv_describe = 0x7f1202d4;

  public static int popup_folder_edit_tv_name = 0x7f1202d5;

  public static int popup_folder_edit_update_loading = 0x7f1202d6;

  public static int popup_folder_edit_update_text = 0x7f1202d7;

  public static int popup_folder_move_cancel = 0x7f1202d8;

  public static int popup_folder_move_confirm = 0x7f1202d9;

  public static int popup_folder_move_delete = 0x7f1202da;

  public static int popup_folder_move_new = 0x7f1202db;

  public static int popup_folder_move_title = 0x7f1202dc;

  public static int popup_folder_new_back = 0x7f1202dd;

  public static int popup_folder_new_finish = 0x7f1202de;

  public static int popup_folder_new_input_hint = 0x7f1202df;

  /**
   * The create and rename titles are separate IDs, and the text shown is whichever one the caller
   * passes.
   */
  public static int popup_folder_new_title_create = 0x7f1202e0;

  public static int popup_folder_new_title_rename = 0x7f1202e1;

  /**
   * The private constructor keeps the class from being instantiated.
   */
  private R$string() {}
}
