/*
 * Six view ids as mutable public static ints, rising with name order, in a holder the private
 * constructor keeps from being instantiated.
 */
package com.telnodor.offroadearth.basic.ui;

public final class R$id {
    private R$id() {}

    public static int tv_dialog_universal_delete_cancel = 2131297601;
    public static int tv_dialog_universal_delete_confirm = 2131297602;
    public static int tv_dialog_universal_delete_desc = 2131297603;
    public static int tv_dialog_universal_delete_title = 2131297604;
    public static int tv_title = 2131297878;
    public static int tv_toast = 2131297879;
}
