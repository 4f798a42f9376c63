/*
 * Holds process-wide service objects behind a lazily created singleton: a one-thread executor, a
 * navigation API client and the account manager. getInstance uses double-checked locking on the
 * volatile instance field, so it builds the object at most once and later calls return it without
 * locking.
 */
package app.service2;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.navi.core.network.api.NaviAPI;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.AppConfig;
import app.network.RetrofitClient;
import app.registry.InstanceCache;

public final class AppServices {

    /**
     * volatile keeps the double-checked read in getInstance from seeing a partly constructed
     * object.
     */
    public static volatile AppServices instance;

    public static AppServices getInstance() {
        if (instance == null) {
            synchronized (AppServices.class) {
                if (instance == null) {
                    instance = new AppServices();
                }
            }
        }
        return instance;
    }

    public static final boolean debug = AppConfig.debug;

    public final ThreadPoolExecutor executor;

    public NaviAPI naviApi;
    public final AccountManager accountManager;

    public AppServices() {
        // With core size 0, maximum 1 and an unbounded queue, tasks queue up and run one at a time
        // in order on a single thread. That thread ends after 60 seconds idle, and the next
        // submitted task starts a new one.
        executor = new ThreadPoolExecutor(0, 1, 60_000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());

        RetrofitClient client = RetrofitClient.getInstance();
        // naviApi stays null when RetrofitClient.getInstance returns null, so readers of the field
        // have to allow for that.
        if (client != null) {
            naviApi = client.create(NaviAPI.class, "https://navigation.example/");
        }
        // Looked up from InstanceCache once at construction and kept in a final field.
        accountManager = InstanceCache.get(AccountManager.class);
    }
}
