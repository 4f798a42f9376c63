/*
 * Single-method callback that receives MarkPointData items; because the parameter is ArrayList
 * rather than List, callers must pass that concrete class.
 */
package com.telnodor.offroadearth.business.markpoint.inter.listener;

import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;

import java.util.ArrayList;

public interface IGetUserMarkPointListListener {
    void onGetMarkPointList(ArrayList<MarkPointData> list);
}
