package com.telnodor.offroadearth.business.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.telnodor.offroadearth.business.offline.core.R;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapActivity;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapDistrictFragment;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapEarthFragment;
import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapListFragment;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.registry.InstanceCache;
import stubserver.ReplacementServer;

/**
 * Job 5: the offline maps page opened by its implicit action; a district map is added (tree →
 * download popup → server task), polled until the server has built it, downloaded through the
 * downloader, unzipped under the user's offline folder, and deleted again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineMapsTest {
    private ReplacementServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = OfflineTestAccount.initApp();
        server = TestServer.start();
        OfflineTestAccount.login(server, "off" + System.nanoTime() % 1000000);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /** A user's tap: the screens drop taps that come within 100 ms of the previous one. */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(120);
        view.performClick();
        idle();
    }

    /** Clicks the shown view whose text is text (the confirm popup builds its buttons in code). */
    static void clickText(View view, String text) throws InterruptedException {
        View found = find(view, text);
        assertNotNull(text, found);
        tap(found);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static OfflineMapActivity open(Application app) {
        Intent intent = new Intent("com.telnodor.offroadearth.action.offline.map");
        intent.addCategory("com.telnodor.offroadearth.category.offline.map");
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull(info);
        assertEquals(OfflineMapActivity.class.getName(), info.activityInfo.name);
        OfflineMapActivity activity = Robolectric.buildActivity(OfflineMapActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void districtMapIsBuiltDownloadedUnzippedAndDeleted() throws Exception {
        OfflineMapActivity activity = open(app);
        OfflineMapListFragment list = (OfflineMapListFragment) activity.getSupportFragmentManager().findFragmentByTag("offline");
        await(() -> list.emptyView.getVisibility() == View.VISIBLE);

        // more → add → district
        tap(list.moreButton);
        tap(activity.findViewById(R.id.tv_offline_operate_add));
        tap(activity.findViewById(R.id.ll_offline_select_oper_district));
        OfflineMapDistrictFragment district = list.districtFragment;
        district.districtList.expandGroup(0);
        idle();
        ExpandableListView cities = (ExpandableListView) district.districtAdapter.getChildView(0, 0, true, null, district.districtList);
        cities.expandGroup(0);
        cities.performItemClick(null, 2, 0);
        assertEquals("下载：延庆区", district.titleText.getText().toString());

        // title → download popup: name it and confirm
        tap(district.titleText);
        ((EditText) activity.findViewById(R.id.et_offline_download_name)).setText("延庆");
        tap(activity.findViewById(R.id.tv_offline_download_confirm));
        await(() -> list.allMaps.size() == 1);
        OfflineMapData map = list.allMaps.get(0);
        assertEquals("延庆", map.getName());

        // the list polls the task until the server has built the zip
        await(() -> map.getStatus() == 1);
        assertTrue(map.getSize() > 0);

        // download the zip; it is unzipped under the user's folder when done
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1000, 2000);
        idle();
        View row = list.recyclerView.getLayoutManager().findViewByPosition(0);
        tap(row.findViewById(R.id.rl_offline_item_download_operate));
        await(() -> map.getStatus() == 12);
        File unzipped = new File(app.getApplicationInfo().dataDir, ".offline/" + OfflineTestAccount.userName + "/" + map.getTaskId());
        assertTrue(unzipped.isDirectory());
        assertTrue(unzipped.list().length > 0);

        // long press → delete → confirm
        row = list.recyclerView.getLayoutManager().findViewByPosition(0);
        row.findViewById(R.id.ll_offline_item_info).performLongClick();
        idle();
        tap(activity.findViewById(R.id.ll_offline_item_oper_delete));
        clickText(activity.getWindow().getDecorView(), activity.getString(R.string.offline_delete_confirm_ok));
        await(() -> list.allMaps.isEmpty());
        assertFalse(unzipped.exists());
    }

    @Test
    public void rectangleAroundTheMapCentreBecomesATask() throws Exception {
        // the map part's camera calls (initMap, camera callback); its main map is not open here
        Object mapManager = InstanceCache.get(MapManager.class);
        InstanceCache.put(MapManager.class, (MapManager) Proxy.newProxyInstance(MapManager.class.getClassLoader(),
                new Class<?>[]{MapManager.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null));
        try {
            OfflineMapActivity activity = open(app);
            OfflineMapListFragment list = (OfflineMapListFragment) activity.getSupportFragmentManager().findFragmentByTag("offline");
            await(() -> list.emptyView.getVisibility() == View.VISIBLE);
            tap(list.downloadButton);
            tap(activity.findViewById(R.id.ll_offline_select_oper_rectangle));
            OfflineMapEarthFragment earth = list.earthFragment;
            assertEquals(4, earth.rectPoints.size());

            tap(earth.bottomButtonBar);
            ((EditText) activity.findViewById(R.id.et_offline_download_name)).setText("矩形");
            tap(activity.findViewById(R.id.tv_offline_download_confirm));
            await(() -> list.allMaps.size() == 1);
            assertEquals("矩形", list.allMaps.get(0).getName());
            await(() -> list.allMaps.get(0).getStatus() == 1);
        } finally {
            if (mapManager != null) {
                InstanceCache.put(MapManager.class, mapManager);
            } else {
                InstanceCache.cache.remove(MapManager.class.getName());
            }
        }
    }
}
