/*
 * Drives three route flows end to end against a stub server: drawing a route in the map home's
 * route mode and saving it, simulating an uploaded route from its map popup, and calling
 * NaviManager directly. Each test gets a fresh server and home from setUp, which tearDown stops.
 * Routes are put on the server through upload(), which posts the same SaveRouteReq body the app
 * sends. Results are checked on the server through serverRoutes(), which leaves out rows with
 * status 4. Taps, waits and future results all go through OfflineTestAccount's static helpers.
 */
package com.telnodor.offroadearth.business.navi;

import static com.telnodor.offroadearth.business.offline.OfflineTestAccount.await;
import static com.telnodor.offroadearth.business.offline.OfflineTestAccount.find;
import static com.telnodor.offroadearth.business.offline.OfflineTestAccount.result;
import static com.telnodor.offroadearth.business.offline.OfflineTestAccount.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.navi.core.R;
import com.telnodor.offroadearth.business.navi.core.network.request.SaveRouteReq;
import com.telnodor.offroadearth.business.navi.core.view.RouteAddInfoPopup;
import com.telnodor.offroadearth.business.navi.core.view.RouteSimulateFragment;
import com.telnodor.offroadearth.business.navi.inter.NaviManager;
import com.telnodor.offroadearth.business.navi.inter.listener.IDeleteUserRouteListener;
import com.telnodor.offroadearth.business.offline.OfflineTestAccount;
import com.telnodor.offroadearth.business.search.core.view.SearchResultItemPopup;
import com.telnodor.offroadearth.testing.TestServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import app.AppConfig;
import app.model.DataItem;
import app.registry.InstanceCache;
import model.Folder;
import route2.PathInfo;
import route3.RouteSaveHelper;
import stubserver.ReplacementServer;

/**
 * A route drawn in the map home's route mode and saved, a saved route simulated from its popup on
 * the map, and NaviManager as other parts call it, a route shown from a folder: routes go to the
 * route server and come back into the route table of Navi.db.
 */
@RunWith(RobolectricTestRunner.class)
public class NaviRoutesTest {
    private ReplacementServer server;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The second argument is the prefix followed by the last six decimal digits of
        // System.nanoTime(), with leading zeros dropped; for example, nanoTime 98765432101 gives
        // "nav432101".
        home = OfflineTestAccount.startHome(server, "nav" + System.nanoTime() % 1000000);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The user's routes on the server (GET data/manage/list; status 4 marks a deleted one). */
    private JsonArray serverRoutes() throws IOException {
        // A null body is passed for this list call; bizType=PATH and startTime=0 ask for every
        // route row, and the rows sit in data.result.
        JsonObject data = OfflineTestAccount.call(server.baseUrl() + "data/manage/list?bizType=PATH&startTime=0", null)
                .getAsJsonObject("data");
        JsonArray routes = new JsonArray();
        for (JsonElement route : data.getAsJsonArray("result")) {
            // Deleted rows stay in the server's answer, so they are dropped here and callers count
            // only live routes.
            if (route.getAsJsonObject().get("status").getAsInt() != 4) {
                routes.add(route);
            }
        }
        return routes;
    }

    private static String name(JsonElement route) {
        return route.getAsJsonObject().get("name").getAsString();
    }

    private void upload(String name, List<Point> points) throws IOException {
        PathInfo path = new PathInfo();
        path.name = name;
        // The fixed distance of 3000 is what naviManagerListsShowsAndWipesAUsersRoutes later reads
        // back as item.distance.
        path.description = name + "说明";
        path.distance = 3000;
        // Start and end are the first and last point; with one point they are equal, and an empty
        // list throws at get(0).
        path.coordinates = new ArrayList<>(points);
        path.startPoint = points.get(0);
        path.endPoint = points.get(points.size() - 1);
        // The request is serialised with Gson and parsed back into a JsonObject, so the server
        // gets exactly the app's field names.
        OfflineTestAccount.call(server.baseUrl() + "data/manage/upload/geojson",
                JsonParser.parseString(new Gson().toJson(new SaveRouteReq(path))).getAsJsonObject());
    }

