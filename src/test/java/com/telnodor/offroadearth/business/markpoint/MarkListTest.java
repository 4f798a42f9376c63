/*
 * Drives the mark list end to end against a replacement server started fresh for each test. A test
 * logs in, seeds marks with direct HTTP posts, starts the app at its map home and opens the list
 * through the personal screen. It then acts on the list through its views, through the mark
 * manager or through the server. The helpers share the server and the login token, so login must
 * run before send can add the Authorization header. The until and idle helpers advance
 * Robolectric's paused main looper, and until also sleeps in real time so replies from network
 * threads can arrive.
 */
package com.telnodor.offroadearth.business.markpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.R;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.markpoint.core.view.MarkListFragment;
import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IMarkPointEditListener;
import com.telnodor.offroadearth.business.offline.OfflineTestAccount;
import com.telnodor.offroadearth.business.search.SearchTestSupport;
import com.telnodor.offroadearth.business.search.core.view.SearchResultItemPopup;
import com.telnodor.offroadearth.testing.AppStart;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.dispatch.MarkPointLocalManager;
import app.network.lists.MarkPointNetworkManager;
import app.registry.InstanceCache;
import stubserver.ReplacementServer;

/** The mark list from the start: marks synced from the server, search, edit, a tap shows a mark on the map, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.talrirex.minenavi")
public class MarkListTest {

    /**
     * Replaced in each setUp and stopped in tearDown, so no test sees another test's data.
     */
    private ReplacementServer server;
    /**
     * Null until login runs; once set, send passes it unchanged as the Authorization header.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // each test is a new start of the app: the process-wide managers are made again
        SearchTestSupport.resetSingletons();
        MarkPointLocalManager.instance = null;
        MarkPointNetworkManager.instance = null;
    }

    @After
    public void tearDown() {
        // Skips the stop when TestServer.start threw and left the field null.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void listShowsSyncedMarksSearchesAndEdits() throws Exception {
        // The nanoTime remainder (0 to 99999) gives each run its own user name, e.g. "lister4217",
        // so sign-ups on the server don't clash.
        login("lister" + System.nanoTime() % 100000);
        send("data/markers/saveMarkers", mark("营地"));
        // The save reply carries the new mark's id as the "data" string; it is kept to read the
        // mark's detail back after the edit.
        String water = JsonParser.parseString(send("data/markers/saveMarkers", mark("水源"))).getAsJsonObject().get("data").getAsString();
        // Logged in, the map home loads the user's marks from the server.
        MarkListFragment list = openMarkList(AppStart.home(), 2);

        // Of the two seeded names only "水源" contains "水", so the list should drop from 2 rows to
        // 1.
        list.searchInput.setText("水");
        // The search is started by the editor's search action, so setting the text alone would not
        // filter the list.
        list.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("水源", list.displayList.get(0).getMarkerName());

        // Edit: the server and the local table take the new name.
        MarkPointData edited = list.displayList.get(0);
        edited.setMarkerName("泉水");
        // Holds either the new name or a "failed ..." text, so a refused edit fails the assertion
        // with the server's message instead of timing out.
        AtomicReference<String> editResult = new AtomicReference<>();
        InstanceCache.get(MarkPointManager.class).editMarkPointData(edited, new IMarkPointEditListener() {
            @Override
            public void onSuccess(String name, String des, int type) {
                editResult.set(name);
            }

            @Override
            public void onFailed(String msg) {
                editResult.set("failed " + msg);
            }
        });
        // The edit callback comes back asynchronously; until keeps the looper running until one of
        // the two callbacks has fired.
        until(() -> editResult.get() != null);
        assertEquals("泉水", editResult.get());
        // Read straight from the server with the test's token, to show the rename reached the
        // server and not just the local copy.
        JsonObject detail = JsonParser.parseString(send("data/markers/detail?markersId=" + water, null)).getAsJsonObject();
        assertEquals("泉水", detail.getAsJsonObject("data").get("markersName").getAsString());

        // An empty search lists all marks again.
        list.searchInput.setText("");
        list.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(2, list.adapter.getItemCount());
        // After the empty search the adapter works on the same contents as the fragment's display
        // list.
        assertEquals(list.displayList, list.adapter.markPoints);
    }

    /** Launcher → agree → map home of a logged-in user → "me" → marks: the list of the user's marks. */
    private MarkListFragment openMarkList(MainActivity home, int count) {
        // Waits until the local manager's pendingList holds count entries, so every seeded mark
        // has arrived before the list is opened.
        until(() -> MarkPointLocalManager.getInstance().pendingList.size() == count);
        home.findViewById(R.id.earth_personal).performClick();
        // Lets the personal screen's click work run before its mark item is clicked.
        idle();
        home.findViewById(R.id.rl_personal_item_mark).performClick();
        // The fragment and its adapter only exist after the click, so all three parts are checked,
        // including that every seeded row is present.
        until(() -> home.markListFragment != null && home.markListFragment.adapter != null
                && home.markListFragment.adapter.getItemCount() == count);
        MarkListFragment list = home.markListFragment;
        // RecyclerView creates row views only during layout, and nothing lays it out here, so a
        // fixed 1080×1920 pass makes getChildAt return rows.
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void tappedMarkIsShownOnTheMapWithItsDetail() throws Exception {
        login("tapper" + System.nanoTime() % 100000);
        send("data/markers/saveMarkers", mark("营地", 117.2, 40.6));
        MainActivity home = AppStart.home();
        MarkListFragment list = openMarkList(home, 1);

        // With a single seeded mark, row 0 is that mark; the click goes to its info area.
        list.recyclerView.getChildAt(0).findViewById(R.id.ll_mark_item_info).performClick();
        // the detail comes from the server, then the camera flies to the mark and its popup opens
        until(() -> popup(home) != null);
        assertEquals("营地", ((TextView) popup(home).findViewById(R.id.tv_search_result_item_title)).getText().toString());
        // Three seconds of looper time let the camera move end before the centre is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Point centre = home.binding.mapView.getMapboxMap().getCameraState().getCenter();
        // A 1e-6 tolerance absorbs floating error in the camera state while still pinning the
        // seeded spot.
        assertEquals(117.2, centre.longitude(), 1e-6);
        assertEquals(40.6, centre.latitude(), 1e-6);
    }

    @Test
    public void markDeletedFromTheListLeavesTheHomeMap() throws Exception {
        login("remover" + System.nanoTime() % 100000);
        send("data/markers/saveMarkers", mark("营地", 117.2, 40.6));
        send("data/markers/saveMarkers", mark("水源", 117.5, 40.8));
        MainActivity home = AppStart.home();
        MarkListFragment list = openMarkList(home, 2);
        // Both annotations must be on the home map first, so the later drop to one shows a real
        // removal.
        until(() -> markPoints(home).size() == 2);

        // The test does not rely on list order: the row index is 0 if the first row is "水源",
        // otherwise 1.
        int water = list.displayList.get(0).getMarkerName().equals("水源") ? 0 : 1;
        // A long press opens the operation bar whose delete button is clicked next; the delete
        // then asks for confirmation.
        list.recyclerView.getChildAt(water).findViewById(R.id.ll_mark_item_info).performLongClick();
        idle();
        home.findViewById(R.id.ll_mark_oper_delete).performClick();
        idle();
        home.findViewById(R.id.tv_dialog_universal_delete_confirm).performClick();
        until(() -> list.adapter.getItemCount() == 1);

        // The one annotation left must be at longitude 117.2, the "营地" mark, which shows the
        // deleted mark was the one removed.
        until(() -> markPoints(home).size() == 1);
        assertEquals(117.2, markPoints(home).get(0).longitude(), 1e-6);
        // cancelled on the server too
        JsonArray records = JsonParser.parseString(send("data/markers/listMarkers?startTime=0", null)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("result").getAsJsonArray("records");
        // Records with status 1 are counted as live; exactly one is expected, so the deleted mark
        // must no longer have status 1.
        int live = 0;
        for (int i = 0; i < records.size(); i++) {
            live += records.get(i).getAsJsonObject().get("status").getAsInt() == 1 ? 1 : 0;
        }
        assertEquals(1, live);
    }

    /** The points of the mark annotations on the home map. */
    private static List<Point> markPoints(MainActivity home) {
        List<Point> points = new ArrayList<>();
        // segmentManager is null before the mark layer exists; the method then returns an empty
        // list rather than failing.
        PointAnnotationManager marks = home.earthHelper.annotationLayers.segmentManager;
        if (marks != null) {
            for (PointAnnotation mark : marks.getAnnotations()) {
                points.add(mark.getPoint());
            }
        }
        return points;
    }

    /** The detail popup shown at the bottom of the map home, if any. */
    private static SearchResultItemPopup popup(MainActivity home) {
        // Returns the first popup child that is shown; isShown also needs every ancestor to be
        // visible, so a hidden popup is skipped.
        for (int i = 0; i < home.binding.container.getChildCount(); i++) {
            if (home.binding.container.getChildAt(i) instanceof SearchResultItemPopup
                    && home.binding.container.getChildAt(i).isShown()) {
                return (SearchResultItemPopup) home.binding.container.getChildAt(i);
            }
        }
        return null;
    }

    private static JsonObject mark(String name) {
        // Fixed default spot for tests that never check a mark's position.
        return mark(name, 116.4, 39.9);
    }

    private static JsonObject mark(String name, double lon, double lat) {
        JsonObject m = new JsonObject();
        m.addProperty("markersName", name);
        m.addProperty("category", 10);
        // A GeoJSON Point, whose coordinates are ordered longitude first, then latitude.
        JsonObject points = new JsonObject();
        points.addProperty("type", "Point");
        JsonArray c = new JsonArray();
        c.add(lon);
        c.add(lat);
        points.add("coordinates", c);
        m.add("points", points);
        return m;
    }

    private void login(String user) throws Exception {
        // After the shared helper logs in, the app's account manager holds the token, which is
        // copied for the direct HTTP calls.
        OfflineTestAccount.login(server, user);
        token = InstanceCache.get(AccountManager.class).getUserToken();
        assertNotNull(token);
    }

    private String send(String path, JsonObject json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (token != null) {
            connection.setRequestProperty("Authorization", token);
        }
        if (json != null) {
            // Setting doOutput makes HttpURLConnection send a POST; without a body the request
            // stays a GET.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws IOException on an error status, so a refused request fails the
        // test at once.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void idle() {
        // Runs 500 ms of looper time and every task due within it; nothing waits in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void until(BooleanSupplier done) {
        // The deadline is 15 s of wall-clock time, not looper time, so a condition that never
        // holds ends in "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass runs 100 ms of looper time, then sleeps 10 ms of real time so background
            // threads can post their replies to the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Once the condition holds, runs the tasks already queued, so follow-up UI work is done
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
