/*
 * Holds one callback, onPageBack, which takes no arguments and returns nothing.
 */
package com.telnodor.offroadearth.business.navi.inter.listener;

public interface IRouteListListener {
    void onPageBack();
}
