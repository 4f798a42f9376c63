/*
 * Holds mipmap resource ids for the mark-point module as public static non-final ints, one per
 * name; the class has no methods and only its fields are used.
 */
package com.telnodor.offroadearth.business.markpoint.core;

public final class R$mipmap {
  public static int add_mark_point_info_close = 2131689472;

  public static int bg_mark_list_empty = 2131689479;

  public static int business_add_mark_point_cancel = 2131689488;

  public static int business_add_mark_point_center_location = 2131689489;

  public static int business_add_mark_point_mark = 2131689490;

  public static int dialog_fragment_add_mark_point_add_pic = 2131689499;

  public static int dialog_fragment_add_mark_point_back = 2131689500;

  public static int dialog_fragment_add_mark_point_iv_default = 2131689501;

  public static int dialog_fragment_add_mark_point_iv_delete = 2131689502;

  public static int dialog_fragment_add_mark_point_iv_type = 2131689503;

  public static int ic_add_mark_pint_suffix = 2131689517;

  public static int ic_add_mark_point_mark = 2131689518;

  public static int ic_mark_camera = 2131689621;

  /**
   * Thirteen names, camera, camp, dangerous, default, end, fish, landscape, love, park, rest,
   * road_sign, start and water, appear both as ic_mark_X and as ic_mark_list_X, each with its own
   * id, so swapping one form for the other selects a different resource.
   */
  public static int ic_mark_camp = 2131689622;

  public static int ic_mark_dangerous = 2131689623;

  public static int ic_mark_default = 2131689624;

  /**
   * delete, edit, edit_clear and point_copy exist only in the ic_mark_ form; there is no
   * ic_mark_list_ field for them, so code that builds the list form for these fails to compile.
   */
  public static int ic_mark_delete = 2131689625;

  public static int ic_mark_edit = 2131689626;

  public static int ic_mark_edit_clear = 2131689627;

  public static int ic_mark_end = 2131689628;

  public static int ic_mark_fish = 2131689629;

  public static int ic_mark_landscape = 2131689630;

  public static int ic_mark_list_camera = 2131689631;

  public static int ic_mark_list_camp = 2131689632;

  public static int ic_mark_list_dangerous = 2131689633;

  public static int ic_mark_list_default = 2131689634;

  public static int ic_mark_list_end = 2131689635;

  public static int ic_mark_list_fish = 2131689636;

  public static int ic_mark_list_landscape = 2131689637;

  public static int ic_mark_list_love = 2131689638;

  public static int ic_mark_list_park = 2131689639;

  public static int ic_mark_list_rest = 2131689640;

  public static int ic_mark_list_road_sign = 2131689641;

  public static int ic_mark_list_start = 2131689642;

  public static int ic_mark_list_water = 2131689643;

  public static int ic_mark_love = 2131689644;

  public static int ic_mark_park = 2131689645;

  public static int ic_mark_point_copy = 2131689646;

  public static int ic_mark_rest = 2131689647;

  public static int ic_mark_road_sign = 2131689648;

  public static int ic_mark_start = 2131689649;

  public static int ic_mark_water = 2131689650;

  public static int ic_personal_center_list_mark = 2131689682;

  public static int mark_point_data_edit_rb_select = 2131689846;

  /**
   * With the constructor private, nothing can create an instance; read the fields through the
   * class.
   */
  private R$mipmap() {}
}
