/*
 * Integer ids for four views, kept in non-final static fields; the private constructor blocks
 * instances.
 */
package com.telnodor.offroadearth.biz.map.core;

public final class R$id {
  public static int iv_show_mark_img = 0x7f090210;

  public static int ll_map_locate = 0x7f0902b6;

  public static int tv_map_measure_text = 0x7f0905a1;

  public static int tv_name = 0x7f0905ad;

  private R$id() {
  }
}
