/*
 * Lists the int view IDs that findViewById and similar Android lookups match against the
 * android:id of inflated views. A lookup searches only the view it is called on and that view's
 * descendants, and returns null when none of them carries the ID. Using an ID with a layout that
 * does not declare it therefore yields null at run time, not a compile error. The values rise
 * strictly from top to bottom, so each one is distinct.
 */
package com.telnodor.offroadearth.business.folder.core;

/**
 * The fields are public static but not final, so they are not constant expressions. A click
 * handler cannot use them as switch case labels and must compare them with if/else, and any code
 * can overwrite a value for every reader.
 */
public final class R$id {
  public static int cancelV = 0x7f090080;

  public static int contentTV = 0x7f0900a7;

  public static int createTimeTV = 0x7f0900b1;

  public static int deleteV = 0x7f0900c0;

  public static int emptyView = 0x7f0900ec;

  public static int etSearch = 0x7f0900f3;

  public static int et_folder_edit_input = 0x7f0900f9;

  /**
   * Mark, record and route each have their own name-input and description-input ID, six in all, so
   * code that fills one edit form cannot reuse another form's IDs.
   */
  public static int et_folder_mark_edit_desc_input = 0x7f0900fa;

  public static int et_folder_mark_edit_name_input = 0x7f0900fb;

  public static int et_folder_record_edit_desc_input = 0x7f0900fc;

  public static int et_folder_record_edit_name_input = 0x7f0900fd;

  public static int et_folder_route_edit_desc_input = 0x7f0900fe;

  public static int et_folder_route_edit_name_input = 0x7f0900ff;

  public static int et_popup_new_folder_input = 0x7f09010f;

  public static int iv_folder_list_back = 0x7f0901b5;

  /**
   * Each of the four sort orders, for example create_time_asc, has an iv_ ID and an ll_ ID with
   * the same suffix. The two values differ, so findViewById with one returns a different view from
   * the other, or null.
   */
  public static int iv_folder_list_operate_order_create_time_asc = 0x7f0901b6;

  public static int iv_folder_list_operate_order_create_time_desc = 0x7f0901b7;

  public static int iv_folder_list_operate_order_name_asc = 0x7f0901b8;

  public static int iv_folder_list_operate_order_name_desc = 0x7f0901b9;

  public static int iv_folder_list_search = 0x7f0901ba;

  public static int iv_folder_list_search_clear = 0x7f0901bb;

  public static int iv_folder_mark_point_select_check = 0x7f0901bc;

  public static int iv_folder_mark_point_select_icon = 0x7f0901bd;

  public static int iv_folder_record_type_check = 0x7f0901be;

  public static int iv_folder_record_type_icon = 0x7f0901bf;

  public static int iv_popup_new_folder_input_clear = 0x7f0901ec;

  public static int kindIV = 0x7f090217;

  public static int listView = 0x7f09022f;

  public static int ll_folder_edit_clear = 0x7f090281;

  /**
   * The favor prefix has delete, dismiss, move and multi_select IDs but no edit one. Mark and
   * route add edit, and record adds edit and rename. Code that treats the four prefixes alike must
   * allow for the entries that are missing.
   */
  public static int ll_folder_item_favor_delete = 0x7f090282;

  public static int ll_folder_item_favor_dismiss = 0x7f090283;

  public static int ll_folder_item_favor_move = 0x7f090284;

  public static int ll_folder_item_favor_multi_select = 0x7f090285;

  public static int ll_folder_item_mark_delete = 0x7f090286;

  public static int ll_folder_item_mark_dismiss = 0x7f090287;

  public static int ll_folder_item_mark_edit = 0x7f090288;

  public static int ll_folder_item_mark_move = 0x7f090289;

  public static int ll_folder_item_mark_multi_select = 0x7f09028a;

  public static int ll_folder_item_record_delete = 0x7f09028b;

  public static int ll_folder_item_record_dismiss = 0x7f09028c;

  public static int ll_folder_item_record_edit = 0x7f09028d;

  public static int ll_folder_item_record_move = 0x7f09028e;

  public static int ll_folder_item_record_multi_select = 0x7f09028f;

  public static int ll_folder_item_record_rename = 0x7f090290;

  public static int ll_folder_item_route_delete = 0x7f090291;

  public static int ll_folder_item_route_dismiss = 0x7f090292;

  public static int ll_folder_item_route_edit = 0x7f090293;

  public static int ll_folder_item_route_move = 0x7f090294;

  public static int ll_folder_item_route_multi_select = 0x7f090295;

  public static int ll_folder_list_bottom = 0x7f090296;

  public static int ll_folder_list_import_dismiss = 0x7f090297;

