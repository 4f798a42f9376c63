/*
 * Holds named int values as public static fields on a final class with a private constructor, so
 * callers read them as R$color.name and never create an instance. Fields are listed in
 * alphabetical order of name, and their values rise strictly in that same order, so no two fields
 * share a value. The values come in runs of consecutive numbers broken by gaps. Because the fields
 * are not final, they are not compile-time constants: they cannot be switch case labels, they are
 * read at run time, and any code can reassign them.
 */
package com.telnodor.offroadearth.business.navi.core;

public final class R$color {
    /**
     * From here through add_route_info_tv_cancel_stroke_color the values are consecutive,
     * 2131099691 to 2131099705, one per field across fifteen fields.
     */
    public static int add_route_info_bg_color = 2131099691;
    public static int add_route_info_cancel_text_color = 2131099692;
    public static int add_route_info_confirm_end_color = 2131099693;
    public static int add_route_info_confirm_start_color = 2131099694;
    public static int add_route_info_confirm_text_color = 2131099695;
    public static int add_route_info_coord_text_color = 2131099696;
    public static int add_route_info_divide_line_color = 2131099697;
    public static int add_route_info_hint_text_color = 2131099698;
    public static int add_route_info_popup_bg_color = 2131099699;
    public static int add_route_info_sub_star_color = 2131099700;
    public static int add_route_info_sub_title_text_color = 2131099701;
    public static int add_route_info_text_color = 2131099702;
    public static int add_route_info_title_text_color = 2131099703;
    public static int add_route_info_tv_cancel_color = 2131099704;
    public static int add_route_info_tv_cancel_stroke_color = 2131099705;
    /**
     * Value jumps by 37 here (2131099705 to 2131099742), so code must not derive one field's value
     * from a neighbour's by adding an offset.
     */
    public static int bg_route_list_operate_item_color = 2131099742;
    /**
     * Another gap: 2131099742 to 2131099864 is a step of 122.
     */
    public static int earth_add_route_point_color = 2131099864;
    public static int earth_add_route_point_msg_color = 2131099865;
    public static int earth_add_route_point_stroke_color = 2131099866;
    public static int earth_route_revoke_bg_color = 2131099875;
    public static int earth_route_text_color = 2131099876;
    public static int earth_route_top_bottom_color = 2131099877;
    public static int earth_route_top_title_text_color = 2131099878;
    public static int edit_route_btn_solid_color = 2131099919;
    public static int edit_route_btn_stroke_color = 2131099920;
    public static int edit_route_divide_line_color = 2131099921;
    public static int edit_route_sub_title_text_color = 2131099922;
    public static int edit_route_title_hint_text_color = 2131099923;
    public static int edit_route_title_text_color = 2131099924;
    /**
     * line and location sit 4 apart (2131100017 and 2131100021), unlike the step of 1 inside the
     * edit_route run just above.
     */
    public static int line = 2131100017;
    public static int location = 2131100021;
    /**
     * route_list_bg_color through route_simu_title_text_color form one unbroken run, 2131100825 to
     * 2131100847, covering 23 fields.
     */
    public static int route_list_bg_color = 2131100825;
    public static int route_list_empty_text_color = 2131100826;
    public static int route_list_import_add_text_color = 2131100827;
    public static int route_list_import_bg_color = 2131100828;
    public static int route_list_import_btn_bg_color = 2131100829;
    public static int route_list_import_cancel_text_color = 2131100830;
    public static int route_list_item_bg_color = 2131100831;
    public static int route_list_item_text_color = 2131100832;
    public static int route_list_item_title_text_color = 2131100833;
    public static int route_list_operation_bg_color = 2131100834;
    public static int route_list_operation_delete = 2131100835;
    public static int route_list_operation_dismiss_text_color = 2131100836;
    public static int route_list_operation_divide_line_color = 2131100837;
    public static int route_list_operation_normal_text_color = 2131100838;
    public static int route_list_operation_text_color = 2131100839;
    public static int route_list_search_bg_color = 2131100840;
    public static int route_list_search_hint_color = 2131100841;
    public static int route_list_search_text_color = 2131100842;
    public static int route_simu_confirm_bg_end_color = 2131100843;
    public static int route_simu_confirm_bg_start_color = 2131100844;
    public static int route_simu_stop_btn_end_color = 2131100845;
    public static int route_simu_stop_btn_start_color = 2131100846;
    public static int route_simu_title_text_color = 2131100847;
    public static int test_black = 2131100905;
    /**
     * The trace_list and track fields form one run, 2131100925 to 2131100933, nine fields.
     */
    public static int trace_list_header_txt_normal = 2131100925;
    public static int trace_list_header_txt_selected = 2131100926;
    public static int track_bottom_detail_tv = 2131100927;
    public static int track_line = 2131100928;
    public static int track_navigation_direction_line = 2131100929;
    public static int track_navigation_route_plan_line = 2131100930;
    public static int track_navigation_track_line = 2131100931;
    public static int track_navigation_track_line_texture = 2131100932;
    public static int track_top_detail_tv = 2131100933;
    public static int white = 2131100963;
    /**
     * white_tv is 3 above white (2131100963 to 2131100966) and holds the largest value in the
     * class.
     */
    public static int white_tv = 2131100966;

    /**
     * Empty private constructor: the class cannot be instantiated from outside and serves only as
     * a holder for its static fields.
     */
    private R$color() {
    }
}