    /** The route mode's "add point" adds the map's centre: the map is moved there first. */
    private void addPoint(double lng, double lat) throws InterruptedException {
        // The camera is moved before the tap, so the point the helper stores is exactly this
        // coordinate; the swap check further down relies on that.
        home.mapboxMap.setCamera(new CameraOptions.Builder().center(Point.fromLngLat(lng, lat)).build());
        tap(home.binding.layoutRouteTopBottom.llBottomRouteButton);
    }

    @Test
    public void routeDrawnInRouteModeIsNamedSwappedAndSaved() throws Exception {
        // Entering route mode shows the route title bar and hides the bottom navigation, as the
        // next two assertions check.
        tap(home.binding.llEarthRoute);
        assertEquals(View.VISIBLE, home.binding.layoutRouteTopBottom.rlEarthRouteTitleBottom.getVisibility());
        assertEquals(View.GONE, home.binding.mainNavView.getVisibility());

        // one point is no route: save only tells so
        addPoint(116.20, 39.90);
        tap(home.binding.layoutRouteTopBottom.llEarthRouteSave);
        assertEquals(home.getString(R.string.add_route_empty_point), ShadowToast.getTextOfLatestToast());

        addPoint(116.21, 39.91);
        addPoint(116.22, 39.93);
        // RouteSaveHelper is a singleton, so the test reads the same points list and routeLength
        // that the route mode buttons change.
        RouteSaveHelper helper = RouteSaveHelper.getInstance();
        double length = helper.routeLength;
        assertTrue(length > 0);
        // undo takes the last point off, redo puts it back
        tap(home.binding.layoutRouteTopBottom.llAddRouteRevoke);
        // Undo takes the list from 3 points to 2 and shortens routeLength; redo brings it back to
        // 3.
        assertEquals(2, helper.points.size());
        assertTrue(helper.routeLength < length);
        tap(home.binding.layoutRouteTopBottom.llAddRouteRecovery);
        assertEquals(3, helper.points.size());

        tap(home.binding.layoutRouteTopBottom.llEarthRouteSave);
        RouteAddInfoPopup popup = find(home.getWindow().getDecorView(), RouteAddInfoPopup.class);
        assertNotNull(popup);
        // The popup shows the helper's current length through the same formatter, so any change to
        // formatDistance keeps this check in step.
        assertEquals(AppConfig.formatDistance(helper.routeLength), popup.distanceView.getText().toString());
        String start = popup.startCoordView.getText().toString();
        String end = popup.endCoordView.getText().toString();
        assertNotEquals(start, end);

        tap(popup.swapLayout);
        assertEquals(end, popup.startCoordView.getText().toString());
        // Swapping reverses helper.points itself, not just the two labels: the last point added,
        // (116.22, 39.93), is now first.
        assertEquals(Point.fromLngLat(116.22, 39.93), helper.points.get(0));

        // no name: the popup stays open
        tap(popup.confirmView);
        // Nothing reached the server because the confirm tap was refused without a name.
        assertEquals(0, serverRoutes().size());

        popup.nameEdit.setText("西山");
        popup.describeEdit.setText("晨练");
        tap(popup.confirmView);
        // saved: the popup closes and the map home leaves route mode
        await(() -> popup.getParent() == null
                && home.binding.layoutRouteTopBottom.rlEarthRouteTitleBottom.getVisibility() != View.VISIBLE);
        assertEquals(home.getString(R.string.add_route_save_success_text), ShadowToast.getTextOfLatestToast());
        // After a save the helper's point list is cleared, so the next route starts empty.
        assertTrue(helper.points.isEmpty());
        JsonArray routes = serverRoutes();
        assertEquals(1, routes.size());
        assertEquals("西山", name(routes.get(0)));
        // The server keeps the description under the key "describe".
        assertEquals("晨练", routes.get(0).getAsJsonObject().get("describe").getAsString());
    }

