/*
 * Delivers fetched favorite points as an ArrayList of FavorPointData, or a failure message.
 */
package com.telnodor.offroadearth.business.search.inter.listener;

import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;

import java.util.ArrayList;

//获取收藏点列表接口
public interface IGetFavorPointListListener {

    void onSuccess(ArrayList<FavorPointData> list);

    void onFailed(String message);
}
