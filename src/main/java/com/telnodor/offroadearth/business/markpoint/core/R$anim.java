/*
 * Two animation resource ids as static ints; the private constructor blocks any instance.
 */
package com.telnodor.offroadearth.business.markpoint.core;

public final class R$anim {
  public static int dialog_fragment_slide_bottom_in = 2130771998;

  public static int dialog_fragment_slide_bottom_out = 2130771999;

  private R$anim() {}
}
