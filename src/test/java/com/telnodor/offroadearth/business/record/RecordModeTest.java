/*
 * Runs MainActivity's record mode against a stub server, with fine and background location and
 * notifications granted. setUp opens the record tab and marks the window visible. fix() hands a
 * location straight to the listener stored in LocationState and then advances the looper ten
 * seconds, so each call stands for ten seconds of recording. Tests cover start, pause, continue,
 * stop and save, the short-track and back-press dialogs, the permission prompt, and photo points
 * saved online, offline and through a later sync. The photo tests call startTrack, addPhoto and
 * saveAndCountPhotos in that order.
 */
package com.telnodor.offroadearth.business.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.talrirex.minenavi.location.MineLocation;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.record.core.R;
import com.telnodor.offroadearth.business.record.core.RecordServiceManager;
import com.telnodor.offroadearth.business.record.core.db.RecordDB;
import com.telnodor.offroadearth.business.record.core.manage.RecordContainer;
import com.telnodor.offroadearth.business.record.core.service.RecordLocationService;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import location.LocationState;
import stubserver.ReplacementServer;

/**
 * Record mode: the map home's bottom tab 1 for a logged-in user. Fixes are handed to the locate
 * listener RecordContainer registered with the MapManager, as the location SDK hands them on.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordModeTest {
    private ReplacementServer server;
    private MainActivity activity;
    private RecordContainer container;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        server = TestServer.start();
        activity = RecordTestAccount.startHome(server, "mode" + System.nanoTime() % 1000000);
        // Selecting the record item enters record mode, and the idle lets its views appear before
        // they are checked.
        activity.binding.mainNavView.setSelectedItemId(com.telnodor.offroadearth.R.id.earth_record);
        shadowOf(Looper.getMainLooper()).idle();
        container = activity.recordContainer;
        // the window manager tells views added to a shown window that it is visible (the chronometer ticks only then)
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // While idle in record mode, the start button shows and the bottom navigation is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_record_start).getVisibility());
        assertEquals(View.GONE, activity.binding.mainNavView.getVisibility());
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private static void fix(double lat, double lon, double altitude) {
        // The location is stored as the current one in LocationState before the listener is
        // called, so code that reads the current position and code that handles the callback see
        // the same values.
        MineLocation location = new MineLocation();
        location.latitude = lat;
        location.longitude = lon;
        location.altitude = altitude;
        location.speed = 1.5f;
        location.accuracy = 5f;
        location.time = System.currentTimeMillis();
        LocationState.getInstance().location = location;
        LocationState.getInstance().externalListener.onLocationChanged(location);
        // Ten seconds of looper time run the timers that a real ten-second gap between locations
        // would run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void recordPauseContinueStopAndSave() {
        // A location exists before start is pressed, so the recording has a position from its
        // first moment.
        fix(39.9000, 116.4000, 50);
        activity.findViewById(R.id.tv_record_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在记录", text(R.id.tv_record_info_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_record_add_pause).getVisibility());

        // the foreground service that keeps the process alive while recording
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(RecordLocationService.class.getName(), service.getComponent().getClassName());
        // The service is built from the started intent, and its start command is run. It must then
        // have posted a foreground notification on a channel named after the app's package.
        RecordLocationService started = Robolectric.buildService(RecordLocationService.class, service).create().startCommand(0, 1).get();
        ShadowService shadowService = shadowOf(started);
        Notification notification = shadowService.getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals("com.telnodor.offroadearth", notification.getChannelId());

        // a walk north, one fix every 10 s, climbing
        for (int i = 1; i <= 12; i++) {
            // Twelve steps of 0.0006 degrees of latitude, about 67 m each and about 800 m in all,
            // climbing 2 m per step. The total distance must show at least 100 in metres.
            fix(39.9000 + i * 0.0006, 116.4000, 50 + i * 2);
        }
        assertTrue(text(R.id.tv_record_distance), Integer.parseInt(text(R.id.tv_record_distance)) >= 100);
        assertEquals("米", text(R.id.tv_record_distance_unit));
        assertFalse(text(R.id.chronometer_record_time).equals("00:00")); // two minutes of fixes

        // Pause and continue are checked without idling, so their title changes are expected at
        // once on the click.
        activity.findViewById(R.id.ll_record_pause).performClick();
        assertEquals("记录已暂停", text(R.id.tv_record_info_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_record_continue_stop).getVisibility());
        activity.findViewById(R.id.ll_record_continue).performClick();
        assertEquals("正在记录", text(R.id.tv_record_info_title));
        fix(39.9000 + 13 * 0.0006, 116.4000, 80);
        // Stop is clicked from the paused controls, so recording is paused first.
        activity.findViewById(R.id.ll_record_pause).performClick();
        activity.findViewById(R.id.ll_record_stop).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // "save the track?" → save and edit
        activity.findViewById(R.id.tv_end_dialog_confirm).performClick();
        // The info popup with the name field and save button appears only after the confirm button
        // in the end dialog.
        Await.until(() -> activity.findViewById(R.id.tv_record_info_save) != null);
        ((EditText) activity.findViewById(R.id.et_record_info_name)).setText("北坡");
        activity.findViewById(R.id.tv_record_info_save).performClick();
        // saved on the server: back to the idle state
        Await.until(() -> activity.findViewById(R.id.tv_record_start).getVisibility() == View.VISIBLE);

        RecordManager manager = app.registry.InstanceCache.get(RecordManager.class);
        // the save's own refresh of the list may still be running
        Await.until(() -> initRecordCount(manager) == 1 && manager.getCurrentRecordList().size() == 1);
        List<RecordShortData> records = manager.getCurrentRecordList();
        assertEquals("北坡", records.get(0).getRecordName());
        // the temporary file gone
        File tmp = new File(activity.getFilesDir().getParent() + "/record/tmp/");
        // A missing tmp directory counts as empty.
        assertEquals(0, tmp.listFiles() == null ? 0 : tmp.listFiles().length);
    }

    @Test
    public void stopBeforeOneMinuteOffersToEndWithoutSaving() {
        // Only two location updates, twenty seconds of looper time, so stopping falls under the
        // one-minute minimum that the dialog names.
        fix(39.9000, 116.4000, 50);
        activity.findViewById(R.id.tv_record_start).performClick();
        fix(39.9006, 116.4000, 52);
        activity.findViewById(R.id.ll_record_pause).performClick();
        activity.findViewById(R.id.ll_record_stop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("记录时间少于1分钟，无法保存",
                ((TextView) activity.findViewById(R.id.tv_end_dialog_desc)).getText().toString());
        // "end" discards the track
        activity.findViewById(R.id.tv_end_dialog_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_record_start).getVisibility());
        // After "end" the container is out of recording, and the start button is back.
        assertFalse(container.isInRecord());
    }

    @Test
    public void withoutLocationPermissionStartExplainsAndAsks() {
        // With fine location denied, start shows an explanation dialog instead of recording.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.findViewById(R.id.tv_record_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("定位权限说明",
                ((TextView) activity.findViewById(R.id.tv_record_confirm_dialog_title)).getText().toString());
        assertFalse(container.isInRecord());
    }

    @Test
    public void photoPointIsUploadedAndSavedWithTheTrack() throws Exception {
        startTrack();
        addPhoto();
        assertEquals(1, saveAndCountPhotos(() -> { }));
    }

    /** A first fix, start, then eight fixes along the way. */
    private void startTrack() {
        // Eight updates after start give 80 seconds of looper time, over the one-minute minimum,
        // so stopping offers to save.
        fix(39.9000, 116.4000, 50);
        activity.findViewById(R.id.tv_record_start).performClick();
        for (int i = 1; i <= 8; i++) {
            fix(39.9000 + i * 0.0006, 116.4000, 50);
        }
    }

    /** initRecordData drops a call within 100 ms of the last one, and a dropped call never answers: -1 then. */
    private static int initRecordCount(RecordManager manager) {
        CompletableFuture<Integer> count = new CompletableFuture<>();
        manager.initRecordData(count::complete);
        // Each call waits up to one second, so in a polling loop the next call comes well past the
        // 100 ms window and a dropped call is simply retried.
        long end = System.currentTimeMillis() + 1000;
        Await.until(() -> count.isDone() || System.currentTimeMillis() > end);
        return count.getNow(-1);
    }

    /** The add button, then the system picker returns one image. */
    private void addPhoto() throws Exception {
        // The add button starts a GET_CONTENT picker; the test writes a four-byte file and returns
        // its file URI as the picked image.
        activity.findViewById(R.id.ll_record_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File photo = new File(activity.getCacheDir(), "spring.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));
        // The upload gives the test nothing to wait on, so 1.5 seconds pass while the looper is
        // drained.
        long settle = System.currentTimeMillis() + 1500; // the upload runs in the background
        Await.until(() -> System.currentTimeMillis() > settle);
    }

    /** Stop, "save and edit", save; then the photos of the one track on the server. */
    private int saveAndCountPhotos(Runnable beforeListing) {
        // beforeListing runs after the save and before the listing, so a test can restore the
        // network and sync there. The result is the number of record points on the saved track's
        // detail, and 0 when the detail has none.
        activity.findViewById(R.id.ll_record_pause).performClick();
        activity.findViewById(R.id.ll_record_stop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_end_dialog_confirm).performClick();
        Await.until(() -> activity.findViewById(R.id.tv_record_info_save) != null);
        activity.findViewById(R.id.tv_record_info_save).performClick();
        Await.until(() -> activity.findViewById(R.id.tv_record_start).getVisibility() == View.VISIBLE);
        beforeListing.run();
        RecordManager manager = app.registry.InstanceCache.get(RecordManager.class);
        // Polls until the refresh answers with exactly one record and the cached list holds that
        // one.
        Await.until(() -> initRecordCount(manager) == 1 && manager.getCurrentRecordList().size() == 1);
        CompletableFuture<com.telnodor.offroadearth.business.record.inter.data.RecordData> detail = new CompletableFuture<>();
        manager.getRecordDetail(manager.getCurrentRecordList().get(0).getRecordId(), detail::complete);
        List<?> points = Await.result(detail).getRecordPoint();
        return points == null ? 0 : points.size();
    }

    @Test
    public void photoTakenOfflineIsUploadedWhenTheTrackIsSaved() throws Exception {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        startTrack();
        // a photo taken without a network is uploaded when the track is saved
        shadowOf(connectivity).setActiveNetworkInfo(null);
        addPhoto();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        assertEquals(1, saveAndCountPhotos(() -> { }));
    }

    @Test
    public void trackSavedOfflineKeepsItsPhotoWhenSynced() throws Exception {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        startTrack();
        addPhoto();
        // saved without a network, sent on the next sync
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(1, saveAndCountPhotos(() -> {
            shadowOf(connectivity).setActiveNetworkInfo(online);
            // The sync is called with a null listener; its result is checked only through the
            // table.
            app.registry.InstanceCache.get(RecordManager.class).syncRecordData(null);
            // The test waits until no not-yet-uploaded row remains, and only then are the photos
            // counted.
            Await.until(() -> RecordDB.getDefault(activity).getRecordDao()
                    .getRecordListByUser(RecordTestAccount.userName(), 0).isEmpty());
        }));
    }

    @Test
    public void backAfterStoppingAsksToSaveTheTrack() {
        fix(39.9000, 116.4000, 50);
        activity.findViewById(R.id.tv_record_start).performClick();
        // Twelve updates give two minutes of looper time, enough for the save prompt.
        for (int i = 1; i <= 12; i++) {
            fix(39.9000 + i * 0.0006, 116.4000, 50);
        }
        activity.findViewById(R.id.ll_record_pause).performClick();
        activity.findViewById(R.id.ll_record_stop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_end_dialog_confirm).performClick();
        Await.until(() -> activity.findViewById(R.id.ll_record_info_back) != null);
        // Leaving the info popup with its back button returns without saving, so the stopped track
        // is still pending.
        activity.findViewById(R.id.ll_record_info_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Pressing back now asks whether to save the finished track, and "discard" ends the
        // recording.
        container.handleOnBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("轨迹记录已完成，是否保存轨迹？",
                ((TextView) activity.findViewById(R.id.tv_end_dialog_desc)).getText().toString());
        // "discard" ends the recording
        activity.findViewById(R.id.tv_end_dialog_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(container.isInRecord());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_record_start).getVisibility());
    }
}
