/*
 * Implements SearchManager by handing each call to a singleton helper. Favor point and search
 * history deletions go as BackgroundTasks onto their managers' executors, and POI, coordinate and
 * reverse-geocode searches go to search helpers; their results reach the caller only through
 * listeners. Folder overlay state lives in FolderOverlayManager's four lists (marks, favor points,
 * folder routes, records), chosen by an int type from 1 to 4. The only UI state kept here is the
 * result popup and its container, set by showSearchResultPopup and cleared by
 * closeSearchResultPopup.
 */
package app.search3;

import app.AppConfig;
import app.controller.SearchResultTask;
import app.model.DataItem;
import app.offline2.ResultDispatcher;
import app.registry.InstanceCache;
import app.search.FolderOverlayManager;
import app.search.GeocodeSearchHelper;
import app.search.FavorPointManager;
import app.search.LatLngSearchHolder;
import app.search.MapLayerController;
import app.search.PoiSearchManager;
import app.search.SearchHistoryRepository;
import app.search.SearchResultFilter;
import app.task.BackgroundTask;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.folder.inter.data.FolderDisplayData;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;
import com.telnodor.offroadearth.business.search.core.manage.LatLngSearchHelper;
import com.telnodor.offroadearth.business.search.core.view.EarthLayerPopup;
import com.telnodor.offroadearth.business.search.core.view.SearchResultItemPopup;
import com.telnodor.offroadearth.business.search.inter.SearchManager;
import com.telnodor.offroadearth.business.search.inter.data.BaseSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.telnodor.offroadearth.business.search.inter.listener.IDeleteFavorPointListener;
import com.telnodor.offroadearth.business.search.inter.listener.IDeleteUserFavorListener;
import com.telnodor.offroadearth.business.search.inter.listener.IDeleteUserSearchHisListener;
import com.telnodor.offroadearth.business.search.inter.listener.IGetFavorInfoListener;
import com.telnodor.offroadearth.business.search.inter.listener.IGetFavorPointListListener;
import com.telnodor.offroadearth.business.search.inter.listener.ILayerSwitchListener;
import com.telnodor.offroadearth.business.search.inter.listener.IRecodeSearchListener;
import com.lxj.xpopup.core.PopupInfo;
import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.poiquery.LatLonPoint;
import com.talrirex.minenavi.poiquery.PoiSearch;

import java.util.ArrayList;
import java.util.Iterator;

public final class SearchManagerImpl implements SearchManager {
    public final AccountManager accountManager;
    /**
     * Set together with resultPopup by showSearchResultPopup, so that close can remove the popup
     * from the same parent it was added to.
     */
    public RelativeLayout container;
    public SearchResultItemPopup resultPopup;

    public SearchManagerImpl() {
        this.accountManager = InstanceCache.get(AccountManager.class);
    }

    @Override
    public final void clearFolderData(String str, int i) {
        FolderOverlayManager folderOverlayManager = FolderOverlayManager.getInstance();
        if (i == 1) {
            Iterator it = folderOverlayManager.markItems.iterator();
            while (it.hasNext()) {
                MarkPointData markPointData = (MarkPointData) it.next();
                if (TextUtils.equals(markPointData.getMarkId(), str)) {
                    folderOverlayManager.markItems.remove(markPointData);
                    return;
                }
            }
        } else if (i == 2) {
            Iterator it2 = folderOverlayManager.routeItems.iterator();
            while (it2.hasNext()) {
                FavorPointData favorPointData = (FavorPointData) it2.next();
                if (TextUtils.equals(favorPointData.getFavorId(), str)) {
                    folderOverlayManager.routeItems.remove(favorPointData);
                    return;
                }
            }
        } else if (i == 3) {
            Iterator it3 = folderOverlayManager.folderRouteItems.iterator();
            while (it3.hasNext()) {
                DataItem dataItem = (DataItem) it3.next();
                if (TextUtils.equals(dataItem.title, str)) {
                    folderOverlayManager.folderRouteItems.remove(dataItem);
                    return;
                }
            }
        } else if (i == 4) {
            Iterator it4 = folderOverlayManager.recordItems.iterator();
            while (it4.hasNext()) {
                RecordShortData recordShortData = (RecordShortData) it4.next();
                if (TextUtils.equals(recordShortData.getRecordId(), str)) {
                    folderOverlayManager.recordItems.remove(recordShortData);
                    return;
                }
            }
        } else {
            folderOverlayManager.getClass();
        }
    }

