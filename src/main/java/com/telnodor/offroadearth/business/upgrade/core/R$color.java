/*
 * Color resource IDs for the upgrade module, held as static ints; the private constructor stops
 * the class from being instantiated.
 */
package com.telnodor.offroadearth.business.upgrade.core;

public final class R$color {

    private R$color() {
    }

    public static int upgrade_cancel_text_color = 2131100954;
    public static int upgrade_item_text_color = 2131100955;
    public static int upgrade_new_version_info_confirm_text_color = 2131100956;
    public static int upgrade_new_version_info_text_color = 2131100957;
}
