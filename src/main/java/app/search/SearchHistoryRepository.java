/*
 * Lazily created singleton that holds the search-history DAO from the Room SearchDB, the account
 * manager used to scope queries to the current user, and the listener that SearchHistoryTask
 * reports to. Its executor has zero core threads, at most one thread and an unbounded queue, so
 * queued jobs run one at a time on a single worker that ends after sixty idle seconds.
 */
package app.search;

import androidx.room.Room;

import app.AppConfig;
import app.registry.InstanceCache;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.search.core.db.SearchDB;
import com.telnodor.offroadearth.business.search.core.db.dao.SearchHistoryDao;
import com.telnodor.offroadearth.business.search.core.manage.SearchHistoryHelper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 搜索记录管理类
 */
public final class SearchHistoryRepository {
    public static volatile SearchHistoryRepository instance;
    public final SearchHistoryDao historyDao;
    public final AccountManager accountManager;
    public SearchHistoryHelper.OnSearchHistoryListener listener;

    public static final boolean debugMode = AppConfig.debug;

    // 线程池
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            0,
            1,
            60000L,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue()
    );

    // 初始化搜索数据库与账号管理器
    public SearchHistoryRepository() {
        int i = SearchDB.version;
        // The DAO comes from the shared database instance opened with the application context.
        SearchDB searchDB = SearchDB.getInstance(AppConfig.appContext);
        this.historyDao = searchDB.searchHistoryDao();
        this.accountManager = InstanceCache.get(AccountManager.class);
    }

    /**
     * Double-checked locking, so a repository is only built while none exists, even when threads
     * race.
     */
    public static SearchHistoryRepository getInstance() {
        if (instance == null) {
            synchronized(SearchHistoryRepository.class) {
                if (instance == null) {
                    instance = new SearchHistoryRepository();
                }
            }
        }
        return instance;
    }

    /**
     * The last listener set wins; tasks read the field when they run, not when they are created.
     */
    public void setSearchHistoryListener(SearchHistoryHelper.OnSearchHistoryListener on) {
        this.listener = on;
    }
}
