package com.telnodor.offroadearth.business.offline;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.AppConfig;
import app.registry.InstanceCache;
import stubserver.ReplacementServer;

/**
 * A user signed up and logged in on the replacement server, and the account (user name, id,
 * token) that the route and offline code reads while the account part's manager is not in the
 * build. The route and offline managers are process singletons that keep the AccountManager they
 * first found, so one account object is registered once and only its user changes per test.
 */
public final class OfflineTestAccount {
    public static volatile String userName;
    static volatile String userId;
    static volatile String token;

    private static final AccountManager ACCOUNT = (AccountManager) Proxy.newProxyInstance(
            AccountManager.class.getClassLoader(), new Class<?>[]{AccountManager.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getCurrentUserName":
                    case "getLocalUserName":
                        return userName;
                    case "getCurrentUserId":
                        return userId;
                    case "getUserToken":
                        return token;
                    case "isLogin":
                        return userName != null;
                    default:
                        return method.getReturnType() == boolean.class ? false : null;
                }
            });

    private OfflineTestAccount() {
    }

    /** Sets the application fields as OffRoadApplication.attachBaseContext does. */
    public static Application initApp() {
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
    public static void login(ReplacementServer server, String user) throws IOException {
        token = null;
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
        JsonObject login = new JsonObject();
        login.addProperty("username", user);
        login.addProperty("password", "pw123456");
        JsonObject data = call(base + "user/user/loginByUsernameAndPassword", login).getAsJsonObject("data");
        token = data.get("tokenHead").getAsString() + data.get("token").getAsString();
        userName = user;
        userId = data.has("userId") ? data.get("userId").getAsString() : user;
    }

    /** GET, or POST of a JSON body when one is given; returns the reply's JSON. */
    public static JsonObject call(String url, JsonObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) {
            connection.setRequestProperty("Authorization", token);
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
}
