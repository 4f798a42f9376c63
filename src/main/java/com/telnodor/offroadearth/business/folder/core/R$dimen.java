/*
 * Holds four dimension resource IDs, which Resources.getDimensionPixelSize converts into pixels
 * for the device density.
 */
package com.telnodor.offroadearth.business.folder.core;

public final class R$dimen {
  public static int dp_10 = 0x7f070095;

  public static int dp_120 = 0x7f07009b;

  public static int dp_20 = 0x7f0700ad;

  public static int dp_3 = 0x7f0700b9;

  private R$dimen() {}
}
