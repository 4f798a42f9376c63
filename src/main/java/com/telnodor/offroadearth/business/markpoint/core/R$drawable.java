/*
 * Holds the drawable resource ids of the mark-point module as public static ints, one field per
 * name, with no logic.
 */
package com.telnodor.offroadearth.business.markpoint.core;

public final class R$drawable {
  public static int bg_add_mark_info_cancel = 2131230846;

  public static int bg_add_mark_info_sure = 2131230847;

  public static int bg_add_mark_point_title = 2131230848;

  public static int bg_edit_mark = 2131230880;

  public static int bg_item_mark_list = 2131230909;

  /**
   * The fields are mutable, so reassigning one at runtime changes the value every later reader in
   * the process sees.
   */
  public static int bg_mark_dialog = 2131230922;

  public static int bg_mark_dialog_btn_cancel = 2131230923;

  public static int bg_mark_dialog_btn_confirm = 2131230924;

  public static int bg_mark_edit_input = 2131230925;

  public static int bg_mark_item = 2131230926;

  public static int bg_mark_item_oper = 2131230927;

  public static int bg_mark_list_oper = 2131230928;

  public static int bg_mark_list_oper_top = 2131230929;

  public static int bg_mark_order_item = 2131230930;

  public static int business_add_mark_point_ll_bottom_bg = 2131231057;

  public static int business_add_mark_point_ll_mark_bg = 2131231058;

  public static int business_add_mark_point_select_rl_bg = 2131231059;

  public static int business_add_mark_point_title_line = 2131231060;

  public static int business_add_mark_point_top_line = 2131231061;

  public static int business_add_mark_point_tv_copy = 2131231062;

  /**
   * Names starting with ic_ also appear in the mipmap holder, so the holder class, not the prefix,
   * tells which resource kind an id belongs to.
   */
  public static int ic_mark_list_back = 2131231141;

  public static int ic_mark_operate = 2131231142;

  public static int ic_mark_search = 2131231143;

  public static int ic_mark_search_close = 2131231144;

  public static int ic_search_list_order = 2131231179;

  /**
   * Private constructor: the class is used only through its static fields.
   */
  private R$drawable() {}
}
