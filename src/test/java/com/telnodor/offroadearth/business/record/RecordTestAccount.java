package com.telnodor.offroadearth.business.record;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;

import java.io.IOException;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.offline.OfflineTestAccount;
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

    /** A user signed up on the replacement server logs in through the app's AccountManager. */
    public static void login(ReplacementServer server, String user) throws IOException {
        OfflineTestAccount.login(server, user);
    }
}
