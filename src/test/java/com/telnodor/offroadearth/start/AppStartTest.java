/*
 * Checks, under Robolectric, what the application does as the test process starts. The running
 * application must be the app's own class, and the shared config must point at that same instance.
 * The instance cache must hold an entry for each of fifteen manager and helper classes. No
 * activity is started; everything is asserted right after the runner has created the application.
 */
package com.telnodor.offroadearth.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telnodor.offroadearth.OffRoadApplication;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.feedback.inter.FeedbackManager;
import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.biz.map.inter.MarkerManager;
import com.telnodor.offroadearth.business.folder.inter.FolderManager;
import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.navi.inter.NaviManager;
import com.telnodor.offroadearth.business.offline.inter.OfflineMapManager;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.search.inter.SearchManager;
import com.telnodor.offroadearth.business.upgrade.inter.UpgradeManager;
import com.telnodor.offroadearth.service.permission.inter.PermissionManager;
import com.telnodor.offroadearth.service.stat.inter.StatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.AppConfig;
import app.record.ShareService;
import app.registry.InstanceCache;
import app.share.ShareHelper;

/** The process start of the manifest's application registers the app's managers. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void processStartSetsConfigAndRegistersManagers() {
        // Robolectric creates this instance from the manifest before the test body runs, so the
        // assertions see the state its start left behind.
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof OffRoadApplication);
        // assertSame demands the very same object, not merely an equal one.
        assertSame(application, AppConfig.application);
        Class<?>[] managers = {AccountManager.class, MapManager.class, MarkerManager.class, UpgradeManager.class,
                PermissionManager.class, StatManager.class, NaviManager.class, SearchManager.class,
                MarkPointManager.class, RecordManager.class, OfflineMapManager.class, ShareService.class,
                ShareHelper.class, FeedbackManager.class, FolderManager.class};
        for (Class<?> manager : managers) {
            // The class name is the failure message, so a missing registration names the class
            // that was never put in the cache.
            assertNotNull(manager.getName(), InstanceCache.get(manager));
        }
        // Nobody has agreed yet, so nothing is logged in and the analytics stay off.
        assertTrue(!InstanceCache.get(AccountManager.class).isLogin());
    }
}
