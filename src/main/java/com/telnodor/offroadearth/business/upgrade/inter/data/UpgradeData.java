/*
 * Holds the outcome of an update check. The constructor fixes the flags for needing, forcing and
 * market-sourced upgrades, along with the new version name, download URL and APK size; the
 * description and title are set afterward. setDesc joins a list of lines into one
 * newline-separated string.
 */
package com.telnodor.offroadearth.business.upgrade.inter.data;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * @describe 更新结果数据对象
 */
public class UpgradeData {
    /** 是否需要更新 */
    private boolean mNeedUpgrade;
    /** 是否强制更新 */
    private boolean mForceUpgrade;
    /** 更新描述 */
    private String mDesc;
    /** 应用市场 */
    private boolean mFromMarket;
    /** 新版本名称 */
    private String mNewAppVersionName;
    /** 下载地址 */
    private String mDownloadUrl;
    /** 新版本大小 */
    private long mNewApkSize;
    /** 弹窗标题 */
    private String mTitle;

    /**
     * The description and title are not set here, so getDesc and both title getters return null
     * until setDesc or setTitle runs.
     */
    public UpgradeData(boolean needUpgrade, boolean forceUpgrade, boolean fromMarket, String newAppVersionName, String downloadUrl, long newApkSize) {
        mNeedUpgrade = needUpgrade;
        mForceUpgrade = forceUpgrade;
        mFromMarket = fromMarket;
        mNewAppVersionName = newAppVersionName;
        mDownloadUrl = downloadUrl;
        mNewApkSize = newApkSize;
    }

    /** 是否需要更新 */
    public boolean isNeedUpdate() {
        return mNeedUpgrade;
    }

    /** 是否强制更新 */
    public boolean isForceUpgrade() {
        return mForceUpgrade;
    }

    /** 应用市场 */
    public boolean isFromMarket() {
        return mFromMarket;
    }

    public String getNewAppVersionName() {
        return mNewAppVersionName;
    }

    /** 获取下载地址 */
    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    /** 描述 */
    public String getDesc() {
        return mDesc;
    }

    /**
     * A null or empty list leaves the previous description unchanged. Empty entries are skipped,
     * but the newline after a kept entry depends only on its index not being last: [a, , b] gives
     * "a\nb", while [a, b, ] gives "a\nb\n".
     */
    public void setDesc(ArrayList<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            String desc = list.get(i);
            if (!TextUtils.isEmpty(desc)) {
                stringBuffer.append(desc);
                if (i < (list.size() - 1)) {
                    stringBuffer.append("\n");
                }
            }
        }
        mDesc = stringBuffer.toString();
    }

    /** 大小 */
    public long getApkSize() {
        return mNewApkSize;
    }

    /**
     * Returns the same field as getTitle.
     */
    public String getUpgradeTitle() {
        return mTitle;
    }

    /** 标题 */
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
