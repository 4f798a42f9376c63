/*
 * Layout resource IDs for the two upgrade popups, in a class that cannot be instantiated.
 */
package com.telnodor.offroadearth.business.upgrade.core;

public final class R$layout {

    private R$layout() {
    }

    public static int popup_new_version_info = 2131493160;
    public static int popup_upgrade = 2131493178;
}
