/*
 * Maps layout names to integer resource IDs that LayoutInflater.inflate or setContentView take.
 * IDs from R$id resolve only inside the layouts that declare them.
 */
package com.telnodor.offroadearth.business.offline.core;

public final class R$layout {
  public static int activity_offline_map = 0x7f0c003c;

  /**
   * The province_group_item, city_group_item and county_town_item layouts are separate IDs, so
   * restyling one level of rows leaves the other two as they are.
   */
  public static int city_group_item = 0x7f0c0056;

  public static int county_town_item = 0x7f0c0057;

  public static int draw_polygon_maker = 0x7f0c0072;

  public static int fragment_offline_map_district = 0x7f0c007a;

  public static int fragment_offline_map_earth = 0x7f0c007b;

  public static int fragment_offline_map_list = 0x7f0c007c;

  public static int fragment_offline_record_route_list = 0x7f0c007d;

  public static int item_offline_map_list = 0x7f0c00a2;

  public static int item_offline_record_list = 0x7f0c00a3;

  public static int item_offline_route_list = 0x7f0c00a4;

  public static int layout_offline_map_polygon_marker = 0x7f0c00be;

  public static int popup_offline_download_info = 0x7f0c0129;

  public static int popup_offline_item_operation = 0x7f0c012a;

  public static int popup_offline_order_select = 0x7f0c012b;

  public static int popup_offline_rect_marker = 0x7f0c012c;

  public static int popup_offline_select_operation = 0x7f0c012d;

  public static int province_group_item = 0x7f0c013d;

  /**
   * Private constructor, and only static IDs live here.
   */
  private R$layout() {}
}
