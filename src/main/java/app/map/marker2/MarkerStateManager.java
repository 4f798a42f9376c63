package app.map.marker2;

import com.telnodor.offroadearth.biz.map.inter.MarkerManager;

/**
 * 标记状态管理器
 * 管理首页状态、模式状态（添加标记点、测量、路由）
 */
public final class MarkerStateManager implements MarkerManager {

    // ==================== 状态字段 ====================
    /**
     * 是否在首页，默认 true
     */
    public boolean home = true;

    /**
     * 是否处于添加标记点模式
     */
    public boolean addMarkPointMode = false;

    /**
     * 是否处于测量模式
     */
    public boolean measureMode = false;

    /**
     * 是否处于路由模式
     */
    public boolean routeMode = false;

    // ==================== 状态回调 ====================
    /**
     * 判断当前是否允许响应“标记点击”
     * <p>
     * 仅在首页且不处于添加标记点、测量或路由模式时允许标记点击。
     * </p>
     *
     * @return true 表示允许标记点击；false 表示拦截
     */
    @Override
    public boolean isMarkerClickAllowed() {
        // Clicks pass only when home is true and all three mode flags are false. The defaults
        // allow clicks from the start.
        return home
                && !addMarkPointMode
                && !measureMode
                && !routeMode;
    }

    // ==================== 状态设置 ====================

    /**
     * 设置是否处于添加标记点模式
     *
     * @param enabled true 表示进入添加标记点模式
     */
    @Override
    public void setAddMarkPointMode(boolean enabled) {
        // The setters never clear one another, so enabling one mode leaves the other flags as they
        // were. Each mode must be reset on its own.
        addMarkPointMode = enabled;
    }

    /**
     * 设置是否在首页
     *
     * @param enabled true 表示当前在首页
     */
    @Override
    public void setHome(boolean enabled) {
        home = enabled;
    }

    /**
     * 设置是否处于测量模式
     *
     * @param enabled true 表示进入测量模式
     */
    @Override
    public void setMeasureMode(boolean enabled) {
        measureMode = enabled;
    }

    /**
     * 设置是否处于路由模式
     *
     * @param enabled true 表示进入路由模式
     */
    @Override
    public void setRouteMode(boolean enabled) {
        routeMode = enabled;
    }
}
