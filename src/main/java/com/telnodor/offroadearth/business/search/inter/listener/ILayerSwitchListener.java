/*
 * Reports map layer control changes: a base layer index plus four on/off overlay toggles.
 */
package com.telnodor.offroadearth.business.search.inter.listener;

//图层切换接口
public interface ILayerSwitchListener {

    void onBaseSelectChanged(int selectIndex);

    void onPosSwitchChanged(boolean isOpen);

    void onTrafficSwitchChanged(boolean isOpen);

    void onMarkSwitchChanged(boolean isOpen);

    void onFavorSwitchChanged(boolean isOpen);
}
