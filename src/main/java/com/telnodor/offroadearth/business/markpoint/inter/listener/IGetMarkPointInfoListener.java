/*
 * Single-method callback that hands one int count to whoever implements it.
 */
package com.telnodor.offroadearth.business.markpoint.inter.listener;

public interface IGetMarkPointInfoListener {
    void onGetMarkPointCount(int count);
}
