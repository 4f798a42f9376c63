/*
 * Another final holder of public static int fields reached by name, with a private constructor so
 * it has no outside instances. Names are in alphabetical order and values rise strictly with them,
 * in consecutive runs with gaps. The fields are not final, so they are read at run time and are
 * not usable as switch labels.
 */
package com.telnodor.offroadearth.business.navi.core;

public final class R$drawable {
    /**
     * The seven bg_add_route fields run consecutively, 2131230849 to 2131230855.
     */
    public static int bg_add_route_cancel = 2131230849;
    public static int bg_add_route_confirm = 2131230850;
    public static int bg_add_route_info = 2131230851;
    public static int bg_add_route_point_marker = 2131230852;
    public static int bg_add_route_text = 2131230853;
    public static int bg_add_route_title_left_line = 2131230854;
    public static int bg_add_route_top_line = 2131230855;
    public static int bg_earth_route_bottom = 2131230871;
    public static int bg_earth_route_revoke = 2131230872;
    public static int bg_edit_route = 2131230882;
    public static int bg_item_route_list = 2131230911;
    public static int bg_navi_route_item = 2131230941;
    public static int bg_navi_top = 2131230942;
    public static int bg_route_dialog = 2131231004;
    /**
     * bg_route_edit_input through bg_route_title are ten consecutive values, 2131231005 to
     * 2131231014.
     */
    public static int bg_route_edit_input = 2131231005;
    public static int bg_route_import_oper_cancel = 2131231006;
    public static int bg_route_import_popup = 2131231007;
    public static int bg_route_imprt_oper_import = 2131231008;
    public static int bg_route_item = 2131231009;
    public static int bg_route_list_oper = 2131231010;
    public static int bg_route_operate_item = 2131231011;
    public static int bg_route_simu_btn_confirm = 2131231012;
    public static int bg_route_simu_btn_stop = 2131231013;
    public static int bg_route_title = 2131231014;
    public static int ic_item_operate = 2131231136;
    /**
     * The last five fields run 2131231173 to 2131231177, after a gap of 37 from ic_item_operate.
     */
    public static int ic_route_list_back = 2131231173;
    public static int ic_route_list_order = 2131231174;
    public static int ic_route_operate = 2131231175;
    public static int ic_route_search = 2131231176;
    public static int ic_route_search_close = 2131231177;

    private R$drawable() {
    }
}
