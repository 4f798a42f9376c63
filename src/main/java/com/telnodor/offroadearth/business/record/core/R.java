package com.telnodor.offroadearth.business.record.core;

/**
 * <p>
 * 整个module内的R文件，里面定义了module内程序内部所需要使用的id，包括view、string、drawble等的id
 * </p>
 **/

public final class R {
    private R() {}

    /**
     * 本module内定义的view的id
     */
    public static final class id {
        public static int chronometer_record_time = 2131296405;
        public static int chronometer_record_time_second = 2131296406;
        public static int et_record_edit_desc_input = 2131296528;
        public static int et_record_edit_name_input = 2131296529;
        public static int et_record_info_describe = 2131296530;
        public static int et_record_info_name = 2131296531;
        public static int et_record_list_search = 2131296532;
        public static int et_record_name_edit_input = 2131296533;
        public static int iv_preview = 2131296749;
        public static int iv_record_item_icon = 2131296752;
        public static int iv_record_order_create_time_asc = 2131296753;
        public static int iv_record_order_create_time_desc = 2131296754;
        public static int iv_record_order_name_asc = 2131296755;
        public static int iv_record_order_name_desc = 2131296756;
        public static int iv_record_type_check = 2131296757;
        public static int iv_record_type_icon = 2131296758;
        public static int iv_show_mark_img = 2131296784;
        public static int ll_add_pause = 2131296821;
        public static int ll_continue_stop = 2131296835;
        public static int ll_map_locate = 2131296950;
        public static int ll_popup_record_play_close = 2131297027;
        public static int ll_record_add = 2131297030;
        public static int ll_record_add_pause = 2131297031;
        public static int ll_record_back = 2131297032;
        public static int ll_record_continue = 2131297033;
        public static int ll_record_continue_stop = 2131297034;
        public static int ll_record_edit_desc_clear = 2131297035;
        public static int ll_record_edit_name_clear = 2131297036;
        public static int ll_record_import_oper_add = 2131297037;
        public static int ll_record_import_oper_dismiss = 2131297038;
        public static int ll_record_import_operate = 2131297039;
        public static int ll_record_info_back = 2131297040;
        public static int ll_record_item_info = 2131297041;
        public static int ll_record_list_back = 2131297042;
        public static int ll_record_list_empty = 2131297043;
        public static int ll_record_list_order = 2131297044;
        public static int ll_record_list_search = 2131297045;
        public static int ll_record_list_search_close = 2131297046;
        public static int ll_record_list_search_icon = 2131297047;
        public static int ll_record_name_edit_clear = 2131297049;
        public static int ll_record_oper_delete = 2131297050;
        public static int ll_record_oper_dismiss = 2131297051;
        public static int ll_record_oper_edit = 2131297052;
        public static int ll_record_oper_rename = 2131297053;
        public static int ll_record_order_create_time_asc = 2131297054;
        public static int ll_record_order_create_time_desc = 2131297055;
        public static int ll_record_order_name_asc = 2131297056;
        public static int ll_record_order_name_desc = 2131297057;
        public static int ll_record_pause = 2131297058;
        public static int ll_record_stop = 2131297059;
        public static int ll_track_info = 2131297127;
        public static int record_play_map_view = 2131297327;
        public static int refresh_record_list_recycler = 2131297338;
        public static int rl_add = 2131297353;
        public static int rl_bottom_track_controller = 2131297356;
        public static int rl_continue = 2131297357;
        public static int rl_dialog_record_type_select_root = 2131297359;
        public static int rl_pause = 2131297367;
        public static int rl_record_info_top = 2131297376;
        public static int rl_root = 2131297377;
        public static int rl_stop = 2131297383;
        public static int rl_top_track_detail = 2131297384;
        public static int rv_dialog_record_type_select = 2131297393;
        public static int rv_record_list_recycler = 2131297407;
        public static int tv_add_record_altitude_down_total_value = 2131297556;
        public static int tv_add_record_altitude_up_total_value = 2131297557;
        public static int tv_add_record_cost_time_value = 2131297558;
        public static int tv_add_record_distance_value = 2131297559;
        public static int tv_add_record_end_coord = 2131297560;
        public static int tv_add_record_end_coord_copy = 2131297561;
        public static int tv_add_record_end_location_name = 2131297562;
        public static int tv_add_record_start_coord = 2131297563;
        public static int tv_add_record_start_coord_copy = 2131297564;
        public static int tv_add_record_start_location_name = 2131297565;
        public static int tv_content = 2131297591;
        public static int tv_continue = 2131297592;
        public static int tv_describe = 2131297599;
        public static int tv_end_dialog_cancel = 2131297643;
        public static int tv_end_dialog_confirm = 2131297644;
        public static int tv_end_dialog_desc = 2131297645;
        public static int tv_end_dialog_title = 2131297646;
        public static int tv_finish = 2131297657;
        public static int tv_mark_create_time = 2131297699;
        public static int tv_popup_record_play_title = 2131297779;
        public static int tv_record_altitude = 2131297789;
        public static int tv_record_altitude_unit = 2131297790;
        public static int tv_record_altitude_unit_up_total = 2131297791;
        public static int tv_record_altitude_up_total = 2131297792;
        public static int tv_record_confirm_dialog_cancel = 2131297793;
        public static int tv_record_confirm_dialog_confirm = 2131297794;
        public static int tv_record_confirm_dialog_desc = 2131297795;
        public static int tv_record_confirm_dialog_title = 2131297796;
        public static int tv_record_desc = 2131297797;
        public static int tv_record_distance = 2131297798;
        public static int tv_record_distance_unit = 2131297799;
        public static int tv_record_edit_cancel = 2131297800;
        public static int tv_record_edit_confirm = 2131297801;
        public static int tv_record_edit_type = 2131297802;
        public static int tv_record_info_cancel = 2131297803;
        public static int tv_record_info_name = 2131297804;
        public static int tv_record_info_name_number = 2131297805;
        public static int tv_record_info_name_star = 2131297806;
        public static int tv_record_info_save = 2131297807;
        public static int tv_record_info_title = 2131297808;
        public static int tv_record_info_type = 2131297809;
        public static int tv_record_into_describe_number = 2131297810;
        public static int tv_record_name = 2131297811;
        public static int tv_record_name_edit_cancel = 2131297812;
        public static int tv_record_name_edit_confirm = 2131297813;
        public static int tv_record_operate_import = 2131297814;
        public static int tv_record_play_operate = 2131297815;
        public static int tv_record_speed = 2131297816;
        public static int tv_record_start = 2131297817;
        public static int tv_record_type_select_name = 2131297818;
        public static int tv_start = 2131297872;
        public static int tv_title = 2131297878;
        public static int tv_type = 2131297892;
        public static int vh_record_list_item = 2131297927;

