/*
 * Holds integer resource ids for two drawables; the constructor is private.
 */
package com.telnodor.offroadearth.biz.map.core;

public final class R$drawable {
  public static int bg_map_measure_point = 0x7f0800c8;

  public static int bg_map_measure_text = 0x7f0800c9;

  private R$drawable() {
  }
}
