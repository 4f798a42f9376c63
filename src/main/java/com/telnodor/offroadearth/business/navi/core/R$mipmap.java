/*
 * Final holder of public static int fields accessed by name; its private constructor rules out
 * outside instances. Names are alphabetical and values rise strictly in the same order, with runs
 * and gaps. The fields are not final, so they are not compile-time constants and cannot be switch
 * labels.
 */
package com.telnodor.offroadearth.business.navi.core;

public final class R$mipmap {
    public static int bg_route_list_empty = 2131689482;
    public static int earth_route_cancel = 2131689507;
    public static int earth_route_center_location = 2131689508;
    /**
     * ic_add_route_copy, ic_add_route_info_close and ic_add_route_swap take consecutive values
     * 2131689519 to 2131689521.
     */
    public static int ic_add_route_copy = 2131689519;
    public static int ic_add_route_info_close = 2131689520;
    public static int ic_add_route_swap = 2131689521;
    public static int ic_bottom_route = 2131689525;
    public static int ic_earth_route_save = 2131689548;
    public static int ic_earth_route_title = 2131689549;
    public static int ic_personal_center_list_route = 2131689684;
    public static int ic_personal_list_route_import = 2131689702;
    /**
     * ic_route_close through ic_route_revoke are ten consecutive values, 2131689741 to 2131689750.
     */
    public static int ic_route_close = 2131689741;
    public static int ic_route_data_select = 2131689742;
    public static int ic_route_delete = 2131689743;
    public static int ic_route_edit = 2131689744;
    public static int ic_route_edit_clear = 2131689745;
    public static int ic_route_line_end = 2131689746;
    public static int ic_route_line_start = 2131689747;
    public static int ic_route_list_import_add = 2131689748;
    public static int ic_route_recovery = 2131689749;
    public static int ic_route_revoke = 2131689750;
    public static int icon_navi_close = 2131689841;
    public static int icon_navi_close_t = 2131689842;
    public static int icon_navi_settings_t = 2131689843;
    public static int iv_nav_location = 2131689844;
    /**
     * Final value, 3 above iv_nav_location (2131689844 to 2131689847).
     */
    public static int mark_route_plan_point = 2131689847;

    private R$mipmap() {
    }
}
