/*
 * Carries the outcome of one route-exploration refresh as four public, mutable boolean flags,
 * which the constructor fills once and toString prints by name.
 */
package com.talrirex.minenavi.navi;

/**
 * 路线探路结束信息
 */
class RouteExplorerRefreshEndInfo {

    /**
     * 是否主动触发的探路
     */
    public boolean isManual;

    /**
     * 是否探路成功
     */
    public boolean isSucc;

    /**
     * 当前在使用的路线是否变化
     */
    public boolean isCurrentRouteChanged;
    /**
     * 是否有新的路线加入
     */
    public boolean isNewRouteAdded;

    /**
     * Arguments map one-to-one onto the fields in declaration order, with no cross-checking, so
     * any combination is accepted, for example a refresh that reports failure and a changed route
     * together.
     */
    public RouteExplorerRefreshEndInfo(boolean isManual, boolean isSucc, boolean isCurrentRouteChanged, boolean isNewRouteAdded){
        this.isManual = isManual;
        this.isSucc = isSucc;
        this.isCurrentRouteChanged = isCurrentRouteChanged;
        this.isNewRouteAdded = isNewRouteAdded;
    }

    @Override
    public String toString() {
        return "RouteExplorerRefreshEndInfo{" +
                "isManual=" + isManual +
                ", isSucc=" + isSucc +
                ", isCurrentRouteChanged=" + isCurrentRouteChanged +
                ", isNewRouteAdded=" + isNewRouteAdded +
                '}';
    }
}
