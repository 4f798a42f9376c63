/*
 * View IDs for the upgrade popups' widgets, under the same names UpgradePopup and
 * NewVersionInfoPopup pass to findViewById; the class has no instances.
 */
package com.telnodor.offroadearth.business.upgrade.core;

public final class R$id {

    private R$id() {
    }

    public static int iv_upgrade_confirm = 2131296785;
    public static int tv_popup_info_app_new_version = 2131297776;
    public static int tv_popup_upgrade_content = 2131297781;
    public static int tv_upgrade_cancel = 2131297893;
    public static int tv_upgrade_download_progress = 2131297894;
    public static int tv_upgrade_new_version_confirm = 2131297895;
}
