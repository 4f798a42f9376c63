/*
 * Holds one style resource ID, which can serve as a dialog theme through the Dialog(Context, int)
 * constructor.
 */
package com.telnodor.offroadearth.business.folder.core;

public final class R$style {
  public static int SelectDialogTheme = 0x7f130161;

  private R$style() {}
}
