package com.telnodor.offroadearth.business.record;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Proxy;

import app.AppConfig;
import app.registry.InstanceCache;
import stubserver.ReplacementServer;

/**
 * A user signed up and logged in on the replacement server over its HTTP API, and the account the
 * record code reads (user name, token) while the account part's manager is not in the build.
 * The record managers are process singletons that keep the AccountManager they first found, so
 * one account object is registered once and only its user changes per test.
 */
final class RecordTestAccount {
    static volatile String userName;
    static volatile String token;

    private static final AccountManager ACCOUNT = (AccountManager) Proxy.newProxyInstance(
            AccountManager.class.getClassLoader(), new Class<?>[]{AccountManager.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getCurrentUserName":
                    case "getLocalUserName":
                        return userName;
                    case "getUserToken":
                        return token;
                    case "isLogin":
                        return userName != null;
                    default:
                        return method.getReturnType() == boolean.class ? false : null;
                }
            });

    private RecordTestAccount() {
    }

    /**
     * Registers, for a manager of another part that is not in the build yet, an instance whose
     * calls do nothing (as a null listener would); the real one, once registered, is kept.
     */
    static <T> void registerIfAbsent(Class<T> type) {
        if (InstanceCache.get(type) == null) {
            InstanceCache.put(type, Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                    (proxy, method, args) -> method.getReturnType() == boolean.class ? false
                            : method.getReturnType() == int.class ? 0 : null));
        }
    }

    /** Sets the application fields as OffRoadApplication.attachBaseContext does. */
    static Application initApp() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.application = app;
        AppConfig.context = AppConfig.appContext = AppConfig.networkEnabled = AppConfig.currentUser
                = AppConfig.userId = AppConfig.rootDir = AppConfig.TYPE_ROUTE = app;
        if (InstanceCache.get(AccountManager.class) == null) {
            InstanceCache.put(AccountManager.class, ACCOUNT);
        }
        return app;
    }

    /** Signs a new user up (SMS code from the server's log) and logs in with the password. */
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
        JsonObject login = new JsonObject();
        login.addProperty("username", user);
        login.addProperty("password", "pw123456");
        JsonObject data = call(base + "user/user/loginByUsernameAndPassword", login).getAsJsonObject("data");
        token = data.get("tokenHead").getAsString() + data.get("token").getAsString();
        userName = user;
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
