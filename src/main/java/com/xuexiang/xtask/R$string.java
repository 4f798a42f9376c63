/*
 * Holds integer identifiers for string resources, one public static field per string, so other
 * code can refer to a string by field name rather than by its number. The class has no behaviour
 * and no instance state, and callers read the fields directly.
 */
package com.xuexiang.xtask;

/**
 * The fields are static but not final, so they can be reassigned at runtime and are not
 * compile-time constants that callers would inline.
 */
public final class R$string {
    /**
     * Values from here through the toolbar collapse entry rise by one per field.
     */
    public static int abc_action_bar_home_description = 0x7f120001;
    public static int abc_action_bar_up_description = 0x7f120002;
    public static int abc_action_menu_overflow_description = 0x7f120003;
    public static int abc_action_mode_done = 0x7f120004;
    public static int abc_activity_chooser_view_see_all = 0x7f120005;
    public static int abc_activitychooserview_choose_application = 0x7f120006;
    public static int abc_capital_off = 0x7f120007;
    public static int abc_capital_on = 0x7f120008;
    public static int abc_menu_alt_shortcut_label = 0x7f120009;
    public static int abc_menu_ctrl_shortcut_label = 0x7f12000a;
    public static int abc_menu_delete_shortcut_label = 0x7f12000b;
    public static int abc_menu_enter_shortcut_label = 0x7f12000c;
    public static int abc_menu_function_shortcut_label = 0x7f12000d;
    public static int abc_menu_meta_shortcut_label = 0x7f12000e;
    public static int abc_menu_shift_shortcut_label = 0x7f12000f;
    public static int abc_menu_space_shortcut_label = 0x7f120010;
    public static int abc_menu_sym_shortcut_label = 0x7f120011;
    public static int abc_prepend_shortcut_label = 0x7f120012;
    public static int abc_search_hint = 0x7f120013;
    public static int abc_searchview_description_clear = 0x7f120014;
    public static int abc_searchview_description_query = 0x7f120015;
    public static int abc_searchview_description_search = 0x7f120016;
    public static int abc_searchview_description_submit = 0x7f120017;
    public static int abc_searchview_description_voice = 0x7f120018;
    public static int abc_shareactionprovider_share_with = 0x7f120019;
    public static int abc_shareactionprovider_share_with_application = 0x7f12001a;
    public static int abc_toolbar_collapse_description = 0x7f12001b;
    /**
     * These two values sit apart from the run above, so identifiers need not be contiguous.
     */
    public static int search_menu_title = 0x7f120322;
    public static int status_bar_notification_info_overflow = 0x7f1203ac;

    /**
     * The private constructor stops instantiation, so the class serves only as a holder of static
     * fields.
     */
    private R$string() {
    }
}