        private id() {}
    }


    /**
     * 本module内定义的动画文件id
     */
    public static final class anim {
        public static int dialog_fragment_slide_bottom_in = 2130771998;
        public static int dialog_fragment_slide_bottom_out = 2130771999;

        private anim() {}
    }


    /**
     * 本module内定义的布局文件id
     */
    public static final class layout {
        public static int activity_main_record_layout = 2131492923;
        public static int business_record_dialog_fragment_finish_record = 2131492944;
        public static int business_record_dialog_fragment_picture_preview = 2131492945;
        public static int business_record_dialog_fragment_toast = 2131492946;
        public static int business_record_include_finish_record = 2131492947;
        public static int business_record_include_track_controller = 2131492948;
        public static int business_record_include_track_info = 2131492949;
        public static int dialog_end_record = 2131492968;
        public static int dialog_record_confirm = 2131492975;
        public static int dialog_record_type_select = 2131492976;
        public static int fragment_record_list = 2131492993;
        public static int item_record_list = 2131493034;
        public static int item_record_locate_marker = 2131493035;
        public static int item_record_type = 2131493036;
        public static int layout_record_info = 2131493055;
        public static int layout_record_list_operation = 2131493056;
        public static int popup_edit_record = 2131493142;
        public static int popup_record_import_operate = 2131493166;
        public static int popup_record_info_input = 2131493167;
        public static int popup_record_name_edit = 2131493168;
        public static int popup_record_order_select = 2131493169;
        public static int popup_record_play = 2131493170;

        private layout() {}
    }

