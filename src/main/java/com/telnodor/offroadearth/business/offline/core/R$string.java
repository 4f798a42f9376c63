package com.telnodor.offroadearth.business.offline.core;

/**
 * Maps string names to integer resource IDs, which Context.getString or Resources.getString turn
 * into text for the current locale. TextView.setText accepts the raw int through its resource-ID
 * overload. Concatenating the int into a string prints the number instead of the text. Fields are
 * not final, so they cannot be switch case labels.
 */
public final class R$string {
  /**
   * The four offline_delete_confirm_ entries, cancel, desc, ok and title, are separate strings, so
   * wording changes must be made in each one.
   */
  public static int offline_delete_confirm_cancel = 0x7f1201fd;

  public static int offline_delete_confirm_desc = 0x7f1201fe;

  public static int offline_delete_confirm_ok = 0x7f1201ff;

  public static int offline_delete_confirm_title = 0x7f120200;

  public static int offline_delete_success_toast = 0x7f120201;

  public static int offline_download_buffer_radius = 0x7f120202;

  /**
   * The buffer radius empty and range toasts are distinct IDs, so a caller has to pick the right
   * message for each failed check.
   */
  public static int offline_download_buffer_radius_empty_toast = 0x7f120203;

  public static int offline_download_buffer_radius_hint = 0x7f120204;

  public static int offline_download_buffer_radius_range_toast = 0x7f120205;

  public static int offline_download_cancel = 0x7f120206;

  public static int offline_download_confirm = 0x7f120207;

  public static int offline_download_desc = 0x7f120208;

  public static int offline_download_desc_hint = 0x7f120209;

  /**
   * Each text_number entry has a _change twin, one for desc and one for name. If a twin takes
   * format arguments, getString must be called with them, and the argument count has to match the
   * resource.
   */
  public static int offline_download_desc_text_number = 0x7f12020a;

  public static int offline_download_desc_text_number_change = 0x7f12020b;

  public static int offline_download_info_title = 0x7f12020c;

  public static int offline_download_level = 0x7f12020d;

  public static int offline_download_level_end = 0x7f12020e;

  public static int offline_download_level_start = 0x7f12020f;

  public static int offline_download_map_type = 0x7f120210;

  public static int offline_download_map_type_basemap = 0x7f120211;

  public static int offline_download_name = 0x7f120212;

  public static int offline_download_name_buffer_radius_unit = 0x7f120213;

  public static int offline_download_name_empty_toast = 0x7f120214;

  public static int offline_download_name_hint = 0x7f120215;

  public static int offline_download_name_network_error_toast = 0x7f120216;

  public static int offline_download_name_text_number = 0x7f120217;

  public static int offline_download_name_text_number_change = 0x7f120218;

  public static int offline_download_start_download = 0x7f120219;

  public static int offline_download_start_download_failed = 0x7f12021a;

  public static int offline_download_start_download_loading = 0x7f12021b;

  public static int offline_download_tile_task_running = 0x7f12021c;

  public static int offline_earth_bottom_text = 0x7f12021d;

  public static int offline_earth_download = 0x7f12021e;

  public static int offline_earth_search_input_goto = 0x7f12021f;

  public static int offline_earth_search_input_hint_lat = 0x7f120220;

  public static int offline_earth_search_toast_empty = 0x7f120221;

  public static int offline_earth_search_toast_lat_format_error = 0x7f120222;

  public static int offline_earth_title_select = 0x7f120223;

  public static int offline_earth_toast_area_error = 0x7f120224;

  public static int offline_earth_toast_point = 0x7f120225;

  public static int offline_earth_toast_rect_error = 0x7f120226;

  public static int offline_map_item_count_max_toast = 0x7f120227;

  /**
   * The continue, download and pause operate labels are three IDs, distinct from the status
   * strings that follow.
   */
  public static int offline_map_item_operate_continue = 0x7f120228;

  public static int offline_map_item_operate_download = 0x7f120229;

  public static int offline_map_item_operate_pause = 0x7f12022a;

  /**
   * There are seven offline_map_item_status_ strings: download_finish, download_pause,
   * downloading, error, load_finish, ready and running. A status display needs one string for each
   * state it can show.
   */
  public static int offline_map_item_status_download_finish = 0x7f12022b;

  public static int offline_map_item_status_download_pause = 0x7f12022c;

  public static int offline_map_item_status_downloading = 0x7f12022d;

  public static int offline_map_item_status_error = 0x7f12022e;

  public static int offline_map_item_status_load_finish = 0x7f12022f;

  public static int offline_map_item_status_ready = 0x7f120230;

  public static int offline_map_item_status_running = 0x7f120231;

  public static int offline_map_list_back = 0x7f120232;

  public static int offline_map_list_download = 0x7f120233;

  public static int offline_map_list_order = 0x7f120234;

  public static int offline_map_list_search_hint = 0x7f120235;

  public static int offline_map_list_title = 0x7f120236;

  public static int offline_map_operate_popup_add = 0x7f120237;

  public static int offline_map_popup_cancel = 0x7f120238;

  public static int offline_map_popup_delete = 0x7f120239;

  /**
   * Six order strings, name, size and time each in asc and desc, match the six sort options in
   * R$id.
   */
  public static int offline_map_popup_order_name_asc = 0x7f12023a;

  public static int offline_map_popup_order_name_desc = 0x7f12023b;

  public static int offline_map_popup_order_size_asc = 0x7f12023c;

  public static int offline_map_popup_order_size_desc = 0x7f12023d;

  public static int offline_map_popup_order_time_asc = 0x7f12023e;

  public static int offline_map_popup_order_time_desc = 0x7f12023f;

  public static int offline_map_popup_rename = 0x7f120240;

  public static int offline_map_result_empty_text = 0x7f120241;

  /**
   * Record and route each have their own input hint and title, four IDs in all, so text for one
   * list does not show up in the other.
   */
  public static int offline_record_route_list_input_hint_record = 0x7f120242;

  public static int offline_record_route_list_input_hint_route = 0x7f120243;

  public static int offline_record_route_list_title_record = 0x7f120244;

  public static int offline_record_route_list_title_route = 0x7f120245;

  public static int offline_select_cancel = 0x7f120246;

  /**
   * Four selection modes, district, polygon, rectangle and route, each have a _desc and a _text
   * string, matching the four ll_offline_select_oper_ choices in R$id.
   */
  public static int offline_select_district_desc = 0x7f120247;

  public static int offline_select_district_text = 0x7f120248;

  public static int offline_select_polygon_desc = 0x7f120249;

  public static int offline_select_polygon_text = 0x7f12024a;

  public static int offline_select_rectangle_desc = 0x7f12024b;

  public static int offline_select_rectangle_text = 0x7f12024c;

  public static int offline_select_route_desc = 0x7f12024d;

  public static int offline_select_route_text = 0x7f12024e;

  /**
   * Private constructor, so strings are read through their static IDs.
   */
  private R$string() {}
}
