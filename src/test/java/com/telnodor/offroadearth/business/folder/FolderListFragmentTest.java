package com.telnodor.offroadearth.business.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mapbox.geojson.Point;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.navi.core.network.request.SaveRouteReq;
import com.telnodor.offroadearth.business.offline.OfflineTestAccount;
import com.telnodor.offroadearth.business.personcenter.view.login.LoginFragment;
import com.telnodor.offroadearth.business.personcenter.view.login.PersonalActivity;
import com.telnodor.offroadearth.business.record.core.db.RecordDB;
import com.telnodor.offroadearth.business.record.core.manage.RecordLocalManager;
import com.telnodor.offroadearth.business.record.core.network.RecordNetworkManager;
import com.telnodor.offroadearth.business.search.SearchTestSupport;
import com.telnodor.offroadearth.business.search.core.view.SearchResultItemPopup;
import com.telnodor.offroadearth.testing.AppStart;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.data.FolderItemEntity;
import app.dispatch.MarkPointLocalManager;
import app.folder.FolderItemHolder;
import app.search.FolderOverlayManager;
import app.task.NaviLocalManager;
import route2.PathInfo;
import stubserver.ReplacementServer;

/**
 * The folders tab from the app's start (launcher, consent, map home, login on the login page),
 * against the replacement server: a folder's long-press options, rows shown on the map, deletes,
 * and the visibility switches after a login from the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderListFragmentTest {
    private ReplacementServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity home;
    private final String user = "fold" + System.nanoTime() % 1000000;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Each test is a new start of the app; the test methods share the JVM's singletons.
        SearchTestSupport.resetSingletons();
        MarkPointLocalManager.instance = null;
        NaviLocalManager.instance = null;
        // The static multi-select flag still tells the earlier starts' fragments.
        Field callbacks = androidx.databinding.BaseObservable.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        ((List<?>) callbacks.get(FolderListFragment.multiCheckMode)).clear();
        FolderListFragment.multiCheckMode.set(false);
        for (Field field : new Field[]{RecordLocalManager.class.getDeclaredField("sInstance"),
                RecordNetworkManager.class.getDeclaredField("sInstance"), RecordDB.class.getDeclaredField("sDefault")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void tearDown() {
        server.stop();
        SearchTestSupport.resetSingletons();
    }

    /** Launcher → privacy dialog → agree → the map home that the launcher starts. */
    private void start() {
        controller = AppStart.launch();
        home = controller.get();
        OfflineTestAccount.idle();
    }

    /** The bottom tab asks for a login: SMS login on the login page, whose result the map home gets. */
    private void loginFromTab(int tab) throws Exception {
        home.binding.mainNavView.findViewById(tab).performClick();
        OfflineTestAccount.idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        controller.pause().stop();
        PersonalActivity page = Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
        LoginFragment login = (LoginFragment) page.getSupportFragmentManager().findFragmentByTag("personal");
        // the phone SearchTestSupport.signUp registered
        String phone = "137" + String.format("%08d", Math.abs(user.hashCode()) % 100000000);
        ((EditText) page.findViewById(R.id.et_mobile_code)).setText(phone);
        OfflineTestAccount.tap(page.findViewById(R.id.ll_user_login_read_agreement));
        OfflineTestAccount.tap(page.findViewById(R.id.tv_get_verification_code));
        OfflineTestAccount.await(() -> login.token != null);
        ((EditText) page.findViewById(R.id.et_verification_code)).setText(server.account.smsCodeFor(phone));
        OfflineTestAccount.tap(page.findViewById(R.id.btn_user_login));
        OfflineTestAccount.await(page::isFinishing);
        controller.restart();
        shadowOf(home).receiveResult(intent, shadowOf(page).getResultCode(), null);
        controller.resume();
        // the folder overlays start 2 s after a login
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    private FolderListFragment openFolders() {
        home.binding.mainNavView.findViewById(R.id.earth_folder).performClick();
        // past the list's own reload 1 s after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        FolderListFragment folders = home.folderListFragment;
        assertNotNull(folders);
        OfflineTestAccount.await(() -> folders.adapter != null);
        return folders;
    }

    /** A tap by id on what the screen shows (popups are laid over the activity's content). */
    private void tap(int id) throws InterruptedException {
        View view = home.getWindow().getDecorView().findViewById(id);
        assertNotNull(view);
        OfflineTestAccount.tap(view);
    }

    /** The row of a folder list that shows the title, the list laid out as on the screen. */
    private static View row(ListView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((FolderItemEntity) list.getItemAtPosition(list.getFirstVisiblePosition() + i)).title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void tapRow(ListView list, String title) {
        View row = row(list, title);
        list.performItemClick(row, list.getPositionForView(row), 0);
        OfflineTestAccount.idle();
    }

    private static List<String> titles(FolderListFragment folders) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < folders.adapter.getCount(); i++) {
            titles.add(folders.adapter.getItem(i).title);
        }
        return titles;
    }

    /** Long-press the folder, move, open the target folder in the move popup and move it there. */
    private void moveFromLongPress(ListView list, String folder, String target) throws Exception {
        row(list, folder).performLongClick();
        tap(R.id.moveV);
        ListView targets = home.findViewById(R.id.lv_popup_folder_move_folder);
        OfflineTestAccount.await(() -> row(targets, target) != null);
        tapRow(targets, target);
        tap(R.id.tv_popup_folder_move_move);
    }

    private void newFolder(FolderListFragment folders, String name) throws Exception {
        int before = folders.adapter.getCount();
        tap(R.id.ll_folder_list_more);
        tap(R.id.tv_folder_list_operate_create_folder);
        OfflineTestAccount.await(() -> home.findViewById(R.id.et_popup_new_folder_input) != null);
        ((EditText) home.findViewById(R.id.et_popup_new_folder_input)).setText(name);
        tap(R.id.tv_popup_new_folder_finish);
        OfflineTestAccount.await(() -> folders.adapter.getCount() == before + 1);
    }

    /** POST to the server as the user, signed in there (as from another phone). */
    private void post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestProperty("Authorization", SearchTestSupport.token);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            in.readAllBytes();
        }
    }

    /** The user's mark 营地, route 环线 and track 山路 on the server before the app logs in. */
    private void userWithMarkRouteAndTrack() throws IOException {
        SearchTestSupport.login(server, user);
        post("data/markers/saveMarkers", "{\"markersName\":\"营地\",\"category\":4,"
                + "\"points\":{\"type\":\"Point\",\"coordinates\":[116.3,40.0]}}");
        PathInfo path = new PathInfo();
        path.name = "环线";
        path.description = "";
        path.distance = 3000;
        path.startPoint = Point.fromLngLat(116.3, 40.1);
        path.endPoint = Point.fromLngLat(116.31, 40.11);
        path.coordinates = new ArrayList<>(List.of(path.startPoint, path.endPoint));
        post("data/manage/upload/geojson", new Gson().toJson(new SaveRouteReq(path)));
        long now = System.currentTimeMillis();
        post("data/records/saveRecords", "{\"recordsName\":\"山路\",\"recordType\":2,\"startTime\":" + (now - 600000)
                + ",\"endTime\":" + now + ",\"costTime\":600000,\"data\":{\"geometry\":{\"type\":\"LineString\","
                + "\"coordinates\":[[116.5,40.2],[116.51,40.21],[116.52,40.21]]}}}");
    }

    /** How many of the user's items of the list on the server are not deleted. */
    private int liveOnServer(String path, int deleted) throws IOException {
        JsonElement result = OfflineTestAccount.call(server.baseUrl() + path, null).getAsJsonObject("data").get("result");
        int live = 0;
        for (JsonElement item : result.isJsonArray() ? result.getAsJsonArray() : result.getAsJsonObject().getAsJsonArray("records")) {
            live += item.getAsJsonObject().get("status").getAsInt() == deleted ? 0 : 1;
        }
        return live;
    }

    /** Annotations that the folder overlays keep on the map: marks, route lines, track lines. */
    private static String folderAnnotations() {
        FolderOverlayManager overlays = FolderOverlayManager.getInstance();
        return (overlays.recordPointManager == null ? 0 : overlays.recordPointManager.getAnnotations().size()) + " "
                + (overlays.routeManager == null ? 0 : overlays.routeManager.getAnnotations().size()) + " "
                + (overlays.routeLineManager == null ? 0 : overlays.routeLineManager.getAnnotations().size());
    }

    /**
     * Each row's visibility switch in turn (the overlay lists take a switched row once the app has
     * fetched it), then the page's back arrow: the map then shows what is switched on.
     */
    private void switchAllAndGoBack(boolean on) throws Exception {
        FolderListFragment folders = openFolders();
        OfflineTestAccount.await(() -> folders.adapter.getCount() == 3);
        FolderOverlayManager overlays = FolderOverlayManager.getInstance();
        String[] titles = {"营地", "环线", "山路"};
        for (int i = 0; i < titles.length; i++) {
            // a user's taps are apart: the app answers a route load asked within 200 ms of the last from that one
            Thread.sleep(250);
            // the row's switch has no id: its binding holds it
            OfflineTestAccount.tap(((FolderItemHolder) row(folders.listView, titles[i]).getTag()).binding.visibilityToggle);
            StringBuilder expected = new StringBuilder();
            for (int j = 0; j < titles.length; j++) {
                expected.append(j <= i == on ? "1 " : "0 ");
            }
            OfflineTestAccount.await(() -> expected.toString().equals(overlays.markItems.size() + " "
                    + overlays.folderRouteItems.size() + " " + overlays.recordItems.size() + " "));
        }
        tap(R.id.iv_folder_list_back);
    }

    private String popupTitle() {
        SearchResultItemPopup popup = OfflineTestAccount.find(home.binding.container, SearchResultItemPopup.class);
        return popup == null ? null : ((TextView) popup.findViewById(R.id.tv_search_result_item_title)).getText().toString();
    }

    @Test
    public void folderIsRenamedMovedMultiSelectedAndDeletedFromItsLongPressPopup() throws Exception {
        start();
        SearchTestSupport.signUp(server, user);
        loginFromTab(R.id.earth_personal);
        FolderListFragment folders = openFolders();
        newFolder(folders, "营地");
        newFolder(folders, "补给");
        ListView list = folders.listView;

        // rename: the popup keeps an empty name, then takes the new one
        row(list, "营地").performLongClick();
        tap(R.id.renameV);
        EditText input = home.findViewById(R.id.et_popup_new_folder_input);
        assertEquals("营地", input.getText().toString());
        input.setText("");
        tap(R.id.tv_popup_new_folder_finish);
        assertTrue(input.isShown());
        input.setText("大本营");
        tap(R.id.tv_popup_new_folder_finish);
        OfflineTestAccount.await(() -> titles(folders).contains("大本营"));
        assertEquals(2, folders.adapter.getCount());

        // cancel changes nothing; multi-select shows the selection bar
        row(list, "补给").performLongClick();
        tap(R.id.cancelV);
        assertNull(home.findViewById(R.id.multiV));
        assertFalse(home.findViewById(R.id.multiDeleteBtn).isShown());
        row(list, "补给").performLongClick();
        tap(R.id.multiV);
        assertTrue(FolderListFragment.multiCheckMode.get());
        assertTrue(home.findViewById(R.id.multiDeleteBtn).isShown());
        assertTrue(home.findViewById(R.id.tv_folder_list_multi_exit).isShown());
        tap(R.id.tv_folder_list_multi_exit);

        // a move of 补给 into itself is refused with the app's message, and 补给 stays
        moveFromLongPress(list, "补给", "补给");
        OfflineTestAccount.await(() -> "目标文件夹不能与移动的文件夹相同".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(titles(folders).containsAll(List.of("大本营", "补给")));

        // move 补给 into 大本营
        moveFromLongPress(list, "补给", "大本营");
        OfflineTestAccount.await(() -> titles(folders).equals(List.of("大本营")));

        // delete 大本营
        row(list, "大本营").performLongClick();
        tap(R.id.deleteV);
        tap(R.id.tv_popup_folder_delete_commit);
        OfflineTestAccount.await(() -> folders.adapter.getCount() == 0);
    }

    @Test
    public void noFolderIsCreatedBelowTheFourthLevel() throws Exception {
        start();
        SearchTestSupport.signUp(server, user);
        loginFromTab(R.id.earth_personal);
        FolderListFragment folders = openFolders();
        for (String name : new String[]{"一", "二", "三"}) {
            newFolder(folders, name);
            tapRow(folders.listView, name);
            OfflineTestAccount.await(() -> folders.adapter.getCount() == 0);
        }

        tap(R.id.ll_folder_list_more);
        tap(R.id.tv_folder_list_operate_create_folder);

        OfflineTestAccount.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("层级已达到最大限制"));
        assertNull(home.findViewById(R.id.et_popup_new_folder_input));
    }

    @Test
    public void afterALoginFromTheTabItsSwitchesShowAndHideTheItemsOnTheMap() throws Exception {
        userWithMarkRouteAndTrack();
        start();
        // logged out, the folders tab asks for a login; the map home then opens the folder list
        loginFromTab(R.id.earth_folder);
        tap(R.id.iv_folder_list_back);

        switchAllAndGoBack(true);
        OfflineTestAccount.await(() -> folderAnnotations().equals("1 1 1"));
        switchAllAndGoBack(false);
        OfflineTestAccount.await(() -> folderAnnotations().equals("0 0 0"));
    }

    @Test
    public void markRouteAndTrackRowsAreShownOnTheMap() throws Exception {
        userWithMarkRouteAndTrack();
        start();
        loginFromTab(R.id.earth_personal);
        String[] titles = {"营地", "环线", "山路"};
        double[][] places = {{116.3, 40.0}, {116.3, 40.1}, {116.5, 40.2}};
        for (int i = 0; i < titles.length; i++) {
            FolderListFragment folders = openFolders();
            OfflineTestAccount.await(() -> folders.adapter.getCount() == 3);
            tapRow(folders.listView, titles[i]);
            String title = titles[i];
            OfflineTestAccount.await(() -> title.equals(popupTitle()));
            Point center = home.mapboxMap.getCameraState().getCenter();
            assertEquals(places[i][0], center.longitude(), 0.02);
            assertEquals(places[i][1], center.latitude(), 0.02);
        }
    }

    @Test
    public void deletedRowsLeaveTheListAloneAndInABatch() throws Exception {
        userWithMarkRouteAndTrack();
        start();
        loginFromTab(R.id.earth_personal);
        FolderListFragment folders = openFolders();
        OfflineTestAccount.await(() -> folders.adapter.getCount() == 3);

        row(folders.listView, "营地").performLongClick();
        tap(R.id.ll_folder_item_mark_delete);
        tap(R.id.tv_popup_folder_delete_commit);
        OfflineTestAccount.await(() -> !titles(folders).contains("营地"));
        assertEquals(2, folders.adapter.getCount());
        assertEquals(0, liveOnServer("data/markers/listMarkers?startTime=0", 0));

        row(folders.listView, "山路").performLongClick();
        tap(R.id.ll_folder_item_record_multi_select);
        tapRow(folders.listView, "山路");
        tapRow(folders.listView, "环线");
        tap(R.id.multiDeleteBtn);
        tap(R.id.tv_popup_folder_delete_commit);
        OfflineTestAccount.await(() -> folders.adapter.getCount() == 0);
        assertEquals(0, liveOnServer("data/records/listRecords?startTime=0", 0));
        assertEquals(0, liveOnServer("data/manage/list?bizType=PATH&startTime=0", 4));
    }
}
