/*
 * Builds a PoiSearch tool bound to the application and routes its results through a
 * PoiSearchCallback that holds this manager. MapManager is taken from InstanceCache at
 * construction, and listener stays null until setOnPoiSearchListener is called.
 */
package app.search;

import android.app.Application;

import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.business.search.core.manage.PoiSearchHelper.OnPoiSearchListener;
import com.talrirex.minenavi.poiquery.PoiSearch;

import app.AppConfig;
import app.registry.InstanceCache;

public final class PoiSearchManager {
    public static final boolean debug = AppConfig.debug;
    public static volatile PoiSearchManager instance;
    public PoiSearch poiSearch;
    public final MapManager mapManager;
    // 回调监听
    public OnPoiSearchListener listener;

    public PoiSearchManager(Application application) {
        mapManager = InstanceCache.get(MapManager.class);
        // 初始化poi搜索工具
        poiSearch = new PoiSearch(application);
        poiSearch.setOnPoiSearchListener(new PoiSearchCallback(this));
    }


    /**
     * 设置poi搜索监听
     *
     * @param listener
     */
    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        // Replaces any earlier listener; only one is held at a time.
        this.listener = listener;
    }

}
