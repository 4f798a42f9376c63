/*
 * Holds one dimension resource ID, which getDimensionPixelSize or getDimension resolves before
 * views are sized.
 */
package com.telnodor.offroadearth.business.offline.core;

public final class R$dimen {
  public static int parent_expandable_list_height = 0x7f070514;

  private R$dimen() {}
}
