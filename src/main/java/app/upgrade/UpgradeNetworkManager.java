/*
 * Holds the UpgradeAPI built by RetrofitClient and an executor with at most one worker. upgradeApi
 * stays null when RetrofitClient.getInstance returns null, so callers must check it before use.
 */
package app.upgrade;

import com.telnodor.offroadearth.business.upgrade.core.network.api.UpgradeAPI;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.AppConfig;
import app.network.RetrofitClient;

public final class UpgradeNetworkManager {
    public static final boolean debug = AppConfig.DEBUG;

    public UpgradeAPI upgradeApi;
    /**
     * Core size 0, maximum 1 and an unbounded queue: tasks run one at a time in submit order, and
     * the idle worker ends after 60 seconds.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            0,
            1,
            60000,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>()
    );

    public UpgradeNetworkManager() {
        RetrofitClient client = RetrofitClient.getInstance();
        if (client != null) {
            this.upgradeApi = client.create(
                    UpgradeAPI.class,
                    "https://upgrade.example"
            );
        }
    }

    public static volatile UpgradeNetworkManager instance = null;
}
