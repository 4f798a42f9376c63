/*
 * Serves as several callbacks for the route/record list fragment. Type selects which refresh
 * layout the refresh and load-more callbacks act on: 0 the route list, any other value the record
 * list. Route pages arrive through onGetRouteList and are appended to both the shown and full
 * route lists before a UI update is posted. A created download task closes the map fragment and is
 * passed on with its status reset to 0.
 */
package app.offline2;

import androidx.annotation.NonNull;

import com.telnodor.offroadearth.business.navi.inter.listener.IGetRouteBaseInfoListener;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.listener.IOfflineMapListener;
import com.telnodor.offroadearth.business.offline.core.listener.IOfflineMapRouteBufListener;
import com.telnodor.offroadearth.business.offline.core.view.OfflineRouteRecordListFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public final class OfflineRouteRecordCallback implements OnRefreshListener, IGetRouteBaseInfoListener, OnLoadMoreListener, IOfflineMapListener {

    public final int type;

    public final OfflineRouteRecordListFragment fragment;

    public OfflineRouteRecordCallback(OfflineRouteRecordListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onDownloadTaskCreated(OfflineMapData offlineMapData) {
        fragment.mapFragment.closeFragment();
        offlineMapData.setStatus(0);
        IOfflineMapRouteBufListener bufListener = fragment.bufListener;
        if (bufListener != null) {
            bufListener.onDownloadTaskCreated(offlineMapData);
        }
    }

    @Override
    public void onGetRouteList(ArrayList routeList) {
        if (routeList != null && routeList.size() > 0) {
            // Pages are appended, not replaced, so both lists grow across calls. A null or empty
            // page appends nothing but still posts the update.
            fragment.routeList.addAll(routeList);
            fragment.allRouteList.addAll(routeList);
        }

        // Posting to the refresh layout queues the update on that view's UI thread instead of
        // running it inside this callback.
        fragment.routeRefreshLayout.post(new UiActionRunnable(this, 2));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        switch (type) {
            case 0 : {
                // Load-more does no paging here: it just ends after a 500 ms delay, with success
                // false and noMoreData false.
                fragment.routeRefreshLayout.finishLoadMore(500, false, false);
                break;
            }

            default : {
                fragment.recordRefreshLayout.finishLoadMore(500, false, false);
                break;
            }
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        switch (type) {
            case 0 : {
                // Refresh ends after 500 ms and reapplies the current search text. Both tabs run
                // the same filter and differ only in which layout is finished.
                fragment.routeRefreshLayout.finishRefresh(500);
                OfflineRouteRecordListFragment.filterList(fragment, fragment.searchInput.getText().toString());
                break;
            }

            default : {
                fragment.recordRefreshLayout.finishRefresh(500);
                OfflineRouteRecordListFragment.filterList(fragment, fragment.searchInput.getText().toString());
                break;
            }
        }

    }
}
