/*
 * Drives the record list screen of MainActivity against a stub server. setUp signs in a new
 * account and saves two four-point tracks. It then checks that the manager lists both, opens the
 * list through the personal tab and waits until two rows are laid out. Each test acts only through
 * the screen's views: tapping a row for its detail popup and playback, sorting and searching,
 * deleting, a rename the server refuses, and importing a KML file. rows() and row() read the
 * RecyclerView after forcing a layout.
 */
package com.telnodor.offroadearth.business.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.geojson.Point;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.record.core.R;
import com.telnodor.offroadearth.business.record.core.view.RecordListFragment;
import com.telnodor.offroadearth.business.record.core.view.RecordPlayFragment;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.testing.PathSelectorUser;
import com.telnodor.offroadearth.business.search.core.view.SearchResultItemPopup;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import app.registry.InstanceCache;
import stubserver.ReplacementServer;

/** The record list page: map home → "me" tab → person centre → records. */
@RunWith(RobolectricTestRunner.class)
public class RecordListFragmentTest {
    private ReplacementServer server;
    private RecordManager manager;
    private MainActivity activity;
    private RecordListFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The suffix is nanoTime modulo 1,000,000, so 123456789012 gives "list789012" and each run
        // signs in as a different user with no records of its own.
        activity = RecordTestAccount.startHome(server, "list" + System.nanoTime() % 1000000);
        manager = InstanceCache.get(RecordManager.class);
        RecordManagerTestSupport.save(manager, RecordManagerTest.track("北山", 4));
        // The 5 ms gap gives the second track a later createTime than the first, because track()
        // stamps the current time; the sort test depends on that order.
        Thread.sleep(5);
        RecordManagerTestSupport.save(manager, RecordManagerTest.track("东湖", 4));
        // Waiting 120 ms clears the 100 ms window in which initRecordData drops repeat calls; a
        // dropped call never answers, so the count future below would time out.
        Thread.sleep(120);
        CompletableFuture<Integer> count = new CompletableFuture<>();
        manager.initRecordData(count::complete);
        // Exactly 2, because the account is new and holds only the two tracks just saved.
        assertEquals(2, Await.result(count).intValue());

