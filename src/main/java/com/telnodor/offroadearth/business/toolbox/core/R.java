package com.telnodor.offroadearth.business.toolbox.core;

/** @noinspection all*/
public final class R {
  private R() {}

  public static final class color {
    public static int bg_earth_toolbox_ic_text_no_stroke_color = 0x7f06004d;

    public static int bg_earth_toolbox_ic_text_stroke_color = 0x7f06004e;

    public static int bg_earth_toolbox_panel_fill_color = 0x7f06004f;

    public static int bg_toolbox_share_operate = 0x7f060060;

    public static int earth_toolbox_clear_bg_color = 0x7f0600e7;

    public static int earth_toolbox_compass_text_color = 0x7f0600e8;

    public static int earth_toolbox_ic_text_highlight = 0x7f0600e9;

    public static int earth_toolbox_ic_text_normal = 0x7f0600ea;

    public static int earth_toolbox_ic_text_selector = 0x7f0600eb;

    public static int earth_toolbox_measure_point_color = 0x7f0600ec;

    public static int earth_toolbox_measure_point_stroke_color = 0x7f0600ed;

    public static int earth_toolbox_popup_bg_color = 0x7f0600ee;

    public static int earth_toolbox_popup_top_color = 0x7f0600ef;

    public static int earth_toolbox_share_popup_normal_text_color = 0x7f0600f0;

    public static int earth_toolbox_sub_title_bg_color = 0x7f0600f1;

    public static int earth_toolbox_sub_title_text_color = 0x7f0600f2;

    public static int earth_toolbox_text_color = 0x7f0600f3;

    public static int earth_toolbox_title_text_color = 0x7f0600f4;

    public static int earth_toolbox_top_bottom_color = 0x7f0600f5;

    public static int earth_toolbox_top_title_text_color = 0x7f0600f6;

    private color() {}
  }

  public static final class drawable {
    public static int bg_earth_toolbox_clear = 0x7f080099;

    public static int bg_earth_toolbox_panel = 0x7f08009a;

    public static int bg_earth_toolbox_popup_top = 0x7f08009b;

    public static int bg_earth_toolbox_revoke_recovery = 0x7f08009c;

    public static int bg_earth_toolbox_sub_info = 0x7f08009d;

    public static int bg_layout_earth_toolbox_popup = 0x7f0800c1;

    public static int bg_measure_point_marker = 0x7f0800d3;

    public static int bg_measure_text = 0x7f0800d4;

    public static int bg_toolbox_bottom = 0x7f08013b;

    public static int bg_toolbox_share_oper = 0x7f08013c;

    public static int bg_toolbox_title = 0x7f08013d;

    public static int ic_earth_toolbox_altitude = 0x7f08018d;

    public static int ic_earth_toolbox_area = 0x7f08018e;

    public static int ic_earth_toolbox_coord = 0x7f08018f;

    public static int ic_earth_toolbox_distance = 0x7f080190;

    public static int ic_earth_toolbox_doodle = 0x7f080191;

    public static int ic_earth_toolbox_lat_lng = 0x7f080192;

    public static int ic_earth_toolbox_scale_bar = 0x7f080193;

    public static int ic_earth_toolbox_snapshot = 0x7f080194;

    private drawable() {}
  }

  public static final class id {
    public static int iv_earth_toolbox_back = 0x7f09019d;

    public static int iv_earth_toolbox_ic_altitude = 0x7f0901a1;

    public static int iv_earth_toolbox_ic_area = 0x7f0901a2;

    public static int iv_earth_toolbox_ic_compass = 0x7f0901a3;

    public static int iv_earth_toolbox_ic_coord = 0x7f0901a4;

    public static int iv_earth_toolbox_ic_distance = 0x7f0901a5;

    public static int iv_earth_toolbox_ic_doodle = 0x7f0901a6;

    public static int iv_earth_toolbox_ic_latlng = 0x7f0901a7;

    public static int iv_earth_toolbox_ic_scale_bar = 0x7f0901a8;

    public static int iv_earth_toolbox_ic_snapshot = 0x7f0901a9;

    public static int iv_earth_toolbox_title = 0x7f0901aa;

