package com.telnodor.offroadearth.business.upgrade.inter;

import android.content.Context;

import com.telnodor.offroadearth.business.upgrade.inter.listener.IUpgradeStateListener;

/**
 * Upgrade module entry: configuration, version-state query with callbacks, and the new-version
 * popup.
 */
public interface UpgradeManager {
    /** 初始化更新模块配置 */
    void initUpgradeConfig();

    /**
     * 查询升级状态
     *
     * @param activity 入参对象
     * @param upgradeListener 升级状态回调监听
     */
    void queryUpgradeState(Context activity, IUpgradeStateListener upgradeListener);

    /**
     * 展示更新弹出层
     *
     * @param activity 入参对象
     */
    void showNewVersionPopup(Context activity);
}
