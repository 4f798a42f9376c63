/*
 * Single-method callback that hands one MarkPointData instance to whoever implements it.
 */
package com.telnodor.offroadearth.business.markpoint.inter.listener;

import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;

public interface IGetMarkPointDetailInfoListener {
    void onGetMarkDetail(MarkPointData markPointData);
}
