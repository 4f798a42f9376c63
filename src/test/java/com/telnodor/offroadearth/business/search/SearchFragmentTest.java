/*
 * Hosts SearchFragment in a plain activity against the replacement server. The search helper types
 * a keyword and taps the search action, and each mapModeListener call is recorded as old mode, new
 * mode and data. The tests cover a keyword with no match, a district with its boundary, coordinate
 * input, search history kept in SearchDB and then cleared, and the favourites tab for a logged-in
 * user. The new mode asserted is 2 for a district, 3 for coordinates and 5 for a favourite.
 */
package com.telnodor.offroadearth.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.search.core.R;
import com.telnodor.offroadearth.business.search.core.view.SearchFragment;
import com.telnodor.offroadearth.business.search.inter.data.DistrictSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.LatSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.PoiSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.SearchHistoryResultData;
import com.telnodor.offroadearth.testing.TestServer;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.ReplacementServer;

/** The search page as the main search box opens it, hosted in a plain activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchFragmentTest {
    private ReplacementServer server;
    private SearchFragment fragment;
    private AppCompatActivity activity;
    /**
     * Each entry is {oldMode, newMode, data}, so index 1 is the mode the tests check and index 2
     * is the data.
     */
    private final List<Object[]> mapModes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        SearchTestSupport.initApp();
        server = TestServer.start();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
        fragment = new SearchFragment();
        fragment.mapModeListener = (oldMode, newMode, data) -> mapModes.add(new Object[]{oldMode, newMode, data});
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void tearDown() {
        server.stop();
        SearchTestSupport.restore();
    }

    /**
     * The results appear asynchronously, so callers wait on resultData or views after calling
     * this.
     */
    private void search(String keyword) {
        ((EditText) fragment.getView().findViewById(R.id.et_map_search_input)).setText(keyword);
        fragment.getView().findViewById(R.id.ll_map_search_action).performClick();
    }

    /**
     * RecyclerView creates children only after layout, so this measures and lays out the list at a
     * fixed 1080×1920 before taking the first row.
     */
    private View firstRow() {
        RecyclerView list = fragment.getView().findViewById(R.id.rv_search_result);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0).findViewById(R.id.vh_search_list_item);
    }

    @Test
    public void keywordWithoutMatchShowsTheEmptyView() throws Exception {
        // The replacement server returns no match for this keyword, so the page shows the empty
        // view.
        search("无此地点");
        SearchTestSupport.await(() -> fragment.getView().findViewById(R.id.ll_search_result_empty).getVisibility() == View.VISIBLE);

        assertTrue(fragment.resultData.isEmpty());
    }

    @Test
    public void districtKeywordListsTheDistrictWithItsBoundary() throws Exception {
        search("延庆区");
        // Waits for the single district result before the row is laid out and tapped.
        SearchTestSupport.await(() -> fragment.resultData.size() == 1);

        firstRow().performClick();

        assertEquals(2, mapModes.get(0)[1]);
        DistrictSearchResultData district = (DistrictSearchResultData) mapModes.get(0)[2];
        assertEquals("延庆区", district.getTitle());
        assertNotNull(district.getBoundary());
    }

    @Test
    public void latLonInputGoesStraightToTheMap() {
        // After the swap, the input is read as coordinates: "116.4,39.9" gives longitude 116.4 and
        // latitude 39.9, as the assertions below show.
        fragment.getView().findViewById(R.id.ll_search_box_input_swap).performClick();
        search("116.4,39.9");

        // No wait is needed: the listener has already been called when the search tap returns.
        assertEquals(3, mapModes.get(0)[1]);
        LatSearchResultData point = (LatSearchResultData) mapModes.get(0)[2];
        assertEquals(39.9, point.getLat(), 1e-6);
        assertEquals(116.4, point.getLng(), 1e-6);
    }

    @Test
    public void searchedKeywordsAreListedAsHistoryAndCanBeCleared() throws Exception {
        search("雁栖湖");
        SearchTestSupport.await(() -> fragment.resultData.size() == 1);
        // the keyword is stored on a worker thread: reopen the page once it is in the table
        SearchTestSupport.await(() -> {
            // Polls the row count of the searchHistory table; try-with-resources closes the cursor
            // on every poll.
            try (android.database.Cursor c = com.telnodor.offroadearth.business.search.core.db.SearchDB.getInstance(activity)
                    .getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM searchHistory")) {
                return c.moveToFirst() && c.getInt(0) > 0;
            }
        });

        // A new fragment loads the stored history when it is created, so the page is removed and a
        // new one is added instead of reusing the first.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        SearchFragment reopened = new SearchFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, reopened).commitNow();
        SearchTestSupport.await(() -> reopened.resultData.size() > 0);
        // The first row is the keyword searched just before.
        SearchHistoryResultData last = (SearchHistoryResultData) reopened.resultData.get(0);
        assertEquals("雁栖湖", last.getTitle());

        // The footer tap clears the history, and the list empties asynchronously.
        reopened.getView().findViewById(R.id.tv_search_history_footer).performClick();
        SearchTestSupport.await(() -> reopened.resultData.isEmpty());
    }

    @Test
    public void favouriteTabFindsTheUsersFavouritesByName() throws Exception {
        // Favourites belong to a user, so this test logs in a fresh one whose only favourite is
        // the one saved below.
        SearchTestSupport.login(server, "tab" + System.nanoTime() % 1000000);
        com.telnodor.offroadearth.business.folder.inter.FolderManager folders = new app.folder.FolderManagerImpl();
        app.registry.InstanceCache.put(com.telnodor.offroadearth.business.folder.inter.FolderManager.class, folders);
        app.search.net.SearchNetwork.getInstance().favorApi.saveFavorPoint(SearchTestSupport.token,
                new com.telnodor.offroadearth.business.search.core.network.request.SaveFavorPointReq("红螺寺", "", 40.37, 116.63))
                .execute().body().close();
        // -1 means "not loaded"; waiting for exactly 1 makes sure the new favourite is in the app
        // before the tab search.
        java.util.concurrent.atomic.AtomicInteger count = new java.util.concurrent.atomic.AtomicInteger(-1);
        new app.search3.SearchManagerImpl().initFavorPointData(count::set);
        SearchTestSupport.await(() -> count.get() == 1);

        // Switches the page to the favourites tab, so the keyword is matched against the user's
        // favourites.
        fragment.getView().findViewById(R.id.iv_search_select_favor).performClick();
        search("红螺");
        SearchTestSupport.await(() -> fragment.resultData.size() == 1);
        firstRow().performClick();

        assertEquals(5, mapModes.get(0)[1]);
    }
}
