/*
 * Maps color names to int resource IDs, which Android calls such as ContextCompat.getColor or
 * Resources.getColorStateList resolve into real colors at run time. Every field is public, static
 * and not final. Any code can therefore reassign a value for all readers, and none of them can
 * serve as a switch case label. The IDs are plain ints, so the compiler cannot tell a color ID
 * from a string or layout ID held in the sibling classes.
 */
package com.telnodor.offroadearth.business.folder.core;

/**
 * Final with only static members, so callers reach each ID as R$color.name and never subclass it.
 */
public final class R$color {
  /**
   * Each value in the class is distinct, checked field by field, so no two names resolve to the
   * same color entry.
   */
  public static int folder_create_new_input_hint_text_color = 0x7f06012e;

  public static int folder_create_new_title_text_color = 0x7f06012f;

  public static int folder_edit_btn_solid_color = 0x7f060130;

  public static int folder_edit_btn_stroke_color = 0x7f060131;

  public static int folder_edit_cancel_stroke_color = 0x7f060132;

  public static int folder_edit_divide_line_color = 0x7f060133;

  public static int folder_edit_item_text_color = 0x7f060134;

  public static int folder_edit_title_hint_text_color = 0x7f060135;

  public static int folder_edit_title_text_color = 0x7f060136;

  public static int folder_edit_update_end_color = 0x7f060137;

  public static int folder_edit_update_start_color = 0x7f060138;

  public static int folder_list_bg_color = 0x7f060139;

  public static int folder_list_import_text_color = 0x7f06013a;

  public static int folder_list_item_delete_end_color = 0x7f06013b;

  public static int folder_list_item_delete_start_color = 0x7f06013c;

  public static int folder_list_item_operate_bg_color = 0x7f06013d;

  public static int folder_list_item_operate_color = 0x7f06013e;

  public static int folder_list_item_operate_delete_text_color = 0x7f06013f;

  public static int folder_list_operate_divide_line_color = 0x7f060140;

  public static int folder_list_operate_text_color = 0x7f060141;

  public static int folder_list_operation_item_dismiss_text_color = 0x7f060142;

  public static int folder_list_operation_item_normal_text_color = 0x7f060143;

  public static int folder_list_search_bg_color = 0x7f060144;

  public static int folder_list_search_hint_color = 0x7f060145;

  public static int folder_list_search_text_color = 0x7f060146;

  public static int folder_list_sub_title_highlight_text_color = 0x7f060147;

  public static int folder_list_title_text_color = 0x7f060148;

  public static int folder_move_cancel_text_color = 0x7f060149;

  public static int folder_move_list_bg_color = 0x7f06014a;

  public static int folder_move_new_text_color = 0x7f06014b;

  /**
   * getColor returns a single color for an ID. If this resource is a state list, getColorStateList
   * is the call that keeps its per-state colors.
   */
  public static int selector_folder_tab_color = 0x7f0604d4;

  /**
   * The private constructor keeps the class from being instantiated, so it serves only as a holder
   * of IDs.
   */
  private R$color() {}
}