    public static final class mipmap {
        public static int bg_record_list_empty = 2131689481;
        public static int business_record_iv_default = 2131689492;
        public static int business_record_level_zoom_in = 2131689493;
        public static int business_record_level_zoom_out = 2131689494;
        public static int business_record_track_end_point = 2131689495;
        public static int business_record_track_mark_point = 2131689496;
        public static int business_record_track_start_point = 2131689497;
        public static int ic_item_record_boat = 2131689593;
        public static int ic_item_record_cycling = 2131689594;
        public static int ic_item_record_default = 2131689595;
        public static int ic_item_record_driving = 2131689596;
        public static int ic_item_record_flight = 2131689597;
        public static int ic_item_record_hiking = 2131689598;
        public static int ic_item_record_motor = 2131689599;
        public static int ic_item_record_running = 2131689600;
        public static int ic_item_record_skiing = 2131689601;
        public static int ic_item_record_transport = 2131689602;
        public static int ic_map_locate_marker = 2131689620;
        public static int ic_personal_center_list_record = 2131689683;
        public static int ic_record_boat = 2131689706;
        public static int ic_record_close = 2131689707;
        public static int ic_record_cycling = 2131689708;
        public static int ic_record_data_select = 2131689709;
        public static int ic_record_default = 2131689710;
        public static int ic_record_delete = 2131689711;
        public static int ic_record_driving = 2131689712;
        public static int ic_record_edit_clear = 2131689713;
        public static int ic_record_flight = 2131689714;
        public static int ic_record_hiking = 2131689715;
        public static int ic_record_list_import_add = 2131689716;
        public static int ic_record_motor = 2131689717;
        public static int ic_record_notification = 2131689718;
        public static int ic_record_pause = 2131689719;
        public static int ic_record_point = 2131689720;
        public static int ic_record_rename = 2131689731;
        public static int ic_record_running = 2131689732;
        public static int ic_record_save_back = 2131689733;
        public static int ic_record_skiing = 2131689734;
        public static int ic_record_stop = 2131689735;
        public static int ic_record_track_add_point = 2131689736;
        public static int ic_record_transport = 2131689737;
        public static int ic_record_type_select = 2131689738;

        private mipmap() {}
    }


    /**
     * 本module内定义的颜色ID
     */
    public static final class color {
        public static int bg_gray = 2131099730;
        public static int bg_mark_list_operate_item_color = 2131099738;
        public static int bg_record_info_color = 2131099740;
        public static int bg_record_list_operate_item_color = 2131099741;
        public static int business_record_dialog_fragment_toast_tv_continue = 2131099755;
        public static int business_record_track_line = 2131099756;
        public static int business_record_track_tv = 2131099757;
        public static int business_record_view_line = 2131099758;
        public static int business_record_white = 2131099759;
        public static int dialog_end_record_cancel_stroke_color = 2131099849;
        public static int dialog_end_record_cancel_text_color = 2131099850;
        public static int dialog_end_record_confirm_bg_color = 2131099851;
        public static int dialog_end_record_confirm_bg_end_color = 2131099852;
        public static int dialog_end_record_confirm_bg_start_color = 2131099853;
        public static int dialog_end_record_confirm_text_color = 2131099854;
        public static int dialog_end_record_divide_color = 2131099855;
        public static int dialog_end_record_title_text_color = 2131099856;
        public static int edit_record_divide_line_color = 2131099914;
        public static int edit_record_name_btn_solid_color = 2131099915;
        public static int edit_record_name_btn_stroke_color = 2131099916;
        public static int edit_record_name_title_hint_text_color = 2131099917;
        public static int edit_record_name_title_text_color = 2131099918;
        public static int record_list_bg_color = 2131100802;
        public static int record_list_empty_text_color = 2131100803;
        public static int record_list_import_add_text_color = 2131100804;
        public static int record_list_import_bg_color = 2131100805;
        public static int record_list_import_btn_bg_color = 2131100806;
        public static int record_list_import_cancel_text_color = 2131100807;
        public static int record_list_item_bg_color = 2131100808;
        public static int record_list_item_text_color = 2131100809;
        public static int record_list_item_title_text_color = 2131100810;
        public static int record_list_operation_bg_color = 2131100811;
        public static int record_list_operation_delete = 2131100812;
        public static int record_list_operation_dismiss_text_color = 2131100813;
        public static int record_list_operation_divide_line_color = 2131100814;
        public static int record_list_operation_normal_text_color = 2131100815;
        public static int record_list_operation_text_color = 2131100816;
        public static int record_list_search_hint_color = 2131100817;
        public static int record_list_search_text_color = 2131100818;
        public static int record_play_stop_btn_end_color = 2131100819;
        public static int record_play_stop_btn_start_color = 2131100820;
        public static int record_play_title_text_color = 2131100821;
        public static int save_record_sub_title_text_color = 2131100850;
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
        public static int tv_sure = 2131100951;
        public static int tv_sure_press = 2131100952;
        public static int tv_white = 2131100953;