    @Override
    public final void clearFolderDisplayDataList()
    {
        FolderOverlayManager.getInstance().clearAll();
    }

    @Override
    public final void closeSearchResultPopup()
    {
        // Calling close without an earlier show, or calling it twice, does nothing; the reference
        // is nulled so getSearchResultPopup reports no popup afterwards.
        if (container != null && resultPopup != null)
        {
            container.removeView(resultPopup);
            resultPopup = null;
        }
    }

    @Override
    public final void deleteFavorPoint(String str, IDeleteFavorPointListener iDeleteFavorPointListener)
    {
        // The deletion runs on the manager's executor, so this returns at once and the result
        // comes only through the listener.
        FavorPointManager favorPointManager= FavorPointManager.getInstance();
        favorPointManager.executor.execute(new BackgroundTask(favorPointManager, str, 11, iDeleteFavorPointListener));
    }

    @Override
    public final void deleteUserFavorPointData(String str, IDeleteUserFavorListener iDeleteUserFavorListener)
    {
        FavorPointManager favorPointManager= FavorPointManager.getInstance();
        favorPointManager.executor.execute(new BackgroundTask(favorPointManager, str, 12, iDeleteUserFavorListener));
    }

    @Override
    public final void deleteUserSearchHistoryData(String str, IDeleteUserSearchHisListener iDeleteUserSearchHisListener)
    {
        SearchHistoryRepository searchHistoryRepository= SearchHistoryRepository.getInstance();
        // This task takes the listener before the id string, the reverse of the two favor
        // deletions above.
        searchHistoryRepository.executor.execute(new BackgroundTask(searchHistoryRepository, iDeleteUserSearchHisListener, 13, str));
    }

    @Override
    public final FavorPointData getFavorPointDetail(String favorId)
    {
        // Unlike the deletions, this lookup runs on the calling thread and returns the manager's
        // answer directly.
        return FavorPointManager.getInstance().getFavorPointById(favorId);
    }

    @Override
    public final void getFavorPointList(IGetFavorPointListListener iGetFavorPointListListener)
    {
        FavorPointManager.getInstance().getFavorPointList(iGetFavorPointListListener);
    }

    @Override
    public final View getSearchResultPopup()
    {
        // Returns null before any show and after close.
        return resultPopup;
    }

    @Override
    public final void initFavorPointData(IGetFavorInfoListener iGetFavorInfoListener)
    {
        FavorPointManager.getInstance().queryFavorInfo(iGetFavorInfoListener);
    }

    @Override
    public final void searchDistrict(String str)
    {
    }

    @Override
    public final void searchLatLng(String latLngText)
    {
        // Double-checked creation under the class lock, so that concurrent first calls share a
        // single holder.
        if (LatLngSearchHolder.instance == null)
        {
            synchronized (LatLngSearchHolder.class)
            {
                if (LatLngSearchHolder.instance == null)
                    LatLngSearchHolder.instance = new LatLngSearchHolder();
            }
        }

        LatLngSearchHolder latLngSearchHolder = LatLngSearchHolder.instance;
        latLngSearchHolder.getClass();
        // The text must be "lat,lng": "39.9,116.4" splits into two parts, parsed as 39.9 and 116.4
        // and passed to the listener in that order. Empty text, or any text that does not split
        // into exactly two parts, returns silently. A part that is not a number makes parseDouble
        // throw NumberFormatException to the caller.
        if (TextUtils.isEmpty(latLngText))
            return;
        String[] split = latLngText.split(",");
        if (split == null || split.length != 2)
            return;
        double parseDouble = Double.parseDouble(split[0]);
        double parseDouble2 = Double.parseDouble(split[1]);
        LatLngSearchHelper.OnLatLngSearchListener onLatLngSearchListener = latLngSearchHolder.latLngSearchListener;
        // With no listener registered on the holder, the parsed coordinates are dropped.
        if (onLatLngSearchListener != null)
            onLatLngSearchListener.onLatLngSearch(parseDouble, parseDouble2);
    }

