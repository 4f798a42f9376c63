/*
 * Integer IDs of four custom attributes, listed in this same order inside
 * R$styleable.DownloadProgress.
 */
package com.telnodor.offroadearth.business.offline.core;

public final class R$attr {
  public static int max = 0x7f040397;

  public static int progress = 0x7f040432;

  public static int progressBg = 0x7f040435;

  public static int progressColor = 0x7f040436;

  private R$attr() {}
}
