/*
 * Exposes two animation resource ids as mutable public static int fields.
 */
package com.telnodor.offroadearth.business.personalcenter;

public final class R$anim {
  public static int dialog_fragment_slide_bottom_in = 0x7f01001e;

  public static int dialog_fragment_slide_bottom_out = 0x7f01001f;

  private R$anim() {}
}
