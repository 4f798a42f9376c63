/*
 * Integer resource ids for two layouts; the class has a private constructor.
 */
package com.telnodor.offroadearth.biz.map.core;

public final class R$layout {
  public static int item_layer_locate_marker = 0x7f0c009d;

  public static int layout_map_measure_point_marker = 0x7f0c00bc;

  private R$layout() {
  }
}
