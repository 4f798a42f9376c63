/*
 * Robolectric tests of the SDK's online reverse geocode and POI keyword search, answered by the
 * replacement server after MainActivity has started. Each asynchronous call reports into a
 * two-slot Object array, with the result at 0 and the success flag or code at 1. SdkAppStart.await
 * runs the main looper until slot 1 is filled or 10 seconds pass. The last test checks that a
 * PoiSearch's next page follows its own query even after another search has run.
 */
package com.talrirex.minenavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.poiquery.LatLonPoint;
import com.talrirex.minenavi.poiquery.PoiResult;
import com.talrirex.minenavi.poiquery.PoiSearch;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.search.inter.SearchManager;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.registry.InstanceCache;
import app.search.GeocodeSearchHelper;
import app.search.PoiSearchManager;
import stubserver.ReplacementServer;

/**
 * The SDK's online reverse geocode and keyword search, asked through the app's search manager
 * after the app's start, answered by the replacement server that the app's server setting names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.talrirex.minenavi")
public class SdkOnlineSearchTest {
    private ReplacementServer server;
    private ActivityController<MainActivity> controller;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        controller = SdkAppStart.startMain();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void reverseGeocodeGivesServerAddress() throws Exception {
        final Object[] box = new Object[2];
        GeocodeSearchHelper.getInstance().reverseGeocode(40.3597, 116.0164, (data, has) -> {
            box[1] = has;
            box[0] = data;
        });
        // If no answer comes within 10 s, await returns anyway and the next assertion fails on
        // null.
        SdkAppStart.await(() -> box[1] != null);

        assertEquals(Boolean.TRUE, box[1]);
        // The callback's data arrives untyped; exactly one address is expected, and its text must
        // contain the expected place name.
        ArrayList<?> addresses = (ArrayList<?>) box[0];
        assertEquals(1, addresses.size());
        assertTrue(String.valueOf(addresses.get(0)), String.valueOf(addresses.get(0)).contains("八达岭长城"));
    }

    @Test
    public void keywordSearchGivesServerPois() throws Exception {
        final Object[] box = new Object[2];
        // A new shared instance gives this test its own listener, not one left over from an
        // earlier test.
        PoiSearchManager.instance = new PoiSearchManager(app);
        PoiSearchManager.instance.setOnPoiSearchListener((results, success) -> {
            box[1] = success;
            box[0] = results;
        });
        InstanceCache.get(SearchManager.class).searchPoi(app, "长城", 0);
        SdkAppStart.await(() -> box[1] != null);

        assertEquals(Boolean.TRUE, box[1]);
        ArrayList<String> titles = new ArrayList<>();
        for (Object item : (ArrayList<?>) box[0]) {
            titles.add(((PoiItem) item).getTitle());
        }
        // The server's answer for this keyword holds two POIs, and both names must appear in any
        // order.
        assertEquals(2, titles.size());
        assertTrue(titles.toString(), titles.contains("八达岭长城") && titles.contains("慕田峪长城"));
    }

    @Test
    public void emptyKeywordIsRefused() throws Exception {
        final Object[] box = new Object[2];
        PoiSearchManager.instance = new PoiSearchManager(app);
        PoiSearchManager.instance.setOnPoiSearchListener((results, success) -> {
            box[1] = success;
            box[0] = results;
        });
        InstanceCache.get(SearchManager.class).searchPoi(app, "", 0);
        SdkAppStart.await(() -> box[1] != null);

        // An empty keyword is answered with failure and no results, while the manager still holds
        // a PoiSearch.
        assertEquals(Boolean.FALSE, box[1]);
        assertNull(box[0]);
        assertNotNull(PoiSearchManager.instance.poiSearch);
    }

    /** Keeps what the search answers: its result and code. */
    private static Object[] listen(PoiSearch search) {
        final Object[] box = new Object[2];
        // The listener is set before the query runs; only onPoiSearched fills the box, and
        // single-item answers are ignored.
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }

            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                box[0] = result;
                box[1] = rCode;
            }
        });
        return box;
    }

    /** A keyword search near Badaling, one result a page. */
    private static PoiResult search(PoiSearch search, String keyword) throws Exception {
        Object[] box = listen(search);
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", new LatLonPoint(40.3597, 116.0164));
        // With one result per page, the two POIs for the walls keyword make two pages, which the
        // next-page test relies on.
        query.setPageSize(1);
        search.setQuery(query);
        search.searchPOIAsyn();
        SdkAppStart.await(() -> box[1] != null);
        // Any result code other than 0 fails the search here.
        assertEquals(0, box[1]);
        return (PoiResult) box[0];
    }

    @Test
    public void nextPageFollowsItsOwnSearchWhileAnotherRuns() throws Exception {
        PoiSearch walls = new PoiSearch(app);
        assertEquals(2, search(walls, "长城").getPageCount());
        // another search, of one page, finishes in between
        assertEquals(1, search(new PoiSearch(app), "龙庆峡").getPageCount());

        // A fresh box is attached to walls, so the page-two answer is not mistaken for the first
        // page's answer still in the old box.
        Object[] next = listen(walls);
        walls.loadNextPage();
        SdkAppStart.await(() -> next[1] != null);
        assertEquals(0, next[1]);
        // With one item per page, page two of the walls query holds its second POI.
        assertEquals("慕田峪长城", ((PoiResult) next[0]).getPois().get(0).getTitle());
    }
}
