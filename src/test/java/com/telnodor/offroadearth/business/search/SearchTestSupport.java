package com.telnodor.offroadearth.business.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talrirex.minenavi.mapdal.LatLng;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.map.inter.MapManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import app.AppConfig;
import app.registry.InstanceCache;

/**
 * What the search and folder screens find in InstanceCache while the account and map parts'
 * managers are registered by OffRoadApplication: a signed-in user and a current location.
 */
public final class SearchTestSupport {
    public static volatile String userName = "searcher";

    private SearchTestSupport() {
    }

    public static Application initApp() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.application = app;
        AppConfig.context = app;
        AppConfig.appContext = app;
        InstanceCache.put(AccountManager.class, (AccountManager) Proxy.newProxyInstance(
                AccountManager.class.getClassLoader(), new Class<?>[]{AccountManager.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getCurrentUserName":
                        case "getLocalUserName":
                            return userName;
                        case "isLogin":
                            return userName != null;
                        default:
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                }));
        InstanceCache.put(MapManager.class, (MapManager) Proxy.newProxyInstance(
                MapManager.class.getClassLoader(), new Class<?>[]{MapManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getCurrentLocate")) {
                        return new LatLng(39.9042, 116.4074);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        return app;
    }

    /** Runs the main looper until the condition holds (the work runs on other threads), at most 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            Thread.sleep(20);
        }
    }
}
