/*
 * Mipmap image resource IDs for the upgrade module, held as static ints in a class whose private
 * constructor blocks instances.
 */
package com.telnodor.offroadearth.business.upgrade.core;

public final class R$mipmap {

    private R$mipmap() {
    }

    public static int bg_upgrade_confirm = 2131689484;
    public static int bg_upgrade_info_confirm = 2131689485;
    public static int bg_upgrade_info_popup = 2131689486;
    public static int bg_upgrade_popup = 2131689487;
}
