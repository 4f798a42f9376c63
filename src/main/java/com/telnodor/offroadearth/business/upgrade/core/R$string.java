/*
 * String resource IDs for the upgrade module; the exit-app and cancel entries share names with the
 * two strings UpgradePopup chooses between for its cancel label, depending on whether the upgrade
 * is forced.
 */
package com.telnodor.offroadearth.business.upgrade.core;

public final class R$string {

    private R$string() {
    }

    public static int upgrade_apk_downloading = 2131887036;
    public static int upgrade_apk_not_found = 2131887037;
    public static int upgrade_cancel_text = 2131887038;
    public static int upgrade_exit_app_text = 2131887039;
    public static int upgrade_new_info_confirm_text = 2131887040;
    public static int upgrade_new_info_popup_sub_title = 2131887041;
    public static int upgrade_new_info_popup_title = 2131887042;
}