    @Override
    public final void searchPoi(Context context, String keyword, int pageNum)
    {
        // Created once from the application context under the class lock, so the context passed to
        // this method is never used.
        if (PoiSearchManager.instance == null)
        {
            synchronized (PoiSearchManager.class)
            {
                if (PoiSearchManager.instance == null)
                {
                    Application application= AppConfig.application;
                    PoiSearchManager.instance= new PoiSearchManager(application);
                }
            }
        }

        PoiSearchManager poiSearchManager = PoiSearchManager.instance;
        poiSearchManager.getClass();
        // The query has the keyword with empty second and third arguments and no city limit, is
        // biased toward the map's current location and asks for sub-POIs and full extensions.
        // Results come 20 per page, with pageNum choosing the page. The search is asynchronous, so
        // results reach whatever listener the helper's poiSearch has and nothing is returned here.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        query.setCityLimit(false);
        LatLng currentLocate = poiSearchManager.mapManager.getCurrentLocate();
        query.setLocation(new LatLonPoint(currentLocate.latitude, currentLocate.longitude));
        query.requireSubPois(true);
        query.setExtensions("all");
        query.setPageSize(20);
        query.setPageNum(pageNum);
        poiSearchManager.poiSearch.setQuery(query);
        poiSearchManager.poiSearch.searchPOIAsyn();
    }

    @Override
    public final void searchReGeoCode(double v, double v2, IRecodeSearchListener iRecodeSearchListener)
    {
        // The two coordinates are passed through in the order given, and the answer reaches the
        // listener asynchronously.
        GeocodeSearchHelper.getInstance().reverseGeocode(v, v2, iRecodeSearchListener);
    }

    @Override
    public final void showEarthLayerPopup(Context context, ILayerSwitchListener iLayerSwitchListener)
    {
        EarthLayerPopup earthLayerPopup = new EarthLayerPopup(context);
        // Layer-switch choices from the popup go through a ResultDispatcher that holds this
        // manager and the caller's listener.
        earthLayerPopup.setSwitchLayer(new ResultDispatcher(3, this, iLayerSwitchListener));

        PopupInfo popupInfo= new PopupInfo();
        Boolean bool= true;
        popupInfo.a=bool;
        popupInfo.b=bool;
        popupInfo.d=bool;
        popupInfo.o=true;
        earthLayerPopup.popupInfo = popupInfo;
        earthLayerPopup.show();
    }

    @Override
    public final void showSearchResultPopup(Context context, RelativeLayout relativeLayout, BaseSearchResultData baseSearchResultData) {
        // The popup spans the container's full width, wraps its height and is pinned to the bottom
        // of the given RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container = relativeLayout;
        resultPopup = new SearchResultItemPopup(baseSearchResultData, context);
        resultPopup.setLayoutParams(layoutParams);
        container.addView(resultPopup);
    }

