/*
 * Reports a mode switch as from and to ints, plus extra data typed T.
 */
package com.telnodor.offroadearth.biz.map.listener;

/**
 * 模式切换监听器
 *
 * @param <T>
 */
public interface IMapModeListener<T> {

    void OnMapModeChanged(int fromMapMode, int toMapMode, T extraData);

}
