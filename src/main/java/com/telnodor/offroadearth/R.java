package com.telnodor.offroadearth;

public final class R {

    public static final class color {
        public static int bg_main_activity_navi_color = 2131099733;
        public static int bg_main_activity_navi_text_color_highlight = 2131099734;
        public static int bg_main_activity_navi_text_color_normal = 2131099735;
        public static int bg_main_navi_item_bg_color_highlight = 2131099736;
        public static int bg_main_navi_item_bg_color_normal = 2131099737;
        public static int black = 2131099745;
        public static int btn_light_green = 2131099754;
        public static int doder_blue = 2131099861;
        public static int drag_btn_bg = 2131099862;
        public static int drag_btn_ripple = 2131099863;
        public static int earth_bottom_nav_text = 2131099867;
        public static int earth_info_text_color = 2131099868;
        public static int grey = 2131099983;
        public static int ic_earth_text_color = 2131100007;
        public static int ic_earth_text_color_highlight = 2131100008;
        public static int ic_earth_text_color_normal = 2131100009;
        public static int launch_privacy_bg_color = 2131100010;
        public static int launch_privacy_clickable_text_color = 2131100011;
        public static int launch_privacy_desc_text_color = 2131100012;
        public static int launch_privacy_text_color = 2131100013;
        public static int launch_privacy_title_text_color = 2131100014;
        public static int light_green_apla = 2131100015;
        public static int main_map_level_divide_line_color = 2131100454;
        public static int main_map_level_text_color = 2131100455;
        public static int main_search_box_text_color = 2131100456;
        public static int main_search_box_text_color_hint = 2131100457;
        public static int purple_200 = 2131100799;
        public static int purple_500 = 2131100800;
        public static int purple_700 = 2131100801;
        public static int teal_200 = 2131100903;
        public static int teal_700 = 2131100904;
        public static int white = 2131100963;
        public static int xpopup_primary_color = 2131100967;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_btn_green_d = 2131230856;
        public static int bg_btn_green_s = 2131230857;
        public static int bg_earth_bottom = 2131230861;
        public static int bg_earth_icon = 2131230862;
        public static int bg_earth_trace_list_icon = 2131230878;
        public static int bg_nav_item = 2131230934;
        public static int bg_nav_item_earth = 2131230935;
        public static int bg_nav_item_personal = 2131230936;
        public static int bg_nav_item_record = 2131230937;
        public static int bg_navi_item_active = 2131230938;
        public static int bg_navi_item_folder = 2131230939;
        public static int bg_navi_item_inactive = 2131230940;
        public static int blue_btn_bg_selector = 2131231048;
        public static int ic_earth_measure_highlight = 2131231115;
        public static int ic_earth_position_highlight = 2131231116;

        private drawable() {
        }
    }

