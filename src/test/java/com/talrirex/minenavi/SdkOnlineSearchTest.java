package com.talrirex.minenavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talrirex.minenavi.mapdal.PoiItem;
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
        SdkAppStart.await(() -> box[1] != null);

        assertEquals(Boolean.TRUE, box[1]);
        ArrayList<?> addresses = (ArrayList<?>) box[0];
        assertEquals(1, addresses.size());
        assertTrue(String.valueOf(addresses.get(0)), String.valueOf(addresses.get(0)).contains("八达岭长城"));
    }

    @Test
    public void keywordSearchGivesServerPois() throws Exception {
        final Object[] box = new Object[2];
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

        assertEquals(Boolean.FALSE, box[1]);
        assertNull(box[0]);
        assertNotNull(PoiSearchManager.instance.poiSearch);
    }
}
