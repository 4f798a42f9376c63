/*
 * Walks the person centre's route list against a stub server. One test covers two uploaded routes
 * through listing, name search, name sorting, renaming by long press and deletion by long press.
 * The other two import a KML file through the path selector, once well formed and once broken.
 * upload() posts a two-point route directly. liveServerRoutes() counts server rows whose status is
 * not 4. rowName() lays the RecyclerView out before reading a row, because rows exist only after
 * layout.
 */
package com.telnodor.offroadearth.business.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.geojson.Point;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.navi.core.R;
import com.telnodor.offroadearth.business.navi.core.network.request.SaveRouteReq;
import com.telnodor.offroadearth.business.navi.core.view.RouteListFragment;
import com.telnodor.offroadearth.business.offline.OfflineTestAccount;
import com.telnodor.offroadearth.business.personcenter.view.PersonalCenterFragment;
import com.telnodor.offroadearth.testing.PathSelectorUser;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import app.task.NaviLocalManager;
import route2.PathInfo;
import stubserver.ReplacementServer;

import static com.telnodor.offroadearth.business.offline.OfflineTestAccount.await;
import static com.telnodor.offroadearth.business.offline.OfflineTestAccount.idle;
import static com.telnodor.offroadearth.business.offline.OfflineTestAccount.tap;

/**
 * Map home → "me" tab → person centre → routes: rows, search, sort, edit and delete
 * against the route server.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteListTest {
    private ReplacementServer server;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Same scheme as the navi test: the prefix plus the last six digits of System.nanoTime(),
        // so each test gets its own string.
        home = OfflineTestAccount.startHome(server, "lst" + System.nanoTime() % 1000000);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void upload(String name, double lng) throws IOException {
        PathInfo path = new PathInfo();
        path.name = name;
        path.description = name + "说明";
        path.distance = 1000;
        // Each route is a short diagonal from (lng, 40.0) to (lng + 0.01, 40.01); only the
        // longitude differs between uploads.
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
            // Adds 1 for each row whose status is not 4, so rows the server kept as deleted are
            // not counted.
            live += route.getAsJsonObject().get("status").getAsInt() != 4 ? 1 : 0;
        }
        return live;
    }

    private static String rowName(RecyclerView list, int position) {
        // Measuring at an exact 1080×1920 and laying out is repeated on every call, so rows
        // reflect the adapter's current order after a search, a sort or an edit.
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
        // the person centre loads the user's routes (its route count)
        PersonalCenterFragment centre = OfflineTestAccount.personCentre(home);
        // The wait is for the local manager to hold both routes before the list opens, so the list
        // starts with two rows.
        await(() -> NaviLocalManager.getInstance().routes.size() == 2);
        tap(centre.routeItemLayout);
        RouteListFragment fragment = home.routeListFragment;
        // The fragment the home keeps is the one registered under the tag "route".
        assertEquals(fragment, home.getSupportFragmentManager().findFragmentByTag("route"));
        RecyclerView list = fragment.routeRecyclerView;
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, fragment.emptyLayout.getVisibility());

        // search by name
        fragment.searchEdit.setText("西");
        // The search runs on the icon tap, not on text change; "西" matches only "西线".
        tap(fragment.searchIconLayout);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("西线", rowName(list, 0));
        // Closing the search restores the full list of two.
        tap(fragment.searchCloseLayout);
        assertEquals(2, list.getAdapter().getItemCount());

        // sort by name, descending and ascending
        tap(fragment.orderLayout);
        tap(home.findViewById(R.id.ll_route_operate_order_name_desc));
        // With two distinct names, descending and then ascending order must put different names
        // first; the check compares only the top row.
        String first = rowName(list, 0);
        tap(fragment.orderLayout);
        tap(home.findViewById(R.id.ll_route_operate_order_name_asc));
        assertTrue(!first.equals(rowName(list, 0)));

        // long press → edit: rename the first row
        String old = rowName(list, 0);
        // A long press on the row's info area opens the operation menu; idle() lets it attach
        // before the edit option is tapped.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_route_item_info).performLongClick();
        idle();
        tap(home.findViewById(R.id.ll_route_oper_edit));
        EditText nameInput = home.findViewById(R.id.et_route_edit_name_input);
        // The edit dialog opens prefilled with the row's current name.
        assertEquals(old, nameInput.getText().toString());
        nameInput.setText("南线");
        tap(home.findViewById(R.id.tv_route_edit_confirm));
        // The wait covers the server round trip and the list refresh after the rename.
        await(() -> "南线".equals(rowName(list, 0)));

        // long press → delete → confirm
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_route_item_info).performLongClick();
        idle();
        tap(home.findViewById(R.id.ll_route_oper_delete));
        // The confirm button lives in the shared basic UI module's dialog, hence the fully
        // qualified R.
        tap(home.findViewById(com.telnodor.offroadearth.basic.ui.R.id.tv_dialog_universal_delete_confirm));
        await(() -> list.getAdapter().getItemCount() == 1);
        // The server agrees: exactly one of the two routes is still live.
        assertEquals(1, liveServerRoutes());
    }

    /** Person centre → routes → order → import → add, then the file ticked and confirmed in the path selector. */
    private RouteListFragment importInPathSelector(String name, String text) throws Exception {
        // The file is placed on storage with all-files access granted before the selector opens,
        // so it can list it.
        PathSelectorUser.allowAllFilesAccess();
        PathSelectorUser.download(name, text);
        tap(OfflineTestAccount.personCentre(home).routeItemLayout);
        RouteListFragment fragment = home.routeListFragment;
        // No routes were uploaded here, so the empty layout must show before the import starts.
        await(() -> fragment.emptyLayout.getVisibility() == View.VISIBLE);
        tap(fragment.orderLayout);
        tap(home.findViewById(R.id.tv_route_operate_import));
        tap(home.findViewById(R.id.ll_route_import_oper_add));
        // choose() ticks the file by name and presses the button whose text is the import confirm
        // string.
        PathSelectorUser.choose(home, name, home.getString(R.string.route_import_activity_ok_text));
        return fragment;
    }

    @Test
    public void routeFileTickedInThePathSelectorIsUploadedAndListed() throws Exception {
        RouteListFragment fragment = importInPathSelector("hill.kml", "<kml><Placemark><LineString><coordinates>"
                + "116.40,40.10 116.41,40.11</coordinates></LineString></Placemark></kml>");
        RecyclerView list = fragment.routeRecyclerView;
        await(() -> list.getAdapter().getItemCount() == 1);
        // An imported route's row shows the file name, extension included.
        assertEquals("hill.kml", rowName(list, 0));
        assertEquals(1, liveServerRoutes());
    }

    @Test
    public void brokenRouteFileGivesTheImportFailure() throws Exception {
        // The Placemark has no LineString or coordinates, so there is no route to upload.
        RouteListFragment fragment = importInPathSelector("broken.kml", "<kml><Placemark/></kml>");
        await(() -> "导入路线失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, fragment.emptyLayout.getVisibility());
        // Nothing was uploaded, and the empty layout stays visible.
        assertEquals(0, liveServerRoutes());
    }
}
