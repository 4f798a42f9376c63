package com.telnodor.offroadearth.business.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.geojson.Point;
import com.telnodor.offroadearth.business.navi.core.R;
import com.telnodor.offroadearth.business.navi.core.network.request.SaveRouteReq;
import com.telnodor.offroadearth.business.navi.core.view.RouteAddInfoPopup;
import com.telnodor.offroadearth.business.navi.core.view.RouteSimulateFragment;
import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.business.navi.inter.NaviManager;
import com.telnodor.offroadearth.business.navi.inter.listener.IDeleteRouteListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IDeleteUserRouteListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IRouteEditListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IRouteImportListener;
import com.telnodor.offroadearth.business.offline.OfflineTestAccount;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.AppConfig;
import app.model.DataItem;
import app.registry.InstanceCache;
import app.task.NaviManagerImpl;
import route2.PathInfo;
import route3.RouteSaveHelper;
import stubserver.ReplacementServer;

/**
 * Job 2 (the save popup of a route drawn on the map) and job 4 (NaviManager as other parts call
 * it): routes go to the route server and come back into the route table of Navi.db.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NaviRoutesTest {
    private ReplacementServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = OfflineTestAccount.initApp();
        server = TestServer.start();
        OfflineTestAccount.login(server, "nav" + System.nanoTime() % 1000000);
    }

    /**
     * Logs the user out as the app does: the user's routes leave Navi.db. The manager keeps one
     * database for the process and each test's server numbers routes from the start again.
     */
    @After
    public void tearDown() throws Exception {
        CompletableFuture<Integer> wiped = new CompletableFuture<>();
        new NaviManagerImpl().deleteUserRouteData(OfflineTestAccount.userName, new IDeleteUserRouteListener() {
            @Override
            public void onRouteDeleteFailed(String message) {
                wiped.complete(-1);
            }

            @Override
            public void onRouteDeleteSuccess(int routes) {
                wiped.complete(routes);
            }
        });
        get(wiped);
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static <T> T get(CompletableFuture<T> future) throws Exception {
        return future.get(20, TimeUnit.SECONDS);
    }

    /** The user's routes on the server (GET data/manage/list; status 4 marks a deleted one). */
    private JsonArray serverRoutes() throws IOException {
        JsonObject data = OfflineTestAccount.call(server.baseUrl() + "data/manage/list?bizType=PATH&startTime=0", null)
                .getAsJsonObject("data");
        JsonArray routes = new JsonArray();
        for (JsonElement route : data.getAsJsonArray("result")) {
            if (route.getAsJsonObject().get("status").getAsInt() != 4) {
                routes.add(route);
            }
        }
        return routes;
    }

    private static String name(JsonElement route) {
        return route.getAsJsonObject().get("name").getAsString();
    }

    @Test
    public void drawnRouteIsNamedSwappedAndSaved() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RouteSaveHelper helper = RouteSaveHelper.getInstance();
        helper.points = new ArrayList<>(Arrays.asList(Point.fromLngLat(116.20, 39.90),
                Point.fromLngLat(116.21, 39.91), Point.fromLngLat(116.22, 39.93)));
        helper.routeLength = 2500;

        RouteAddInfoPopup popup = new RouteAddInfoPopup(activity);
        popup.show();
        assertEquals(AppConfig.formatDistance(2500), popup.distanceView.getText().toString());
        String start = popup.startCoordView.getText().toString();
        String end = popup.endCoordView.getText().toString();
        assertNotEquals(start, end);

        popup.swapLayout.performClick();
        assertEquals(end, popup.startCoordView.getText().toString());
        assertEquals(Point.fromLngLat(116.22, 39.93), RouteSaveHelper.getInstance().points.get(0));

        // no name: the popup stays open
        popup.confirmView.performClick();
        assertEquals(0, serverRoutes().size());

        popup.nameEdit.setText("西山");
        popup.describeEdit.setText("晨练");
        popup.confirmView.performClick();
        // saved: the popup closes
        await(() -> popup.getParent() == null);
        JsonArray routes = serverRoutes();
        assertEquals(1, routes.size());
        assertEquals("西山", name(routes.get(0)));
        assertEquals("晨练", routes.get(0).getAsJsonObject().get("describe").getAsString());
    }

    @Test
    public void naviManagerListsEditsImportsAndDeletesRoutes() throws Exception {
        PathInfo path = new PathInfo();
        path.name = "环线";
        path.description = "周末";
        path.distance = 1800;
        path.coordinates = new ArrayList<>(Arrays.asList(Point.fromLngLat(116.30, 40.00), Point.fromLngLat(116.31, 40.01)));
        path.startPoint = (Point) path.coordinates.get(0);
        path.endPoint = (Point) path.coordinates.get(1);
        OfflineTestAccount.call(server.baseUrl() + "data/manage/upload/geojson",
                JsonParser.parseString(new Gson().toJson(new SaveRouteReq(path))).getAsJsonObject());

        NaviManager naviManager = new NaviManagerImpl();
        CompletableFuture<Integer> count = new CompletableFuture<>();
        naviManager.initRouteData(count::complete);
        assertEquals(1, (int) get(count));

        CompletableFuture<ArrayList<DataItem>> list = new CompletableFuture<>();
        naviManager.getRouteList(list::complete);
        DataItem item = get(list).get(0);
        assertEquals("环线", item.name);
        assertEquals(1800, item.distance, 0.01);
        assertEquals(2, item.items.size());

        item.name = "西环线";
        item.path = "改过";
        CompletableFuture<String> edited = new CompletableFuture<>();
        naviManager.editRoute(item, new IRouteEditListener() {
            @Override
            public void onFailed(String message) {
                edited.completeExceptionally(new AssertionError(message));
            }

            @Override
            public void onSuccess(String name, String type) {
                edited.complete(name);
            }
        });
        assertEquals("西环线", get(edited));
        assertEquals("西环线", name(serverRoutes().get(0)));

        File gpx = new File(app.getCacheDir(), "hill.gpx");
        Files.write(gpx.toPath(), ("<gpx><trk><name>hill</name><trkseg>"
                + "<trkpt lat=\"40.10\" lon=\"116.40\"><ele>80</ele></trkpt><trkpt lat=\"40.11\" lon=\"116.41\"><ele>95</ele></trkpt>"
                + "<trkpt lat=\"40.12\" lon=\"116.43\"><ele>120</ele></trkpt>"
                + "</trkseg></trk></gpx>").getBytes(StandardCharsets.UTF_8));
        CompletableFuture<String> imported = new CompletableFuture<>();
        naviManager.importRouteFile(app, gpx.getPath(), new IRouteImportListener() {
            @Override
            public void onFailed(String message) {
                imported.completeExceptionally(new AssertionError(message));
            }

            @Override
            public void onSuccess(String name) {
                imported.complete(name);
            }
        });
        get(imported);
        assertEquals(2, serverRoutes().size());

        CompletableFuture<Boolean> deleted = new CompletableFuture<>();
        naviManager.deleteRoute(item.title, new IDeleteRouteListener() {
            @Override
            public void onDeleteFailed(String message) {
                deleted.completeExceptionally(new AssertionError(message));
            }

            @Override
            public void onDeleteSuccess() {
                deleted.complete(true);
            }
        });
        assertTrue(get(deleted));
        JsonArray left = serverRoutes();
        assertEquals(1, left.size());
        assertFalse(name(left.get(0)).contains("环线"));

        CompletableFuture<Integer> wiped = new CompletableFuture<>();
        naviManager.deleteUserRouteData(OfflineTestAccount.userName, new IDeleteUserRouteListener() {
            @Override
            public void onRouteDeleteFailed(String message) {
                wiped.completeExceptionally(new AssertionError(message));
            }

            @Override
            public void onRouteDeleteSuccess(int routes) {
                wiped.complete(routes);
            }
        });
        assertTrue(get(wiped) >= 0);
    }

    @Test
    public void savedRouteIsSimulatedOnItsOwnMap() throws Exception {
        // the simulation's map calls of the map part (initMap, updateWorldCenterPoint); the
        // main map that the map part sets up first is not open in this test
        Object mapManager = InstanceCache.get(MapManager.class);
        InstanceCache.put(MapManager.class, (MapManager) Proxy.newProxyInstance(MapManager.class.getClassLoader(),
                new Class<?>[]{MapManager.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null));
        PathInfo path = new PathInfo();
        path.name = "河谷";
        path.distance = 3000;
        path.coordinates = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            path.coordinates.add(Point.fromLngLat(116.50 + i * 0.002, 40.20 + i * 0.001));
        }
        path.startPoint = (Point) path.coordinates.get(0);
        path.endPoint = (Point) path.coordinates.get(11);
        OfflineTestAccount.call(server.baseUrl() + "data/manage/upload/geojson",
                JsonParser.parseString(new Gson().toJson(new SaveRouteReq(path))).getAsJsonObject());
        NaviManager naviManager = new NaviManagerImpl();
        CompletableFuture<Integer> count = new CompletableFuture<>();
        naviManager.initRouteData(count::complete);
        assertEquals(1, (int) get(count));
        CompletableFuture<ArrayList<DataItem>> list = new CompletableFuture<>();
        naviManager.getRouteList(list::complete);
        DataItem route = get(list).get(0);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RouteSimulateFragment simulate = new RouteSimulateFragment(activity, route.name, route.title);
        simulate.show(activity.getSupportFragmentManager(), "simu");
        if (mapManager != null) {
            InstanceCache.put(MapManager.class, mapManager);
        } else {
            InstanceCache.cache.remove(MapManager.class.getName());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.fragment_route_simu_title) + "河谷", simulate.titleView.getText().toString());
        assertEquals(12, simulate.points.size());

        simulate.operateButton.performClick();
        assertEquals(activity.getString(R.string.fragment_route_simu_pause), simulate.operateButton.getText().toString());
        // the moving point advances on the timer
        await(() -> simulate.pointsCopy.size() > 0);
        Thread.sleep(120);
        simulate.operateButton.performClick();
        assertEquals(activity.getString(R.string.fragment_route_simu_continue), simulate.operateButton.getText().toString());
        int paused = simulate.pointsCopy.size();
        Thread.sleep(600);
        assertEquals(paused, simulate.pointsCopy.size());
    }
}