    public static final class string {
        public static int app_name = 2131886141;
        public static int end_after_exit_again = 2131886347;
        public static int login_before_add_route = 2131886420;
        public static int login_before_favor_point = 2131886421;
        public static int login_before_import_record = 2131886422;
        public static int login_before_import_route = 2131886423;
        public static int login_before_mark_point = 2131886424;
        public static int main_activity_bottom_earth_text = 2131886441;
        public static int main_activity_bottom_folder_text = 2131886442;
        public static int main_activity_bottom_personal_text = 2131886443;
        public static int main_activity_bottom_record_text = 2131886444;
        public static int main_activity_earth_earth_info_2022 = 2131886445;
        public static int main_activity_earth_earth_info_2023 = 2131886446;
        public static int main_activity_ic_layer_text = 2131886447;
        public static int main_activity_ic_low_economy_text = 2131886448;
        public static int main_activity_ic_mark_text = 2131886449;
        public static int main_activity_ic_route_text = 2131886450;
        public static int main_activity_ic_tool_text = 2131886451;
        public static int main_activity_search_text_hint = 2131886452;
        public static int main_earth_import_record_cancel = 2131886453;
        public static int main_earth_import_record_cancel_toast = 2131886454;
        public static int main_earth_import_record_confirm = 2131886455;
        public static int main_earth_import_record_desc = 2131886456;
        public static int main_earth_import_record_failed_toast = 2131886457;
        public static int main_earth_import_record_success_toast = 2131886458;
        public static int main_earth_import_record_title = 2131886459;
        public static int main_earth_import_route_cancel = 2131886460;
        public static int main_earth_import_route_cancel_toast = 2131886461;
        public static int main_earth_import_route_confirm = 2131886462;
        public static int main_earth_import_route_desc = 2131886463;
        public static int main_earth_import_route_failed_toast = 2131886464;
        public static int main_earth_import_route_success_toast = 2131886465;
        public static int main_earth_import_route_title = 2131886466;
        public static int mapbox_access_token = 2131886467;
        public static int permission_dialog_cancel = 2131886679;
        public static int permission_dialog_confirm = 2131886680;
        public static int permission_location_display_toast_text = 2131886681;
        public static int permission_location_earth_desc = 2131886682;
        public static int permission_location_earth_display_desc = 2131886683;
        public static int permission_location_fine_not_agree = 2131886684;
        public static int permission_location_not_agree = 2131886685;
        public static int permission_location_title = 2131886686;
        public static int permission_location_toast_text = 2131886687;
        public static int permission_post_notification_toast_text = 2131886688;
        public static int privacy_agree = 2131886819;
        public static int privacy_camera = 2131886820;
        public static int privacy_camera_des = 2131886821;
        public static int privacy_des = 2131886822;
        public static int privacy_disagree = 2131886823;
        public static int privacy_locate = 2131886824;
        public static int privacy_location_des = 2131886825;
        public static int privacy_restore_des = 2131886826;
        public static int privacy_store = 2131886827;
        public static int privacy_welcome = 2131886828;
        public static int title_privacy_policy = 2131887035;

        private string() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int file_paths_public = 2132082690;
        public static int network_security_config = 2132082691;

        private xml() {
        }
    }

    public static final class id {
        public static int add_mark_ly = 2131296339;
        public static int container = 2131296420;
        public static int earth_folder = 2131296480;
        public static int earth_home = 2131296481;
        public static int earth_personal = 2131296482;
        public static int earth_record = 2131296483;
        public static int frame_container = 2131296579;
        public static int iv_earth_compass = 2131296654;
        public static int iv_earth_layer = 2131296655;
        public static int iv_earth_location = 2131296664;
        public static int iv_earth_marker = 2131296665;
        public static int iv_earth_route = 2131296666;
        public static int iv_earth_toolbox_compass_altitude = 2131296670;
        public static int iv_earth_toolbox_compass_angle = 2131296671;
        public static int iv_earth_toolbox_compass_pressure = 2131296672;
        public static int iv_earth_tools = 2131296683;
        public static int iv_earth_zoom_in = 2131296684;
        public static int iv_earth_zoom_out = 2131296685;
        public static int iv_low_economy = 2131296714;
        public static int iv_select_mark_point_back = 2131296777;
        public static int iv_select_mark_point_center_location = 2131296778;
        public static int layout_route_top_bottom = 2131296798;
        public static int layout_toolbox_top_bottom = 2131296800;
        public static int ll_earth_compass = 2131296839;
        public static int ll_earth_func = 2131296840;
        public static int ll_earth_layer = 2131296841;
        public static int ll_earth_location = 2131296854;
        public static int ll_earth_low_economy = 2131296855;
        public static int ll_earth_mark = 2131296856;
        public static int ll_earth_route = 2131296858;
        public static int ll_earth_search = 2131296861;
        public static int ll_earth_search_back = 2131296862;
        public static int ll_earth_search_cancel = 2131296863;
        public static int ll_earth_search_icon = 2131296864;
        public static int ll_earth_toolbox_compass = 2131296865;
        public static int ll_earth_toolbox_compass_altitude = 2131296866;
        public static int ll_earth_toolbox_compass_pressure = 2131296867;
        public static int ll_earth_tools = 2131296882;
        public static int ll_earth_zoom = 2131296883;
        public static int ll_launch_privacy_agree = 2131296943;
        public static int ll_select_mark_point = 2131297101;
        public static int main_nav_view = 2131297164;
        public static int map_view = 2131297166;
        public static int nav_host_fragment_activity_main = 2131297242;
        public static int rl_select_mark_point = 2131297380;
        public static int scaleBarView = 2131297416;
        public static int toolbar = 2131297536;
        public static int tv_earth_altitude = 2131297609;
        public static int tv_earth_latlng = 2131297610;
        public static int tv_earth_search_cancel = 2131297620;
        public static int tv_earth_search_input = 2131297621;
        public static int tv_earth_toolbox_compass_altitude = 2131297622;
        public static int tv_earth_toolbox_compass_angle = 2131297623;
        public static int tv_earth_toolbox_compass_pressure = 2131297624;
        public static int tv_earth_zoom_level = 2131297638;
        public static int tv_launch_privacy_content = 2131297687;
        public static int tv_launch_privacy_disagree = 2131297688;
        public static int tv_main_earth_info = 2131297694;
        public static int tv_select_mark_point_mark = 2131297862;
        public static int webview = 2131297952;