    public static int iv_select_toolbox_center_location = 0x7f09020c;

    public static int ll_bottom_toolbox_button = 0x7f09023e;

    public static int ll_earth_toolbox_coord_info = 0x7f090264;

    public static int ll_earth_toolbox_doodle_panel = 0x7f090265;

    public static int ll_earth_toolbox_ic_altitude = 0x7f090266;

    public static int ll_earth_toolbox_ic_area = 0x7f090267;

    public static int ll_earth_toolbox_ic_compass = 0x7f090268;

    public static int ll_earth_toolbox_ic_coord = 0x7f090269;

    public static int ll_earth_toolbox_ic_distance = 0x7f09026a;

    public static int ll_earth_toolbox_ic_doodle = 0x7f09026b;

    public static int ll_earth_toolbox_ic_latlng = 0x7f09026c;

    public static int ll_earth_toolbox_ic_scale_bar = 0x7f09026d;

    public static int ll_earth_toolbox_ic_snapshot = 0x7f09026e;

    public static int ll_earth_toolbox_measure_panel = 0x7f09026f;

    public static int ll_earth_toolbox_survey_panel = 0x7f090270;

    public static int ll_earth_toolbox_title = 0x7f090271;

    public static int ll_toolbox_recovery = 0x7f090361;

    public static int ll_toolbox_revoke = 0x7f090362;

    public static int ll_toolbox_revoke_recovery = 0x7f090363;

    public static int ll_toolbox_share_popup_wechat_friend = 0x7f090364;

    public static int ll_toolbox_share_popup_wechat_moments = 0x7f090365;

    public static int rl_earth_toolbox_popup_root = 0x7f090452;

    public static int rl_earth_toolbox_title_bottom = 0x7f090453;

    public static int tv_earth_toolbox_coord_info = 0x7f090559;

    public static int tv_earth_toolbox_doodle_title = 0x7f09055a;

    public static int tv_earth_toolbox_ic_altitude = 0x7f09055b;

    public static int tv_earth_toolbox_ic_area = 0x7f09055c;

    public static int tv_earth_toolbox_ic_compass = 0x7f09055d;

    public static int tv_earth_toolbox_ic_coord = 0x7f09055e;

    public static int tv_earth_toolbox_ic_distance = 0x7f09055f;

    public static int tv_earth_toolbox_ic_doodle = 0x7f090560;

    public static int tv_earth_toolbox_ic_latlng = 0x7f090561;

    public static int tv_earth_toolbox_ic_scale_bar = 0x7f090562;

    public static int tv_earth_toolbox_ic_snapshot = 0x7f090563;

    public static int tv_earth_toolbox_survey_title = 0x7f090564;

    public static int tv_earth_toolbox_title = 0x7f090565;

    public static int tv_map_area_measure_text = 0x7f0905a0;

    public static int tv_map_measure_text = 0x7f0905a1;

    public static int tv_measure_area_point = 0x7f0905ab;

    public static int tv_name = 0x7f0905ad;

    public static int tv_select_bottom_toolbox = 0x7f090645;

    public static int tv_toolbox_measure_clear = 0x7f090659;

    public static int tv_toolbox_measure_share = 0x7f09065a;

    public static int tv_toolbox_measure_tool = 0x7f09065b;

    public static int view_earth_toolbox_popup_top = 0x7f09068b;

    private id() {}
  }

  public static final class layout {
    public static int layout_earth_toolbox_popup = 0x7f0c00b7;

    public static int layout_map_measure_area_marker = 0x7f0c00ba;

    public static int layout_map_measure_distance_start_marker = 0x7f0c00bb;

    public static int layout_toolbox_select = 0x7f0c00c6;

    public static int popup_toolbox_share_operate = 0x7f0c0139;

    private layout() {}
  }

  public static final class mipmap {
    public static int bg_earth_compass = 0x7f0f0004;

    public static int bg_earth_compass1 = 0x7f0f0005;

    public static int earth_toolbox_cancel = 0x7f0f0025;

    public static int earth_toolbox_center_location = 0x7f0f0026;

    public static int ic_bottom_toolbox = 0x7f0f0036;

    public static int ic_earth_compass_altitude = 0x7f0f003a;

