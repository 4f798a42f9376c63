/*
 * Maps drawable names to integer resource IDs for backgrounds and icons. An ID is handed to
 * setBackgroundResource, setImageResource or ContextCompat.getDrawable rather than drawn directly.
 * Because the fields are not final, they cannot be used as switch case labels.
 */
package com.telnodor.offroadearth.business.offline.core;

public final class R$drawable {
  public static int bg_item_route_record_list = 0x7f0800c0;

  public static int bg_offline_download_cancel = 0x7f0800df;

  public static int bg_offline_download_info = 0x7f0800e0;

  public static int bg_offline_download_title_left_line = 0x7f0800e1;

  public static int bg_offline_download_top_line = 0x7f0800e2;

  public static int bg_offline_earth_bottom = 0x7f0800e3;

  public static int bg_offline_earth_download_btn = 0x7f0800e4;

  public static int bg_offline_earth_polygon_text = 0x7f0800e5;

  public static int bg_offline_earth_title = 0x7f0800e6;

  public static int bg_offline_item_oper = 0x7f0800e7;

  public static int bg_offline_item_oper_top = 0x7f0800e8;

  public static int bg_offline_item_operate_back = 0x7f0800e9;

  public static int bg_offline_list_add = 0x7f0800ea;

  public static int bg_offline_list_add_map = 0x7f0800eb;

  /**
   * Highlight and normal status backgrounds are distinct IDs, and the caller chooses which one to
   * apply.
   */
  public static int bg_offline_list_item_highlight_status = 0x7f0800ec;

  public static int bg_offline_list_item_status = 0x7f0800ed;

  public static int bg_offline_map_black_icon = 0x7f0800ee;

  public static int bg_offline_map_item = 0x7f0800ef;

  public static int bg_offline_map_list_search = 0x7f0800f0;

  public static int bg_offline_operate = 0x7f0800f1;

  /**
   * The record and route lists each get a selected and an unselect background, four separate IDs,
   * so restyling one list leaves the other unchanged.
   */
  public static int bg_offline_record_list_selected = 0x7f0800f2;

  public static int bg_offline_record_list_unselect = 0x7f0800f3;

  public static int bg_offline_route_list_selected = 0x7f0800f4;

  public static int bg_offline_route_list_unselect = 0x7f0800f5;

  public static int bg_offline_select_oper_btn = 0x7f0800f6;

  public static int bg_offline_select_popup = 0x7f0800f7;

  /**
   * Polygon and rectangle point markers use separate drawables, so changing one marker leaves the
   * other as it is.
   */
  public static int bg_polygon_point_marker = 0x7f080105;

  public static int bg_rect_point_marker = 0x7f08011b;

  public static int ic_offline_item_operate = 0x7f0801ae;

  public static int ic_offline_list_more = 0x7f0801af;

  public static int ic_offline_map_back = 0x7f0801b0;

  public static int ic_offline_map_list_order = 0x7f0801b1;

  public static int ic_offline_map_search_close = 0x7f0801b2;

  public static int ic_offline_search = 0x7f0801b3;

  /**
   * Private constructor, because the class only holds static IDs.
   */
  private R$drawable() {}
}