        private id() {
        }
    }

    public static final class mipmap {
        public static int bg_launch = 2131689478;
        public static int ic_2d_to_3d = 2131689515;
        public static int ic_3d_to_2d = 2131689516;
        public static int ic_app_launcher = 2131689522;
        public static int ic_earth_compass = 2131689529;
        public static int ic_earth_folder_highlight = 2131689532;
        public static int ic_earth_folder_highlight1 = 2131689533;
        public static int ic_earth_folder_highlight2 = 2131689534;
        public static int ic_earth_folder_normal = 2131689535;
        public static int ic_earth_folder_normal1 = 2131689536;
        public static int ic_earth_folder_normal2 = 2131689537;
        public static int ic_earth_highlight = 2131689538;
        public static int ic_earth_layer_normal = 2131689539;
        public static int ic_earth_location = 2131689540;
        public static int ic_earth_mark_normal = 2131689541;
        public static int ic_earth_normal = 2131689542;
        public static int ic_earth_personal_highlight = 2131689543;
        public static int ic_earth_personal_normal = 2131689544;
        public static int ic_earth_record_highlight = 2131689545;
        public static int ic_earth_record_normal = 2131689546;
        public static int ic_earth_route = 2131689547;
        public static int ic_earth_search_box_lat = 2131689550;
        public static int ic_earth_search_box_search = 2131689551;
        public static int ic_earth_tool = 2131689555;
        public static int ic_earth_traffic_highlight = 2131689574;
        public static int ic_earth_traffic_normal = 2131689575;
        public static int ic_earth_zoom_in = 2131689576;
        public static int ic_earth_zoom_out = 2131689577;
        public static int ic_low_economy = 2131689619;
        public static int ic_privacy_camera = 2131689703;
        public static int ic_privacy_location = 2131689704;
        public static int ic_privacy_store = 2131689705;
        public static int ic_search_result_back = 2131689800;
        public static int ic_zhenzai = 2131689831;
        public static int tab_icon_record = 2131689861;

        private mipmap() {
        }
    }

    public static final class layout {
        public static int activity_launch = 2131492920;
        public static int activity_main = 2131492922;
        public static int activity_webview = 2131492936;
        public static int fragment_launch_privacy = 2131492984;
        public static int include_select_mark_point = 2131493008;

        private layout() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131951629;
        public static int LaunchTheme = 2131951913;
        public static int Theme_CrossEarth = 2131952180;
        public static int Theme_Earth = 2131952187;
        public static int bottom_tab_title_active = 2131952756;
        public static int bottom_tab_title_inactive = 2131952757;

        private style() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131623936;

        private menu() {
        }
    }
}
