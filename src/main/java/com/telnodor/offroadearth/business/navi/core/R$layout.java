/*
 * Final holder of ten public static int fields named by entry, with a private constructor; values
 * rise strictly with the alphabetical names. The fields are not final, so they are read at run
 * time.
 */
package com.telnodor.offroadearth.business.navi.core;

public final class R$layout {
    public static int fragment_rout_list = 2131492994;
    public static int item_route_list = 2131493037;
    public static int layout_add_route_marker = 2131493044;
    /**
     * Three consecutive values, 2131493057 to 2131493059, end with layout_route_top_bottom.
     */
    public static int layout_route_add_info = 2131493057;
    public static int layout_route_list_operation = 2131493058;
    public static int layout_route_top_bottom = 2131493059;
    public static int popup_edit_route = 2131493143;
    /**
     * The three popup_route fields close the class with consecutive values, 2131493171 to
     * 2131493173.
     */
    public static int popup_route_import_operation = 2131493171;
    public static int popup_route_operate_select = 2131493172;
    public static int popup_route_simu = 2131493173;

    private R$layout() {
    }
}
