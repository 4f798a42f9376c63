/*
 * Holds the int resource IDs of two animations, which Android calls such as
 * AnimationUtils.loadAnimation turn into Animation objects.
 */
package com.telnodor.offroadearth.business.folder.core;

public final class R$anim {
  public static int bottom_in = 0x7f01000c;

  public static int bottom_out = 0x7f01000d;

  private R$anim() {}
}
