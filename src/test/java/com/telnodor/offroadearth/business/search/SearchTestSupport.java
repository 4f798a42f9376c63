/*
 * Static helpers shared by the search tests. initApp takes a snapshot of InstanceCache and clears
 * the search and folder singletons. It then points AppConfig at the Robolectric application and
 * registers proxy AccountManager and MapManager objects. restore, called in tearDown, undoes that.
 * login and signUp create a real user on the test server over HttpURLConnection and store its
 * token, which the AccountManager proxy then hands out. await drives the main looper while
 * background work finishes. initApp must run before restore, because restore returns InstanceCache
 * to the snapshot initApp took.
 */
package com.telnodor.offroadearth.business.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talrirex.minenavi.mapdal.LatLng;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.map.inter.MapManager;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.AppConfig;
import app.registry.InstanceCache;
import app.search.DistrictSearchHolder;
import app.search.FavorPointManager;
import app.search.FavorPointSearchHelper;
import app.search.MarkPointSearchHelper;
import app.search.PoiSearchHolder;
import app.search.RecordSearchManager;
import app.search.RouteSearchManager;
import app.search.SearchHistoryRepository;
import app.search.net.SearchNetwork;
import com.telnodor.offroadearth.business.folder.core.db.FolderDatabase;
import com.telnodor.offroadearth.business.search.core.db.SearchDB;
import stubserver.ReplacementServer;

/**
 * What the search and folder screens find in InstanceCache while the account and map parts'
 * managers are registered by OffRoadApplication: a signed-in user and a current location.
 */
public final class SearchTestSupport {
    /**
     * The AccountManager proxy reads this on whatever thread calls it, hence volatile. login
     * replaces the default.
     */
    public static volatile String userName = "searcher";
    /**
     * Null until login. The proxy returns it for getUserToken.
     */
    public static volatile String token;

    private SearchTestSupport() {
    }

    /**
     * The InstanceCache snapshot taken by initApp. Before any initApp it is empty, so restore
     * would then leave the cache empty.
     */
    private static Map<Object, Object> saved = new HashMap<>();

    /**
     * The process-wide singletons of the search and folder code keep the managers and the database
     * they first found; each test starts them again for its own application.
     */
    public static void resetSingletons() {
        FavorPointManager.instance = null;
        SearchNetwork.instance = null;
        SearchHistoryRepository.instance = null;
        SearchDB.instance = null;
        FolderDatabase.instance = null;
        MarkPointSearchHelper.instance = null;
        FavorPointSearchHelper.instance = null;
        RecordSearchManager.instance = null;
        RouteSearchManager.instance = null;
        PoiSearchHolder.instance = null;
        DistrictSearchHolder.instance = null;
        app.search.MapLayerController.instance = null;
        app.search.FolderOverlayManager.instance = null;
        com.telnodor.offroadearth.business.folder.core.view.FolderListFragment.instance = null;
    }

    /** Puts back the managers registered before initApp, so later tests find their own. */
    @SuppressWarnings("unchecked")
    public static void restore() {
        // Clearing first drops whatever the test registered that the snapshot did not hold.
        InstanceCache.cache.clear();
        InstanceCache.cache.putAll(saved);
        resetSingletons();
    }

    @SuppressWarnings("unchecked")
    public static Application initApp() {
        // The copy is taken before the proxies are put in, so restore brings back the earlier
        // registrations rather than these.
        saved = new HashMap<>(InstanceCache.cache);
        resetSingletons();
        Application app = RuntimeEnvironment.getApplication();
        // As OffRoadApplication.attachBaseContext sets them.
        AppConfig.application = app;
        AppConfig.context = AppConfig.appContext = AppConfig.networkEnabled = AppConfig.currentUser
                = AppConfig.userId = AppConfig.rootDir = AppConfig.TYPE_ROUTE = app;
        InstanceCache.put(AccountManager.class, (AccountManager) Proxy.newProxyInstance(
                AccountManager.class.getClassLoader(), new Class<?>[]{AccountManager.class}, (proxy, method, args) -> {
                    // Only the methods named here answer from the fields. isLogin is true whenever
                    // userName is non-null, which holds from the start because of the default.
                    switch (method.getName()) {
                        case "getCurrentUserName":
                        case "getLocalUserName":
                            return userName;
                        case "isLogin":
                            return userName != null;
                        case "getUserToken":
                            return token;
                        default:
                            // Any other method answers false if it returns boolean, and null
                            // otherwise.
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                }));
        InstanceCache.put(MapManager.class, (MapManager) Proxy.newProxyInstance(
                MapManager.class.getClassLoader(), new Class<?>[]{MapManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getCurrentLocate")) {
                        // Every caller gets this same fixed current position.
                        return new LatLng(39.9042, 116.4074);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        return app;
    }

    /** Runs the tasks the main looper holds now. */
    public static void awaitIdle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the work runs on other threads), at most 30 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 30000 ms on the wall clock from the first call.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Idling first delivers callbacks the background threads have posted, before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 30 s");
            }
            // The short pause gives the other threads time before the looper is idled again.
            Thread.sleep(20);
        }
    }

    /** Signs a new user up on the server (SMS code from the server) and logs in; it becomes the current user. */
    public static void login(ReplacementServer server, String user) throws IOException {
        String base = signUp(server, user);
        JsonObject login = new JsonObject();
        login.addProperty("username", user);
        login.addProperty("password", "pw123456");
        // The data object of the login reply carries tokenHead and token.
        JsonObject data = call(base + "user/user/loginByUsernameAndPassword", login).getAsJsonObject("data");
        // The stored token is the two strings joined with no separator, and it is used as is in
        // the favourite calls.
        token = data.get("tokenHead").getAsString() + data.get("token").getAsString();
        userName = user;
    }

    /** Signs a new user up on the server (password "pw123456"); returns the server's base URL. */
    public static String signUp(ReplacementServer server, String user) throws IOException {
        String base = server.baseUrl();
        // The phone number is 137 plus eight digits from the name's hash. An absolute hash of
        // 123456789 gives 13723456789, and one of 12345 gives 13700012345.
        String phone = "137" + String.format("%08d", Math.abs(user.hashCode()) % 100000000);
        // With no body, call sends a GET. The reply's data is the token the sign-up request must
        // quote.
        JsonObject sent = call(base + "user/sendSignUpSms?phoneNumber=" + phone, null);
        JsonObject signUp = new JsonObject();
        signUp.addProperty("username", user);
        signUp.addProperty("password", "pw123456");
        signUp.addProperty("confirmPassword", "pw123456");
        signUp.addProperty("phoneNumber", phone);
        signUp.addProperty("token", sent.get("data").getAsString());
        // The test server's account part yields the SMS code it issued for this phone number.
        signUp.addProperty("credential", server.account.smsCodeFor(phone));
        call(base + "user/signUp", signUp);
        return base;
    }

    private static JsonObject call(String url, JsonObject body) throws IOException {
        // A connection stays a GET unless a body is given, in which case setDoOutput turns it into
        // a POST.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws IOException on an error status, so a failed server call ends the
        // test with that exception.
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
