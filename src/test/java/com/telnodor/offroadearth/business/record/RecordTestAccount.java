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

import android.app.Application;

import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.business.record.core.RecordServiceManager;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.search.inter.SearchManager;
import com.telnodor.offroadearth.service.permission.inter.PermissionManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import account2.AccountManagerImpl;
import app.AppConfig;
import app.map.MapManagerImpl;
import app.permission.PermissionManagerImpl;
import app.registry.InstanceCache;
import stubserver.ReplacementServer;

/**
 * A user signed up on the replacement server over its HTTP API (the code read from the server's
 * SMS log), then logged in through the app's AccountManager, as the login page does.
 */
final class RecordTestAccount {

    private RecordTestAccount() {
    }

    /**
     * The application state OffRoadApplication sets up, with the managers the record screens use.
     * The tests run on a plain Application: the full start also runs the crash reporter and the
     * upgrade check, whose background failures end the test process. The search manager is one
     * whose calls do nothing, since its reverse geocoding needs the native engine.
     */
    static Application initApp() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.application = app;
        AppConfig.context = AppConfig.appContext = AppConfig.networkEnabled = AppConfig.currentUser
                = AppConfig.userId = AppConfig.rootDir = AppConfig.TYPE_ROUTE = app;
        AccountManager account = new AccountManagerImpl();
        InstanceCache.put(AccountManager.class, account);
        InstanceCache.put(PermissionManager.class, new PermissionManagerImpl());
        InstanceCache.put(RecordManager.class, new RecordServiceManager());
        MapManager map = new MapManagerImpl();
        InstanceCache.put(MapManager.class, map);
        InstanceCache.put(SearchManager.class, Proxy.newProxyInstance(SearchManager.class.getClassLoader(),
                new Class<?>[]{SearchManager.class}, (proxy, method, args) ->
                        method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null));
        account.init();
        map.preInitLocation();
        return app;
    }

    static String userName() {
        return InstanceCache.get(AccountManager.class).getCurrentUserName();
    }

    static void login(ReplacementServer server, String user) throws IOException {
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
