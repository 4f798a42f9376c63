/*
 * Carries one flag telling whether a route-exploration refresh was started manually; toString
 * prints it.
 */
package com.talrirex.minenavi.navi;

/**
 * 路线探路开始信息
 */
class RouteExplorerRefreshStartInfo {

    /**
     * 是否主动触发的探路
     */
    public boolean isManual;

    public RouteExplorerRefreshStartInfo(boolean isManual){
        this.isManual = isManual;
    }

    @Override
    public String toString() {
        return "RouteExplorerRefreshStartInfo{" +
                "isManual=" + isManual +
                '}';
    }
}
