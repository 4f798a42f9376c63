/*
 * Serves as the callback for four list queries against one FolderOverlayManager. Each success
 * callback ignores a null or empty result, appends the matching items to the owner's list for that
 * type, and, when refresh is set, starts drawing that list with the map view's context. The
 * owner's lists are appended to and not cleared, so a second delivery adds the same items again.
 */
package app.search;

import app.model.DataItem;

import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetUserMarkPointListListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IGetRouteBaseInfoListener;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;
import com.telnodor.offroadearth.business.record.inter.listener.ISearchRecordListListener;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.telnodor.offroadearth.business.search.inter.listener.IGetFavorPointListListener;

import java.util.ArrayList;
import java.util.List;

// Keeps only the loaded items whose ids are in the given list and optionally draws them.
public final class SearchResultFilter implements IGetUserMarkPointListListener, IGetFavorPointListListener, IGetRouteBaseInfoListener, ISearchRecordListListener {
    public final FolderOverlayManager owner;
    /**
     * Each result item is tested with contains, a linear scan by equals against mark ids, record
     * ids, favor ids or route titles.
     */
    public final ArrayList ids;
    /**
     * When false, matches are only stored and nothing is drawn from these callbacks.
     */
    public final boolean refresh;

    public SearchResultFilter(FolderOverlayManager store, ArrayList ids, boolean refresh){
        owner = store;
        this.ids = ids;
        this.refresh = refresh;
    }

    @Override
    public final void onFailed(String str) {
        // Only routeItems, the list that onSuccess fills, is cleared here.
        owner.routeItems.clear();
    }

    @Override
    public final void onGetMarkPointList(ArrayList arrayList) {
        // An empty result returns before the refresh step, so nothing is drawn.
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        for (Object item : arrayList) {
            MarkPointData markPointData = (MarkPointData) item;
            String markId = markPointData.getMarkId();
            if (ids.contains(markId)) {
                owner.markItems.add(markPointData);
            }
        }
        if (refresh) {
            // Uses the map view's context, so the owner's mapView must be set whenever refresh is
            // true.
            owner.showMarkItems(owner.mapView.getContext());
        }
    }

    @Override
    public final void onGetRecordList(List list) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (Object item : list) {
            RecordShortData recordShortData = (RecordShortData) item;
            String recordId = recordShortData.getRecordId();
            if (ids.contains(recordId)) {
                owner.recordItems.add(recordShortData);
            }
        }
        if (refresh) {
            owner.loadRecordDetails(owner.mapView.getContext());
        }
    }

    @Override
    public final void onGetRouteList(ArrayList arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        for (Object item : arrayList) {
            DataItem dataItem = (DataItem) item;
            String str = dataItem.title;
            // Routes are matched by their title rather than by an id field.
            if (ids.contains(str)) {
                owner.folderRouteItems.add(dataItem);
            }
        }
        if (refresh) {
            owner.showFolderRoutes(owner.mapView.getContext());
        }
    }

    @Override
    public final void onSuccess(ArrayList arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        for (Object item : arrayList) {
            FavorPointData favorPointData = (FavorPointData) item;
            String favorId = favorPointData.getFavorId();
            if (ids.contains(favorId)) {
                // Favor points go into routeItems, the list that MarkerDrawTask's favor branch
                // draws.
                owner.routeItems.add(favorPointData);
            }
        }
        if (refresh) {
            owner.showRouteItems(owner.mapView.getContext());
        }
    }
}
