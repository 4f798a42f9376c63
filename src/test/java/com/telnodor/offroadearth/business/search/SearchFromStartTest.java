/*
 * Starts the whole app through AppStart.home and drives the map home as a user would. One test
 * searches a place and reads its popup, one opens the layer popup and picks a base map, one finds
 * a saved record on the search page's trace tab, and one turns a saved track layer on and off.
 * setUp resets the record and search singletons and the record database before each test, and
 * tearDown resets the search singletons again. The helpers count the map's polylines, lay out the
 * result list to reach its first row, and find the popup that is shown.
 */
package com.telnodor.offroadearth.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.search.core.R;
import com.telnodor.offroadearth.business.search.core.view.SearchFragment;
import com.telnodor.offroadearth.business.search.core.view.SearchResultItemPopup;
import com.telnodor.offroadearth.business.record.RecordManagerTest;
import com.telnodor.offroadearth.business.record.RecordManagerTestSupport;
import com.telnodor.offroadearth.business.record.RecordTestAccount;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.testing.AppStart;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.registry.InstanceCache;
import stubserver.ReplacementServer;

/** From the app's start (launcher, agree, map home): the search box, the layer popup and the folders tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchFromStartTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Tests in one class share a JVM, so the singletons kept by an earlier test are cleared
        // before AppStart.home builds new ones.
        RecordTestAccount.freshProcess();
    }

    @After
    public void tearDown() {
        server.stop();
        SearchTestSupport.resetSingletons();
    }

    @Test
    public void searchBoxFindsAPlaceAndShowsItsPopupOnTheMap() throws Exception {
        MainActivity activity = AppStart.home();

        // Tapping the search text opens the search page; idling commits its fragment so
        // activity.searchFragment is set.
        activity.binding.tvEarthSearchInput.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = activity.searchFragment;
        assertNotNull(search);
        ((EditText) search.getView().findViewById(R.id.et_map_search_input)).setText("雁栖湖");
        search.getView().findViewById(R.id.ll_map_search_action).performClick();
        SearchTestSupport.await(() -> search.resultData.size() == 1);

        RecyclerView list = search.getView().findViewById(R.id.rv_search_result);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.vh_search_list_item).performClick();
        // Moves the main-looper clock on by 500 ms, so delayed work queued by the tap, such as
        // adding the popup to the container, has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        SearchResultItemPopup popup = null;
        // Scans every child of the container and keeps the last SearchResultItemPopup found.
        for (int i = 0; i < activity.binding.container.getChildCount(); i++) {
            if (activity.binding.container.getChildAt(i) instanceof SearchResultItemPopup) {
                popup = (SearchResultItemPopup) activity.binding.container.getChildAt(i);
            }
        }
        assertNotNull(popup);
        assertEquals("雁栖湖", ((TextView) popup.findViewById(R.id.tv_search_result_item_title)).getText().toString());
        // a place shows its address, not a route's ends or a record's figures
        assertTrue(popup.findViewById(R.id.tv_search_result_item_location_name).isShown());
        assertFalse(popup.findViewById(R.id.tv_search_result_popup_info_start_name).isShown());
        assertFalse(popup.findViewById(R.id.tv_search_result_record_distance).isShown());
        // Choosing a result also writes its title into the home search box.
        assertEquals("雁栖湖", activity.binding.tvEarthSearchInput.getText().toString());
    }

    @Test
    public void layerButtonOpensTheLayerPopupAndTheBaseMapChoiceIsKept() {
        MainActivity activity = AppStart.home();

        activity.binding.llEarthLayer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.rl_earth_layer_popup_root).isShown());
        // logged out: no record list, so no "load all records" row
        assertFalse(activity.findViewById(R.id.sw_earth_layer_record_load_all).isShown());

        // The 2022 view maps to index 1, one below the 2023 view's 2 in the popup's own test.
        activity.findViewById(R.id.ll_earth_layer_base_2022).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, app.layer.LayerSettings.layerBaseIndex);
    }

    @Test
    public void recordFoundOnTheSearchPageShowsItsPopup() throws Exception {
        MainActivity activity = AppStart.home();
        // Logs in after the home is shown, so the record manager saves under this user.
        RecordTestAccount.login(server, "rec" + System.nanoTime() % 1000000);
        RecordManagerTestSupport.save(InstanceCache.get(RecordManager.class), RecordManagerTest.track("北山", 4));

        activity.binding.tvEarthSearchInput.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = activity.searchFragment;
        // The trace tab lists the user's records without typing a keyword; this user has just the
        // one 4-point track.
        search.getView().findViewById(R.id.iv_search_select_trace).performClick();
        SearchTestSupport.await(() -> search.resultData.size() == 1);
        firstRow(search).performClick();
        // the record's detail comes from the server: its line, the camera on it and its popup
        SearchTestSupport.await(() -> popup(activity) != null);
        assertEquals("北山", ((TextView) popup(activity).findViewById(R.id.tv_search_result_item_title)).getText().toString());
        // Three seconds of main-looper time let the camera move finish before its zoom is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(14.0, activity.binding.mapView.getMapboxMap().getCameraState().getZoom(), 0.01);
    }

    @Test
    public void trackLayerUntickedInTheLayerPopupLeavesTheMap() throws Exception {
        MainActivity activity = AppStart.home();
        RecordTestAccount.login(server, "lay" + System.nanoTime() % 1000000);
        String id = RecordManagerTestSupport.save(InstanceCache.get(RecordManager.class), RecordManagerTest.track("北山", 4));
        // The listener completes the future; isDone is true on success and on exceptional
        // completion alike, so the wait ends either way.
        java.util.concurrent.CompletableFuture<String> layer = new java.util.concurrent.CompletableFuture<>();
        InstanceCache.get(RecordManager.class).saveRecordLayer(id, "北山", RecordManagerTest.layerListener(layer));
        SearchTestSupport.await(layer::isDone);

        activity.findViewById(R.id.ll_earth_layer).performClick();
        RecyclerView tracks = activity.findViewById(R.id.rv_user_record_list_recycler);
        // The layer popup fills its record list asynchronously, so the test waits for an adapter
        // with at least one row.
        SearchTestSupport.await(() -> tracks.getAdapter() != null && tracks.getAdapter().getItemCount() > 0);
        tracks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tracks.layout(0, 0, 1080, 1920);
        View icon = tracks.getChildAt(0).findViewById(R.id.iv_layer_user_record_icon);
        icon.performClick();
        // The first tap draws the track, so the home map has one line.
        SearchTestSupport.await(() -> trackLines(activity) == 1);
        // the list ignores a tap within 200 ms of the last one
        Thread.sleep(250);
        icon.performClick();
        SearchTestSupport.await(() -> trackLines(activity) == 0);
    }

    /** The lines on the home map. */
    private static int trackLines(MainActivity activity) {
        // Sums the annotations of both polyline managers; a manager not yet created counts 0, so
        // one track line and a null second manager give 1.
        int count = 0;
        for (PolylineAnnotationManager lines : new PolylineAnnotationManager[]{activity.earthHelper.annotationLayers.polylineManager,
                activity.earthHelper.annotationLayers.trackPolylineManager}) {
            count += lines == null ? 0 : lines.getAnnotations().size();
        }
        return count;
    }

    private static View firstRow(SearchFragment search) {
        RecyclerView list = search.getView().findViewById(R.id.rv_search_result);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0).findViewById(R.id.vh_search_list_item);
    }

    /** The detail popup shown at the bottom of the map home, if any. */
    private static SearchResultItemPopup popup(MainActivity activity) {
        // Only a popup that is shown counts, so a dismissed one still in the container is skipped,
        // and the first shown one is returned.
        for (int i = 0; i < activity.binding.container.getChildCount(); i++) {
            View child = activity.binding.container.getChildAt(i);
            if (child instanceof SearchResultItemPopup && child.isShown()) {
                return (SearchResultItemPopup) child;
            }
        }
        return null;
    }
}
