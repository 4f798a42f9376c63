/*
 * Declares the route operations of the navigation layer: deleting, editing, listing, importing and
 * counting routes, plus a stat call for route simulation. Every method returns void, so each one
 * except the stat call reports its result through a listener parameter.
 */
package com.telnodor.offroadearth.business.navi.inter;

import android.content.Context;

import com.telnodor.offroadearth.business.navi.inter.listener.IDeleteRouteListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IDeleteUserRouteListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IGetRouteBaseInfoListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IGetRouteInfoListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IRouteEditListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IRouteImportListener;

import app.model.DataItem;

public interface NaviManager {
    void deleteRoute(String routeId, IDeleteRouteListener listener);

    void deleteUserRouteData(String routeId, IDeleteUserRouteListener listener);

    void editRoute(DataItem dataItem, IRouteEditListener listener);

    void getRouteBaseInfoList(String provider, IGetRouteBaseInfoListener listener);

    /**
     * Unlike getRouteBaseInfoList, this takes no provider, yet it reports through the same list
     * listener type.
     */
    void getRouteList(IGetRouteBaseInfoListener listener);

    void importRouteFile(Context context, String filePath, IRouteImportListener listener);

    void initRouteData(IGetRouteInfoListener listener);

    void statRouteSimulateAction();
}