    @Test
    public void savedRouteIsSimulatedFromItsPopupOnTheMap() throws Exception {
        List<Point> points = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Twelve points step 0.002 in longitude and 0.001 in latitude, from (116.50, 40.20) to
            // (116.522, 40.211) at i = 11.
            points.add(Point.fromLngLat(116.50 + i * 0.002, 40.20 + i * 0.001));
        }
        upload("河谷", points);
        // person centre → routes → tap the row: the route's popup on the map
        tap(OfflineTestAccount.personCentre(home).routeItemLayout);
        RecyclerView list = home.routeListFragment.routeRecyclerView;
        // The list fills asynchronously from the user's routes; exactly one uploaded route is
        // expected.
        await(() -> list.getAdapter().getItemCount() == 1);
        // An exact 1080×1920 measure and layout makes the RecyclerView create its rows, so
        // findViewByPosition(0) returns a view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        tap(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_route_item_info));
        SearchResultItemPopup popup = find(home.binding.container, SearchResultItemPopup.class);
        assertNotNull(popup);
        assertEquals("河谷", home.binding.tvEarthSearchInput.getText().toString());

        tap(popup.routeSimuText);
        // The simulation fragment is found by the tag "route_simu_fragment".
        RouteSimulateFragment simulate = (RouteSimulateFragment) home.getSupportFragmentManager()
                .findFragmentByTag("route_simu_fragment");
        assertNotNull(simulate);
        // The title is the fixed title string followed directly by the route name.
        assertEquals(home.getString(R.string.fragment_route_simu_title) + "河谷", simulate.titleView.getText().toString());
        // All twelve uploaded points reach the simulation, none dropped or merged.
        assertEquals(12, simulate.points.size());

        tap(simulate.operateButton);
        // The one operate button toggles: first tap starts and shows "pause", the next tap pauses
        // and shows "continue".
        assertEquals(home.getString(R.string.fragment_route_simu_pause), simulate.operateButton.getText().toString());
        // the moving point advances on the timer
        await(() -> simulate.pointsCopy.size() > 0);
        tap(simulate.operateButton);
        assertEquals(home.getString(R.string.fragment_route_simu_continue), simulate.operateButton.getText().toString());
        // While paused, pointsCopy must not change size across a 600 ms sleep, which is longer
        // than the wait for the first timer step.
        int paused = simulate.pointsCopy.size();
        Thread.sleep(600);
        assertEquals(paused, simulate.pointsCopy.size());
    }

    @Test
    public void naviManagerListsShowsAndWipesAUsersRoutes() throws Exception {
        upload("环线", List.of(Point.fromLngLat(116.30, 40.00), Point.fromLngLat(116.31, 40.01)));
        NaviManager naviManager = InstanceCache.get(NaviManager.class);
        CompletableFuture<Integer> count = new CompletableFuture<>();
        // The callback receives the route count, which completes the future that result() then
        // reads.
        naviManager.initRouteData(count::complete);
        assertEquals(1, (int) result(count));

        CompletableFuture<ArrayList<DataItem>> list = new CompletableFuture<>();
        naviManager.getRouteList(list::complete);
        DataItem item = result(list).get(0);
        assertEquals("环线", item.name);
        // The 0.01 tolerance compares the double distance with the 3000 set in upload().
        assertEquals(3000, item.distance, 0.01);
        // The item's items hold the route's two coordinates.
        assertEquals(2, item.items.size());

        // a folder's route shown on the map: its popup as a search result
        EventBus.getDefault().post(new Folder(item.title));
        // idle() lets the main looper deliver the event before the search input and popup are
        // checked.
        OfflineTestAccount.idle();
        assertEquals("环线", home.binding.tvEarthSearchInput.getText().toString());
        assertNotNull(find(home.binding.container, SearchResultItemPopup.class));

        // logout wipes the user's routes from Navi.db; the server keeps them
        CompletableFuture<Integer> wiped = new CompletableFuture<>();
        // Both listener outcomes land in one future: success completes it with the count, and
        // failure completes it exceptionally with the message.
        naviManager.deleteUserRouteData(OfflineTestAccount.userName(), new IDeleteUserRouteListener() {
            @Override
            public void onRouteDeleteFailed(String message) {
                wiped.completeExceptionally(new AssertionError(message));
            }

            @Override
            public void onRouteDeleteSuccess(int routes) {
                wiped.complete(routes);
            }
        });
        assertEquals(1, (int) result(wiped));
        // Only the local table was wiped, so the server still lists the one uploaded route.
        assertEquals(1, serverRoutes().size());
    }
}
