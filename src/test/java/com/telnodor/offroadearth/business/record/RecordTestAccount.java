package com.telnodor.offroadearth.business.record;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Proxy;

import app.AppConfig;
import app.registry.InstanceCache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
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
        OkHttpClient http = new OkHttpClient();
        String base = server.baseUrl();
        String phone = "139" + String.format("%08d", Math.abs(user.hashCode()) % 100000000);
        JsonObject sent = call(http, new Request.Builder().url(base + "user/sendSignUpSms?phoneNumber=" + phone).build());
        JsonObject signUp = new JsonObject();
        signUp.addProperty("username", user);
        signUp.addProperty("password", "pw123456");
        signUp.addProperty("confirmPassword", "pw123456");
        signUp.addProperty("phoneNumber", phone);
        signUp.addProperty("token", sent.get("data").getAsString());
        signUp.addProperty("credential", server.account.smsCodeFor(phone));
        call(http, post(base + "user/signUp", signUp));
        JsonObject login = new JsonObject();
        login.addProperty("username", user);
        login.addProperty("password", "pw123456");
        JsonObject data = call(http, post(base + "user/user/loginByUsernameAndPassword", login)).getAsJsonObject("data");
        token = data.get("tokenHead").getAsString() + data.get("token").getAsString();
        userName = user;
    }

    private static Request post(String url, JsonObject body) {
        return new Request.Builder().url(url)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
    }

    private static JsonObject call(OkHttpClient http, Request request) throws IOException {
        try (okhttp3.Response response = http.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
