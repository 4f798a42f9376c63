/*
 * Integer resource id for one mipmap icon; the constructor is private.
 */
package com.telnodor.offroadearth.biz.map.core;

public final class R$mipmap {
  public static int ic_map_locate_marker = 0x7f0f0094;

  private R$mipmap() {
  }
}
