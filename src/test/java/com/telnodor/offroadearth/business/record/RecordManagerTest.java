/*
 * Exercises RecordManager with a stub server and a newly signed-in user per test: saving, listing,
 * detail, rename, edit, layers, deletion, file import, saves the server refuses, offline saves and
 * the layer limit. Every manager call answers through a listener, so each test wraps one in a
 * CompletableFuture, maps failures to "failed:" strings and waits with Await. list() and layers()
 * follow the manager's timing: list() sleeps past the 100 ms window in which initRecordData drops
 * calls, and layers() first lets background reloads settle for 300 ms. track() builds the record
 * data that these tests and RecordListFragmentTest save.
 */
package com.telnodor.offroadearth.business.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telnodor.offroadearth.business.record.core.RecordServiceManager;
import com.telnodor.offroadearth.business.record.core.db.RecordDB;
import com.telnodor.offroadearth.business.record.core.entity.RecordEntity;
import com.telnodor.offroadearth.business.record.core.manage.RecordFileModel;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.record.inter.data.RecordData;
import com.telnodor.offroadearth.business.record.inter.data.RecordLayerData;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;
import com.telnodor.offroadearth.business.record.inter.listener.IAddRecordLayerListener;
import com.telnodor.offroadearth.business.record.inter.listener.ICancelRecordLayerListener;
import com.telnodor.offroadearth.business.record.inter.listener.IDeleteRecordListener;
import com.telnodor.offroadearth.business.record.inter.listener.IRecordEditListener;
import com.telnodor.offroadearth.business.record.inter.listener.IRecordImportListener;
import com.telnodor.offroadearth.business.record.inter.listener.IRecordNameUpdateListener;
import com.telnodor.offroadearth.business.record.inter.listener.ISaveRecordListener;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import com.mapbox.geojson.Point;

import app.registry.InstanceCache;
import stubserver.ReplacementServer;

/** RecordManager as other parts call it, as OffRoadApplication registers it (RecordServiceManager → RecordLocalManager → server). */
@RunWith(RobolectricTestRunner.class)
public class RecordManagerTest {
    private ReplacementServer server;
    private RecordManager manager;
    private Application app;

