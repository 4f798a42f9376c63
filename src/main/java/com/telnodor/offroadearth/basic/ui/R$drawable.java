/*
 * Six drawable ids as public static, non-final int fields, rising with name order; the private
 * constructor keeps the holder from being instantiated.
 */
package com.telnodor.offroadearth.basic.ui;

public final class R$drawable {
    private R$drawable() {}

    public static int basic_ui_progressbar_ll_bg = 2131230841;
    public static int basic_ui_progressbar_loading = 2131230842;
    public static int bg_dialog_delete = 2131230859;
    public static int bg_universal_delete_cancel = 2131231039;
    public static int bg_universal_delete_confirm = 2131231040;
    public static int bg_universal_toast = 2131231041;
}
