/*
 * Holds two style resource ids in the 0x7f13 range as mutable statics.
 */
package com.telnodor.offroadearth.business.personalcenter;

public final class R$style {
  public static int FullScreenDialogFragmentTheme = 0x7f130128;

  public static int dialog_fragment_bottom_animation = 0x7f130479;

  private R$style() {}
}
