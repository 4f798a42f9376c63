/*
 * Final class of public static int fields read by name; the private constructor keeps it from
 * being instantiated outside. Fields are sorted alphabetically, and values rise strictly with
 * them, so each value is unique. They form six consecutive runs, one for each name prefix group,
 * separated by gaps. Since the fields are not final, each read happens at run time, they cannot be
 * switch case labels, and any code could reassign them.
 */
package com.telnodor.offroadearth.business.navi.core;

public final class R$string {
    /**
     * The add_route run covers nineteen fields with consecutive values, 2131886121 to 2131886139.
     */
    public static int add_route_empty_name = 2131886121;
    public static int add_route_empty_point = 2131886122;
    public static int add_route_et_desc_hint = 2131886123;
    public static int add_route_et_name_hint = 2131886124;
    public static int add_route_info_title_text = 2131886125;
    public static int add_route_save_fail_text = 2131886126;
    public static int add_route_save_loading_text = 2131886127;
    public static int add_route_save_success_text = 2131886128;
    public static int add_route_start_end_copy_text = 2131886129;
    public static int add_route_tv_cancel = 2131886130;
    public static int add_route_tv_confirm = 2131886131;
    public static int add_route_tv_copy = 2131886132;
    public static int add_route_tv_desc = 2131886133;
    public static int add_route_tv_desc_text_number = 2131886134;
    public static int add_route_tv_distance = 2131886135;
    public static int add_route_tv_end = 2131886136;
    public static int add_route_tv_name = 2131886137;
    public static int add_route_tv_name_text_number = 2131886138;
    public static int add_route_tv_start = 2131886139;
    /**
     * Eleven business_navi fields follow after a gap of 39, running 2131886178 to 2131886188.
     */
    public static int business_navi_trace_navigation_tv_distance_kilometre = 2131886178;
    public static int business_navi_trace_navigation_tv_distance_metre = 2131886179;
    public static int business_navi_trace_navigation_tv_exit = 2131886180;
    public static int business_navi_trace_navigation_tv_location = 2131886181;
    public static int business_navi_trace_navigation_tv_setting = 2131886182;
    public static int business_navi_trace_navigation_tv_speed = 2131886183;
    public static int business_navi_trace_navigation_tv_speed_format = 2131886184;
    public static int business_navi_trace_navigation_tv_speed_unit = 2131886185;
    public static int business_navi_trace_navigation_tv_start_distance = 2131886186;
    public static int business_navi_trace_navigation_tv_start_distance_unit_kilometre = 2131886187;
    public static int business_navi_trace_navigation_tv_start_distance_unit_metre = 2131886188;
    /**
     * The three earth_route fields take 2131886290 to 2131886292.
     */
    public static int earth_route_add_start_point_text = 2131886290;
    public static int earth_route_add_title = 2131886291;
    public static int earth_route_bottom_add_text = 2131886292;
    /**
     * Five fragment_route_simu fields run 2131886410 to 2131886414.
     */
    public static int fragment_route_simu_continue = 2131886410;
    public static int fragment_route_simu_pause = 2131886411;
    public static int fragment_route_simu_restart = 2131886412;
    public static int fragment_route_simu_start = 2131886413;
    public static int fragment_route_simu_title = 2131886414;
    /**
     * The thirteen popup_edit_route fields are consecutive, 2131886745 to 2131886757.
     */
    public static int popup_edit_route_cancel = 2131886745;
    public static int popup_edit_route_desc_hint = 2131886746;
    public static int popup_edit_route_describe = 2131886747;
    public static int popup_edit_route_fail_network_toast = 2131886748;
    public static int popup_edit_route_name = 2131886749;
    public static int popup_edit_route_name_empty_toast = 2131886750;
    public static int popup_edit_route_name_hint = 2131886751;
    public static int popup_edit_route_no_update = 2131886752;
    public static int popup_edit_route_success_toast = 2131886753;
    public static int popup_edit_route_title = 2131886754;
    public static int popup_edit_route_update = 2131886755;
    public static int popup_edit_route_update_fail = 2131886756;
    public static int popup_edit_route_update_loading = 2131886757;
    /**
     * The final run holds sixteen fields, 2131886852 through 2131886867, ending at
     * route_result_empty_text.
     */
    public static int route_import_activity_ok_text = 2131886852;
    public static int route_import_activity_title_text = 2131886853;
    public static int route_list_import_cancel = 2131886854;
    public static int route_list_import_desc = 2131886855;
    public static int route_list_import_text = 2131886856;
    public static int route_list_item_operation_delete = 2131886857;
    public static int route_list_item_operation_dismiss = 2131886858;
    public static int route_list_item_operation_edit = 2131886859;
    public static int route_list_operate_popup_create_time_asc = 2131886860;
    public static int route_list_operate_popup_create_time_desc = 2131886861;
    public static int route_list_operate_popup_import = 2131886862;
    public static int route_list_operate_popup_name_asc = 2131886863;
    public static int route_list_operate_popup_name_desc = 2131886864;
    public static int route_list_search_hint = 2131886865;
    public static int route_list_title = 2131886866;
    public static int route_result_empty_text = 2131886867;

    /**
     * Empty private constructor: the class exists only to hold its static fields and cannot be
     * instantiated from outside.
     */
    private R$string() {
    }
}
