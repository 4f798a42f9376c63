/*
 * Indexes into DownloadProgress, which repeats the R$attr IDs in order. For example, index 2
 * yields 0x7f040435, which is R$attr.progressBg.
 */
package com.telnodor.offroadearth.business.offline.core;

public final class R$styleable {
  public static int DownloadProgress_max = 0;

  public static int DownloadProgress_progress = 1;

  public static int DownloadProgress_progressBg = 2;

  public static int DownloadProgress_progressColor = 3;

  /**
   * Reordering this array without updating the four index fields makes lookups by index return the
   * wrong attribute.
   */
  public static int[] DownloadProgress = { 0x7f040397, 0x7f040432, 0x7f040435, 0x7f040436 };

  private R$styleable() {}
}
