/*
 * Holds one shared account client: a lazily created instance that owns a single-worker executor
 * for account tasks and the Retrofit-made UserAPI those tasks call through.
 */
package app.account;

import com.telnodor.offroadearth.biz.account.impl.network.api.UserAPI;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.AppConfig;
import app.network.RetrofitClient;

public final class AccountNetworkManager {

    public static final boolean DEBUG = AppConfig.DEBUG;
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile AccountNetworkManager instance;
    public final ThreadPoolExecutor executor;

    public UserAPI userApi;
    public AccountNetworkManager(){
        // With core size 0, a maximum of 1 and an unbounded queue, at most one worker runs, so
        // tasks execute one at a time in submission order, and an idle worker exits after 60
        // seconds.
        executor=new ThreadPoolExecutor(0, 1, 60 * 1000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        RetrofitClient retrofitClient= RetrofitClient.getInstance();
        if (retrofitClient != null) {
            this.userApi =  retrofitClient.createService(UserAPI.class, "https://account-api.example");
        }
    }
    public static AccountNetworkManager getInstance() {
        if (instance == null) {
             synchronized (AccountNetworkManager.class) {
                if (instance == null) {
                    instance = new AccountNetworkManager();
                }
            }
        }
        return instance;
    }
}
