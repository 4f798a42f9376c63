package com.telnodor.offroadearth.business.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.geojson.Point;
import com.telnodor.offroadearth.business.navi.core.R;
import com.telnodor.offroadearth.business.navi.core.network.request.SaveRouteReq;
import com.telnodor.offroadearth.business.navi.core.view.RouteListFragment;
import com.telnodor.offroadearth.business.navi.inter.listener.IDeleteUserRouteListener;
import com.telnodor.offroadearth.business.offline.OfflineTestAccount;
import com.telnodor.offroadearth.business.search.inter.SearchManager;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.registry.InstanceCache;
import app.search3.SearchManagerImpl;
import app.task.NaviManagerImpl;
import route2.PathInfo;
import stubserver.ReplacementServer;

/** Job 1: the route list page: rows, search, sort, edit and delete against the route server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteListTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        OfflineTestAccount.initApp();
        // registered at start by OffRoadApplication: the list tells the folders of a renamed route
        if (InstanceCache.get(SearchManager.class) == null) {
            InstanceCache.put(SearchManager.class, new SearchManagerImpl());
        }
        server = TestServer.start();
        OfflineTestAccount.login(server, "lst" + System.nanoTime() % 1000000);
    }

    /** Logs the user out as the app does: the user's routes leave Navi.db. */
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
        wiped.get(20, TimeUnit.SECONDS);
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /** A user's tap: the screens drop taps that come within 100 ms of the previous one. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(120);
        view.performClick();
        idle();
    }

    private void upload(String name, double lng) throws IOException {
        PathInfo path = new PathInfo();
        path.name = name;
        path.description = name + "说明";
        path.distance = 1000;
        path.coordinates = new ArrayList<>(Arrays.asList(Point.fromLngLat(lng, 40.0), Point.fromLngLat(lng + 0.01, 40.01)));
        path.startPoint = (Point) path.coordinates.get(0);
        path.endPoint = (Point) path.coordinates.get(1);
        OfflineTestAccount.call(server.baseUrl() + "data/manage/upload/geojson",
                JsonParser.parseString(new Gson().toJson(new SaveRouteReq(path))).getAsJsonObject());
    }

    private int liveServerRoutes() throws IOException {
        JsonObject data = OfflineTestAccount.call(server.baseUrl() + "data/manage/list?bizType=PATH&startTime=0", null)
                .getAsJsonObject("data");
        int live = 0;
        for (JsonElement route : data.getAsJsonArray("result")) {
            live += route.getAsJsonObject().get("status").getAsInt() != 4 ? 1 : 0;
        }
        return live;
    }

    private static String rowName(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(R.id.tv_route_name)).getText().toString();
    }

    @Test
    public void routesAreListedSearchedSortedEditedAndDeleted() throws Exception {
        upload("东线", 116.6);
        upload("西线", 116.1);
        CompletableFuture<Integer> count = new CompletableFuture<>();
        new NaviManagerImpl().initRouteData(count::complete);
        assertEquals(2, (int) count.get(20, TimeUnit.SECONDS));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RouteListFragment fragment = new RouteListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "route").commitNow();
        idle();
        RecyclerView list = fragment.routeRecyclerView;
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, fragment.emptyLayout.getVisibility());

        // search by name
        fragment.searchEdit.setText("西");
        tap(fragment.searchIconLayout);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("西线", rowName(list, 0));
        tap(fragment.searchCloseLayout);
        assertEquals(2, list.getAdapter().getItemCount());

        // sort by name, descending and ascending
        tap(fragment.orderLayout);
        tap(activity.findViewById(R.id.ll_route_operate_order_name_desc));
        String first = rowName(list, 0);
        tap(fragment.orderLayout);
        tap(activity.findViewById(R.id.ll_route_operate_order_name_asc));
        assertTrue(!first.equals(rowName(list, 0)));

        // long press → edit: rename the first row
        String old = rowName(list, 0);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_route_item_info).performLongClick();
        idle();
        tap(activity.findViewById(R.id.ll_route_oper_edit));
        EditText nameInput = activity.findViewById(R.id.et_route_edit_name_input);
        assertEquals(old, nameInput.getText().toString());
        nameInput.setText("南线");
        tap(activity.findViewById(R.id.tv_route_edit_confirm));
        await(() -> "南线".equals(rowName(list, 0)));

        // long press → delete → confirm
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_route_item_info).performLongClick();
        idle();
        tap(activity.findViewById(R.id.ll_route_oper_delete));
        tap(activity.findViewById(com.telnodor.offroadearth.R.id.tv_dialog_universal_delete_confirm));
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, liveServerRoutes());
    }
}
