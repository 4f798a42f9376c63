/*
 * Holds int mipmap resource IDs for icons and images, which are loaded through
 * ImageView.setImageResource or ContextCompat.getDrawable. The resource system picks the variant
 * that best matches the screen density at load time, so callers pass the same ID on every device.
 * Like the sibling classes, the fields are mutable ints and not constants.
 */
package com.telnodor.offroadearth.business.folder.core;

public final class R$mipmap {
  public static int bg_offline_map_list_empty = 0x7f0f0008;

  public static int ic_folder_data_select = 0x7f0f006e;

  public static int ic_folder_edit = 0x7f0f006f;

  public static int ic_folder_edit_clear = 0x7f0f0070;

  public static int ic_folder_import = 0x7f0f0071;

  public static int ic_folder_list_item_delete = 0x7f0f0072;

  public static int ic_folder_list_item_move = 0x7f0f0073;

  public static int ic_folder_list_item_multi_select = 0x7f0f0074;

  public static int ic_folder_list_item_rename = 0x7f0f0075;

  public static int ic_folder_mark_type = 0x7f0f0076;

  /**
   * There are ten ic_item_record_ IDs, boat through transport, and ten ic_record_ IDs with the
   * same suffixes, but every value differs. Code that maps a record type to an icon must pick from
   * the intended set, or it shows the other image.
   */
  public static int ic_item_record_boat = 0x7f0f0079;

  public static int ic_item_record_cycling = 0x7f0f007a;

  public static int ic_item_record_default = 0x7f0f007b;

  public static int ic_item_record_driving = 0x7f0f007c;

  public static int ic_item_record_flight = 0x7f0f007d;

  public static int ic_item_record_hiking = 0x7f0f007e;

  public static int ic_item_record_motor = 0x7f0f007f;

  public static int ic_item_record_running = 0x7f0f0080;

  public static int ic_item_record_skiing = 0x7f0f0081;

  public static int ic_item_record_transport = 0x7f0f0082;

  public static int ic_mark_camera = 0x7f0f0095;

  public static int ic_mark_camp = 0x7f0f0096;

  public static int ic_mark_dangerous = 0x7f0f0097;

  public static int ic_mark_default = 0x7f0f0098;

  public static int ic_mark_end = 0x7f0f009c;

  public static int ic_mark_fish = 0x7f0f009d;

  public static int ic_mark_landscape = 0x7f0f009e;

  /**
   * The thirteen ic_mark_list_ IDs mirror the thirteen ic_mark_ IDs suffix for suffix, camera
   * through water, with distinct values. A mark type therefore has two separate icons, chosen by
   * which prefix the caller uses.
   */
  public static int ic_mark_list_camera = 0x7f0f009f;

  public static int ic_mark_list_camp = 0x7f0f00a0;

  public static int ic_mark_list_dangerous = 0x7f0f00a1;

  public static int ic_mark_list_default = 0x7f0f00a2;

  public static int ic_mark_list_end = 0x7f0f00a3;

  public static int ic_mark_list_fish = 0x7f0f00a4;

  public static int ic_mark_list_landscape = 0x7f0f00a5;

  public static int ic_mark_list_love = 0x7f0f00a6;

  public static int ic_mark_list_park = 0x7f0f00a7;

  public static int ic_mark_list_rest = 0x7f0f00a8;

  public static int ic_mark_list_road_sign = 0x7f0f00a9;

  public static int ic_mark_list_start = 0x7f0f00aa;

  public static int ic_mark_list_water = 0x7f0f00ab;

  public static int ic_mark_love = 0x7f0f00ac;

  public static int ic_mark_park = 0x7f0f00ad;

  public static int ic_mark_rest = 0x7f0f00af;

  public static int ic_mark_road_sign = 0x7f0f00b0;

  public static int ic_mark_start = 0x7f0f00b1;

  public static int ic_mark_water = 0x7f0f00b2;

  public static int ic_record_boat = 0x7f0f00ea;

  public static int ic_record_cycling = 0x7f0f00ec;

  public static int ic_record_default = 0x7f0f00ee;

  public static int ic_record_driving = 0x7f0f00f0;

  public static int ic_record_flight = 0x7f0f00f2;

  public static int ic_record_hiking = 0x7f0f00f3;

  public static int ic_record_motor = 0x7f0f00f5;

  public static int ic_record_running = 0x7f0f0104;

  public static int ic_record_skiing = 0x7f0f0106;

  public static int ic_record_transport = 0x7f0f0109;

  public static int ic_search_order_select = 0x7f0f0137;

  public static int icon_folder_create_new = 0x7f0f0168;

  public static int icon_folder_list_collection_point = 0x7f0f0169;

  public static int icon_folder_list_folder = 0x7f0f016a;

  public static int icon_folder_list_invisible = 0x7f0f016b;

  /**
   * R$drawable also has a field named icon_folder_list_more, but with a different value. The two
   * names look alike yet load different resources, so the class qualifier decides which image
   * appears.
   */
  public static int icon_folder_list_more = 0x7f0f016c;

  public static int icon_folder_list_route = 0x7f0f016d;

  public static int icon_folder_list_selected = 0x7f0f016e;

  public static int icon_folder_list_selected_normal = 0x7f0f016f;

  public static int icon_folder_list_visible = 0x7f0f0170;

  /**
   * The private constructor keeps the class from being instantiated.
   */
  private R$mipmap() {}
}
