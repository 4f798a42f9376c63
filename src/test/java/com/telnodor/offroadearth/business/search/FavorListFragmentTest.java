/*
 * Signs up and logs in a fresh user, saves two favourites directly through the favour API, and
 * loads them into the app with initFavorPointData. It then hosts FavorListFragment in a plain
 * activity, with mapModeListener replaced to collect the data passed when a row is tapped. The
 * test filters the list by a name fragment, lays out the RecyclerView so a row exists, taps it,
 * and checks that the listener received the matching favourite. tearDown stops the server and
 * restores the app setup.
 */
package com.telnodor.offroadearth.business.search;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.folder.inter.FolderManager;
import com.telnodor.offroadearth.business.search.core.R;
import com.telnodor.offroadearth.business.search.core.network.request.SaveFavorPointReq;
import com.telnodor.offroadearth.business.search.core.view.FavorListFragment;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.telnodor.offroadearth.testing.TestServer;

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
import java.util.concurrent.atomic.AtomicInteger;

import app.folder.FolderManagerImpl;
import app.registry.InstanceCache;
import app.search.net.SearchNetwork;
import app.search3.SearchManagerImpl;
import stubserver.ReplacementServer;

/** The favourites list opened from the person centre, with the user's favourites loaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavorListFragmentTest {
    private ReplacementServer server;
    private FavorListFragment fragment;
    /**
     * The data argument of each mapModeListener call, in order.
     */
    private final List<Object> shown = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        SearchTestSupport.initApp();
        server = TestServer.start();
        SearchTestSupport.login(server, "list" + System.nanoTime() % 1000000);
        // Registered in InstanceCache before the favourites are loaded and the list is shown.
        InstanceCache.put(FolderManager.class, new FolderManagerImpl());
        for (String name : new String[]{"雁栖湖", "红螺寺"}) {
            // Each save runs synchronously with execute, and the response body is closed to
            // release the connection. Both favourites share the same coordinates and differ only
            // in name.
            SearchNetwork.getInstance().favorApi
                    .saveFavorPoint(SearchTestSupport.token, new SaveFavorPointReq(name, "", 40.4, 116.6)).execute().body().close();
        }
        // -1 marks "not loaded yet"; the callback sets the count, so any value of 0 or more means
        // loading finished, even with no favourites.
        AtomicInteger count = new AtomicInteger(-1);
        new SearchManagerImpl().initFavorPointData(count::set);
        SearchTestSupport.await(() -> count.get() >= 0);

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        fragment = new FavorListFragment();
        // Set before the fragment is added, so taps on rows reach this listener.
        fragment.mapModeListener = (oldMode, newMode, data) -> shown.add(data);
        // commitNow creates the fragment's view at once, so findViewById works in the test.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits until the adapter holds both saved favourites.
        SearchTestSupport.await(() -> fragment.favorAdapter.getItemCount() == 2);
    }

    @After
    public void tearDown() {
        server.stop();
        SearchTestSupport.restore();
    }

    @Test
    public void filterByNameAndTapShowsTheFavouriteOnTheMap() throws Exception {
        ((EditText) fragment.getView().findViewById(R.id.et_favor_list_search)).setText("红螺");
        // "红螺" is part of "红螺寺" but not of "雁栖湖", so the filter leaves one row.
        fragment.getView().findViewById(R.id.ll_favor_list_search_icon).performClick();
        assertEquals(1, fragment.favorAdapter.getItemCount());

        RecyclerView list = fragment.getView().findViewById(R.id.rv_favor_list_recycler);
        // RecyclerView creates child views only when it is laid out; measuring and laying it out
        // at exactly 1080×1920 makes getChildAt(0) return the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.ll_favor_item_info).performClick();

        // One tap gives exactly one listener call, and its data is the remaining favourite.
        assertEquals(1, shown.size());
        assertEquals("红螺寺", ((FavorPointData) shown.get(0)).getLocationName());
    }
}
