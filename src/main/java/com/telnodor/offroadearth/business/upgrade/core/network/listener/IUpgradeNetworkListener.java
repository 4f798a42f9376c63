/*
 * Callback for an update check: one method receives an UpgradeData, and the other is called with
 * no data.
 */
package com.telnodor.offroadearth.business.upgrade.core.network.listener;

import com.telnodor.offroadearth.business.upgrade.inter.data.UpgradeData;

public interface IUpgradeNetworkListener {
    void getUpdateInfo(UpgradeData updateInfo);

    void onNoUpgrade();
}
