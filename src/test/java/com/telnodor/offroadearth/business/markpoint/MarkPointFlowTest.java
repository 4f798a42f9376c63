/*
 * Walks the add-mark flow on the real main activity. Without a login, mark mode is refused with a
 * toast. With one, mark mode, the spot selection and the name dialog save a mark that then shows
 * up both in the server's list and in the mark manager's list. login signs up over HTTP and then
 * logs in through the app's account manager, so an activity started afterwards sees the session
 * and send can reuse the token. A test that needs a logged-in home must call login before start.
 */
package com.telnodor.offroadearth.business.markpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.account.inter.data.LoginPwdData;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginListener;
import com.telnodor.offroadearth.business.markpoint.core.R;
import com.telnodor.offroadearth.business.markpoint.core.view.AddMarkPointDialogFragment;
import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetUserMarkPointListListener;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.registry.InstanceCache;
import launch.AgreementPrefs;
import stubserver.ReplacementServer;

/** Adding a mark point from the map home screen: mark mode, the spot's dialog, save to the server and the list. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.talrirex.minenavi")
public class MarkPointFlowTest {

    private ReplacementServer server;
    /**
     * Set only by start, so tearDown takes down an activity only when a test built one.
     */
    private ActivityController<MainActivity> controller;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Stored before any activity is built, so the launch reads it.
        AgreementPrefs.prefs.putInt("AGREESTATE", 2);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Pause, stop and destroy, in that order, take the activity through its normal
            // shutdown.
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void markModeNeedsALogin() {
        // No login has run here, so the mark button must be refused.
        MainActivity activity = start();
        activity.binding.llEarthMark.performClick();
        // The toast text is compared with the mark module's string resource, not with a literal.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_before_mark_point), ShadowToast.getTextOfLatestToast());
        // The spot selection panel must not have opened.
        assertTrue(activity.binding.addMarkLy.rlSelectMarkPoint.getVisibility() != View.VISIBLE);
    }

    @Test
    public void markAtTheMapCentreIsSavedOnTheServerAndListed() throws Exception {
        // Login comes before start so the activity starts with the session already in place.
        login("mapper" + System.nanoTime() % 100000);
        MainActivity activity = start();

        activity.binding.llEarthMark.performClick();
        assertEquals(View.VISIBLE, activity.binding.addMarkLy.rlSelectMarkPoint.getVisibility());
        // Confirms the spot; the dialog and its view are created asynchronously, so the test waits
        // for both.
        activity.binding.addMarkLy.llSelectMarkPoint.performClick();
        until(() -> activity.addMarkPointDialog != null && activity.addMarkPointDialog.getView() != null);

        AddMarkPointDialogFragment dialog = activity.addMarkPointDialog;
        ((EditText) dialog.getView().findViewById(R.id.et_name)).setText("营地");
        dialog.getView().findViewById(R.id.tv_add_mark_info_sure).performClick();
        // Waiting until the dialog is no longer added lets the save's round trip end before the
        // server is queried.
        until(() -> !dialog.isAdded());

        // startTime=0 asks the server for every record of this user, read with the test's own
        // token.
        JsonArray records = JsonParser.parseString(get("data/markers/listMarkers?startTime=0")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("result").getAsJsonArray("records");
        assertEquals(1, records.size());
        JsonObject mark = records.get(0).getAsJsonObject();
        assertEquals("营地", mark.get("markersName").getAsString());

        AtomicReference<ArrayList<MarkPointData>> list = new AtomicReference<>();
        // The same mark is then read through the app's manager; its id must equal the server's
        // markersId.
        InstanceCache.get(MarkPointManager.class).getMarkPointList(new IGetUserMarkPointListListener() {
            @Override
            public void onGetMarkPointList(ArrayList<MarkPointData> points) {
                list.set(points);
            }
        });
        until(() -> list.get() != null);
        assertEquals(1, list.get().size());
        assertEquals(mark.get("markersId").getAsString(), list.get().get(0).getMarkId());
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup runs create, start and resume; three seconds of looper time then let posted
        // start-up work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return controller.get();
    }

    private void login(String user) throws Exception {
        // The phone is "136" plus eight digits from the name's hash, e.g. hashCode 123456789 →
        // 23456789 → "13623456789"; %08d pads short remainders with leading zeros.
        String phone = "136" + String.format("%08d", Math.abs(user.hashCode()) % 100000000);
        // The SMS request's "data" is a token that the sign-up must send back together with the
        // code.
        JsonObject sent = JsonParser.parseString(send("user/sendSignUpSms?phoneNumber=" + phone, null)).getAsJsonObject();
        JsonObject signUp = new JsonObject();
        signUp.addProperty("username", user);
        signUp.addProperty("password", "pw123456");
        signUp.addProperty("confirmPassword", "pw123456");
        signUp.addProperty("phoneNumber", phone);
        signUp.addProperty("token", sent.get("data").getAsString());
        // The replacement server hands out the code it generated, so the sign-up needs no message
        // delivery.
        signUp.addProperty("credential", server.account.smsCodeFor(phone));
        send("user/signUp", signUp);
        AtomicReference<String> result = new AtomicReference<>();
        // Logs in through the app rather than over HTTP, so the app itself holds the session the
        // activity will use.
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
        // The login callback is asynchronous; until runs the looper until it has fired.
        until(() -> result.get() != null);
        assertEquals("ok", result.get());
        token = InstanceCache.get(AccountManager.class).getUserToken();
        assertNotNull(token);
        // An empty token would send an empty Authorization header, so it is rejected here.
        assertFalse(token.isEmpty());
    }

    private String get(String path) throws IOException {
        // A null body makes send issue a GET.
        return send(path, null);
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

    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Same polling as MarkListTest's until: 100 ms of looper time, 10 ms of real sleep,
            // and a 15 s wall-clock deadline.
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
