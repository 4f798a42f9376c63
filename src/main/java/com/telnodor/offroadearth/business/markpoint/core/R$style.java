/*
 * Four style resource ids as public static ints; Theme_OffRoadEarth is the only name not tied to a
 * dialog.
 */
package com.telnodor.offroadearth.business.markpoint.core;

public final class R$style {
  public static int FullScreenDialogFragmentTheme = 2131951912;

  public static int SelectDialogFragmentTheme = 2131951968;

  public static int Theme_OffRoadEarth = 2131952262;

  public static int dialog_fragment_bottom_animation = 2131952761;

  private R$style() {}
}