    @Override
    public final void updateFolderDisplayData(FolderDisplayData folderDisplayData) {
        // Edits in place the cached entries whose id matches the data's id. Type 2 has no branch
        // here, so favor point entries are not updated, and any type other than 1, 3 or 4 does
        // nothing.
        FolderOverlayManager folderOverlayManager = FolderOverlayManager.getInstance();
        folderOverlayManager.getClass();
        int i = 0;
        int i2 = 1;
        // For marks, the name and description are always copied. Only a changed category queues a
        // SearchResultTask on the map's render thread, carrying the entry's index i, so that only
        // that marker is redrawn.
        if (folderDisplayData.getType() == 1) {
            ArrayList arrayList = folderOverlayManager.markItems;
            if (arrayList != null && arrayList.size() != 0) {
                while (true) {
                    if (i >= arrayList.size()) {
                        break;
                    }else {
                        MarkPointData markPointData = (MarkPointData) arrayList.get(i);
                        if (TextUtils.equals(markPointData.getMarkId(), folderDisplayData.getDataId())) {
                            markPointData.setMarkerName(folderDisplayData.getName());
                            markPointData.setDescription(folderDisplayData.getDesc());
                            if (markPointData.getCategory() != folderDisplayData.getSubType()) {
                                markPointData.setCategory(folderDisplayData.getSubType());
                                if (arrayList.size() != 0) {
                                    folderOverlayManager.mapView.getMapboxMap().executeOnRenderThread(new SearchResultTask(folderOverlayManager, i, markPointData, i2));
                                }
                            }
                        }
                        // The loop does not stop at a match, so every mark with that id is
                        // updated.
                        ++i;
                    }
                }
            }
            // The mark overlay is notified after each type-1 update, even when the list is empty
            // or no entry matched.
            MapLayerController.getInstance().overlayController.notifyMarkDisplay();
        } else if (folderDisplayData.getType() == 3) {
            ArrayList arrayList = folderOverlayManager.folderRouteItems;
            if (arrayList != null && arrayList.size() != 0) {
                Iterator i1 = arrayList.iterator();
                while (true) {
                    if (!i1.hasNext()) {
                        break;
                    }
                    DataItem dataItem = (DataItem)i1.next();
                    // Folder routes are matched on title, and the description goes into the item's
                    // path field; every match is updated.
                    if (!TextUtils.equals(dataItem.title, folderDisplayData.getDataId())) {
                        continue;
                    }else {
                        dataItem.name = folderDisplayData.getName();
                        dataItem.path = folderDisplayData.getDesc();
                    }
                }
            }
        } else if (folderDisplayData.getType() == 4) {
            ArrayList arrayList = folderOverlayManager.recordItems;
            if (arrayList != null && arrayList.size() != 0) {
                Iterator i1 = arrayList.iterator();
                while (true) {
                    if (!i1.hasNext()) {
                        break;
                    }
                    RecordShortData recordShortData = (RecordShortData)i1.next();
                    // Records are matched on record id, and both the name and the description are
                    // copied onto every match.
                    if (!TextUtils.equals(recordShortData.getRecordId(), folderDisplayData.getDataId())) {
                        continue;
                    }else {
                        recordShortData.setRecordName(folderDisplayData.getName());
                        recordShortData.setDesc(folderDisplayData.getDesc());
                    }
                }
            }
        }
    }

    @Override
    public final void updateFolderDisplayDataList(ArrayList arrayList, boolean z) {
        String currentUserName;
        FolderOverlayManager folderOverlayManager = FolderOverlayManager.getInstance();
        folderOverlayManager.getClass();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        ArrayList arrayList5 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            FolderDisplayData folderDisplayData = (FolderDisplayData) it.next();
            if (folderDisplayData.getType() == 1) {
                arrayList2.add(folderDisplayData.getDataId());
            } else if (folderDisplayData.getType() == 2) {
                arrayList3.add(folderDisplayData.getDataId());
            } else if (folderDisplayData.getType() == 3) {
                arrayList5.add(folderDisplayData.getDataId());
            } else if (folderDisplayData.getType() == 4) {
                arrayList4.add(folderDisplayData.getDataId());
            }
        }
        // Each cached list is cleared before its fetch, so a type with no ids ends up empty. Each
        // fetch gets a SearchResultFilter holding the overlay manager, that type's id list and z,
        // and the list is refilled through that callback, not in this method.
        folderOverlayManager.markItems.clear();
        if (arrayList2.size() != 0) {
            folderOverlayManager.markPointManager.getMarkPointList(new SearchResultFilter(folderOverlayManager, arrayList2, z));
        }
        folderOverlayManager.routeItems.clear();
        if (arrayList3.size() != 0) {
            FavorPointManager favorPointManager = FavorPointManager.getInstance();
            SearchResultFilter searchResultFilter= new SearchResultFilter(folderOverlayManager, arrayList3, z);
            favorPointManager.getFavorPointList(searchResultFilter);
        }
        folderOverlayManager.folderRouteItems.clear();
        if (arrayList5.size() != 0) {
            // Folder routes are requested for the current account's user name.
            currentUserName = folderOverlayManager.accountManager.getCurrentUserName();
            SearchResultFilter searchResultFilter= new SearchResultFilter(folderOverlayManager, arrayList5, z);
            folderOverlayManager.naviManager.getRouteBaseInfoList(currentUserName, searchResultFilter);
        }
        folderOverlayManager.recordItems.clear();
        if (arrayList4.size() != 0) {
            folderOverlayManager.recordManager.getRecordList(new SearchResultFilter(folderOverlayManager, arrayList4, z));
        }
    }
}
