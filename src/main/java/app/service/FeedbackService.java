/*
 * Holds what the feedback feature needs to reach its server: a FeedbackAPI built by
 * RetrofitClient, the AccountManager from InstanceCache, and an executor.
 */
package app.service;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.feedback.core.network.api.FeedbackAPI;

import app.AppConfig;
import app.network.RetrofitClient;
import app.registry.InstanceCache;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FeedbackService {
    public static final boolean DEBUG = AppConfig.DEBUG;
    public static volatile FeedbackService INSTANCE;
    public FeedbackAPI feedbackApi;
    public final AccountManager accountManager;

    public FeedbackService() {
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        // feedbackApi stays null when no RetrofitClient instance is available.
        if (retrofitClient != null) {
            String baseUrl = "https://feedback.example";
            feedbackApi = retrofitClient.create(FeedbackAPI.class, baseUrl);
        }
        this.accountManager = InstanceCache.get(AccountManager.class);
    }

    /**
     * With zero core threads, one maximum thread and an unbounded queue, tasks run one at a time
     * in order. They run on a thread that ends after 60 seconds idle.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0,
            1, 60000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
}