        private color() {}
    }


    /**
     * 本module内定义的drawable id
     */
    public static final class drawable {
        public static int bg_edit_record = 2131230881;
        public static int bg_item_record_list = 2131230910;
        public static int bg_record_dialog = 2131230983;
        public static int bg_record_dialog_btn_cancel = 2131230984;
        public static int bg_record_dialog_btn_confirm = 2131230985;
        public static int bg_record_dialog_btn_stop = 2131230986;
        public static int bg_record_import_oper_import = 2131230987;
        public static int bg_record_import_popup = 2131230988;
        public static int bg_record_item = 2131230989;
        public static int bg_record_item_oper = 2131230990;
        public static int bg_record_list_oper = 2131230991;
        public static int bg_record_list_oper_top = 2131230992;
        public static int bg_record_name_edit_input = 2131230993;
        public static int bg_record_order_item = 2131230994;
        public static int bg_record_pause = 2131230995;
        public static int bg_record_pause_inner = 2131230996;
        public static int bg_record_track_add_point = 2131231001;
        public static int bg_record_type_dialog_select = 2131231002;
        public static int business_add_track_info_ll_bottom_bg = 2131231063;
        public static int business_add_track_info_title_line = 2131231064;
        public static int business_add_track_info_top_line = 2131231065;
        public static int business_add_track_info_tv_copy = 2131231066;
        public static int business_record_picture_preview_rl_bg = 2131231068;
        public static int business_record_track_controller_back = 2131231069;
        public static int business_record_track_controller_start_bg = 2131231070;
        public static int business_record_track_info_bg = 2131231071;
        public static int ic_record_list_back = 2131231168;
        public static int ic_record_operate = 2131231169;
        public static int ic_record_search = 2131231170;
        public static int ic_record_search_close = 2131231171;

        private drawable() {}
    }


    /**
     * 本module内定义的style主题
     */
    public static final class style {
        public static int AddTrackInfoDialogFragmentTheme = 2131951617;
        public static int FinishRecordDialogFragmentTheme = 2131951911;
        public static int PicturePreviewDialogFragmentTheme = 2131951935;
        public static int SelectDialogTheme = 2131951969;
        public static int dialog_fragment_bottom_animation = 2131952761;

        private style() {}
    }


