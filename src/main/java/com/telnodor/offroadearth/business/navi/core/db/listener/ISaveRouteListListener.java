/*
 * Callback reporting either the saved list of PathInfo routes or a failure message.
 */
package com.telnodor.offroadearth.business.navi.core.db.listener;

import java.util.ArrayList;

import route2.PathInfo;

public interface ISaveRouteListListener {
    void onSaveSuccess(ArrayList<PathInfo> pathInfo);
    void onSaveFailed(String message);
}
