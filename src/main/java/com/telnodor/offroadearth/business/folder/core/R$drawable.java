/*
 * Holds int resource IDs of drawables, which calls such as View.setBackgroundResource or
 * ContextCompat.getDrawable load into images or shapes at run time. The fields are mutable
 * statics, not constants, so a reader always sees the current value rather than one fixed in at
 * compile time.
 */
package com.telnodor.offroadearth.business.folder.core;

public final class R$drawable {
  public static int bg_ec_round_10 = 0x7f08009f;

  public static int bg_folder_commit = 0x7f0800ae;

  public static int bg_folder_delete_cancel = 0x7f0800af;

  public static int bg_folder_delete_confirm = 0x7f0800b0;

  public static int bg_folder_edit = 0x7f0800b1;

  public static int bg_folder_edit_btn_cancel = 0x7f0800b2;

  public static int bg_folder_edit_btn_update = 0x7f0800b3;

  public static int bg_folder_edit_dialog = 0x7f0800b4;

  public static int bg_folder_edit_input = 0x7f0800b5;

  public static int bg_folder_item_visible = 0x7f0800b6;

  public static int bg_folder_list_item_operate = 0x7f0800b7;

  public static int bg_folder_list_item_sub_operate = 0x7f0800b8;

  public static int bg_folder_list_item_top = 0x7f0800b9;

  public static int bg_folder_list_search = 0x7f0800ba;

  public static int bg_folder_record_type_dialog_select = 0x7f0800bb;

  public static int bg_list_order = 0x7f0800c4;

  public static int bg_tv_underline = 0x7f08013e;

  public static int bg_white_round_10 = 0x7f080146;

  public static int bg_white_round_10_from_bottom = 0x7f080147;

  public static int ic_folder_list_search_clear = 0x7f08019c;

  public static int ic_folder_search = 0x7f08019d;

  public static int icon_folder_list_back = 0x7f0801da;

  public static int icon_folder_list_folder_into = 0x7f0801db;

  public static int icon_folder_list_more = 0x7f0801dc;

  /**
   * If this resource is a state-list drawable, the image shown follows the view's state, such as
   * checked, without code swapping it.
   */
  public static int selector_folder_item_checked_bg = 0x7f080254;

  public static int selector_folder_tab_bg = 0x7f080255;

  /**
   * The private constructor blocks instantiation, so the class only carries static IDs.
   */
  private R$drawable() {}
}
