/*
 * Lazily created singleton that asks RecordManager for record layer data. It drops any request
 * that arrives within 200 ms of the last accepted one.
 */
package app.search;

import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.search.core.manage.RecordSearchHelper.OnRecordLayerSearchListener;
import com.telnodor.offroadearth.business.search.core.manage.RecordSearchHelper.OnRecordSearchListener;

import java.util.ArrayList;
import java.util.Objects;

import app.AppConfig;
import app.offline2.ResultDispatcher;
import app.registry.InstanceCache;

public final class RecordSearchManager {
    public static final boolean debug = AppConfig.debug;
    public static volatile RecordSearchManager instance;
    public long timestamp = 0;
    public final RecordManager recordManager;
    public final ArrayList records = new ArrayList<>();
    // 回调监听
    public OnRecordSearchListener listener;
    /**
     * 记录上次的搜索时间
     */
    public long lastSearchTime = 0;
    /**
     * 防抖动的阈值，即两次搜索之间的最小间隔时间
     */
    private static final long DEBOUNCE_INTERVAL = 200; // 200ms

    /**
     * Double-checked locking on the volatile instance makes racing first calls create only one
     * manager.
     */
    public static RecordSearchManager getInstance() {
        if (instance == null) {
            synchronized (RecordSearchManager.class) {
                if (instance == null) instance = new RecordSearchManager();
            }
        }
        return instance;
    }

    public RecordSearchManager() {
        recordManager = InstanceCache.get(RecordManager.class);
    }

    public void setOnRecordSearchListener(OnRecordSearchListener listener) {
        this.listener = listener;
    }

    /**
     * 获取足迹图层数据
     */
    public void getRecordLayerSearch(OnRecordLayerSearchListener listener) {
        long currentTime = System.currentTimeMillis();
        // Example: after a call accepted at 1000 ms, a call at 1150 is dropped without updating
        // lastSearchTime or reaching the listener, and a call at 1210 goes through. The first call
        // passes because lastSearchTime starts at 0.
        if (currentTime - lastSearchTime < DEBOUNCE_INTERVAL) {
            return; // 小于时间间隔，不执行搜索
        }
        // The time is recorded before the null check, so a call made while there is no
        // RecordManager still starts a new 200 ms window.
        lastSearchTime = currentTime;
        if (Objects.nonNull(recordManager)) {
            recordManager.getRecordLayerData(new ResultDispatcher(8, this, listener));
        }
    }
}
