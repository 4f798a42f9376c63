/*
 * Runs one of eleven actions, chosen by kind, that deliver a finished result to a receiver. Kind 0
 * reloads the current user's mark points from the local DAO into a manager's pending list and
 * reports the count to a listener, or hands off to the network manager's executor when a network
 * is available. Kinds 1 to 3 fill the offline-map and user-record lists of an EarthLayerPopup and
 * switch between its list and empty views. Kinds 4 to 10 fill a search fragment's resultData from
 * POI, district, mark point, favourite point, route, record and history results, push it to the
 * adapter, end any pending refresh or load-more, and switch between the result list and the empty
 * layout. Each branch casts target and payload to the types it expects, so whoever builds the task
 * must pair the kind with matching objects; a mismatch fails with ClassCastException when run
 * executes.
 */
package app.dispatch;

import android.view.View;

import com.blankj.molihuan.utilcode.util.OneArgTaskRunnable;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.markpoint.core.db.dao.MarkPointDao;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetMarkPointInfoListener;
import com.telnodor.offroadearth.business.search.core.R;
import com.telnodor.offroadearth.business.search.core.adapter.OfflineMapLayerAdapter;
import com.telnodor.offroadearth.business.search.core.view.EarthLayerPopup;
import com.telnodor.offroadearth.business.search.inter.data.DistrictSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.MarkPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.PoiSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.RecordSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.RouteSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.SearchHistoryResultData;
import com.telnodor.offroadearth.business.search.inter.data.TdDistrictData;
import com.telnodor.offroadearth.business.search.inter.data.TdPoiData;
import com.talrirex.minenavi.poiquery.LatLonPoint;

import app.AppConfig;
import app.callback.CallbackDispatcher;
import app.layer.LayerSettings;
import app.network.lists.MarkPointNetworkManager;
import app.search.ui.LayerSearchResultListener;
import app.search.ui.SearchRefreshListener;
import app.search.ui.SearchResultListener;

import java.util.ArrayList;

public final class ResultDispatchTask implements Runnable {

    /**
     * Selects the branch in run. Values 0 to 10 each have an action, and any other value makes run
     * throw UnsupportedOperationException.
     */
    public final int kind;
    /**
     * Receiver of the result, whose type depends on kind: MarkPointLocalManager for 0,
     * LayerSearchResultListener for 1 and 3, UiResultListener for 2, SearchResultListener for 4,
     * 6, 8 and 10, and SearchRefreshListener for 5, 7 and 9.
     */
    public final Object target;
    /**
     * For kind 0 an IGetMarkPointInfoListener, which may be null. For every other kind an
     * ArrayList of results whose element type matches the kind.
     */
    public final Object payload;
    /**
     * For kind 0, true skips the 20 ms throttle. For kind 1 it alone picks which view is shown.
     * For kinds 2 to 10, false marks a failed or empty query.
     */
    public final boolean flag;

