/*
 * A lazily created singleton that holds Retrofit interfaces for four search-related APIs. It also
 * holds a one-thread executor and the AccountManager taken from InstanceCache. Tasks such as
 * PoiSearchTask read these public fields to issue requests.
 */
package app.search.net;

import app.AppConfig;
import app.registry.InstanceCache;
import app.network.RetrofitClient;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.search.core.network.api.BdSearchAPI;
import com.telnodor.offroadearth.business.search.core.network.api.FavorAPI;
import com.telnodor.offroadearth.business.search.core.network.api.SearchAPI;
import com.telnodor.offroadearth.business.search.core.network.api.TdSearchAPI;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@SuppressWarnings({"unused"})
public final class SearchNetwork {
    /**
     * 单例对象
     */
    public static volatile SearchNetwork instance;
    public final ThreadPoolExecutor executor;
    public static final boolean debug = AppConfig.debug;
    public SearchAPI searchApi;
    public FavorAPI favorApi;
    public BdSearchAPI bdSearchApi;
    public TdSearchAPI tdSearchApi;
    public final AccountManager accountManager;


    // Double-checked locking on the volatile field means at most one instance is built, even when
    // several threads call this at the same time.
    public static SearchNetwork getInstance() {
        if (null == instance) {
            synchronized (SearchNetwork.class) {
                if (null == instance) {
                    instance = new SearchNetwork();
                }
            }
        }

        return instance;
    }

    public SearchNetwork() {
        // Core size 0, maximum 1 and an unbounded queue make tasks run one at a time in arrival
        // order. The single worker thread ends after 60 seconds idle and is recreated on demand.
        executor = new ThreadPoolExecutor(0, 1, 60_000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

        RetrofitClient httpApi = RetrofitClient.getInstance();
        // If RetrofitClient has no instance, all four API fields stay null.
        if (null != httpApi) {
            searchApi = httpApi.create(SearchAPI.class, "https://www.example");
            favorApi = httpApi.create(FavorAPI.class, "https://api.example");
            bdSearchApi = httpApi.create(BdSearchAPI.class, "https://search.example");
            tdSearchApi = httpApi.create(TdSearchAPI.class, "https://api.example");
        }

        accountManager = InstanceCache.get(AccountManager.class);
    }

}
