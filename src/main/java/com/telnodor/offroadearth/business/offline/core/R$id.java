/*
 * Maps view names to integer IDs that findViewById uses to reach widgets after a layout is
 * inflated. A lookup returns null when the inflated hierarchy has no view with that ID, so an ID
 * here only works with a layout that declares it. The fields are static but not final, so click
 * handlers cannot switch on them and must compare with if and else-if instead.
 */
package com.telnodor.offroadearth.business.offline.core;

public final class R$id {
  public static int district_list_back = 0x7f0900d2;

  public static int district_list_title = 0x7f0900d3;

  /**
   * The buffer radius input is one of three IDs sharing the buffer_radius suffix, along with
   * ll_offline_download_buffer_radius and view_offline_download_buffer_radius. Each of the three
   * refers to a different view.
   */
  public static int et_offline_download_buffer_radius = 0x7f090109;

  public static int et_offline_download_describe = 0x7f09010a;

  public static int et_offline_download_name = 0x7f09010b;

  public static int et_offline_list_search = 0x7f09010c;

  /**
   * The map search input is separate from et_offline_list_search and
   * et_offline_record_route_list_search. These three inputs have distinct IDs, so text read from
   * one does not come from the others.
   */
  public static int et_offline_map_search_input = 0x7f09010d;

  public static int et_offline_record_route_list_search = 0x7f09010e;

  public static int expand_flag = 0x7f090126;

  public static int expanded_district_list = 0x7f090127;

  public static int iv_item_offline_icon = 0x7f0901c5;

  public static int iv_offline_download_info_back = 0x7f0901d6;

  public static int iv_offline_earth_bottom = 0x7f0901d7;

  public static int iv_offline_earth_center_location = 0x7f0901d8;

  public static int iv_offline_earth_title = 0x7f0901d9;

  public static int iv_offline_earth_zoom_in = 0x7f0901da;

  public static int iv_offline_earth_zoom_out = 0x7f0901db;

  public static int iv_offline_item_record_item_icon = 0x7f0901dc;

  public static int iv_offline_item_route_item_icon = 0x7f0901dd;

  /**
   * Each sort choice has an iv, an ll and a tv entry, and changing a sort option means touching
   * all three. For example, name_asc has iv_offline_operate_order_name_asc,
   * ll_offline_operate_order_name_asc and tv_offline_order_name_asc.
   */
  public static int iv_offline_operate_order_name_asc = 0x7f0901de;

  public static int iv_offline_operate_order_name_desc = 0x7f0901df;

  public static int iv_offline_operate_order_size_asc = 0x7f0901e0;

  public static int iv_offline_operate_order_size_desc = 0x7f0901e1;

  /**
   * The time entries pair with ll_offline_operate_order_create_time_asc and _desc. Those ll names
   * add create_ while the iv and tv names do not, so search for both spellings.
   */
  public static int iv_offline_operate_order_time_asc = 0x7f0901e2;

  public static int iv_offline_operate_order_time_desc = 0x7f0901e3;

  public static int ll_earth_offline_earth_download = 0x7f090259;

  public static int ll_map_locate = 0x7f0902b6;

  public static int ll_offline_download_buffer_radius = 0x7f0902cc;

  /**
   * Start and end levels each have a minus and a plus control, four IDs in total, beside the start
   * and end level labels further down.
   */
  public static int ll_offline_download_end_minus = 0x7f0902cd;

  public static int ll_offline_download_end_plus = 0x7f0902ce;

  public static int ll_offline_download_info_popup = 0x7f0902cf;

  public static int ll_offline_download_start_minus = 0x7f0902d0;

  public static int ll_offline_download_start_plus = 0x7f0902d1;

  public static int ll_offline_earth_back = 0x7f0902d2;

  public static int ll_offline_earth_bottom_button = 0x7f0902d3;

  public static int ll_offline_earth_recovery = 0x7f0902d4;

  /**
   * Revoke and recovery each have their own ID, plus ll_offline_earth_revoke_recovery, whose name
   * covers both.
   */
  public static int ll_offline_earth_revoke = 0x7f0902d5;

  public static int ll_offline_earth_revoke_recovery = 0x7f0902d6;

  public static int ll_offline_earth_title = 0x7f0902d7;

  public static int ll_offline_earth_zoom = 0x7f0902d8;

  public static int ll_offline_item_info = 0x7f0902d9;

  public static int ll_offline_item_oper_delete = 0x7f0902da;

  public static int ll_offline_item_oper_dismiss = 0x7f0902db;

  public static int ll_offline_item_oper_rename = 0x7f0902dc;

  public static int ll_offline_item_record_item_info = 0x7f0902dd;

  public static int ll_offline_item_route_item_info = 0x7f0902de;

  public static int ll_offline_list_back = 0x7f0902df;

  public static int ll_offline_list_empty = 0x7f0902e0;

  public static int ll_offline_list_more = 0x7f0902e1;

  /**
   * The list search has its own close and icon IDs, separate from
   * ll_offline_record_route_list_search_close and _icon further down. Each pair is looked up
   * independently.
   */
  public static int ll_offline_list_search = 0x7f0902e2;

  public static int ll_offline_list_search_close = 0x7f0902e3;

  public static int ll_offline_list_search_icon = 0x7f0902e4;

  public static int ll_offline_map_item_oper = 0x7f0902e5;

  public static int ll_offline_map_list = 0x7f0902e6;

  public static int ll_offline_map_search_action = 0x7f0902e8;

  public static int ll_offline_map_search_box = 0x7f0902e9;

