/*
 * Lazily created singleton that builds the mark point Retrofit API and fetches the AccountManager
 * from InstanceCache. getInstance uses double-checked locking on the volatile instance field, so
 * construction happens once even when threads race.
 */
package app.network.lists;

import app.AppConfig;
import app.registry.InstanceCache;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.markpoint.core.network.api.MarkPointAPI;
import app.network.RetrofitClient;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MarkPointNetworkManager {
    public static volatile MarkPointNetworkManager instance;
    public static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * With a core size of 0 and an unbounded queue, tasks run one at a time on a single worker
     * thread, which exits after 60 seconds idle.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 60000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
    public final AccountManager accountManager;
    /**
     * Stays null if RetrofitClient.getInstance() returned null.
     */
    public MarkPointAPI markPointApi;

    public MarkPointNetworkManager() {
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        if (retrofitClient != null) {
            this.markPointApi = retrofitClient.create(MarkPointAPI.class, "https://markpoint-api.example");
        }
        this.accountManager = InstanceCache.get(AccountManager.class);
    }

    public static MarkPointNetworkManager getInstance() {
        if (instance == null) {
            synchronized (MarkPointNetworkManager.class) {
                if (instance == null) {
                    instance = new MarkPointNetworkManager();
                }
            }
        }
        return instance;
    }
}
