/*
 * Two array resource ids; the fields are non-final, so they are not compile-time constants.
 */
package com.telnodor.offroadearth.business.markpoint.core;

public final class R$array {
  public static int add_mark_point_type_id = 2130903040;

  public static int add_mark_point_type_name = 2130903041;

  private R$array() {}
}
