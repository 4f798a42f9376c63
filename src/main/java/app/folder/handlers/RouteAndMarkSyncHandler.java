/*
 * Copies mark points and routes delivered by older data-source callbacks into the folder database.
 * Each callback skips entries whose id maps to TRUE in `existingIds`, and turns the rest into
 * hidden `FolderItemEntity` rows with `source` as the user name. The rows are inserted with one
 * `insertAll` on the io scheduler, and both outcomes are handled by `FolderLogConsumer` on the
 * main thread. Mark points become type 1 and routes type 3, the types that
 * `FolderItemClickHandler` sends to mark and route searches.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.text.TextUtils;
import android.util.Log;

import app.AppConfig;
import app.data.FolderItemEntity;
import app.model.DataItem;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetUserMarkPointListListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IGetRouteBaseInfoListener;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;
import java.util.HashMap;

public final class RouteAndMarkSyncHandler implements
                                           IGetRouteBaseInfoListener,
                                           IGetUserMarkPointListListener {
    public final FolderListFragment fragment;
    /**
     * Maps an id to a Boolean. Only TRUE skips an entry; FALSE or an absent key lets it be
     * imported.
     */
    public final HashMap existingIds;
    public final String source;

    public RouteAndMarkSyncHandler(FolderListFragment fragment,
                                   HashMap existingIds,
                                   String source) {
        this.fragment = fragment;
        this.existingIds = existingIds;
        this.source = source;
    }

    @Override
    public final void onGetMarkPointList(ArrayList list) {
        // Logs the received count, using 0 when the list is null.
        Log.e("======",
                String.format("syncFromOldDB: old mark points size :%s",
                        Integer.valueOf(list == null ? 0 : list.size())));
        if (list != null && list.size() != 0) {
            ArrayList<FolderItemEntity> items = new ArrayList<>();
            for (MarkPointData data : (ArrayList<MarkPointData>) list) {
                String markId = data.getMarkId();
                // skip mark points that were already synced
                if (existingIds.get(markId) != null && (Boolean) existingIds.get(data.getMarkId())) {
                    continue;
                }
                FolderItemEntity item = new FolderItemEntity();
                item.title = data.getMarkerName();
                // Prefers the description and falls back to the location name when the description
                // is null or empty.
                item.content = TextUtils.isEmpty(data.getDescription()) ? data.getLocationName() : data.getDescription();
                item.type = 1;
                // Converts the stored creation-time string into epoch milliseconds through the
                // parsed date's `getTime`.
                item.createTime = AppConfig.parseDate(data.getCreateTime()).getTime();
                item.detailId = data.getMarkId();
                item.userName = source;
                // Every new entry starts hidden.
                item.visible = false;
                item.subType = data.getCategory();
                items.add(item);
            }
            // The insert runs only when at least one mark point survived the skip check.
            if (items.size() != 0) {
                Single single = fragment.folderDao.insertAll(items).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                androidx.constraintlayout.core.state.FolderLogConsumer onSuccess = new androidx.constraintlayout.core.state.FolderLogConsumer(14);
                androidx.constraintlayout.core.state.FolderLogConsumer onError = new androidx.constraintlayout.core.state.FolderLogConsumer(15);
                single.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
            }
        }
    }
    @Override
    public final void onGetRouteList(ArrayList list) {
        if (list != null && list.size() != 0) {
            ArrayList<FolderItemEntity> items = new ArrayList<>();
            // On a route item, `title` holds the route id, `name` the display name, `path` the
            // description and `size` the creation time, as the field mapping below shows.
            for (DataItem route : (ArrayList<DataItem>) list) {
                String routeId = route.title;
                // skip routes that were already synced
                if (existingIds.get(routeId) != null && (Boolean) existingIds.get(route.title)) {
                    continue;
                }
                FolderItemEntity item = new FolderItemEntity();
                item.title = route.name;
                item.content = route.path;
                item.type = 3;
                item.createTime = route.size;
                item.detailId = route.title;
                item.userName = source;
                item.visible = false;
                items.add(item);
            }
            // Unlike the mark path, this insert runs whenever the input list is non-empty, so a
            // batch in which every route was skipped passes an empty list.
            Single single = fragment.folderDao.insertAll(items).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            androidx.constraintlayout.core.state.FolderLogConsumer onSuccess = new androidx.constraintlayout.core.state.FolderLogConsumer(18);
            androidx.constraintlayout.core.state.FolderLogConsumer onError = new androidx.constraintlayout.core.state.FolderLogConsumer(19);
            single.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
        }
    }
}
