/*
 * Maps each color name used by the mark-point module to an int id held in a public static field;
 * the class only stores ids and resolves nothing itself.
 */
package com.telnodor.offroadearth.business.markpoint.core;

/**
 * Every field is public static but not final, so none is a compile-time constant: none can serve
 * as a switch case label, and any code may reassign one at runtime.
 */
public final class R$color {
  public static int add_mark_info_cancel_stroke = 2131099686;

  public static int add_mark_info_cancel_text_color = 2131099687;

  public static int add_mark_info_sub_title_text_color = 2131099688;

  public static int add_mark_info_sure_end = 2131099689;

  public static int add_mark_info_sure_start = 2131099690;

  public static int bg_add_mark_info_color = 2131099721;

  public static int bg_gray = 2131099730;

  /**
   * Ids are plain ints, so passing this one where a drawable or string id is expected still
   * compiles without complaint.
   */
  public static int bg_mark_list_operate_item_color = 2131099738;

  public static int black = 2131099745;

  public static int edit_mark_btn_solid_color = 2131099908;

  public static int edit_mark_btn_stroke_color = 2131099909;

  public static int edit_mark_divide_line_color = 2131099910;

  public static int edit_mark_sub_title_text_color = 2131099911;

  public static int edit_mark_title_hint_text_color = 2131099912;

  public static int edit_mark_title_text_color = 2131099913;

  /**
   * Ids are not consecutive across groups, for example line_gray and mark_bg differ by far more
   * than one, so code must never derive one id by adding an offset to another.
   */
  public static int line_gray = 2131100018;

  public static int mark_bg = 2131100463;

  public static int mark_list_bg_color = 2131100464;

  public static int mark_list_empty_text_color = 2131100465;

  public static int mark_list_header_txt_normal = 2131100466;

  public static int mark_list_header_txt_selected = 2131100467;

  public static int mark_list_item_bg_color = 2131100468;

  public static int mark_list_item_bg_select_color = 2131100469;

  public static int mark_list_item_text_color = 2131100470;

  public static int mark_list_item_title_text_color = 2131100471;

  public static int mark_list_operation_bg_color = 2131100472;

  public static int mark_list_operation_delete = 2131100473;

  public static int mark_list_operation_dismiss_text_color = 2131100474;

  public static int mark_list_operation_normal_text_color = 2131100475;

  public static int mark_list_operation_text_color = 2131100476;

  public static int mark_list_search_bg_color = 2131100477;

  public static int mark_list_search_hint_color = 2131100478;

  public static int mark_list_search_text_color = 2131100479;

  public static int mark_point_add_text_color = 2131100480;

  public static int mark_top_bottom_color = 2131100481;

  /**
   * The purple and teal fields carry no mark prefix but sit with the rest; removing one makes any
   * reference to it fail to compile.
   */
  public static int purple_200 = 2131100799;

  public static int purple_500 = 2131100800;

  public static int purple_700 = 2131100801;

  public static int teal_200 = 2131100903;

  public static int teal_700 = 2131100904;

  public static int tv_add_mark_title_text_color = 2131100937;

  public static int tv_black = 2131100938;

  public static int tv_cancel = 2131100939;

  public static int tv_cancel_line = 2131100940;

  public static int tv_cancel_press = 2131100941;

  public static int tv_content = 2131100942;

  public static int tv_copy = 2131100943;

  public static int tv_copy_bg = 2131100944;

  public static int tv_hint = 2131100947;

  public static int tv_info_line = 2131100948;

  public static int tv_number = 2131100949;

  public static int tv_star = 2131100950;

  public static int tv_white = 2131100953;

  public static int white = 2131100963;

  /**
   * The private constructor stops instances, so all access goes through the class name.
   */
  private R$color() {}
}
