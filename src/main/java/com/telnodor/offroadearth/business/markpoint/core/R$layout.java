/*
 * Lists the layout resource ids of the mark-point module, from list and recycler items to dialogs
 * and popups, as public static ints with no behavior.
 */
package com.telnodor.offroadearth.business.markpoint.core;

public final class R$layout {
  public static int business_add_mark_point_recycler_item_photo = 2131492940;

  public static int business_add_mark_point_recycler_item_photo_add = 2131492941;

  public static int business_add_mark_point_recycler_item_select_type = 2131492942;

  public static int dialog_fragment_add_mark_point = 2131492971;

  public static int dialog_fragment_select = 2131492972;

  public static int fragment_mark_list = 2131492985;

  public static int item_mark_list = 2131493024;

  public static int layout_mark_list_operation = 2131493053;

  public static int popup_edit_mark_point = 2131493141;

  public static int popup_mark_order_select = 2131493158;

  /**
   * No instances: the constructor is private and every member is static.
   */
  private R$layout() {}
}
