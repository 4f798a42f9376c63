/*
 * Bootstraps the app process. attachBaseContext, which Android runs before onCreate, publishes the
 * application object into AppConfig and records whether the build is debuggable. onCreate then
 * registers one implementation per service interface in InstanceCache, keyed by that interface's
 * class. It reads some of those services back to initialise statistics, the map SDK, upgrades and
 * accounts, and in between it starts crash reporting with an app id chosen from the debuggable
 * flag and the version string. The registrations must precede the lookups, and the debuggable flag
 * must be set before onCreate reads it.
 */
package com.telnodor.offroadearth;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.telnodor.offroadearth.basic.utils.AppFlags;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.feedback.inter.FeedbackManager;
import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.biz.map.inter.MarkerManager;
import com.telnodor.offroadearth.business.folder.inter.FolderManager;
import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.navi.inter.NaviManager;
import com.telnodor.offroadearth.business.offline.inter.OfflineMapManager;
import com.telnodor.offroadearth.business.record.core.RecordServiceManager;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.search.inter.SearchManager;
import com.telnodor.offroadearth.business.upgrade.inter.UpgradeManager;
import com.telnodor.offroadearth.service.permission.inter.PermissionManager;
import com.telnodor.offroadearth.service.stat.inter.StatManager;
import com.tencent.bugly.crashreport.CrashReport;

import app.dispatch.MarkPointManagerImpl;
import app.folder.FolderManagerImpl;
import app.feedback.FeedbackManagerImpl;
import launch.AgreementPrefs;
import app.map.MapManagerImpl;
import app.map.marker2.MarkerStateManager;
import app.offline.OfflineMapManagerImpl;
import app.permission.PermissionManagerImpl;
import app.popup.PopupTheme;
import app.record.ShareService;
import app.registry.InstanceCache;
import app.search3.SearchManagerImpl;
import app.share.ShareHelper;
import app.stat.StatManagerImpl;
import app.task.NaviManagerImpl;
import app.wechat.WxApiState;
import app.AppConfig;
import upgrade.UpgradeManagerImpl;
import account2.AccountManagerImpl;

public class OffRoadApplication extends Application {

    //填充基准上下文
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // AppConfig.application is set first because onCreate later passes it to the crash
        // reporter.
        AppConfig.application = OffRoadApplication.this;
        // The same context is read under these names too.
        AppConfig.context = AppConfig.appContext = AppConfig.networkEnabled = AppConfig.currentUser
                = AppConfig.userId = AppConfig.rootDir = AppConfig.TYPE_ROUTE = OffRoadApplication.this;
        // The bitwise test isolates FLAG_DEBUGGABLE. onCreate uses the result both to pick the
        // crash report id and as the reporter's debug switch.
        AppConfig.debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        PopupTheme.color = getResources().getColor(R.color.xpopup_primary_color);

        // Each entry is keyed by an interface class, so a later InstanceCache.get with that class
        // returns the instance created here. The ShareService key is bound to a WxApiState
        // instance.
        InstanceCache.put(AccountManager.class, new AccountManagerImpl());
        InstanceCache.put(MapManager.class, new MapManagerImpl());
        InstanceCache.put(MarkerManager.class, new MarkerStateManager());
        InstanceCache.put(UpgradeManager.class, new UpgradeManagerImpl());
        InstanceCache.put(PermissionManager.class, new PermissionManagerImpl());
        InstanceCache.put(StatManager.class, new StatManagerImpl());
        InstanceCache.put(NaviManager.class, new NaviManagerImpl());
        InstanceCache.put(SearchManager.class, new SearchManagerImpl());
        InstanceCache.put(MarkPointManager.class, new MarkPointManagerImpl());
        InstanceCache.put(RecordManager.class, new RecordServiceManager());
        InstanceCache.put(OfflineMapManager.class, new OfflineMapManagerImpl());
        InstanceCache.put(ShareService.class, new WxApiState());
        InstanceCache.put(ShareHelper.class, new ShareHelper());
        InstanceCache.put(FeedbackManager.class, new FeedbackManagerImpl());
        InstanceCache.put(FolderManager.class, new FolderManagerImpl());

        boolean debugBugly = AppConfig.debuggable;
        String buglyProd = "BUGLY_RELEASE_APP_ID";
        String buglyTest = "BUGLY_TEST_APP_ID";
        // By default, debuggable builds use the test id and other builds use the release id.
        String buglyId = debugBugly ? buglyTest : buglyProd;
        // 本地开发者模式下，使用测试appid
        String version = AppFlags.version();
        String[] split = version.split("\\.");
        int mod = 0;
        if (split != null && split.length != 0 && split.length >= 4) {
            try {
                int patchIdString = Integer.parseInt(split[split.length - 1]);
                if (patchIdString < 10) {
                    mod = 1;
                }
            } catch (NumberFormatException exception) {
                if (AppFlags.debug) {
                    exception.printStackTrace();
                }
            }
        }
        // mod 1 forces the test id even on a non-debuggable build.
        buglyId = mod == 0 ? buglyId : buglyTest;
        CrashReport.initCrashReport(AppConfig.application, buglyId, AppConfig.debuggable);

        // preInit always runs. Full init and automatic page collection start only when the stored
        // AGREESTATE equals 2, and the stored value defaults to 0 when absent.
        StatManager statManager = InstanceCache.get(StatManager.class);
        if (statManager != null) {
            statManager.preInit();
            if (AgreementPrefs.prefs.getInt("AGREESTATE", 0) == 2) {
                statManager.init();
                statManager.enablePageCollectionAuto(true);
            }
        }

        MapManager mapManager = InstanceCache.get(MapManager.class);
        if (mapManager != null) {
            mapManager.initMapSDKConfig();
        }

        UpgradeManager upgradeManager = InstanceCache.get(UpgradeManager.class);
        // Unlike the stat and map lookups, this one is not null-checked. It relies on the
        // UpgradeManager registration above.
        upgradeManager.initUpgradeConfig();

        AccountManager accountManager = InstanceCache.get(AccountManager.class);
        // This also relies on the AccountManager registration made at the top of onCreate.
        accountManager.init();
    }
}
