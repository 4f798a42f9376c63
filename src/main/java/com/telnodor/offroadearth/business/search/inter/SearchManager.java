/*
 * Declares the operations of the search feature. These are keyword searches for points of
 * interest, districts and typed coordinates, and a reverse geocode of a latitude and longitude. It
 * also covers updating folder display data, reading and deleting favourite points and search
 * history, and showing or closing the search result and map layer popups. Most results come back
 * through the listener passed in, while getFavorPointDetail and getSearchResultPopup return theirs
 * directly. The interface itself fixes no call order.
 */
package com.telnodor.offroadearth.business.search.inter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.telnodor.offroadearth.business.folder.inter.data.FolderDisplayData;
import com.telnodor.offroadearth.business.search.inter.data.BaseSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.telnodor.offroadearth.business.search.inter.listener.IDeleteFavorPointListener;
import com.telnodor.offroadearth.business.search.inter.listener.IDeleteUserFavorListener;
import com.telnodor.offroadearth.business.search.inter.listener.IDeleteUserSearchHisListener;
import com.telnodor.offroadearth.business.search.inter.listener.IGetFavorInfoListener;
import com.telnodor.offroadearth.business.search.inter.listener.IGetFavorPointListListener;
import com.telnodor.offroadearth.business.search.inter.listener.ILayerSwitchListener;
import com.telnodor.offroadearth.business.search.inter.listener.IRecodeSearchListener;

import java.util.ArrayList;

public interface SearchManager {
    void searchPoi(Context context, String keywords, int currentSearchType);

    void searchDistrict(String keywords);

    void searchLatLng(String keywords);

    // 逆geocode搜索
    void searchReGeoCode(double lat, double lon, IRecodeSearchListener listener);

    void updateFolderDisplayData(FolderDisplayData folderData);

    void updateFolderDisplayDataList(ArrayList<FolderDisplayData> folderDisplayDataList, boolean changed);

    void clearFolderDisplayDataList();

    void clearFolderData(String folderId, int dataType);


    void deleteFavorPoint(String favorId, IDeleteFavorPointListener listener);

    void initFavorPointData(IGetFavorInfoListener listener);

    void getFavorPointList(IGetFavorPointListListener listener);

    /**
     * Returns the detail directly, not through a listener like the other favour point calls.
     */
    FavorPointData getFavorPointDetail(String favorId);

    void deleteUserFavorPointData(String favorId, IDeleteUserFavorListener listener);

    void deleteUserSearchHistoryData(String searchId, IDeleteUserSearchHisListener searchHisListener);

    /**
     * Accepts any BaseSearchResultData subclass; the type codes set by the shown subclasses are 0,
     * 1, 2, 4, 5, 6 and 7.
     */
    void showSearchResultPopup(Context context, RelativeLayout parentLayout, BaseSearchResultData searchResultData);

    View getSearchResultPopup();

    void closeSearchResultPopup();

    void showEarthLayerPopup(Context context, ILayerSwitchListener listener);
}