    @Before
    public void setUp() throws Exception {
        RecordTestAccount.freshProcess();
        app = RuntimeEnvironment.getApplication(); // OffRoadApplication, which registered the managers
        server = TestServer.start();
        // The suffix is the nanosecond clock modulo 1,000,000, so every test signs in as a
        // different user, which keeps the list counts exact.
        RecordTestAccount.login(server, "rec" + System.nanoTime() % 1000000);
        manager = InstanceCache.get(RecordManager.class);
        // Running the same load the app runs at start means later layers() calls are not the first
        // layer query for the user.
        layers(); // the app loads the signed-in user's layers at start
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Builds a type-2 track whose points step 0.001 degrees in both axes from 116.40, 39.90, so 4
     * points end near 116.403, 39.903. The distance is 140 per point (560 for 4), the times span
     * the ten minutes that end now, and createTime is now, so a track saved later counts as newer.
     */
    public static RecordData track(String name, int points) {
        RecordData data = new RecordData();
        data.setRecordName(name);
        data.setDescribe("desc " + name);
        data.setType(2);
        ArrayList<ArrayList<Double>> coordinates = new ArrayList<>();
        for (int i = 0; i < points; i++) {
            coordinates.add(new ArrayList<>(Arrays.asList(116.40 + i * 0.001, 39.90 + i * 0.001)));
        }
        data.setCoordinateList(coordinates);
        data.setDistance(points * 140);
        long now = System.currentTimeMillis();
        data.setStartTime(now - 600000);
        data.setEndTime(now);
        data.setCostTime(600000);
        data.setCreateTime(now);
        return data;
    }

    /**
     * Returns the new record id, or "failed:" plus the server's message so that a failing
     * assertion shows the reason.
     */
    String save(RecordData data) {
        CompletableFuture<String> saved = new CompletableFuture<>();
        manager.saveRecord(data, new ISaveRecordListener() {
            @Override
            public void onFailed(String msg) {
                saved.complete("failed:" + msg);
            }

            @Override
            public void onSuccess(String recordId) {
                saved.complete(recordId);
            }
        });
        return Await.result(saved);
    }

    /** The list as the app loads it: initRecordData refreshes from the server, then the cached list. */
    List<RecordShortData> list() {
        try {
            Thread.sleep(120); // initRecordData ignores calls closer than 100 ms
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        CompletableFuture<Integer> count = new CompletableFuture<>();
        manager.initRecordData(count::complete);
        // The count the callback reports must equal the cached list size, which shows the callback
        // fires after the cache has been refreshed.
        assertEquals(Await.result(count).intValue(), manager.getCurrentRecordList().size());
        return manager.getCurrentRecordList();
    }

    @Test
    public void saveListDetailRenameEditLayerDelete() {
        String id = save(track("山路", 5));
        // The id doubles as the assertion message, so a failure prints the server's reason.
        assertFalse(id, id.startsWith("failed"));

        List<RecordShortData> records = list();
        assertEquals(1, records.size());
        assertEquals(id, records.get(0).getRecordId());
        assertEquals("山路", records.get(0).getRecordName());

        CompletableFuture<RecordData> detail = new CompletableFuture<>();
        // The detail must keep all five saved coordinates.
        manager.getRecordDetail(id, detail::complete);
        RecordData data = Await.result(detail);
        assertNotNull(data);
        assertEquals(5, data.getCoordinateList().size());

        CompletableFuture<String> renamed = new CompletableFuture<>();
        manager.renameRecordData(id, "河谷", new IRecordNameUpdateListener() {
            @Override
            public void onSuccess(String name) {
                renamed.complete(name);
            }

            @Override
            public void onFailed(String msg) {
                renamed.complete("failed:" + msg);
            }
        });
        assertEquals("河谷", Await.result(renamed));

        // The edit carries the id with a new name, description and type; the listener returns all
        // three, and the refreshed list must show the new name.
        RecordShortData edit = new RecordShortData(id, "河谷二", "");
        edit.setDesc("新的描述");
        edit.setType(3);
        CompletableFuture<String> edited = new CompletableFuture<>();
        manager.editRecord(edit, new IRecordEditListener() {
            @Override
            public void onSuccess(String name, String desc, int type) {
                edited.complete(name + "/" + desc + "/" + type);
            }

            @Override
            public void onFailed(String msg) {
                edited.complete("failed:" + msg);
            }
        });
        assertEquals("河谷二/新的描述/3", Await.result(edited));
        assertEquals("河谷二", list().get(0).getRecordName());

        CompletableFuture<String> layer = new CompletableFuture<>();
        // A layer is saved by record id, but it is cancelled below by the layer id that layers()
        // reports.
        manager.saveRecordLayer(id, "河谷二", layerListener(layer));
        String saved = Await.result(layer);
        assertFalse(saved, saved.startsWith("failed"));
        List<RecordLayerData> loaded = layers();
        assertEquals(1, loaded.size());
        assertEquals(id, loaded.get(0).getRecordId());
        String layerId = loaded.get(0).getLayerId();
        CompletableFuture<String> cancelled = new CompletableFuture<>();
        manager.cancelRecordLayerData(layerId, new ICancelRecordLayerListener() {
            @Override
            public void onSuccess(String id) {
                cancelled.complete("ok");
            }

            @Override
            public void onFailed(String msg) {
                cancelled.complete("failed:" + msg);
            }
        });
        assertEquals("ok", Await.result(cancelled));
        // After the cancel no layer remains for the user, because layers() reloads from the
        // server.
        assertTrue(layers().isEmpty());

        CompletableFuture<String> deleted = new CompletableFuture<>();
        manager.deleteRecord(id, new IDeleteRecordListener() {
            @Override
            public void onSuccess() {
                deleted.complete("ok");
            }

            @Override
            public void onFailed(String msg) {
                deleted.complete("failed:" + msg);
            }
        });
        assertEquals("ok", Await.result(deleted));
        // Deleting the only record leaves the refreshed list empty.
        assertTrue(list().isEmpty());
    }

    /**
     * The user's layers as the app loads them. Each saved layer also reloads the list in the
     * background, so this waits for those reloads to end first.
     */
    List<RecordLayerData> layers() {
        // The 300 ms settle still drains the looper, because Await.until idles it on every poll,
        // so the pending reloads finish before the query.
        long settle = System.currentTimeMillis() + 300;
        Await.until(() -> System.currentTimeMillis() > settle);
        CompletableFuture<ArrayList<RecordLayerData>> layers = new CompletableFuture<>();
        // The flag is ignored. A null list passes through as null, and any other list is copied
        // into a new ArrayList.
        manager.getRecordLayerData((flag, layerList) -> layers.complete(layerList == null ? null : new ArrayList<>(layerList)));
        return Await.result(layers);
    }

    /**
     * Maps all three outcomes to one string: the layer id, "failed:" plus the message, or "max:"
     * plus the limit. A caller can then tell a refusal by count from an error.
     */
    public static IAddRecordLayerListener layerListener(CompletableFuture<String> result) {
        return new IAddRecordLayerListener() {
            @Override
            public void onSuccess(String layerId) {
                result.complete(layerId);
            }

            @Override
            public void onFailed(String msg) {
                result.complete("failed:" + msg);
            }

            @Override
            public void onMaxCount(int maxCount) {
                result.complete("max:" + maxCount);
            }
        };
    }

    @Test
    public void importedGpxBecomesARecord() throws Exception {
        // A three-point GPX track with elevations, written to the cache directory so that the
        // import reads a real file.
        File gpx = new File(app.getCacheDir(), "ridge.gpx");
        Files.write(gpx.toPath(), ("<?xml version=\"1.0\"?><gpx version=\"1.1\"><trk><name>ridge</name><trkseg>"
                + "<trkpt lat=\"39.90\" lon=\"116.40\"><ele>50</ele></trkpt>"
                + "<trkpt lat=\"39.91\" lon=\"116.41\"><ele>80</ele></trkpt>"
                + "<trkpt lat=\"39.92\" lon=\"116.42\"><ele>60</ele></trkpt>"
                + "</trkseg></trk></gpx>").getBytes(StandardCharsets.UTF_8));
        CompletableFuture<String> imported = new CompletableFuture<>();
        manager.importRecordFile(app, gpx.getPath(), new IRecordImportListener() {
            @Override
            public void onSuccess(String recordId) {
                imported.complete(recordId);
            }

            @Override
            public void onFailed(String msg) {
                imported.complete("failed:" + msg);
            }
        });
        String result = Await.result(imported);
        assertFalse(result, result.startsWith("failed"));
        // The import leaves exactly one record for the new user.
        assertEquals(1, list().size());
        // the copy made for the upload is removed afterwards
        assertFalse(new File(app.getFilesDir().getParent() + "/record/import/ridge.gpx").exists());
    }

    @Test
    public void importOfMissingFileFails() {
        CompletableFuture<String> imported = new CompletableFuture<>();
        // The path does not exist, so the import must fail before anything is uploaded.
        manager.importRecordFile(app, "/nowhere/track.kml", new IRecordImportListener() {
            @Override
            public void onSuccess(String recordId) {
                imported.complete(recordId);
            }

            @Override
            public void onFailed(String msg) {
                imported.complete("failed:" + msg);
            }
        });
        // The failure message is the manager's fixed import-error text.
        assertEquals("failed:导入轨迹文件错误", Await.result(imported));
    }

    @Test
    public void recordRejectedByServerStaysInTableForSync() {
        // a track of one point is refused by the server; the local row (uploaded 0) is kept
        String result = save(track("短", 1));
        // The result must start with "failed", so the listener reports the server's refusal
        // instead of a local id.
        assertTrue(result, result.startsWith("failed"));
        List<RecordEntity> kept = RecordDB.getDefault(app).getRecordDao()
                .getRecordListByUser(RecordTestAccount.userName(), 0);
        // The user's rows are read with 0 as the second argument; exactly the one refused track
        // must be there, under its own name.
        assertEquals(1, kept.size());
        assertEquals("短", kept.get(0).getRecordName());

        // The removal is only observed by polling, so the test waits until no row of any state is
        // left for the user.
        manager.deleteUserRecordData(RecordTestAccount.userName());
        Await.until(() -> RecordDB.getDefault(app).getRecordDao().getRecordListByUser(RecordTestAccount.userName()).isEmpty());
    }

    @Test
    public void offlineSaveAndTemporaryTrackAreUploadedOnSync() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The network is gone only for the save, and the saved NetworkInfo is put back afterwards
        // so that the later sync can reach the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        String localId = save(track("离线轨迹", 4));
        // Without a network the save still succeeds and returns an id, and one not-yet-uploaded
        // row stays in the table.
        assertFalse(localId, localId.startsWith("failed"));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        assertEquals(1, RecordDB.getDefault(app).getRecordDao().getRecordListByUser(RecordTestAccount.userName(), 0).size());

        // the track in progress as the 3-minute write leaves it
        RecordFileModel tmp = new RecordFileModel();
        tmp.createFile();
        ArrayList<Point> points = new ArrayList<>(Arrays.asList(Point.fromLngLat(116.40, 39.90), Point.fromLngLat(116.41, 39.91)));
        tmp.updatePosList(points, 1400, 12, 3);
        File tmpDir = new File(app.getFilesDir().getParent() + "/record/tmp/");
        // The temporary file is written off the test thread, so the test polls until the first
        // file in record/tmp has content.
        Await.until(() -> tmpDir.listFiles()[0].length() > 0);

        // The sync is called with a listener that does nothing; its effects are checked through
        // the table and the list.
        manager.syncRecordData((flag, recordList) -> { });
        // First no pending row may remain, then the list must reach two records: the offline track
        // and one whose name ends with the auto-save suffix.
        Await.until(() -> RecordDB.getDefault(app).getRecordDao().getRecordListByUser(RecordTestAccount.userName(), 0).isEmpty());
        Await.until(() -> list().size() == 2);
        List<String> names = list().stream().map(RecordShortData::getRecordName).collect(Collectors.toList());
        assertTrue(names.toString(), names.contains("离线轨迹"));
        assertTrue(names.toString(), names.stream().anyMatch(n -> n.endsWith("自动保存")));
        // The sync also removes the temporary track file.
        assertEquals(0, tmpDir.listFiles().length);
    }

    @Test
    public void eleventhLayerIsRefused() {
        List<String> ids = new ArrayList<>();
        // Eleven tracks are saved so that one is left over after the first ten become layers.
        for (int i = 0; i < 11; i++) {
            ids.add(save(track("图层" + i, 3)));
        }
        for (int i = 0; i < 10; i++) {
            CompletableFuture<String> layer = new CompletableFuture<>();
            manager.saveRecordLayer(ids.get(i), "图层" + i, layerListener(layer));
            String result = Await.result(layer);
            // Neither an error nor the limit may stop any of the first ten.
            assertFalse(result, result.startsWith("failed") || result.startsWith("max"));
        }
        assertEquals(10, layers().size());
        CompletableFuture<String> eleventh = new CompletableFuture<>();
        manager.saveRecordLayer(ids.get(10), "图层10", layerListener(eleventh));
        // The eleventh reaches onMaxCount with a limit of 10.
        assertEquals("max:10", Await.result(eleventh));
    }
}