        activity.findViewById(R.id.earth_personal).performClick();
        // Each idle lets the click's fragment transaction run, so the next findViewById sees the
        // page it opened.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.rl_personal_item_trace).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = activity.recordListFragment;
        // The list fragment must be the one registered under the "record" tag; the tap test later
        // checks that this tag no longer resolves.
        assertEquals(fragment, activity.getSupportFragmentManager().findFragmentByTag("record"));
        // Rows bind only after the list data arrives, so this polls instead of asserting once.
        Await.until(() -> rows().size() == 2);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * RecyclerView creates child views only during layout, so each call measures and lays the list
     * out at an exact 1080×1920 before it reads the name of every child, in screen order.
     */
    private List<String> rows() {
        RecyclerView list = activity.findViewById(R.id.rv_record_list_recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_record_name)).getText().toString());
        }
        return names;
    }

    /**
     * Returns the info area of the child at index from the last layout, so rows() must have run
     * first for that child to exist.
     */
    private View row(int index) {
        RecyclerView list = activity.findViewById(R.id.rv_record_list_recycler);
        return list.getChildAt(index).findViewById(R.id.ll_record_item_info);
    }

    @Test
    public void tapShowsTheTrackWithItsDetailAndPlayOpensPlayback() {
        // The first row's name is kept so the popup title and the playback title can be checked
        // against it.
        String name = rows().get(0);
        row(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a row removes the list fragment and returns to the map home.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("record"));
        // the track's detail comes from the server: its line is drawn, the camera flies to it and
        // its popup opens
        Await.until(() -> popup() != null);
        assertEquals(name, ((TextView) popup().findViewById(R.id.tv_search_result_item_title)).getText().toString());
        // Three seconds of looper time let the camera animation finish before its state is read.
        // The expected longitude is the midpoint of the seeded points, which run from 116.400 to
        // 116.403; the 0.003 latitude tolerance covers their whole 39.900–39.903 span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Point centre = activity.binding.mapView.getMapboxMap().getCameraState().getCenter();
        assertEquals(14.0, activity.binding.mapView.getMapboxMap().getCameraState().getZoom(), 0.01);
        assertEquals(116.4015, centre.longitude(), 0.0001);
        assertEquals(39.9, centre.latitude(), 0.003);

        popup().findViewById(R.id.tv_search_result_record_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The playback fragment is found by its own tag, and its title is a fixed prefix followed
        // by the record name.
        RecordPlayFragment play = (RecordPlayFragment) activity.getSupportFragmentManager().findFragmentByTag("record_play_fragment");
        assertEquals("轨迹回放：" + name,
                ((TextView) play.getView().findViewById(R.id.tv_popup_record_play_title)).getText().toString());
    }

    /** The detail popup shown at the bottom of the map home, if any. */
    private SearchResultItemPopup popup() {
        // Looks only at direct children of the map container that are shown, and returns null
        // while none is, which is the state the Await polls wait to leave.
        for (int i = 0; i < activity.binding.container.getChildCount(); i++) {
            View child = activity.binding.container.getChildAt(i);
            if (child instanceof SearchResultItemPopup && child.isShown()) {
                return (SearchResultItemPopup) child;
            }
        }
        return null;
    }

    @Test
    public void sortAndSearch() {
        // Each sort option exists only while the order popup is open, so the test waits for it
        // after every click on the order button. Ascending creation time puts 北山, saved first, on
        // top; descending puts 东湖 on top.
        activity.findViewById(R.id.ll_record_list_order).performClick();
        Await.until(() -> activity.findViewById(R.id.ll_record_order_create_time_asc) != null);
        activity.findViewById(R.id.ll_record_order_create_time_asc).performClick();
        Await.until(() -> rows().get(0).equals("北山"));
        activity.findViewById(R.id.ll_record_list_order).performClick();
        Await.until(() -> activity.findViewById(R.id.ll_record_order_create_time_desc) != null);
        activity.findViewById(R.id.ll_record_order_create_time_desc).performClick();
        Await.until(() -> rows().get(0).equals("东湖"));

        ((EditText) activity.findViewById(R.id.et_record_list_search)).setText("湖");
        // The query "湖" matches only 东湖; the close button below clears the search and brings both
        // rows back.
        activity.findViewById(R.id.ll_record_list_search_icon).performClick();
        Await.until(() -> rows().size() == 1);
        assertEquals("东湖", rows().get(0));
        activity.findViewById(R.id.ll_record_list_search_close).performClick();
        Await.until(() -> rows().size() == 2);

        // pull to refresh runs the search box's query again
        ((EditText) activity.findViewById(R.id.et_record_list_search)).setText("北");
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_record_list_recycler);
        refresh.autoRefresh();
        // Three seconds of looper time let the refresh animation finish and its request go out;
        // the reply is then polled for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Await.until(() -> rows().size() == 1);
        assertEquals("北山", rows().get(0));
        // load more has nothing to add: the whole list is already loaded
        refresh.autoLoadMore();
        // Load more is given the same three seconds, and the single matching row must remain
        // alone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, rows().size());
    }

    @Test
    public void moreThenDeleteRemovesTheRecord() {
        String name = rows().get(0);
        // A long click opens the operation popup. Its delete item opens a confirmation dialog from
        // the shared basic UI module, so that id comes from the module's own R class.
        row(0).performLongClick();
        Await.until(() -> activity.findViewById(R.id.ll_record_oper_delete) != null);
        activity.findViewById(R.id.ll_record_oper_delete).performClick();
        Await.until(() -> activity.findViewById(com.telnodor.offroadearth.basic.ui.R.id.tv_dialog_universal_delete_confirm) != null);
        activity.findViewById(com.telnodor.offroadearth.basic.ui.R.id.tv_dialog_universal_delete_confirm).performClick();
        Await.until(() -> rows().size() == 1);
        assertTrue(!rows().contains(name));
        // The deletion must reach the manager's cached list too, not just the adapter.
        assertEquals(1, manager.getCurrentRecordList().size());
    }

    @Test
    public void renameRefusedByTheServerKeepsTheOldName() {
        // Names are read before the rename so the order after rebinding can be compared with them
        // exactly.
        List<String> names = rows();
        row(0).performLongClick();
        Await.until(() -> activity.findViewById(R.id.ll_record_oper_rename) != null);
        activity.findViewById(R.id.ll_record_oper_rename).performClick();
        Await.until(() -> activity.findViewById(R.id.et_record_name_edit_input) != null);
        // a blank name passes the popup's own check; the server refuses it
        ((EditText) activity.findViewById(R.id.et_record_name_edit_input)).setText("   ");
        activity.findViewById(R.id.tv_record_name_edit_confirm).performClick();
        // The edit popup closing shows the confirm was handled, though the name may not have
        // changed.
        Await.until(() -> activity.findViewById(R.id.et_record_name_edit_input) == null);
        // the list is bound again by a sort
        activity.findViewById(R.id.ll_record_list_order).performClick();
        Await.until(() -> activity.findViewById(R.id.ll_record_order_create_time_desc) != null);
        activity.findViewById(R.id.ll_record_order_create_time_desc).performClick();
        // The order popup closing marks the sort as applied; the rebound rows must then equal the
        // names captured before the rename.
        Await.until(() -> activity.findViewById(R.id.ll_record_order_create_time_desc) == null);
        assertEquals(names, rows());
    }

    @Test
    public void trackFileTickedInThePathSelectorIsImportedAndListed() throws Exception {
        // Grants all-files access and places a KML file with one three-point line where the path
        // selector will list it.
        PathSelectorUser.allowAllFilesAccess();
        PathSelectorUser.download("ridge.kml", "<kml><Placemark><LineString><coordinates>"
                + "116.40,40.10 116.41,40.11 116.42,40.12</coordinates></LineString></Placemark></kml>");
        // The import entry sits in the same popup that the order button opens.
        activity.findViewById(R.id.ll_record_list_order).performClick();
        Await.until(() -> activity.findViewById(R.id.tv_record_operate_import) != null);
        activity.findViewById(R.id.tv_record_operate_import).performClick();
        Await.until(() -> activity.findViewById(R.id.ll_record_import_oper_add) != null);
        activity.findViewById(R.id.ll_record_import_oper_add).performClick();
        // choose ticks the file by name and confirms with the app's own OK text.
        PathSelectorUser.choose(activity, "ridge.kml", activity.getString(R.string.record_import_activity_ok_text));
        // The imported track becomes a third row named after the file.
        Await.until(() -> rows().size() == 3);
        assertTrue(rows().contains("ridge.kml"));
    }
}
