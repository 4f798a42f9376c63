package com.telnodor.offroadearth.business.record;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.account.inter.data.LoginPwdData;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.record.core.db.RecordDB;
import com.telnodor.offroadearth.business.record.core.manage.RecordLocalManager;
import com.telnodor.offroadearth.business.record.core.network.RecordNetworkManager;

import app.registry.InstanceCache;
import com.telnodor.offroadearth.testing.AppStart;
import stubserver.ReplacementServer;

/**
 * A user signed up on the replacement server over its HTTP API (the code read from the server's
 * SMS log), then logged in through the app's AccountManager, as the login page does.
 */
public final class RecordTestAccount {

    private RecordTestAccount() {
    }

    /**
     * The app as a user starts it (OffRoadApplication registers the managers): launcher, consent
     * given, the map home shown, then the user logged in.
     */
    static MainActivity startHome(ReplacementServer server, String user) throws IOException {
        freshProcess();
        MainActivity home = AppStart.home();
        login(server, user);
        return home;
    }

    /**
     * Each test is a new start of the app, but the tests of one class share a JVM: the record
     * singletons (and the search ones the map home uses) that keep the first test's managers and
     * database are started again.
     */
    public static void freshProcess() {
        com.telnodor.offroadearth.business.search.SearchTestSupport.resetSingletons();
        try {
            for (Class<?> type : new Class<?>[]{RecordLocalManager.class, RecordNetworkManager.class}) {
                java.lang.reflect.Field instance = type.getDeclaredField("sInstance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            java.lang.reflect.Field db = RecordDB.class.getDeclaredField("sDefault");
            db.setAccessible(true);
            db.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String userName() {
        return InstanceCache.get(AccountManager.class).getCurrentUserName();
    }

    public static void login(ReplacementServer server, String user) throws IOException {
        String base = server.baseUrl();
        String phone = "139" + String.format("%08d", Math.abs(user.hashCode()) % 100000000);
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
        assertEquals("ok", Await.result(loggedIn));
        Await.until(() -> user.equals(userName()));
    }

    /** GET, or POST of a JSON body when one is given; returns the reply's JSON. */
    private static JsonObject call(String url, JsonObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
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
}
