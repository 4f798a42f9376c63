/*
 * Public static int fields in a final class with a private constructor, looked up by name, so the
 * class has no outside instances. Fields are sorted alphabetically by name and their values rise
 * strictly in that order, so each value is unique. The numbers come in consecutive runs split by
 * gaps of varying size, so no value can be computed from another. The fields are not final, which
 * makes them run-time reads that cannot serve as switch case labels and that any code could
 * overwrite.
 */
package com.telnodor.offroadearth.business.navi.core;

public final class R$id {
    /**
     * The first value, 2131296340, is followed by a gap of 160 before et_describe.
     */
    public static int add_route_info_top_line = 2131296340;
    public static int et_describe = 2131296500;
    /**
     * et_route_add_name through et_route_list_search are four consecutive values, 2131296539 to
     * 2131296542.
     */
    public static int et_route_add_name = 2131296539;
    public static int et_route_edit_desc_input = 2131296540;
    public static int et_route_edit_name_input = 2131296541;
    public static int et_route_list_search = 2131296542;
    public static int iv_earth_route_back = 2131296667;
    public static int iv_earth_route_title = 2131296668;
    /**
     * iv_route_add_info_back through iv_route_operate_order_name_desc run consecutively,
     * 2131296763 to 2131296768, six fields.
     */
    public static int iv_route_add_info_back = 2131296763;
    public static int iv_route_item_icon = 2131296764;
    public static int iv_route_operate_order_create_time_asc = 2131296765;
    public static int iv_route_operate_order_create_time_desc = 2131296766;
    public static int iv_route_operate_order_name_asc = 2131296767;
    public static int iv_route_operate_order_name_desc = 2131296768;
    public static int iv_select_route_center_location = 2131296779;
    /**
     * The five ll_add_route fields here take 2131296822 to 2131296826 in order.
     */
    public static int ll_add_route_end_pos_copy = 2131296822;
    public static int ll_add_route_info_popup = 2131296823;
    public static int ll_add_route_recovery = 2131296824;
    public static int ll_add_route_revoke = 2131296825;
    public static int ll_add_route_start_pos_copy = 2131296826;
    public static int ll_bottom_route_button = 2131296829;
    public static int ll_earth_route_save = 2131296859;
    public static int ll_earth_route_title = 2131296860;
    /**
     * Gap of 2168 before this field: 2131296860 to 2131297028, the largest step in the class.
     */
    public static int ll_popup_route_simu_close = 2131297028;
    /**
     * Twenty consecutive values start here, 2131297062 through 2131297081, ending at
     * ll_route_revoke_recovery.
     */
    public static int ll_route_add_start_end_swap = 2131297062;
    public static int ll_route_edit_desc_clear = 2131297063;
    public static int ll_route_edit_name_clear = 2131297064;
    public static int ll_route_import_oper_add = 2131297065;
    public static int ll_route_import_oper_dismiss = 2131297066;
    public static int ll_route_item_info = 2131297067;
    public static int ll_route_list_back = 2131297068;
    public static int ll_route_list_empty = 2131297069;
    public static int ll_route_list_order = 2131297070;
    public static int ll_route_list_search = 2131297071;
    public static int ll_route_list_search_close = 2131297072;
    public static int ll_route_list_search_icon = 2131297073;
    public static int ll_route_oper_delete = 2131297074;
    public static int ll_route_oper_dismiss = 2131297075;
    public static int ll_route_oper_edit = 2131297076;
    public static int ll_route_operate_order_create_time_asc = 2131297077;
    public static int ll_route_operate_order_create_time_desc = 2131297078;
    public static int ll_route_operate_order_name_asc = 2131297079;
    public static int ll_route_operate_order_name_desc = 2131297080;
    public static int ll_route_revoke_recovery = 2131297081;
    public static int ll_trace_route_oper = 2131297126;
    public static int refresh_route_list_recycler = 2131297339;
    public static int rl_earth_route_title_bottom = 2131297361;
    public static int rl_route_add_info_popup = 2131297378;
    public static int route_simu_map_view = 2131297387;
    public static int rv_route_list_recycler = 2131297408;
    public static int tv_add_new_route_info_name = 2131297555;
    /**
     * tv_add_route_cancel through tv_add_route_start_pos_location are ten consecutive values,
     * 2131297566 to 2131297575.
     */
    public static int tv_add_route_cancel = 2131297566;
    public static int tv_add_route_confirm = 2131297567;
    public static int tv_add_route_distance = 2131297568;
    public static int tv_add_route_end_pos_coord = 2131297569;
    public static int tv_add_route_end_pos_location = 2131297570;
    public static int tv_add_route_info_title = 2131297571;
    public static int tv_add_route_point = 2131297572;
    public static int tv_add_route_point_text = 2131297573;
    public static int tv_add_route_start_pos_coord = 2131297574;
    public static int tv_add_route_start_pos_location = 2131297575;
    public static int tv_describe = 2131297599;
    public static int tv_describe_text_number = 2131297600;
    public static int tv_earth_route_title = 2131297619;
    public static int tv_name_text_number = 2131297712;
    public static int tv_popup_route_simu_title = 2131297780;
    /**
     * tv_route_create_time through tv_route_simu_operate run 2131297824 to 2131297830, seven
     * fields.
     */
    public static int tv_route_create_time = 2131297824;
    public static int tv_route_distance = 2131297825;
    public static int tv_route_edit_cancel = 2131297826;
    public static int tv_route_edit_confirm = 2131297827;
    public static int tv_route_name = 2131297828;
    public static int tv_route_operate_import = 2131297829;
    public static int tv_route_simu_operate = 2131297830;
    /**
     * Last and largest value in the class, 94 above tv_route_simu_operate.
     */
    public static int vh_mark_list_item = 2131297924;

    private R$id() {
    }
}