    /**
     * 本module内定义的string id
     */
    public static final class string {
        public static int add_record_altitude_down_total = 2131886115;
        public static int add_record_altitude_up_total = 2131886116;
        public static int add_record_cost_time = 2131886117;
        public static int add_record_distance = 2131886118;
        public static int add_record_end_position = 2131886119;
        public static int add_record_start_position = 2131886120;
        public static int business_record_dialog_fragment_toast_tv_content = 2131886190;
        public static int business_record_dialog_fragment_toast_tv_content_distance = 2131886191;
        public static int business_record_dialog_fragment_toast_tv_content_time = 2131886192;
        public static int business_record_dialog_fragment_toast_tv_continue = 2131886193;
        public static int business_record_dialog_fragment_toast_tv_finish = 2131886194;
        public static int business_record_distance_format = 2131886195;
        public static int business_record_et_describe_hint = 2131886196;
        public static int business_record_et_name_default_prefix = 2131886197;
        public static int business_record_et_name_hint = 2131886198;
        public static int business_record_et_type_hint = 2131886199;
        public static int business_record_point_tv_type = 2131886200;
        public static int business_record_toast_copy = 2131886201;
        public static int business_record_toast_name_not_null = 2131886202;
        public static int business_record_track_controller_tv_add = 2131886203;
        public static int business_record_track_controller_tv_continue = 2131886204;
        public static int business_record_track_controller_tv_pause = 2131886205;
        public static int business_record_track_controller_tv_start = 2131886206;
        public static int business_record_track_controller_tv_stop = 2131886207;
        public static int business_record_tv_altitude = 2131886208;
        public static int business_record_tv_altitude_up_total = 2131886209;
        public static int business_record_tv_altitude_zero_value = 2131886210;
        public static int business_record_tv_cancel = 2131886211;
        public static int business_record_tv_coordinate_end = 2131886212;
        public static int business_record_tv_coordinate_start = 2131886213;
        public static int business_record_tv_coordinate_value = 2131886214;
        public static int business_record_tv_copy = 2131886215;
        public static int business_record_tv_describe = 2131886216;
        public static int business_record_tv_describe_text_number = 2131886217;
        public static int business_record_tv_distance = 2131886218;
        public static int business_record_tv_distance_unit_kilometre = 2131886219;
        public static int business_record_tv_distance_unit_metre = 2131886220;
        public static int business_record_tv_finish_record = 2131886221;
        public static int business_record_tv_info = 2131886222;
        public static int business_record_tv_location = 2131886223;
        public static int business_record_tv_name = 2131886224;
        public static int business_record_tv_name_text_number = 2131886225;
        public static int business_record_tv_picture = 2131886226;
        public static int business_record_tv_sure = 2131886227;
        public static int business_record_tv_time = 2131886228;
        public static int business_record_tv_time_value = 2131886229;
        public static int fragment_record_play_continue = 2131886405;
        public static int fragment_record_play_pause = 2131886406;
        public static int fragment_record_play_restart = 2131886407;
        public static int fragment_record_play_start = 2131886408;
        public static int fragment_record_play_title = 2131886409;
        public static int popup_edit_record_cancel = 2131886726;
        public static int popup_edit_record_desc_hint = 2131886727;
        public static int popup_edit_record_fail_network_toast = 2131886728;
        public static int popup_edit_record_name_cancel = 2131886729;
        public static int popup_edit_record_name_empty_toast = 2131886730;
        public static int popup_edit_record_name_fail_network_toast = 2131886731;
        public static int popup_edit_record_name_hint = 2131886732;
        public static int popup_edit_record_name_max_len_fail = 2131886733;
        public static int popup_edit_record_name_success_toast = 2131886734;
        public static int popup_edit_record_name_title = 2131886735;
        public static int popup_edit_record_name_update = 2131886736;
        public static int popup_edit_record_name_update_fail = 2131886737;
        public static int popup_edit_record_name_update_loading = 2131886738;
        public static int popup_edit_record_no_update = 2131886739;
        public static int popup_edit_record_success_toast = 2131886740;
        public static int popup_edit_record_title = 2131886741;
        public static int popup_edit_record_update = 2131886742;
        public static int popup_edit_record_update_fail = 2131886743;
        public static int popup_edit_record_update_loading = 2131886744;
        public static int record_back_text = 2131886830;
        public static int record_import_activity_ok_text = 2131886831;
        public static int record_import_activity_title_text = 2131886832;
        public static int record_list_import_cancel = 2131886833;
        public static int record_list_import_desc = 2131886834;
        public static int record_list_import_text = 2131886835;
        public static int record_list_item_operation_delete = 2131886836;
        public static int record_list_item_operation_dismiss = 2131886837;
        public static int record_list_item_operation_edit = 2131886838;
        public static int record_list_item_operation_rename = 2131886839;
        public static int record_list_operate_popup_create_time_asc = 2131886840;
        public static int record_list_operate_popup_create_time_desc = 2131886841;
        public static int record_list_operate_popup_import = 2131886842;
        public static int record_list_operate_popup_name_asc = 2131886843;
        public static int record_list_operate_popup_name_desc = 2131886844;
        public static int record_list_search_hint = 2131886845;
        public static int record_list_title = 2131886846;
        public static int record_result_empty_text = 2131886847;
        public static int record_track_top_title_pause = 2131886848;
        public static int record_track_top_title_start = 2131886849;
        public static int record_track_top_title_stop = 2131886850;
        public static int require_name = 2131886851;

        private string() {}
    }
}