  public static int ll_folder_list_import_record = 0x7f090298;

  public static int ll_folder_list_import_route = 0x7f090299;

  public static int ll_folder_list_more = 0x7f09029a;

  public static int ll_folder_list_multi_sub_title = 0x7f09029b;

  public static int ll_folder_list_operate_order_create_time_asc = 0x7f09029c;

  public static int ll_folder_list_operate_order_create_time_desc = 0x7f09029d;

  public static int ll_folder_list_operate_order_name_asc = 0x7f09029e;

  public static int ll_folder_list_operate_order_name_desc = 0x7f09029f;

  public static int ll_folder_list_path = 0x7f0902a0;

  public static int ll_folder_list_title = 0x7f0902a1;

  /**
   * Mark, record and route each have a name_clear and a desc_clear ID, and ll_folder_edit_clear is
   * separate from all six, so each clear control is found by its own ID.
   */
  public static int ll_folder_mark_edit_desc_clear = 0x7f0902a2;

  public static int ll_folder_mark_edit_name_clear = 0x7f0902a3;

  public static int ll_folder_record_edit_desc_clear = 0x7f0902a4;

  public static int ll_folder_record_edit_name_clear = 0x7f0902a5;

  public static int ll_folder_route_edit_desc_clear = 0x7f0902a6;

  public static int ll_folder_route_edit_name_clear = 0x7f0902a7;

  public static int ll_popup_folder_move_back = 0x7f090301;

  public static int ll_popup_new_folder_back = 0x7f090302;

  public static int ll_record_import_operate = 0x7f09030f;

  public static int lv_popup_folder_move_folder = 0x7f09037c;

  public static int moveV = 0x7f0903bc;

  public static int multiDeleteBtn = 0x7f0903d4;

  public static int multiMoveBtn = 0x7f0903d5;

  public static int multiV = 0x7f0903d6;

  public static int multiplyCB = 0x7f0903d8;

  public static int renameV = 0x7f090440;

  public static int rl_dialog_folder_record_type_select_root = 0x7f09044e;

  public static int rl_root = 0x7f090461;

  public static int rv = 0x7f09046e;

  public static int rv_dialog_folder_record_type_select = 0x7f090470;

  public static int smartRefreshLayout = 0x7f0904aa;

  public static int tabLayout = 0x7f0904d3;

  public static int titleTV = 0x7f0904fb;

  public static int tv_folder_edit_cancel = 0x7f09057a;

  public static int tv_folder_edit_confirm = 0x7f09057b;

  public static int tv_folder_edit_title = 0x7f09057c;

  public static int tv_folder_list_multi_exit = 0x7f09057d;

  public static int tv_folder_list_multi_info = 0x7f09057e;

  public static int tv_folder_list_multi_select_all = 0x7f09057f;

  public static int tv_folder_list_operate_create_folder = 0x7f090580;

  public static int tv_folder_list_operate_import = 0x7f090581;

  public static int tv_folder_mark_edit_cancel = 0x7f090582;

  public static int tv_folder_mark_edit_confirm = 0x7f090583;

  public static int tv_folder_mark_edit_type = 0x7f090584;

  public static int tv_folder_mark_edit_value_type = 0x7f090585;

  public static int tv_folder_mark_point_select_name = 0x7f090586;

  public static int tv_folder_record_edit_cancel = 0x7f090587;

  public static int tv_folder_record_edit_confirm = 0x7f090588;

  public static int tv_folder_record_edit_type = 0x7f090589;

  public static int tv_folder_record_type_select_name = 0x7f09058a;

  public static int tv_folder_route_edit_cancel = 0x7f09058b;

  public static int tv_folder_route_edit_confirm = 0x7f09058c;

  public static int tv_popup_folder_delete_cancel = 0x7f0905e8;

  public static int tv_popup_folder_delete_commit = 0x7f0905e9;

  public static int tv_popup_folder_delete_content = 0x7f0905ea;

  public static int tv_popup_folder_delete_title = 0x7f0905eb;

  public static int tv_popup_folder_move_finish = 0x7f0905ec;

  public static int tv_popup_folder_move_move = 0x7f0905ed;

  public static int tv_popup_folder_move_new = 0x7f0905ee;

  public static int tv_popup_folder_move_title = 0x7f0905ef;

  public static int tv_popup_new_folder_finish = 0x7f0905f1;

  public static int tv_popup_new_folder_title = 0x7f0905f2;

  public static int visibleIV = 0x7f090696;

  /**
   * The private constructor means the class is never instantiated and acts only as a namespace of
   * IDs.
   */
  private R$id() {}
}
