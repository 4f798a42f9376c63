/*
 * Exercises the offline maps page, which is opened through the person centre's implicit intent and
 * then built with Robolectric. Map rows come either from the page's own flows or from
 * OfflineMapEntity rows inserted straight into OfflineMapHelper's DAO. The district flow asks the
 * stub server to build a task, and the list polls it until status 1. The test then downloads the
 * map, waits for status 12, checks the unzipped folder and deletes it. The other tests cover a
 * delete while a status query is blocked on the network executor, rectangle and polygon selection,
 * the ten-map limit, and showing a downloaded map from the home's layer popup.
 */
package com.telnodor.offroadearth.business.offline;

import static com.telnodor.offroadearth.business.offline.OfflineTestAccount.await;
import static com.telnodor.offroadearth.business.offline.OfflineTestAccount.idle;
import static com.telnodor.offroadearth.business.offline.OfflineTestAccount.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mapbox.maps.MapboxMap;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.offline.core.R;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapActivity;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapDistrictFragment;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapEarthFragment;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapListFragment;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.offline.db.OfflineMapEntity;
import app.offline.network.OfflineMapNetworkManager;
import app.offline.task.OfflineMapHelper;
import offlinemap.OfflineMapAnnotator;

import stubserver.ReplacementServer;

/**
 * The offline maps page opened from the person centre by its implicit action; a district
 * map is added (tree → download popup → server task), polled until the server has built it,
 * downloaded through the downloader, unzipped under the user's offline folder, and deleted again.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapsTest {
    private ReplacementServer server;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Each test runs as a new account string, the prefix plus the last six digits of
        // System.nanoTime().
        home = OfflineTestAccount.startHome(server, "off" + System.nanoTime() % 1000000);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Person centre → offline maps panel: the page its implicit action resolves to. */
    private OfflineMapActivity open() throws InterruptedException {
        tap(OfflineTestAccount.personCentre(home).offlineMapPanel);
        // The tap only records the started intent, so the test checks its action and resolves it
        // through the package manager before building that activity itself.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("com.telnodor.offroadearth.action.offline.map", intent.getAction());
        assertEquals(OfflineMapActivity.class.getName(),
                home.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // setup() runs the activity up to resumed; idle() then lets the list fragment start its
        // first load.
        OfflineMapActivity activity = Robolectric.buildActivity(OfflineMapActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void districtMapIsBuiltDownloadedUnzippedAndDeleted() throws Exception {
        OfflineMapActivity activity = open();
        OfflineMapListFragment list = (OfflineMapListFragment) activity.getSupportFragmentManager().findFragmentByTag("offline");
        // A new account has no maps, so the empty view is what shows first.
        await(() -> list.emptyView.getVisibility() == View.VISIBLE);

        // more → add → district
        tap(list.moreButton);
        tap(activity.findViewById(R.id.tv_offline_operate_add));
        tap(activity.findViewById(R.id.ll_offline_select_oper_district));
        OfflineMapDistrictFragment district = list.districtFragment;
        // Until a county is picked, the title that starts the download stays hidden.
        assertEquals(View.GONE, district.titleText.getVisibility()); // the download title waits for a district
        district.districtList.expandGroup(0);
        idle();
        // Child 0 of province group 0 is itself an ExpandableListView of cities; expanding its
        // first city lists that city's counties.
        ExpandableListView cities = (ExpandableListView) district.districtAdapter.getChildView(0, 0, true, null, district.districtList);
        cities.expandGroup(0);
        // Flat position 2 under the expanded first city is its second county, which the title then
        // names.
        cities.performItemClick(null, 2, 0);
        assertEquals("下载：延庆区", district.titleText.getText().toString());

        // title → download popup: name it and confirm
        tap(district.titleText);
        ((EditText) activity.findViewById(R.id.et_offline_download_name)).setText("延庆");
        tap(activity.findViewById(R.id.tv_offline_download_confirm));
        // Confirming creates one server task and one row, named as typed in the popup.
        await(() -> list.allMaps.size() == 1);
        OfflineMapData map = list.allMaps.get(0);
        assertEquals("延庆", map.getName());

        // the list polls the task until the server has built the zip
        await(() -> map.getStatus() == 1);
        // A built task reports a positive size.
        assertTrue(map.getSize() > 0);

        // download the zip; it is unzipped under the user's folder when done
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1000, 2000);
        idle();
        View row = list.recyclerView.getLayoutManager().findViewByPosition(0);
        tap(row.findViewById(R.id.rl_offline_item_download_operate));
        // Status 12 is what the row reaches once the zip has been downloaded and unzipped.
        await(() -> map.getStatus() == 12);
        // The unzipped folder is dataDir/.offline/<user name>/<task id>.
        File unzipped = new File(home.getApplicationInfo().dataDir, ".offline/" + OfflineTestAccount.userName() + "/" + map.getTaskId());
        assertTrue(unzipped.isDirectory());
        assertTrue(unzipped.list().length > 0);

        // long press → delete → confirm
        row = list.recyclerView.getLayoutManager().findViewByPosition(0);
        row.findViewById(R.id.ll_offline_item_info).performLongClick();
        idle();
        tap(activity.findViewById(R.id.ll_offline_item_oper_delete));
        tap(OfflineTestAccount.findText(activity.getWindow().getDecorView(), activity.getString(R.string.offline_delete_confirm_ok)));
        await(() -> list.allMaps.isEmpty());
        // Deleting the map also removes its unzipped folder, not just the row.
        assertFalse(unzipped.exists());
    }

    @Test
    public void deletingAMapWhileAnotherMapsStatusIsAskedLeavesTheRestAsTheyWere() throws Exception {
        // a district task the server has built, listed between two downloaded maps while it was building
        JsonObject body = new JsonObject();
        // Region 110119 is the district id the district tree gives for the county picked in the
        // first test, at zoom level "10".
        body.addProperty("regionId", "110119");
        body.addProperty("zoomLevel", "10");
        body.addProperty("taskName", "延庆");
        String taskId = OfflineTestAccount.call(server.baseUrl() + "satellite/offlineTile/downloadRegionTile", body)
                .getAsJsonObject("data").get("taskId").getAsString();
        // Polls the task's status on the server every 20 ms until it reads "1", so the server has
        // finished building before the list first asks.
        while (!"1".equals(OfflineTestAccount.call(server.baseUrl() + "satellite/offlineTile/queryTaskStatus?taskId=" + taskId, null)
                .getAsJsonObject("data").get("taskStatus").getAsString())) {
            Thread.sleep(20);
        }
        OfflineMapHelper helper = OfflineMapHelper.getInstance();
        CompletableFuture.runAsync(() -> {
            // The time suffixes 2, 1 and 0 order the rows newest first as "新", "延庆", "旧", which is
            // the order the test reads from allMaps at indices 0, 1 and 2.
            String[][] maps = {{"t-new", "新", "2"}, {taskId, "延庆", "1"}, {"t-old", "旧", "0"}};
            for (String[] m : maps) {
                OfflineMapEntity map = new OfflineMapEntity();
                map.taskId = m[0];
                map.offlineMapName = m[1];
                map.userName = OfflineTestAccount.userName();
                map.createTime = "2026-01-01 10:00:0" + m[2];
                // Only the server task is stored with status 0, so the list has to ask about it;
                // the two others are stored with status 12.
                map.status = m[0].equals(taskId) ? 0 : 12;
                helper.offlineMapDao.insertOfflineMap(map);
            }
        }).get(10, TimeUnit.SECONDS);

        // the status query waits until the first map has been deleted
        CountDownLatch held = new CountDownLatch(1);
        // This task blocks a network manager executor thread until countDown() below; an interrupt
        // just ends the wait.
        OfflineMapNetworkManager.getInstance().executor.execute(() -> {
            try {
                held.await();
            } catch (InterruptedException ignored) {
            }
        });
        OfflineMapActivity activity = open();
        OfflineMapListFragment list = (OfflineMapListFragment) activity.getSupportFragmentManager().findFragmentByTag("offline");
        await(() -> list.allMaps.size() == 3);
        OfflineMapData building = list.allMaps.get(1);
        OfflineMapData old = list.allMaps.get(2);
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1000, 2000);
        idle();
        // Row 0 is "新", a downloaded map, and it is the one deleted while the status query is
        // held.
        list.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_offline_item_info).performLongClick();
        idle();
        tap(activity.findViewById(R.id.ll_offline_item_oper_delete));
        tap(OfflineTestAccount.findText(activity.getWindow().getDecorView(), activity.getString(R.string.offline_delete_confirm_ok)));
        await(() -> list.allMaps.size() == 2);

        // Releasing the latch lets the held status query run now that the list has shrunk to two.
        held.countDown();
        // The building row object, kept from before the delete, must still get its answer of 1.
        await(() -> building.getStatus() == 1);
        Thread.sleep(300);
        // An empty task run on the helper's executor and awaited gives work queued there ahead of
        // it the chance to finish before the old row is checked.
        CompletableFuture.runAsync(() -> { }, helper.executor).get(10, TimeUnit.SECONDS);
        // The old map, never part of the query, keeps the 12 it was stored with.
        assertEquals(12, old.getStatus());
    }

    @Test
    public void rectangleAroundTheMapCentreBecomesATask() throws Exception {
        OfflineMapActivity activity = open();
        OfflineMapListFragment list = (OfflineMapListFragment) activity.getSupportFragmentManager().findFragmentByTag("offline");
        await(() -> list.emptyView.getVisibility() == View.VISIBLE);
        tap(list.downloadButton);
        tap(activity.findViewById(R.id.ll_offline_select_oper_rectangle));
        OfflineMapEarthFragment earth = list.earthFragment;
        // Rectangle mode starts with four corner points around the map centre, without any tap.
        assertEquals(4, earth.rectPoints.size());

        // With the rectangle ready, the bottom bar opens the same name-and-confirm download popup
        // as the district flow.
        tap(earth.bottomButtonBar);
        ((EditText) activity.findViewById(R.id.et_offline_download_name)).setText("矩形");
        tap(activity.findViewById(R.id.tv_offline_download_confirm));
        await(() -> list.allMaps.size() == 1);
        assertEquals("矩形", list.allMaps.get(0).getName());
        // The rectangle task is also polled until the server reports it built.
        await(() -> list.allMaps.get(0).getStatus() == 1);
    }

    @Test
    public void polygonPageOpenedAgainStartsWithoutTheClosedPagesPoints() throws Exception {
        OfflineMapActivity activity = open();
        OfflineMapListFragment list = (OfflineMapListFragment) activity.getSupportFragmentManager().findFragmentByTag("offline");
        await(() -> list.emptyView.getVisibility() == View.VISIBLE);
        tap(list.downloadButton);
        tap(activity.findViewById(R.id.ll_offline_select_oper_polygon));
        OfflineMapEarthFragment earth = list.earthFragment;
        tap(earth.bottomButtonBar); // a point at the map centre
        // Back closes the polygon page after one point was added.
        tap(earth.backButton);

        // opened again: undo with no point yet, then a new point is the only marker
        tap(list.downloadButton);
        tap(activity.findViewById(R.id.ll_offline_select_oper_polygon));
        // Undo is tapped before any point exists on the reopened page and must not fail.
        tap(earth.revokeButton);
        tap(earth.bottomButtonBar);
        // One marker after one new point shows that the closed page's point was not carried over.
        assertEquals(1, OfflineMapAnnotator.getInstance().pointManager.getAnnotations().size());
    }

    @Test
    public void tenMapsAreTheMost() throws Exception {
        OfflineMapHelper helper = OfflineMapHelper.getInstance();
        CompletableFuture.runAsync(() -> {
            for (int i = 0; i < 10; i++) {
                OfflineMapEntity map = new OfflineMapEntity();
                map.taskId = "task" + i;
                map.offlineMapName = "图" + i;
                map.userName = OfflineTestAccount.userName();
                map.createTime = "2026-01-01 10:00:0" + i;
                // All ten rows are stored with status 1 and one distinct task id each, so the list
                // shows ten maps.
                map.status = 1;
                helper.offlineMapDao.insertOfflineMap(map);
            }
        }).get(10, TimeUnit.SECONDS);
        OfflineMapActivity activity = open();
        OfflineMapListFragment list = (OfflineMapListFragment) activity.getSupportFragmentManager().findFragmentByTag("offline");
        await(() -> list.allMaps.size() == 10);

        // With ten maps listed, the download button shows the limit toast instead of the selection
        // popup.
        tap(list.downloadButton);
        // The toast is the limit string with 10 formatted into it.
        assertEquals(String.format(activity.getString(R.string.offline_map_item_count_max_toast), 10),
                ShadowToast.getTextOfLatestToast());
        // The rectangle option is missing because the selection popup never opened.
        assertNull(activity.findViewById(R.id.ll_offline_select_oper_rectangle));
    }

    @Test
    public void downloadedMapChosenInTheLayerPopupIsShownAndTheCameraMovesToIt() throws Exception {
        CompletableFuture.runAsync(() -> {
            OfflineMapEntity map = new OfflineMapEntity();
            map.taskId = "yanqing";
            map.offlineMapName = "延庆";
            map.userName = OfflineTestAccount.userName();
            map.createTime = "2026-01-01 10:00:00";
            map.status = 12;
            map.startLevel = 9;
            map.endLevel = 14;
            map.centerLat = 40.46;
            map.centerLon = 115.97;
            OfflineMapHelper.getInstance().offlineMapDao.insertOfflineMap(map);
        }).get(10, TimeUnit.SECONDS);

        // The layer button opens the home's layer popup, whose offline list shows downloaded maps.
        tap(home.findViewById(R.id.ll_earth_layer));
        RecyclerView maps = home.findViewById(R.id.rv_offline_map_list_recycler);
        // The adapter can still be null when the popup first appears, so the wait checks for it
        // before counting.
        await(() -> maps.getAdapter() != null && maps.getAdapter().getItemCount() == 1);
        maps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        maps.layout(0, 0, 1080, 1920);
        tap(maps.getChildAt(0).findViewById(R.id.ll_earth_layer_offline_map_item));

        MapboxMap map = home.binding.mapView.getMapboxMap();
        // Choosing the map adds a style layer with the id "offline-layer".
        await(() -> map.getStyle() != null && map.getStyle().styleLayerExists("offline-layer"));
        // Three seconds of main-looper time lets the camera move finish before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The camera ends at the stored centerLon and centerLat, with the zoom equal to startLevel
        // 9.
        assertEquals(115.97, map.getCameraState().getCenter().longitude(), 1e-6);
        assertEquals(40.46, map.getCameraState().getCenter().latitude(), 1e-6);
        assertEquals(9.0, map.getCameraState().getZoom(), 1e-6);
    }
}