    public static int ic_earth_compass_pressure = 0x7f0f003b;

    public static int ic_earth_title_area = 0x7f0f0050;

    public static int ic_earth_title_coord = 0x7f0f0051;

    public static int ic_earth_title_distance = 0x7f0f0052;

    public static int ic_earth_tool_altitude_highlight = 0x7f0f0054;

    public static int ic_earth_tool_altitude_normal = 0x7f0f0055;

    public static int ic_earth_tool_lat_lng_highlight = 0x7f0f0056;

    public static int ic_earth_tool_lat_lng_normal = 0x7f0f0057;

    public static int ic_earth_tool_measure_area_highlight = 0x7f0f0058;

    public static int ic_earth_tool_measure_area_normal = 0x7f0f0059;

    public static int ic_earth_tool_measure_coord_highlight = 0x7f0f005a;

    public static int ic_earth_tool_measure_coord_normal = 0x7f0f005b;

    public static int ic_earth_tool_measure_distance_highlight = 0x7f0f005c;

    public static int ic_earth_tool_measure_distance_normal = 0x7f0f005d;

    public static int ic_earth_tool_measure_doodle_highlight = 0x7f0f005e;

    public static int ic_earth_tool_measure_doodle_normal = 0x7f0f005f;

    public static int ic_earth_tool_measure_snapshot_highlight = 0x7f0f0060;

    public static int ic_earth_tool_measure_snapshot_normal = 0x7f0f0061;

    public static int ic_earth_tool_scale_bar_highlight = 0x7f0f0062;

    public static int ic_earth_tool_scale_bar_normal = 0x7f0f0063;

    public static int ic_earth_toolbox_compass_highlight = 0x7f0f0064;

    public static int ic_earth_toolbox_compass_normal = 0x7f0f0065;

    public static int ic_tool_sub_title_suffix = 0x7f0f015c;

    public static int ic_toolbox_recovery = 0x7f0f015d;

    public static int ic_toolbox_revoke = 0x7f0f015e;

    public static int ic_toolbox_share_wechat_friend = 0x7f0f015f;

    public static int ic_toolbox_share_wechat_moments = 0x7f0f0160;

    private mipmap() {}
  }

  public static final class string {
    public static int earth_toolbox_bottom_add_point = 0x7f1200d5;

    public static int earth_toolbox_bottom_coord = 0x7f1200d6;

    public static int earth_toolbox_clear_text = 0x7f1200d7;

    public static int earth_toolbox_copy_toast = 0x7f1200d8;

    public static int earth_toolbox_doodle_title = 0x7f1200d9;

    public static int earth_toolbox_ic_altitude_text = 0x7f1200da;

    public static int earth_toolbox_ic_compass_text = 0x7f1200db;

    public static int earth_toolbox_ic_coord_text = 0x7f1200dc;

    public static int earth_toolbox_ic_doodle_text = 0x7f1200dd;

    public static int earth_toolbox_ic_latlng_text = 0x7f1200de;

    public static int earth_toolbox_ic_measure_area_text = 0x7f1200df;

    public static int earth_toolbox_ic_measure_distance_text = 0x7f1200e0;

    public static int earth_toolbox_ic_scale_bar_text = 0x7f1200e1;

    public static int earth_toolbox_ic_snapshot_text = 0x7f1200e2;

    public static int earth_toolbox_map_title = 0x7f1200e3;

    public static int earth_toolbox_measure_title = 0x7f1200e4;

    public static int earth_toolbox_share_popup_wechat_friend = 0x7f1200e5;

    public static int earth_toolbox_share_popup_wechat_moments = 0x7f1200e6;

    public static int earth_toolbox_share_text = 0x7f1200e7;

    public static int earth_toolbox_start_point_text = 0x7f1200e8;

    public static int earth_toolbox_survey_title = 0x7f1200e9;

    public static int earth_toolbox_title_coord = 0x7f1200ea;

    public static int earth_toolbox_title_measure_area = 0x7f1200eb;

    public static int earth_toolbox_title_measure_distance = 0x7f1200ec;

    public static int earth_toolbox_title_text_hint = 0x7f1200ed;

    private string() {}
  }
}
