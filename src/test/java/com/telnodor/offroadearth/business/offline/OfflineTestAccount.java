package com.telnodor.offroadearth.business.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.account.inter.data.LoginPwdData;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginListener;
import com.telnodor.offroadearth.business.personcenter.view.PersonalCenterFragment;
import com.telnodor.offroadearth.testing.AppStart;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import app.offline.task.OfflineMapHelper;
import app.registry.InstanceCache;
import app.task.NaviLocalManager;
import stubserver.ReplacementServer;

/**
 * The app as a user starts it for the route and offline jobs: OffRoadApplication registers the
 * managers, the launcher asks for consent and the user agrees, the map home opens and a user
 * signed up on the replacement server logs in through the app's AccountManager, as the login
 * page does.
 */
public final class OfflineTestAccount {

    private OfflineTestAccount() {
    }

    /**
     * The route and offline managers are process singletons that keep the AccountManager and the
     * database of the application they were first made for; test methods of one class share the
     * process, so each test starts them again for its own application.
     */
    public static MainActivity startHome(ReplacementServer server, String user) throws IOException {
        NaviLocalManager.instance = null;
        OfflineMapHelper.instance = null;
        MainActivity home = AppStart.home();
        login(server, user);
        return home;
    }

    /** The "me" tab: the person centre of the logged-in user. */
    public static PersonalCenterFragment personCentre(MainActivity home) {
        home.binding.mainNavView.setSelectedItemId(com.telnodor.offroadearth.R.id.earth_personal);
        idle();
        assertNotNull(home.personalCenterFragment);
        return home.personalCenterFragment;
    }

    public static String userName() {
        return InstanceCache.get(AccountManager.class).getCurrentUserName();
    }

    public static void login(ReplacementServer server, String user) throws IOException {
        String base = server.baseUrl();
        String phone = "138" + String.format("%08d", Math.abs(user.hashCode()) % 100000000);
        JsonObject sent = call(base + "user/sendSignUpSms?phoneNumber=" + phone, null);
        JsonObject signUp = new JsonObject();
        signUp.addProperty("username", user);
        signUp.addProperty("password", "pw123456");
        signUp.addProperty("confirmPassword", "pw123456");
        signUp.addProperty("phoneNumber", phone);
        signUp.addProperty("token", sent.get("data").getAsString());
        signUp.addProperty("credential", server.account.smsCodeFor(phone));
        call(base + "user/signUp", signUp);

        CompletableFuture<String> loggedIn = new CompletableFuture<>();
        InstanceCache.get(AccountManager.class).loginByPwd(new LoginPwdData(user, "pw123456"), new IUserLoginListener() {
            @Override
            public void onSuccess(String message) {
                loggedIn.complete("ok");
            }

            @Override
            public void onFailed(String message) {
                loggedIn.complete("failed:" + message);
            }
        });
        assertEquals("ok", result(loggedIn));
        await(() -> user.equals(userName()));
    }

    /** GET, or POST of a JSON body when one is given, as the logged-in user; returns the reply's JSON. */
    public static JsonObject call(String url, JsonObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        AccountManager account = InstanceCache.get(AccountManager.class);
        if (account != null && account.isLogin()) {
            connection.setRequestProperty("Authorization", account.getUserToken());
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds: the app's replies come back through it. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    public static <T> T result(CompletableFuture<T> future) {
        await(future::isDone);
        return future.join();
    }

    /** A user's tap: the screens drop taps that come within 100 ms of the previous one. */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(120);
        view.performClick();
        idle();
    }

    /** The shown view of the given type under root (popups are added to the window's views). */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view whose text is text (the confirm popup builds its buttons in code). */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
