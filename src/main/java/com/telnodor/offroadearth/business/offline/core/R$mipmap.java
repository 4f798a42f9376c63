/*
 * Maps mipmap image names to integer resource IDs. As with drawables, they are passed to
 * setImageResource or ContextCompat.getDrawable, since the int is an ID rather than a bitmap.
 */
package com.telnodor.offroadearth.business.offline.core;

public final class R$mipmap {
  public static int bg_offline_map_list_empty = 0x7f0f0008;

  public static int ic_item_offline_map = 0x7f0f0078;

  public static int ic_offline_data_select = 0x7f0f00b6;

  public static int ic_offline_delete = 0x7f0f00b7;

  public static int ic_offline_download_info_close = 0x7f0f00b8;

  public static int ic_offline_earth_bottom = 0x7f0f00b9;

  public static int ic_offline_earth_cancel = 0x7f0f00ba;

  public static int ic_offline_earth_center = 0x7f0f00bb;

  public static int ic_offline_earth_download = 0x7f0f00bc;

  /**
   * Revoke and recovery icons are two IDs, and swapping them by mistake still compiles because
   * both are plain ints.
   */
  public static int ic_offline_earth_recovery = 0x7f0f00bd;

  public static int ic_offline_earth_revoke = 0x7f0f00be;

  public static int ic_offline_earth_zoom_in = 0x7f0f00bf;

  public static int ic_offline_earth_zoom_out = 0x7f0f00c0;

  public static int ic_offline_list_record = 0x7f0f00c1;

  public static int ic_offline_list_route = 0x7f0f00c2;

  public static int ic_offline_map_locate_marker = 0x7f0f00c3;

  public static int ic_offline_map_search_box_clear = 0x7f0f00c4;

  public static int ic_offline_map_search_box_lat = 0x7f0f00c5;

  public static int ic_offline_rename = 0x7f0f00c6;

  /**
   * Private constructor blocks creation, and the fields are static.
   */
  private R$mipmap() {}
}
