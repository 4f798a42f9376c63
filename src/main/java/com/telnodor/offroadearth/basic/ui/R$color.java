/*
 * Color ids as public static int fields in a holder whose private constructor blocks instances;
 * names are in string order and values rise with them.
 */
package com.telnodor.offroadearth.basic.ui;

public final class R$color {
    private R$color() {}

    public static int basic_ui_progressbar_loading_end = 2131099715;
    public static int basic_ui_progressbar_loading_ll_bg = 2131099716;
    public static int basic_ui_progressbar_loading_start = 2131099717;
    public static int basic_ui_white = 2131099718;
    /**
     * Values rise but are not consecutive throughout, for example basic_ui_white is 2131099718 and
     * black is 2131099745; none is final, so javac does not inline them and any code may reassign
     * them.
     */
    public static int black = 2131099745;
    public static int dialog_delete_cancel_stroke_color = 2131099841;
    public static int dialog_delete_cancel_text_color = 2131099842;
    public static int dialog_delete_confirm_end_color = 2131099843;
    public static int dialog_delete_confirm_start_color = 2131099844;
    public static int dialog_delete_confirm_text_color = 2131099845;
    public static int dialog_delete_desc_text_color = 2131099846;
    public static int dialog_delete_divide_color = 2131099847;
    public static int dialog_delete_title_text_color = 2131099848;
    public static int toast_bg_color_black = 2131100921;
    public static int toast_text_color_white = 2131100922;
    public static int white = 2131100963;
}
