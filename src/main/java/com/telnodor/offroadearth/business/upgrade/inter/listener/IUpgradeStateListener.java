/*
 * Callbacks for the outcome of an upgrade check: show new-version info in a given Context, cancel,
 * or exit the app.
 */
package com.telnodor.offroadearth.business.upgrade.inter.listener;

import android.content.Context;

public interface IUpgradeStateListener {
    /** 显示新版本信息 */
    void showNewVersionInfo(Context activity);

    /** 取消 */
    void onCancel();

    /** 退出应用 */
    void onAppExit();
}
