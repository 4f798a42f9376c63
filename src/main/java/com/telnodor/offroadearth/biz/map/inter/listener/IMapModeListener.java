/*
 * Reports the old and new int mode with a typed data object.
 */
package com.telnodor.offroadearth.biz.map.inter.listener;

public interface IMapModeListener<T> {
    void OnMapModeChanged(int oldMode, int newMode, T dataObject);
}
