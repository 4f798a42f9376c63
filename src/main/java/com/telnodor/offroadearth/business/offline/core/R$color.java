/*
 * Maps named colors to integer resource IDs that Android resolves into real colors at runtime.
 * Each field holds an ID, not an ARGB value, so it must go through Context.getColor or
 * ContextCompat.getColor before painting. Passing the raw int to setTextColor or
 * setBackgroundColor paints a wrong color and raises no error. The fields are static but not
 * final, so they are not compile-time constants and cannot be switch case labels.
 */
package com.telnodor.offroadearth.business.offline.core;

/**
 * Holds only static fields, and the private constructor at the end blocks instantiation.
 */
public final class R$color {
  public static int bg_offline_list_operate_item_color = 0x7f06005b;

  public static int offline_download_background_color = 0x7f060422;

  public static int offline_download_info_bg_color = 0x7f060423;

  public static int offline_download_info_cancel_color = 0x7f060424;

  public static int offline_download_info_cancel_stroke_color = 0x7f060425;

  public static int offline_download_info_cancel_text_color = 0x7f060426;

  /**
   * Confirm and confirm_press are separate IDs, so retheming the normal state leaves the pressed
   * state unchanged unless both are edited.
   */
  public static int offline_download_info_confirm_color = 0x7f060427;

  public static int offline_download_info_confirm_press_color = 0x7f060428;

  public static int offline_download_info_confirm_text_color = 0x7f060429;

  public static int offline_download_info_divide_line_color = 0x7f06042a;

  public static int offline_download_info_hint_text_color = 0x7f06042b;

  public static int offline_download_info_popup_bg_color = 0x7f06042c;

  public static int offline_download_info_sub_star_color = 0x7f06042d;

  public static int offline_download_info_sub_title_text_color = 0x7f06042e;

  public static int offline_download_info_text_color = 0x7f06042f;

  public static int offline_download_info_title_text_color = 0x7f060430;

  public static int offline_item_operation_delete_text_color = 0x7f060431;

  public static int offline_item_operation_dismiss_text_color = 0x7f060432;

  public static int offline_item_operation_normal_text_color = 0x7f060433;

  public static int offline_list_operation_divide_line_color = 0x7f060434;

  public static int offline_list_operation_text_color = 0x7f060435;

  /**
   * Selected and unselect backgrounds are separate IDs. A view that shows selection has to switch
   * between the two itself, since an ID carries no state.
   */
  public static int offline_list_route_record_selected_bg_color = 0x7f060436;

  public static int offline_list_route_record_unselect_bg_color = 0x7f060437;

  public static int offline_map_item_bg_color = 0x7f060438;

  public static int offline_map_item_blank_color = 0x7f060439;

  public static int offline_map_item_name_text_color = 0x7f06043a;

  public static int offline_map_item_progress_color = 0x7f06043b;

  public static int offline_map_item_time_text_color = 0x7f06043c;

  /**
   * The start and end entries are two independent colors, and each must be resolved on its own
   * before use.
   */
  public static int offline_map_list_add_end_color = 0x7f06043d;

  public static int offline_map_list_add_start_color = 0x7f06043e;

  public static int offline_map_list_bg_color = 0x7f06043f;

  public static int offline_map_list_hint_text_color = 0x7f060440;

  public static int offline_map_list_item_bg_color = 0x7f060441;

  /**
   * Highlight variant of the item background above. Both are plain IDs, and the caller picks
   * between them.
   */
  public static int offline_map_list_item_bg_highlight_color = 0x7f060442;

  public static int offline_map_list_text_color = 0x7f060443;

  public static int offline_map_operate_button_color = 0x7f060444;

  public static int offline_map_polygon_point_color = 0x7f060445;

  public static int offline_map_polygon_point_stroke_color = 0x7f060446;

  public static int offline_map_popup_black_text_color = 0x7f060447;

  /**
   * The black, gray, red and white popup text entries are separate resources. The resolved value
   * comes from each resource itself, not from the word in its name.
   */
  public static int offline_map_popup_gray_text_color = 0x7f060448;

  public static int offline_map_popup_red_text_color = 0x7f060449;

  public static int offline_map_popup_text_color = 0x7f06044a;

  public static int offline_map_popup_white_text_color = 0x7f06044b;

  public static int offline_map_search_box_input_goto_text_color = 0x7f06044c;

  public static int offline_map_search_box_input_text_color = 0x7f06044d;

  public static int offline_map_search_box_input_text_hint_color = 0x7f06044e;

  public static int offline_map_select_add_text_color = 0x7f06044f;

  public static int offline_map_select_bg_color = 0x7f060450;

  public static int offline_map_select_black_icon_bg_color = 0x7f060451;

  public static int offline_map_select_btn_bg_color = 0x7f060452;

  public static int offline_map_select_gray_text_color = 0x7f060453;

  public static int offline_map_select_level_divide_line_color = 0x7f060454;

  public static int offline_map_select_level_text_color = 0x7f060455;

  public static int offline_map_select_level_zoom_color = 0x7f060456;

  public static int offline_map_select_text_color = 0x7f060457;

  public static int offline_map_select_top_bottom_color = 0x7f060458;

  public static int offline_map_select_top_title_text_color = 0x7f060459;

  public static int offline_route_record_list_item_bg_color = 0x7f06045a;

  public static int offline_route_record_list_item_text_color = 0x7f06045b;

  public static int offline_route_record_list_item_title_text_color = 0x7f06045c;

  public static int offline_route_record_list_text_color = 0x7f06045d;

  /**
   * Private so the class cannot be instantiated, and fields are reached statically.
   */
  private R$color() {}
}
