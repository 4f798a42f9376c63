/*
 * Process-wide holder of the offline map API client, the account manager that supplies request
 * tokens, and a single-threaded executor for download tasks. getInstance builds it lazily with
 * double-checked locking on the volatile field.
 */
package app.offline.network;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.offline.core.network.OfflineAPI;

import app.AppConfig;
import app.network.RetrofitClient;
import app.registry.InstanceCache;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 下载离线瓦片网络请求入口
 */
public final class OfflineMapNetworkManager {
    /**
     * Stays null when RetrofitClient.getInstance returns null.
     */
    public OfflineAPI api;
    public final AccountManager accountManager;

    public static final boolean debug = AppConfig.DEBUG;

    /**
     * With zero core threads and an unbounded queue, at most one worker runs tasks in submission
     * order, and it exits after 60 seconds idle.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 60000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    public OfflineMapNetworkManager() {
        RetrofitClient client = RetrofitClient.getInstance();
        if (client != null) {
            api = client.create(OfflineAPI.class, "https://api.service.example/");
        }
        accountManager = InstanceCache.get(AccountManager.class);
    }

    public static volatile OfflineMapNetworkManager instance;

    public static OfflineMapNetworkManager getInstance() {
        if (instance == null) {
            synchronized (OfflineMapNetworkManager.class) {
                if (instance == null) {
                    instance = new OfflineMapNetworkManager();
                }
            }
        }
        return instance;
    }
}
