/*
 * Holds int layout resource IDs, which are passed to LayoutInflater.inflate,
 * Activity.setContentView or a dialog's or popup's content view to build view trees. Calling
 * inflate with a parent and attachToRoot false applies the parent's layout params without adding
 * the view, as list adapters need. Passing true adds the view at once.
 */
package com.telnodor.offroadearth.business.folder.core;

public final class R$layout {
  public static int dialog_folder_record_type_select = 0x7f0c0069;

  public static int dialog_folder_select = 0x7f0c006a;

  public static int fragment_folder_list = 0x7f0c0076;

  public static int item_folder_list = 0x7f0c0097;

  public static int item_folder_record_type = 0x7f0c0098;

  public static int item_folder_select_dialog = 0x7f0c0099;

  public static int item_folder_tab = 0x7f0c009a;

  public static int popup_folder_delete_item = 0x7f0c0119;

  public static int popup_folder_edit = 0x7f0c011a;

  public static int popup_folder_edit_mark = 0x7f0c011b;

  public static int popup_folder_edit_record = 0x7f0c011c;

  public static int popup_folder_edit_route = 0x7f0c011d;

  public static int popup_folder_favor_item_operate = 0x7f0c011e;

  public static int popup_folder_import_operate = 0x7f0c011f;

  public static int popup_folder_list_operate = 0x7f0c0120;

  public static int popup_folder_mark_item_operate = 0x7f0c0121;

  public static int popup_folder_move = 0x7f0c0122;

  public static int popup_folder_record_item_operate = 0x7f0c0123;

  public static int popup_folder_route_item_operate = 0x7f0c0124;

  public static int popup_long_click = 0x7f0c0125;

  public static int popup_new_folder = 0x7f0c0127;

  /**
   * The private constructor keeps the ID holder from being instantiated.
   */
  private R$layout() {}
}
