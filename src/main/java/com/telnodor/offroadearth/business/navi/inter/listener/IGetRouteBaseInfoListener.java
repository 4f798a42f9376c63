/*
 * Receives a route list as an ArrayList of DataItem entries.
 */
package com.telnodor.offroadearth.business.navi.inter.listener;

import java.util.ArrayList;

import app.model.DataItem;

public interface IGetRouteBaseInfoListener {
    void onGetRouteList(ArrayList<DataItem> list);
}