  public static int ll_offline_map_search_box_input_clear = 0x7f0902ea;

  public static int ll_offline_operate_order_create_time_asc = 0x7f0902eb;

  public static int ll_offline_operate_order_create_time_desc = 0x7f0902ec;

  public static int ll_offline_operate_order_name_asc = 0x7f0902ed;

  public static int ll_offline_operate_order_name_desc = 0x7f0902ee;

  public static int ll_offline_operate_order_size_asc = 0x7f0902ef;

  public static int ll_offline_operate_order_size_desc = 0x7f0902f0;

  public static int ll_offline_record_route_list_back = 0x7f0902f1;

  public static int ll_offline_record_route_list_search_close = 0x7f0902f2;

  public static int ll_offline_record_route_list_search_icon = 0x7f0902f3;

  public static int ll_offline_route_record_list = 0x7f0902f4;

  /**
   * Four selection choices and a dismiss entry share the ll_offline_select_oper_ prefix. Adding a
   * choice means a new ID here and a view in a layout that declares it.
   */
  public static int ll_offline_select_oper_dismiss = 0x7f0902f5;

  public static int ll_offline_select_oper_district = 0x7f0902f6;

  public static int ll_offline_select_oper_polygon = 0x7f0902f7;

  public static int ll_offline_select_oper_rectangle = 0x7f0902f8;

  public static int ll_offline_select_oper_route = 0x7f0902f9;

  public static int ll_offline_select_operation = 0x7f0902fa;

  public static int offline_download_info_top_line = 0x7f0903f2;

  public static int offline_fragment_container = 0x7f0903f3;

  public static int offline_map_view = 0x7f0903f4;

  public static int progress_download_view = 0x7f090426;

  /**
   * The refresh_ and rv_ entries come in record and route pairs. They are distinct IDs, so
   * findViewById with the wrong one returns a different view or null.
   */
  public static int refresh_offline_record_list_recycler = 0x7f090438;

  public static int refresh_offline_route_list_recycler = 0x7f090439;

  public static int rl_offline_item_download_operate = 0x7f090456;

  public static int rv_fragment_offline_map_earth = 0x7f090474;

  public static int rv_offline = 0x7f090477;

  public static int rv_offline_record_list_recycler = 0x7f090479;

  public static int rv_offline_route_list_recycler = 0x7f09047a;

  public static int tv_city_name = 0x7f090533;

  public static int tv_county_town_name = 0x7f09053a;

  public static int tv_download_offline_map = 0x7f090547;

  public static int tv_download_title = 0x7f090548;

  public static int tv_map_area_measure_text = 0x7f0905a0;

  public static int tv_measure_area_point = 0x7f0905ab;

  public static int tv_offline_download_cancel = 0x7f0905b4;

  public static int tv_offline_download_confirm = 0x7f0905b5;

  public static int tv_offline_download_describe = 0x7f0905b6;

  public static int tv_offline_download_describe_text_number = 0x7f0905b7;

  public static int tv_offline_download_end_level = 0x7f0905b8;

  public static int tv_offline_download_info_name = 0x7f0905b9;

  public static int tv_offline_download_info_title = 0x7f0905ba;

  public static int tv_offline_download_level = 0x7f0905bb;

  public static int tv_offline_download_map_type = 0x7f0905bc;

  public static int tv_offline_download_name_text_number = 0x7f0905bd;

  public static int tv_offline_download_start_level = 0x7f0905be;

  public static int tv_offline_earth_bottom = 0x7f0905bf;

  public static int tv_offline_earth_title = 0x7f0905c0;

  public static int tv_offline_earth_zoom_level = 0x7f0905c1;

  public static int tv_offline_item_create_time = 0x7f0905c2;

  public static int tv_offline_item_desc = 0x7f0905c3;

  public static int tv_offline_item_download_operate = 0x7f0905c4;

  public static int tv_offline_item_name = 0x7f0905c5;

  public static int tv_offline_item_record_create_time = 0x7f0905c6;

  public static int tv_offline_item_record_desc = 0x7f0905c7;

  public static int tv_offline_item_record_name = 0x7f0905c8;

  public static int tv_offline_item_route_create_time = 0x7f0905c9;

  public static int tv_offline_item_route_distance = 0x7f0905ca;

  public static int tv_offline_item_route_name = 0x7f0905cb;

  public static int tv_offline_item_status = 0x7f0905cc;

  public static int tv_offline_list_record_title = 0x7f0905cd;

  public static int tv_offline_list_route_title = 0x7f0905ce;

  public static int tv_offline_map_search_box_input_goto = 0x7f0905d1;

  public static int tv_offline_operate_add = 0x7f0905d4;

  public static int tv_offline_order_name_asc = 0x7f0905d5;

  public static int tv_offline_order_name_desc = 0x7f0905d6;

  public static int tv_offline_order_size_asc = 0x7f0905d7;

  public static int tv_offline_order_size_desc = 0x7f0905d8;

  public static int tv_offline_order_time_asc = 0x7f0905d9;

  public static int tv_offline_order_time_desc = 0x7f0905da;

  public static int tv_province = 0x7f0905fa;

  /**
   * Three vh_ IDs exist, for mark, offline map and offline record items, and there is no vh_ entry
   * for the route list item.
   */
  public static int vh_mark_list_item = 0x7f090684;

  public static int vh_offline_map_list_item = 0x7f090685;

  public static int vh_offline_record_list_item = 0x7f090686;

  public static int view_offline_download_buffer_radius = 0x7f09068c;

  /**
   * Private constructor, so IDs are read statically.
   */
  private R$id() {}
}