    /**
     * Stores the four values as given. Nothing is checked here, so a wrong pairing of kind, target
     * and payload only shows up when run casts them.
     */
    public ResultDispatchTask(Object target, Object payload, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    /**
     * Same as the other constructor with flag and payload in swapped positions. Both orders build
     * an identical task.
     */
    public ResultDispatchTask(Object target, boolean flag, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    /**
     * Touches view objects directly for kinds 1 to 10. Android views may only be changed on the
     * thread that created them, so those tasks must run on the UI thread.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Only a non-forced reload is throttled. With flag true, both the time check and
                // the lastSyncTime update are skipped, so a forced reload never delays a later
                // normal one.
                if (!flag) {
                    // Example: with lastSyncTime 1000 and now 1015, 15 is below 20, so the stored
                    // count is reported and nothing reloads. With now 1020, 20 is not below 20, so
                    // the reload runs and lastSyncTime becomes 1020.
                    long now = System.currentTimeMillis();
                    MarkPointLocalManager manager = (MarkPointLocalManager) target;
                    // A reload requested within 20 ms of the last one only reports the current count
                    if (now - manager.lastSyncTime < 20L) {
                        // The listener is optional. A null payload means the count is simply not
                        // reported.
                        IGetMarkPointInfoListener listener = (IGetMarkPointInfoListener) payload;
                        if (listener != null) {
                            listener.onGetMarkPointCount(manager.pendingCount);
                        }
                        // break leaves run entirely, so pendingList and pendingCount keep the
                        // values from the previous reload.
                        break;
                    }
                    // Stamped before the reload starts, so a second non-forced call within 20 ms
                    // of this moment is throttled against it.
                    manager.lastSyncTime = now;
                }
                MarkPointLocalManager manager = (MarkPointLocalManager) target;
                // The pending list and count are reset before the DAO is checked. The no-DAO path
                // below therefore leaves the manager empty, consistent with the 0 it reports.
                manager.pendingList.clear();
                manager.pendingCount = 0;
                MarkPointDao dao = manager.markPointDao;
                // Without a DAO nothing can be loaded locally. The listener hears 0, matching the
                // reset count.
                if (dao == null) {
                    IGetMarkPointInfoListener listener = (IGetMarkPointInfoListener) payload;
                    if (listener != null) {
                        listener.onGetMarkPointCount(0);
                    }
                } else {
                    // Creates the list when absent, otherwise clears it again. Either way,
                    // fillMarkPointList always writes into an empty list.
                    if (manager.pendingList == null) {
                        manager.pendingList = new ArrayList<>();
                    } else {
                        manager.pendingList.clear();
                    }
                    // The same user name scopes the DAO query and the CallbackDispatcher below, so
                    // local rows and the network step refer to one account.
                    String currentUserName = manager.accountManager.getCurrentUserName();
                    // fillMarkPointList gets the manager, this user's DAO rows and the list to
                    // fill. pendingCount is then taken from the filled list, not from the number
                    // of rows.
                    MarkPointLocalManager.fillMarkPointList(manager, dao.getMarkPointListByUser(currentUserName), manager.pendingList);
                    manager.pendingCount = manager.pendingList.size();
                    // When no network is available, the locally loaded count is final and goes to
                    // the listener at once.
                    if (!NetworkUtils.isNetworkAvailable(AppConfig.networkEnabled)) {
                        IGetMarkPointInfoListener listener = (IGetMarkPointInfoListener) payload;
                        if (listener != null) {
                            listener.onGetMarkPointCount(manager.pendingCount);
                        }
                    } else {
                        // With a network, the listener is not called in this branch. The work goes
                        // to the network manager's executor as a OneArgTaskRunnable of kind 17,
                        // wrapping a CallbackDispatcher of kind 19 that carries this task and the
                        // user name. Any later report therefore travels through those objects.
                        MarkPointNetworkManager net = MarkPointNetworkManager.getInstance();
                        CallbackDispatcher callback = new CallbackDispatcher(this, currentUserName, 19);
                        net.executor.execute(new OneArgTaskRunnable(17, net, callback));
                    }
                }
                break;
            }
            // Offline map layer list. The popup's offlineMapList is filled from the payload first
            // and then copied into the adapter's own items.
            case 1: {
                ArrayList list = (ArrayList) payload;
                // Each delivery replaces the list. A null or empty result leaves it empty.
                if (list == null || list.size() == 0) {
                    ((LayerSearchResultListener) target).popup.offlineMapList.clear();
                } else {
                    ((LayerSearchResultListener) target).popup.offlineMapList.clear();
                    ((LayerSearchResultListener) target).popup.offlineMapList.addAll(list);
                }
                // flag alone picks the visible view, whatever the list size. true shows the
                // recycler even when it is empty, and false shows the empty text even when items
                // arrived.
                if (flag) {
                    EarthLayerPopup popup = ((LayerSearchResultListener) target).popup;
                    popup.offlineMapRecyclerView.setVisibility(View.VISIBLE);
                    popup.offlineMapEmptyText.setVisibility(View.GONE);
                } else {
                    EarthLayerPopup popup = ((LayerSearchResultListener) target).popup;
                    // The text is set each time the empty view is shown, so it always reads the
                    // offline-empty message here.
                    popup.offlineMapEmptyText.setText(R.string.earth_layer_offline_empty);
                    popup.offlineMapEmptyText.setVisibility(View.VISIBLE);
                    popup.offlineMapRecyclerView.setVisibility(View.GONE);
                }
                // The adapter keeps its own items list, so the popup list must be copied into it
                // for the adapter to show the new entries.
                EarthLayerPopup popup = ((LayerSearchResultListener) target).popup;
                OfflineMapLayerAdapter adapter = popup.offlineMapAdapter;
                ArrayList data = popup.offlineMapList;
                ArrayList items = adapter.items;
                // The adapter's items follow the same rule as the popup list: cleared when the
                // popup list is empty, otherwise replaced by it.
                if (data == null || data.size() == 0) {
                    items.clear();
                } else {
                    items.clear();
                    items.addAll(data);
                }
                // Called after the copy so the adapter redraws from its updated items.
                popup.offlineMapAdapter.notifyDataSetChanged();
                break;
            }
            // User-record list of the popup reached through the holder's owner field. That field
            // is cast to EarthLayerPopup on every access.
            case 2: {
                com.google.android.gms.common.UiResultListener holder = (com.google.android.gms.common.UiResultListener) target;
                ((EarthLayerPopup) holder.owner).userRecordList.clear();
                ArrayList list = (ArrayList) payload;
                // The old records are already cleared. A null or empty list, or flag false, leaves
                // the popup empty and hides the load-all row. Only a non-empty list with flag true
                // shows the records.
                if (list == null || list.size() <= 0 || !flag) {
                    ((EarthLayerPopup) holder.owner).userRecordEmptyText.setText(R.string.earth_layer_record_empty);
                    ((EarthLayerPopup) holder.owner).userRecordEmptyText.setVisibility(View.VISIBLE);
                    ((EarthLayerPopup) holder.owner).userRecordRecyclerView.setVisibility(View.GONE);
                    ((EarthLayerPopup) holder.owner).recordLoadAllLayout.setVisibility(View.GONE);
                } else {
                    ((EarthLayerPopup) holder.owner).userRecordList.addAll(list);
                    ((EarthLayerPopup) holder.owner).userRecordRecyclerView.setVisibility(View.VISIBLE);
                    ((EarthLayerPopup) holder.owner).userRecordEmptyText.setVisibility(View.GONE);
                    ((EarthLayerPopup) holder.owner).recordLoadAllLayout.setVisibility(View.VISIBLE);
                    // The returned instance is not used. The switch state is read from the static
                    // LayerSettings.launchLoadSwitch, copied into recordLoadAll and mirrored onto
                    // the switch view, so the toggle reflects the stored setting each time records
                    // appear.
                    LayerSettings.getInstance();
                    ((EarthLayerPopup) holder.owner).recordLoadAll = LayerSettings.launchLoadSwitch;
                    ((EarthLayerPopup) holder.owner).recordLoadAllSwitch.setChecked(((EarthLayerPopup) holder.owner).recordLoadAll);
                }
                ((EarthLayerPopup) holder.owner).userRecordAdapter.replaceItems(((EarthLayerPopup) holder.owner).userRecordList);
                ((EarthLayerPopup) holder.owner).userRecordAdapter.notifyDataSetChanged();
                break;
            }
            // Same record-list handling as kind 2, with the popup reached through
            // LayerSearchResultListener instead of a holder's owner.
            case 3: {
                ((LayerSearchResultListener) target).popup.userRecordList.clear();
                ArrayList list = (ArrayList) payload;
                EarthLayerPopup popup = ((LayerSearchResultListener) target).popup;
                // Example: a list of three records with flag true shows three rows and the
                // load-all row. The same list with flag false shows the empty text and drops all
                // three.
                if (list == null || list.size() <= 0 || !flag) {
                    popup.userRecordEmptyText.setText(R.string.earth_layer_record_empty);
                    popup.userRecordEmptyText.setVisibility(View.VISIBLE);
                    popup.userRecordRecyclerView.setVisibility(View.GONE);
                    popup.recordLoadAllLayout.setVisibility(View.GONE);
                } else {
                    popup.userRecordList.addAll(list);
                    popup.userRecordRecyclerView.setVisibility(View.VISIBLE);
                    popup.userRecordEmptyText.setVisibility(View.GONE);
                    popup.recordLoadAllLayout.setVisibility(View.VISIBLE);
                    LayerSettings.getInstance();
                    popup.recordLoadAll = LayerSettings.launchLoadSwitch;
                    popup.recordLoadAllSwitch.setChecked(popup.recordLoadAll);
                }
                // replaceItems runs on both paths, so after a failure the adapter receives the
                // emptied list and shows no earlier records.
                popup.userRecordAdapter.replaceItems(popup.userRecordList);
                popup.userRecordAdapter.notifyDataSetChanged();
                break;
            }
            // POI search results. selectedIndex 0 is treated as a first page that replaces
            // resultData, and any other index appends to what is already listed.
            case 4: {
                if (flag) {
                    // On the first page the old results are cleared before adding. On later pages
                    // a null or empty payload ends run here, leaving the list, the views and the
                    // isPickingPoint and isNavigating flags unchanged.
                    if (((SearchResultListener) target).fragment.selectedIndex == 0) {
                        ((SearchResultListener) target).fragment.resultData.clear();
                    } else {
                        ArrayList<TdPoiData> poiList = (ArrayList<TdPoiData>) payload;
                        if (poiList == null || poiList.size() == 0) {
                            break;
                        }
                    }
                    ArrayList<TdPoiData> pois = (ArrayList<TdPoiData>) payload;
                    // Each TdPoiData becomes a PoiSearchResultData built from its name and
                    // address, with its lat and lon copied across afterwards.
                    for (TdPoiData tdPoiData : pois) {
                        String name = tdPoiData.getName();
                        String addr = tdPoiData.getAddress();
                        PoiSearchResultData poiSearchResultData = new PoiSearchResultData(name, addr);
                        double lat = tdPoiData.getLat();
                        double lon = tdPoiData.getLon();
                        poiSearchResultData.setLat(lat);
                        poiSearchResultData.setLng(lon);
                        ((SearchResultListener) target).fragment.resultData.add(poiSearchResultData);
                    }
                    ((SearchResultListener) target).fragment.resultAdapter.replaceData(((SearchResultListener) target).fragment.resultData);
                    // Both pending indicators are checked on this path. A refresh ends via
                    // finishRefresh and a load-more via finishLoadMore, and each flag is cleared
                    // so a later result does not finish it again.
                    if (((SearchResultListener) target).fragment.isPickingPoint) {
                        ((SearchResultListener) target).fragment.refreshLayout.finishRefresh();
                        ((SearchResultListener) target).fragment.isPickingPoint = false;
                    }
                    if (((SearchResultListener) target).fragment.isNavigating) {
                        ((SearchResultListener) target).fragment.refreshLayout.finishLoadMore();
                        ((SearchResultListener) target).fragment.isNavigating = false;
                    }
                    ((SearchResultListener) target).fragment.emptyLayout.setVisibility(View.GONE);
                    ((SearchResultListener) target).fragment.resultList.setVisibility(View.VISIBLE);
                } else {
                    // On failure, only the first page empties the list, shows the empty layout and
                    // shows the no-result toast. On later pages the results already loaded stay
                    // visible.
                    if (((SearchResultListener) target).fragment.selectedIndex == 0) {
                        ((SearchResultListener) target).fragment.resultData.clear();
                        ((SearchResultListener) target).fragment.resultAdapter.replaceData(((SearchResultListener) target).fragment.resultData);
                        ((SearchResultListener) target).fragment.resultList.setVisibility(View.GONE);
                        ((SearchResultListener) target).fragment.emptyLayout.setVisibility(View.VISIBLE);
                        ((SearchResultListener) target).fragment.showMiddleToast(((SearchResultListener) target).fragment.getResources().getString(R.string.search_toast_no_result));
                    }
                    // Whatever the page, a running load-more or refresh is ended, so neither
                    // indicator stays active after a failed query.
                    if (((SearchResultListener) target).fragment.isNavigating) {
                        ((SearchResultListener) target).fragment.refreshLayout.finishLoadMore();
                        ((SearchResultListener) target).fragment.isNavigating = false;
                    }
                    if (((SearchResultListener) target).fragment.isPickingPoint) {
                        ((SearchResultListener) target).fragment.refreshLayout.finishRefresh();
                        ((SearchResultListener) target).fragment.isPickingPoint = false;
                    }
                }
                break;
            }
            // District results arrive through SearchRefreshListener. On success, page 0 replaces
            // resultData and later pages append. Unlike kinds 4 and 6 to 9, there is no early exit
            // for an empty payload on later pages.
            case 5: {
                if (flag) {
                    if (((SearchRefreshListener) target).fragment.selectedIndex == 0) {
                        ((SearchRefreshListener) target).fragment.resultData.clear();
                    }
                    ArrayList<TdDistrictData> districtDataList = (ArrayList<TdDistrictData>) payload;
                    for (TdDistrictData tdDistrictData : districtDataList) {
                        String name = tdDistrictData.getName();
                        // The district code gb fills three fields: the constructor's second
                        // argument, desc and adCode.
                        String gb = tdDistrictData.getGb();
                        String boundary = tdDistrictData.getBoundary();
                        // The centre coordinates pass through a LatLonPoint and are read back as
                        // latitude and longitude before being set on the result.
                        LatLonPoint latLonPoint = new LatLonPoint(tdDistrictData.getCenterLat(), tdDistrictData.getCenterLon());
                        DistrictSearchResultData districtSearchResultData = new DistrictSearchResultData(name, gb);

                        double lat = latLonPoint.getLatitude();
                        double lng = latLonPoint.getLongitude();
                        districtSearchResultData.setLat(lat);
                        districtSearchResultData.setLng(lng);

                        districtSearchResultData.setDesc(gb);
                        districtSearchResultData.setAdCode(gb);
                        // The boundary string is copied unchanged from the district data.
                        districtSearchResultData.setBoundary(boundary);

                        ((SearchRefreshListener) target).fragment.resultData.add(districtSearchResultData);
                    }
                    ((SearchRefreshListener) target).fragment.resultAdapter.replaceData(((SearchRefreshListener) target).fragment.resultData);
                    // Only the indicator that matches the page is ended: the refresh for page 0,
                    // the load-more otherwise. The other flag is left as it is.
                    if (((SearchRefreshListener) target).fragment.selectedIndex == 0) {
                        if (((SearchRefreshListener) target).fragment.isPickingPoint) {
                            ((SearchRefreshListener) target).fragment.refreshLayout.finishRefresh();
                            ((SearchRefreshListener) target).fragment.isPickingPoint = false;
                        }
                    } else if (((SearchRefreshListener) target).fragment.isNavigating) {
                        ((SearchRefreshListener) target).fragment.refreshLayout.finishLoadMore();
                        ((SearchRefreshListener) target).fragment.isNavigating = false;
                    }
                    ((SearchRefreshListener) target).fragment.emptyLayout.setVisibility(View.GONE);
                    ((SearchRefreshListener) target).fragment.resultList.setVisibility(View.VISIBLE);
                } else {
                    // A failed first-page district search clears the list and calls searchPoi with
                    // 0 and the current text of searchInput. The same input is searched again that
                    // way, and no toast or empty layout is shown in this branch.
                    if (((SearchRefreshListener) target).fragment.selectedIndex == 0) {
                        ((SearchRefreshListener) target).fragment.resultData.clear();
                        ((SearchRefreshListener) target).fragment.resultAdapter.replaceData(((SearchRefreshListener) target).fragment.resultData);

                        ((SearchRefreshListener) target).fragment.searchPoi(0, ((SearchRefreshListener) target).fragment.searchInput.getText().toString());
                    } else {
                        // On a failed later page the list is kept and both indicators are ended,
                        // with load-more finished via finishLoadMore(false).
                        if (((SearchRefreshListener) target).fragment.isPickingPoint) {
                            ((SearchRefreshListener) target).fragment.refreshLayout.finishRefresh();
                            ((SearchRefreshListener) target).fragment.isPickingPoint = false;
                        }

                        if (((SearchRefreshListener) target).fragment.isNavigating) {
                            ((SearchRefreshListener) target).fragment.refreshLayout.finishLoadMore(false);
                            ((SearchRefreshListener) target).fragment.isNavigating = false;
                        }
                    }
                }
                break;
            }
            // Mark point results follow the same page logic as kind 4. The payload already holds
            // MarkPointSearchResultData items, so they are added as they are, without conversion.
            case 6: {
                if (flag) {
                    if (((SearchResultListener) target).fragment.selectedIndex == 0) {
                        ((SearchResultListener) target).fragment.resultData.clear();
                    } else {
                        // An empty later page stops here without ending the load-more indicator,
                        // so isNavigating stays set.
                        ArrayList<MarkPointSearchResultData> markPointList = (ArrayList<MarkPointSearchResultData>) payload;
                        if (markPointList == null || markPointList.size() == 0) {
                            break;
                        }
                    }
                    ArrayList<MarkPointSearchResultData> markPointList2 = (ArrayList<MarkPointSearchResultData>) payload;
                    for (MarkPointSearchResultData markPointSearchResultData : markPointList2) {
                        // Null elements are skipped. For example, a list [a, null, b] adds two
                        // results.
                        if (markPointSearchResultData == null) {
                            continue;
                        }
                        ((SearchResultListener) target).fragment.resultData.add(markPointSearchResultData);
                    }
                    ((SearchResultListener) target).fragment.resultAdapter.replaceData(((SearchResultListener) target).fragment.resultData);
                    // After a success, page 0 ends only a refresh and later pages end only a
                    // load-more.
                    if (((SearchResultListener) target).fragment.selectedIndex == 0) {
                        if (((SearchResultListener) target).fragment.isPickingPoint) {
                            ((SearchResultListener) target).fragment.refreshLayout.finishRefresh();
                            ((SearchResultListener) target).fragment.isPickingPoint = false;
                        }
                    } else if (((SearchResultListener) target).fragment.isNavigating) {
                        ((SearchResultListener) target).fragment.refreshLayout.finishLoadMore();
                        ((SearchResultListener) target).fragment.isNavigating = false;
                    }
                    ((SearchResultListener) target).fragment.emptyLayout.setVisibility(View.GONE);
                    ((SearchResultListener) target).fragment.resultList.setVisibility(View.VISIBLE);
                } else {
                    // A failed first page clears the list, ends both indicators, shows the empty
                    // layout and shows the no-mark toast.
                    if (((SearchResultListener) target).fragment.selectedIndex == 0) {
                        ((SearchResultListener) target).fragment.resultData.clear();
                        ((SearchResultListener) target).fragment.resultAdapter.replaceData(((SearchResultListener) target).fragment.resultData);
                        if (((SearchResultListener) target).fragment.isNavigating) {
                            ((SearchResultListener) target).fragment.refreshLayout.finishLoadMore();
                            ((SearchResultListener) target).fragment.isNavigating = false;
                        }
                        if (((SearchResultListener) target).fragment.isPickingPoint) {
                            ((SearchResultListener) target).fragment.refreshLayout.finishRefresh();
                            ((SearchResultListener) target).fragment.isPickingPoint = false;
                        }
                        ((SearchResultListener) target).fragment.resultList.setVisibility(View.GONE);
                        ((SearchResultListener) target).fragment.emptyLayout.setVisibility(View.VISIBLE);
                        ((SearchResultListener) target).fragment.showMiddleToast(((SearchResultListener) target).fragment.getResources().getString(R.string.search_toast_no_mark));
                    } else {
                        // A failed later page keeps the shown results and ends both indicators,
                        // with load-more finished via finishLoadMore(false).
                        if (((SearchResultListener) target).fragment.isPickingPoint) {
                            ((SearchResultListener) target).fragment.refreshLayout.finishRefresh();
                            ((SearchResultListener) target).fragment.isPickingPoint = false;
                        }

                        if (((SearchResultListener) target).fragment.isNavigating) {
                            ((SearchResultListener) target).fragment.refreshLayout.finishLoadMore(false);
                            ((SearchResultListener) target).fragment.isNavigating = false;
                        }
                    }
                }
                break;
            }
            // Favourite point results via SearchRefreshListener. They are handled like kind 6
            // apart from the item type and the no-favourite toast.
            case 7: {
                if (flag) {
                    if (((SearchRefreshListener) target).fragment.selectedIndex == 0) {
                        ((SearchRefreshListener) target).fragment.resultData.clear();
                    } else {
                        ArrayList<FavorPointSearchResultData> favorPointList = (ArrayList<FavorPointSearchResultData>) payload;
                        // As in kind 6, an empty later page leaves the list, the views and both
                        // pending flags untouched.
                        if (favorPointList == null || favorPointList.size() == 0) {
                            break;
                        }
                    }
                    ArrayList<FavorPointSearchResultData> favorPointList2 = (ArrayList<FavorPointSearchResultData>) payload;
                    // Null items are dropped before adding, so resultData never holds a null from
                    // this payload.
                    for (FavorPointSearchResultData favorPointSearchResultData : favorPointList2) {
                        if (favorPointSearchResultData == null) {
                            continue;
                        }
                        ((SearchRefreshListener) target).fragment.resultData.add(favorPointSearchResultData);
                    }
                    ((SearchRefreshListener) target).fragment.resultAdapter.replaceData(((SearchRefreshListener) target).fragment.resultData);
                    // Page 0 ends only a refresh here, and other pages end only a load-more.
                    if (((SearchRefreshListener) target).fragment.selectedIndex == 0) {
                        if (((SearchRefreshListener) target).fragment.isPickingPoint) {
                            ((SearchRefreshListener) target).fragment.refreshLayout.finishRefresh();
                            ((SearchRefreshListener) target).fragment.isPickingPoint = false;
                        }
                    } else if (((SearchRefreshListener) target).fragment.isNavigating) {
                        ((SearchRefreshListener) target).fragment.refreshLayout.finishLoadMore();
                        ((SearchRefreshListener) target).fragment.isNavigating = false;
                    }
                    ((SearchRefreshListener) target).fragment.emptyLayout.setVisibility(View.GONE);
                    ((SearchRefreshListener) target).fragment.resultList.setVisibility(View.VISIBLE);
                } else {
                    // Only a failed first page empties the list and shows the no-favourite toast.
                    // Later pages keep their results.
                    if (((SearchRefreshListener) target).fragment.selectedIndex == 0) {
                        ((SearchRefreshListener) target).fragment.resultData.clear();
                        ((SearchRefreshListener) target).fragment.resultAdapter.replaceData(((SearchRefreshListener) target).fragment.resultData);
                        if (((SearchRefreshListener) target).fragment.isNavigating) {
                            ((SearchRefreshListener) target).fragment.refreshLayout.finishLoadMore();
                            ((SearchRefreshListener) target).fragment.isNavigating = false;
                        }
                        if (((SearchRefreshListener) target).fragment.isPickingPoint) {
                            ((SearchRefreshListener) target).fragment.refreshLayout.finishRefresh();
                            ((SearchRefreshListener) target).fragment.isPickingPoint = false;
                        }
                        ((SearchRefreshListener) target).fragment.resultList.setVisibility(View.GONE);
                        ((SearchRefreshListener) target).fragment.emptyLayout.setVisibility(View.VISIBLE);
                        ((SearchRefreshListener) target).fragment.showMiddleToast(((SearchRefreshListener) target).fragment.getResources().getString(R.string.search_toast_no_favor));
                    } else {
                        if (((SearchRefreshListener) target).fragment.isPickingPoint) {
                            ((SearchRefreshListener) target).fragment.refreshLayout.finishRefresh();
                            ((SearchRefreshListener) target).fragment.isPickingPoint = false;
                        }

                        if (((SearchRefreshListener) target).fragment.isNavigating) {
                            ((SearchRefreshListener) target).fragment.refreshLayout.finishLoadMore(false);
                            ((SearchRefreshListener) target).fragment.isNavigating = false;
                        }
                    }
                }
                break;
            }
            // Route results via SearchResultListener, following the same flow as kind 6 with
            // RouteSearchResultData and the no-route toast.
            case 8: {
                if (flag) {
                    if (((SearchResultListener) target).fragment.selectedIndex == 0) {
                        ((SearchResultListener) target).fragment.resultData.clear();
                    } else {
                        ArrayList<RouteSearchResultData> routeList = (ArrayList<RouteSearchResultData>) payload;
                        if (routeList == null || routeList.size() == 0) {
                            break;
                        }
                    }
                    ArrayList<RouteSearchResultData> routes = (ArrayList<RouteSearchResultData>) payload;
                    // Null routes are skipped. The others are added to resultData in payload order
                    // after any results already there.
                    for (RouteSearchResultData routeSearchResultData : routes) {
                        if (routeSearchResultData == null) {
                            continue;
                        }
                        ((SearchResultListener) target).fragment.resultData.add(routeSearchResultData);
                    }
                    ((SearchResultListener) target).fragment.resultAdapter.replaceData(((SearchResultListener) target).fragment.resultData);
                    // Page 0 ends only a pending refresh and later pages only a pending load-more,
                    // each clearing its own flag.
                    if (((SearchResultListener) target).fragment.selectedIndex == 0) {
                        if (((SearchResultListener) target).fragment.isPickingPoint) {
                            ((SearchResultListener) target).fragment.refreshLayout.finishRefresh();
                            ((SearchResultListener) target).fragment.isPickingPoint = false;
                        }
                    } else if (((SearchResultListener) target).fragment.isNavigating) {
                        ((SearchResultListener) target).fragment.refreshLayout.finishLoadMore();
                        ((SearchResultListener) target).fragment.isNavigating = false;
                    }
                    ((SearchResultListener) target).fragment.emptyLayout.setVisibility(View.GONE);
                    ((SearchResultListener) target).fragment.resultList.setVisibility(View.VISIBLE);
                } else {
                    // A failed first page ends both indicators before showing the empty layout and
                    // the no-route toast.
                    if (((SearchResultListener) target).fragment.selectedIndex == 0) {
                        ((SearchResultListener) target).fragment.resultData.clear();
                        ((SearchResultListener) target).fragment.resultAdapter.replaceData(((SearchResultListener) target).fragment.resultData);
                        if (((SearchResultListener) target).fragment.isNavigating) {
                            ((SearchResultListener) target).fragment.refreshLayout.finishLoadMore();
                            ((SearchResultListener) target).fragment.isNavigating = false;
                        }
                        if (((SearchResultListener) target).fragment.isPickingPoint) {
                            ((SearchResultListener) target).fragment.refreshLayout.finishRefresh();
                            ((SearchResultListener) target).fragment.isPickingPoint = false;
                        }
                        ((SearchResultListener) target).fragment.resultList.setVisibility(View.GONE);
                        ((SearchResultListener) target).fragment.emptyLayout.setVisibility(View.VISIBLE);
                        ((SearchResultListener) target).fragment.showMiddleToast(((SearchResultListener) target).fragment.getResources().getString(R.string.search_toast_no_route));
                    } else {
                        if (((SearchResultListener) target).fragment.isPickingPoint) {
                            ((SearchResultListener) target).fragment.refreshLayout.finishRefresh();
                            ((SearchResultListener) target).fragment.isPickingPoint = false;
                        }

                        if (((SearchResultListener) target).fragment.isNavigating) {
                            ((SearchResultListener) target).fragment.refreshLayout.finishLoadMore(false);
                            ((SearchResultListener) target).fragment.isNavigating = false;
                        }
                    }
                }
                break;
            }
            // Record results via SearchRefreshListener, following the same flow as kind 7 with
            // RecordSearchResultData and the no-record toast.
            case 9: {
                if (flag) {
                    if (((SearchRefreshListener) target).fragment.selectedIndex == 0) {
                        ((SearchRefreshListener) target).fragment.resultData.clear();
                    } else {
                        ArrayList<RecordSearchResultData> recordList = (ArrayList<RecordSearchResultData>) payload;
                        // A null or empty later page ends run here, leaving the records already
                        // shown in place.
                        if (recordList == null || recordList.size() == 0) {
                            break;
                        }
                    }
                    ArrayList<RecordSearchResultData> records = (ArrayList<RecordSearchResultData>) payload;
                    // Null records are skipped. The others are appended to resultData, which was
                    // cleared above only for page 0.
                    for (RecordSearchResultData recordSearchResultData : records) {
                        if (recordSearchResultData == null) {
                            continue;
                        }
                        ((SearchRefreshListener) target).fragment.resultData.add(recordSearchResultData);
                    }
                    ((SearchRefreshListener) target).fragment.resultAdapter.replaceData(((SearchRefreshListener) target).fragment.resultData);
                    if (((SearchRefreshListener) target).fragment.selectedIndex == 0) {
                        if (((SearchRefreshListener) target).fragment.isPickingPoint) {
                            ((SearchRefreshListener) target).fragment.refreshLayout.finishRefresh();
                            ((SearchRefreshListener) target).fragment.isPickingPoint = false;
                        }
                    } else if (((SearchRefreshListener) target).fragment.isNavigating) {
                        ((SearchRefreshListener) target).fragment.refreshLayout.finishLoadMore();
                        ((SearchRefreshListener) target).fragment.isNavigating = false;
                    }
                    ((SearchRefreshListener) target).fragment.emptyLayout.setVisibility(View.GONE);
                    ((SearchRefreshListener) target).fragment.resultList.setVisibility(View.VISIBLE);
                } else {
                    // Only a failed first page empties the list and shows the no-record toast.
                    // Later pages just end both indicators.
                    if (((SearchRefreshListener) target).fragment.selectedIndex == 0) {
                        ((SearchRefreshListener) target).fragment.resultData.clear();
                        ((SearchRefreshListener) target).fragment.resultAdapter.replaceData(((SearchRefreshListener) target).fragment.resultData);
                        if (((SearchRefreshListener) target).fragment.isNavigating) {
                            ((SearchRefreshListener) target).fragment.refreshLayout.finishLoadMore();
                            ((SearchRefreshListener) target).fragment.isNavigating = false;
                        }
                        if (((SearchRefreshListener) target).fragment.isPickingPoint) {
                            ((SearchRefreshListener) target).fragment.refreshLayout.finishRefresh();
                            ((SearchRefreshListener) target).fragment.isPickingPoint = false;
                        }
                        ((SearchRefreshListener) target).fragment.resultList.setVisibility(View.GONE);
                        ((SearchRefreshListener) target).fragment.emptyLayout.setVisibility(View.VISIBLE);
                        ((SearchRefreshListener) target).fragment.showMiddleToast(((SearchRefreshListener) target).fragment.getResources().getString(R.string.search_toast_no_record));
                    } else {
                        if (((SearchRefreshListener) target).fragment.isPickingPoint) {
                            ((SearchRefreshListener) target).fragment.refreshLayout.finishRefresh();
                            ((SearchRefreshListener) target).fragment.isPickingPoint = false;
                        }

                        if (((SearchRefreshListener) target).fragment.isNavigating) {
                            ((SearchRefreshListener) target).fragment.refreshLayout.finishLoadMore(false);
                            ((SearchRefreshListener) target).fragment.isNavigating = false;
                        }
                    }
                }
                break;
            }
            // Search history. flag false empties the list, hides the history footer and shows the
            // empty layout. flag true shows the footer under the history items.
            case 10: {
                if (!flag) {
                    ((SearchResultListener) target).fragment.resultData.clear();
                    ((SearchResultListener) target).fragment.resultAdapter.replaceData(((SearchResultListener) target).fragment.resultData);

                    ((SearchResultListener) target).fragment.historyFooter.setVisibility(View.GONE);

                    ((SearchResultListener) target).fragment.resultList.setVisibility(View.GONE);
                    ((SearchResultListener) target).fragment.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    // resultData is not cleared in this branch, so history items are appended
                    // after whatever it already holds. Null entries are skipped.
                    ArrayList<SearchHistoryResultData> searchHistoryResultDataList = (ArrayList<SearchHistoryResultData>) payload;
                    for (SearchHistoryResultData searchHistoryResultData : searchHistoryResultDataList) {
                        if (searchHistoryResultData == null) {
                            continue;
                        }
                        ((SearchResultListener) target).fragment.resultData.add(searchHistoryResultData);
                    }
                    ((SearchResultListener) target).fragment.resultAdapter.replaceData(((SearchResultListener) target).fragment.resultData);
                    ((SearchResultListener) target).fragment.emptyLayout.setVisibility(View.GONE);
                    ((SearchResultListener) target).fragment.historyFooter.setVisibility(View.VISIBLE);
                    ((SearchResultListener) target).fragment.resultList.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Kinds other than 0 to 10 throw UnsupportedOperationException, so a new kind needs
            // its own case above this one.
            default: {
                // Any kind outside 0 to 10: Bugly's own internals (recording user info), which the
                // served crashreport keeps to itself.
                throw new UnsupportedOperationException("Bugly internal: not part of the served crashreport API");
            }
        }
    }
}
