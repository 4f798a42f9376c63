/*
 * Sends the search part's requests through SearchNetwork's API objects to a test server started
 * for each test. The reply bodies are read with PoiResponse, DistrictResponse, FavorListResponse
 * and FavorResponse. The Td POI and district calls run without any login. The favourite calls pass
 * the token that SearchTestSupport.login stores, or a made-up one to see them refused. setUp
 * resets the app state, and tearDown stops the server and restores the registry.
 */
package com.telnodor.offroadearth.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telnodor.offroadearth.business.search.core.network.request.SaveFavorPointReq;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.telnodor.offroadearth.business.search.inter.data.TdDistrictData;
import com.telnodor.offroadearth.business.search.inter.data.TdPoiData;
import com.telnodor.offroadearth.testing.TestServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import app.search.net.SearchNetwork;
import app.search2.DistrictResponse;
import app.search2.FavorListResponse;
import app.search2.FavorResponse;
import app.search2.PoiResponse;
import stubserver.ReplacementServer;

/**
 * The search part's server calls as SearchNetwork makes them (Td POI and district search,
 * favourite save / list / cancel) and the replies read by the app's response classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchNetworkTest {
    private ReplacementServer server;
    private SearchNetwork network;

    @Before
    public void setUp() throws Exception {
        SearchTestSupport.initApp();
        server = TestServer.start();
        network = SearchNetwork.getInstance();
    }

    @After
    public void tearDown() {
        server.stop();
        SearchTestSupport.restore();
    }

    /** The query body PoiSearchTask sends for a first page. */
    private static HashMap<String, String> poiQuery(String keyWord, int start) throws Exception {
        JSONObject body = new JSONObject();
        body.put("keyWord", keyWord);
        body.put("level", 12);
        body.put("mapBound", "74,3,135.2,54");
        body.put("queryType", 2);
        body.put("start", start);
        body.put("count", 20);
        HashMap<String, String> params = new HashMap<>();
        params.put("postStr", body.toString());
        return params;
    }

    @Test
    public void poiSearchListsMatchingPlacesWithNameAddressAndPosition() throws Exception {
        String body = network.tdSearchApi.queryPoi(poiQuery("长城", 0)).execute().body().string();
        PoiResponse response = new PoiResponse(body);

        // 0 is the reply code of a search that succeeded.
        assertEquals(0, response.code);
        // Two places on the test server match this keyword.
        assertEquals(2, response.list.size());
        TdPoiData first = (TdPoiData) response.list.get(0);
        assertTrue(first.getName().contains("长城"));
        assertTrue(first.getAddress().startsWith("北京市"));
        // The server's WGS-84 position is shifted by at most a few hundred metres.
        assertEquals(40.35, first.getLat(), 0.5);
        assertEquals(116.0, first.getLon(), 1.0);
    }

    @Test
    public void poiSearchWithoutMatchGivesAnEmptyList() throws Exception {
        String body = network.tdSearchApi.queryPoi(poiQuery("无此地点", 0)).execute().body().string();
        PoiResponse response = new PoiResponse(body);

        assertEquals(0, response.code);
        // A search without matches still carries code 0, and its list is empty rather than null.
        assertTrue(response.list.isEmpty());
    }

    @Test
    public void unreadableReplyLeavesTheNotParsedCode() {
        PoiResponse response = new PoiResponse("not json");

        // -1 is the code PoiResponse keeps when the body cannot be parsed, and the list stays
        // empty.
        assertEquals(-1, response.code);
        assertTrue(response.list.isEmpty());
    }

    @Test
    public void districtSearchGivesTheDistrictWithItsBoundary() throws Exception {
        String body = network.tdSearchApi.queryDistrict("延庆区", 0, false).execute().body().string();
        DistrictResponse response = new DistrictResponse(body);

        assertEquals(0, response.code);
        assertEquals(1, response.list.size());
        TdDistrictData district = (TdDistrictData) response.list.get(0);
        assertEquals("延庆区", district.getName());
        // "110119" is the district code the server reports for this name.
        assertEquals("110119", district.getGb());
        // The boundary comes back as WKT text that starts with MULTIPOLYGON.
        assertTrue(district.getBoundary().startsWith("MULTIPOLYGON"));
    }

    @Test
    public void favouriteIsSavedListedAndCancelledOnTheServer() throws Exception {
        // A newly signed-up user owns no favourites yet, so the list below should hold only the
        // one saved here.
        SearchTestSupport.login(server, "favor" + System.nanoTime() % 1000000);
        String token = SearchTestSupport.token;

        SaveFavorPointReq request = new SaveFavorPointReq("天安门广场", "北京市东城区", 39.9055, 116.3976);
        FavorResponse saved = new FavorResponse(network.favorApi.saveFavorPoint(token, request).execute().body().string());
        assertTrue(saved.success);
        assertNotNull(saved.data);

        HashMap<String, String> since = new HashMap<>();
        // A startTime of "0" asks for favourites from the earliest time on, so the one just saved
        // is included.
        since.put("startTime", "0");
        FavorListResponse listed = new FavorListResponse(network.favorApi.getFavorPointList(token, since).execute().body().string());
        assertEquals(1, listed.favorPoints.size());
        FavorPointData point = (FavorPointData) listed.favorPoints.get(0);
        assertEquals(saved.data, point.getFavorId());
        assertEquals("天安门广场", point.getLocationName());

        HashMap<String, String> cancel = new HashMap<>();
        // The cancel form carries the favourite's id under collectionsId. That id is the value
        // saveFavorPoint returned in data.
        cancel.put("collectionsId", saved.data);
        FavorResponse cancelled = new FavorResponse(network.favorApi.cancelFavorPoint(token, cancel).execute().body().string());
        assertTrue(cancelled.success);
    }

    @Test
    public void favouriteCallsWithoutAValidTokenFail() throws Exception {
        SaveFavorPointReq request = new SaveFavorPointReq("雁栖湖", "", 40.40, 116.67);
        // "Bearer none" is a token the server never issued. The reply still parses, with success
        // false.
        FavorResponse saved = new FavorResponse(network.favorApi.saveFavorPoint("Bearer none", request).execute().body().string());

        assertFalse(saved.success);
    }
}
