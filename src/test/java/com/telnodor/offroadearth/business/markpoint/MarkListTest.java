package com.telnodor.offroadearth.business.markpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.account.inter.data.LoginPwdData;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginListener;
import com.telnodor.offroadearth.business.markpoint.core.view.MarkListFragment;
import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IDeleteMarkPointListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IMarkPointEditListener;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.controller.MainPageListener;
import app.dispatch.MarkPointLocalManager;
import app.registry.InstanceCache;
import launch.AgreementPrefs;
import stubserver.ReplacementServer;

/** The mark list: marks synced from the server at start, search, edit and delete through the manager. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.talrirex.minenavi")
public class MarkListTest {

    private ReplacementServer server;
    private ActivityController<MainActivity> controller;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        AgreementPrefs.prefs.putInt("AGREESTATE", 2);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void listShowsSyncedMarksSearchesEditsAndDeletes() throws Exception {
        login("lister" + System.nanoTime() % 100000);
        send("data/markers/saveMarkers", mark("营地"));
        String water = JsonParser.parseString(send("data/markers/saveMarkers", mark("水源"))).getAsJsonObject().get("data").getAsString();

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Logged in, the map home loads the user's marks from the server.
        until(() -> MarkPointLocalManager.getInstance().pendingList.size() == 2);

        new MainPageListener(activity).onEnterIntoMark();
        until(() -> activity.markListFragment != null && activity.markListFragment.adapter != null
                && activity.markListFragment.adapter.getItemCount() == 2);
        MarkListFragment list = activity.markListFragment;

        list.searchInput.setText("水");
        list.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("水源", list.displayList.get(0).getMarkerName());

        // Edit: the server and the local table take the new name.
        MarkPointData edited = list.displayList.get(0);
        edited.setMarkerName("泉水");
        AtomicReference<String> editResult = new AtomicReference<>();
        InstanceCache.get(MarkPointManager.class).editMarkPointData(edited, new IMarkPointEditListener() {
            @Override
            public void onSuccess(String name, String des, int type) {
                editResult.set(name);
            }

            @Override
            public void onFailed(String msg) {
                editResult.set("failed " + msg);
            }
        });
        until(() -> editResult.get() != null);
        assertEquals("泉水", editResult.get());
        JsonObject detail = JsonParser.parseString(send("data/markers/detail?markersId=" + water, null)).getAsJsonObject();
        assertEquals("泉水", detail.getAsJsonObject("data").get("markersName").getAsString());

        // Delete: cancelled on the server and gone from the local list.
        AtomicReference<String> deleteResult = new AtomicReference<>();
        InstanceCache.get(MarkPointManager.class).deleteMarkPoint(water, new IDeleteMarkPointListener() {
            @Override
            public void onSuccess() {
                deleteResult.set("ok");
            }

            @Override
            public void onFailed(String msg) {
                deleteResult.set("failed " + msg);
            }
        });
        until(() -> deleteResult.get() != null);
        assertEquals("ok", deleteResult.get());
        until(() -> MarkPointLocalManager.getInstance().pendingList.size() == 1);
        JsonArray records = JsonParser.parseString(send("data/markers/listMarkers?startTime=0", null)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("result").getAsJsonArray("records");
        int live = 0;
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getAsJsonObject().get("status").getAsInt() == 1) {
                live++;
            }
        }
        assertEquals(1, live);
    }

    private static JsonObject mark(String name) {
        JsonObject m = new JsonObject();
        m.addProperty("markersName", name);
        m.addProperty("category", 10);
        JsonObject points = new JsonObject();
        points.addProperty("type", "Point");
        JsonArray c = new JsonArray();
        c.add(116.4);
        c.add(39.9);
        points.add("coordinates", c);
        m.add("points", points);
        return m;
    }

    private void login(String user) throws Exception {
        String phone = "135" + String.format("%08d", Math.abs(user.hashCode()) % 100000000);
        JsonObject sent = JsonParser.parseString(send("user/sendSignUpSms?phoneNumber=" + phone, null)).getAsJsonObject();
        JsonObject signUp = new JsonObject();
        signUp.addProperty("username", user);
        signUp.addProperty("password", "pw123456");
        signUp.addProperty("confirmPassword", "pw123456");
        signUp.addProperty("phoneNumber", phone);
        signUp.addProperty("token", sent.get("data").getAsString());
        signUp.addProperty("credential", server.account.smsCodeFor(phone));
        send("user/signUp", signUp);
        AtomicReference<String> result = new AtomicReference<>();
        InstanceCache.get(AccountManager.class).loginByPwd(new LoginPwdData(user, "pw123456"), new IUserLoginListener() {
            @Override
            public void onSuccess(String message) {
                result.set("ok");
            }

            @Override
            public void onFailed(String message) {
                result.set("failed: " + message);
            }
        });
        until(() -> result.get() != null);
        assertEquals("ok", result.get());
        token = InstanceCache.get(AccountManager.class).getUserToken();
        assertNotNull(token);
    }

    private String send(String path, JsonObject json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (token != null) {
            connection.setRequestProperty("Authorization", token);
        }
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
