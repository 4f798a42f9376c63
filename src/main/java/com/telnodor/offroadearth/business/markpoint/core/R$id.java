/*
 * Gives each view in the mark-point layouts a public static int id, one field per name; the class
 * only stores these ids and carries no behavior.
 */
package com.telnodor.offroadearth.business.markpoint.core;

public final class R$id {
  public static int et_describe = 2131296500;

  public static int et_location = 2131296514;

  public static int et_mark_edit_desc_input = 2131296516;

  public static int et_mark_edit_name_input = 2131296517;

  public static int et_mark_list_search = 2131296518;

  public static int et_name = 2131296520;

  public static int iv_add_pic = 2131296640;

  public static int iv_back = 2131296644;

  public static int iv_delete = 2131296652;

  public static int iv_mark_item_icon = 2131296716;

  /**
   * The four iv_mark_order ids and the four ll_mark_order ids share the same four suffixes
   * (create_time or name, asc or desc), so each ordering has exactly one id of each prefix.
   */
  public static int iv_mark_order_create_time_asc = 2131296717;

  public static int iv_mark_order_create_time_desc = 2131296718;

  public static int iv_mark_order_name_asc = 2131296719;

  public static int iv_mark_order_name_desc = 2131296720;

  public static int iv_mark_point_select_check = 2131296721;

  public static int iv_mark_point_select_icon = 2131296722;

  public static int iv_pic = 2131296746;

  public static int line = 2131296806;

  public static int ll_add_mark_info_coordinate_copy = 2131296820;

  public static int ll_bottom = 2131296828;

  public static int ll_content = 2131296834;

  /**
   * ll_mark_edit_desc_clear and ll_mark_edit_name_clear match et_mark_edit_desc_input and
   * et_mark_edit_name_input by their middle part, desc or name, giving each of the two inputs its
   * own clear id.
   */
  public static int ll_mark_edit_desc_clear = 2131296953;

  public static int ll_mark_edit_name_clear = 2131296954;

  public static int ll_mark_item_info = 2131296955;

  public static int ll_mark_list_back = 2131296956;

  public static int ll_mark_list_empty = 2131296957;

  public static int ll_mark_list_order = 2131296958;

  public static int ll_mark_list_search = 2131296959;

  public static int ll_mark_list_search_close = 2131296960;

  public static int ll_mark_list_search_icon = 2131296961;

  public static int ll_mark_oper_delete = 2131296962;

  public static int ll_mark_oper_dismiss = 2131296963;

  public static int ll_mark_oper_edit = 2131296964;

  public static int ll_mark_order_create_time_asc = 2131296965;

  public static int ll_mark_order_create_time_desc = 2131296966;

  public static int ll_mark_order_name_asc = 2131296967;

  public static int ll_mark_order_name_desc = 2131296968;

  public static int refresh_mark_list_recycler = 2131297335;

  public static int rl_add_mark_point = 2131297354;

  public static int rl_root = 2131297377;

  /**
   * Values rise strictly from each field to the next down the whole holder, so no two fields here
   * share an id and a view id maps back to at most one name.
   */
  public static int rv = 2131297390;

  public static int rv_mark_list_recycler = 2131297397;

  public static int rv_pic = 2131297404;

  public static int tv_add_mark_info_cancel = 2131297553;

  public static int tv_add_mark_info_sure = 2131297554;

  public static int tv_coordinate = 2131297593;

  public static int tv_describe = 2131297599;

  public static int tv_describe_text_number = 2131297600;

  public static int tv_location = 2131297691;

  public static int tv_mark_create_time = 2131297699;

  public static int tv_mark_desc = 2131297700;

  public static int tv_mark_edit_cancel = 2131297701;

  public static int tv_mark_edit_confirm = 2131297702;

  public static int tv_mark_edit_type = 2131297703;

  public static int tv_mark_edit_value_type = 2131297704;

  public static int tv_mark_name = 2131297705;

  public static int tv_mark_point_select_name = 2131297706;

  public static int tv_name = 2131297709;

  public static int tv_name_star = 2131297711;

  public static int tv_name_text_number = 2131297712;

  public static int tv_pic = 2131297766;

  public static int tv_title = 2131297878;

  public static int tv_type = 2131297892;

  public static int tv_value_coordinate = 2131297904;

  public static int tv_value_type = 2131297905;

  /**
   * Because the fields are non-final, code matching a view against them must read the field each
   * time rather than copy its number, since a reassigned field would otherwise no longer match.
   */
  public static int vh_mark_list_item = 2131297924;

  /**
   * The private constructor leaves the static fields as the only way in.
   */
  private R$id() {}
}
