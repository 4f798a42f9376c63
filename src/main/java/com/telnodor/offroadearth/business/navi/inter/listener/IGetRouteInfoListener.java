/*
 * Receives one int count; NaviManager.initRouteData takes this listener type.
 */
package com.telnodor.offroadearth.business.navi.inter.listener;

public interface IGetRouteInfoListener {
    void onGetRouteCount(int count);
}
