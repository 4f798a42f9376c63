package com.talrirex.minenavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.talrirex.minenavi.mapdal.CoordType;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.poiquery.GeocodeResult;
import com.talrirex.minenavi.poiquery.GeocodeSearch;
import com.talrirex.minenavi.poiquery.LatLonPoint;
import com.talrirex.minenavi.poiquery.PoiResult;
import com.talrirex.minenavi.poiquery.PoiSearch;
import com.talrirex.minenavi.poiquery.RegeocodeQuery;
import com.talrirex.minenavi.poiquery.RegeocodeResult;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.AppConfig;
import stubserver.ReplacementServer;

/**
 * The SDK's online reverse geocode and keyword search, run as the app's search helpers call them,
 * against the replacement server that the app's server setting names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.talrirex.minenavi")
public class SdkOnlineSearchTest {
    private ReplacementServer server;
    private Application app;

    @Before
    public void initSdk() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        AppConfig.application = app;
        // as the app's map manager configures and starts the SDK
        SDKInitializer.clean();
        SDKInitializer.setSearchUrl(AppConfig.serverUrl("https://lbs.example/service/lbs/"));
        SDKInitializer.setInverseUrl(AppConfig.serverUrl("https://geocode.example/service/lbs/"));
        SDKInitializer.setSatelliteCoordType(CoordType.GCJ02);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKInitializer.initialize(activity, new SDKInitializer.InitListener() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailed(String errorInfo) {
            }
        });
    }

    @After
    public void stop() {
        SDKInitializer.clean();
        server.stop();
    }

    private static void await(Object[] box) throws InterruptedException {
        for (int i = 0; i < 200 && box[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void reverseGeocodeReturnsServerAddress() throws Exception {
        final Object[] box = new Object[2];
        GeocodeSearch geocodeSearch = new GeocodeSearch(app);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
                box[1] = code;
                box[0] = regeocodeResult;
            }
        });
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(40.3597, 116.0164)));
        await(box);

        RegeocodeResult result = (RegeocodeResult) box[0];
        assertNotNull(result);
        assertEquals(0, box[1]);
        String address = result.getRegeocodeAddressList().get(0).getFormatAddress();
        assertTrue(address, address.contains("八达岭长城"));
    }

    @Test
    public void keywordSearchReturnsServerPois() throws Exception {
        final Object[] box = new Object[2];
        PoiSearch poiSearch = new PoiSearch(app);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int code) {
                box[1] = code;
                box[0] = poiResult;
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int code) {
            }
        });
        // as the app's searchPoi builds the query
        PoiSearch.Query query = new PoiSearch.Query("长城", "", "");
        query.setCityLimit(false);
        query.setLocation(new LatLonPoint(39.9055, 116.3976));
        query.requireSubPois(true);
        query.setExtensions("all");
        query.setPageSize(20);
        query.setPageNum(0);
        poiSearch.setQuery(query);
        poiSearch.searchPOIAsyn();
        await(box);

        PoiResult result = (PoiResult) box[0];
        assertNotNull(result);
        assertEquals(0, box[1]);
        ArrayList<PoiItem> pois = result.getPois();
        assertEquals(2, pois.size());
        ArrayList<String> titles = new ArrayList<>();
        for (PoiItem item : pois) {
            titles.add(item.getTitle());
        }
        assertTrue(titles.toString(), titles.contains("八达岭长城") && titles.contains("慕田峪长城"));
    }

    @Test
    public void searchWithoutKeywordOrCategoryIsRefused() {
        final Object[] box = new Object[2];
        PoiSearch poiSearch = new PoiSearch(app);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int code) {
                box[1] = code;
                box[0] = poiResult;
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int code) {
            }
        });
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setLocation(new LatLonPoint(39.9055, 116.3976));
        poiSearch.setQuery(query);
        poiSearch.searchPOIAsyn();
        assertEquals(7, box[1]);
        assertFalse(box[0] != null);
    }
}
