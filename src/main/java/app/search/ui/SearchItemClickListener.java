/*
 * Opens the detail view for a tapped search result. A tap is dropped while the list scrolls, a
 * refresh runs or a load-more runs, and also within a second of the last accepted tap. Otherwise
 * the handler branches on the runtime type of the item at the tapped position. Items shown on the
 * map are copied into a new result object and passed to mapModeListener with a matching search
 * type, after which the fragment is hidden. Mark points first fetch their detail asynchronously,
 * and history entries rerun the search with their title.
 */
package app.search.ui;

import android.util.Log;
import android.view.View;

import com.telnodor.offroadearth.biz.map.inter.listener.IMapModeListener;
import com.telnodor.offroadearth.business.search.core.adapter.SearchResultAdapter;
import com.telnodor.offroadearth.business.search.core.view.SearchFragment;
import com.telnodor.offroadearth.business.search.inter.data.BaseSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.DistrictSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.MarkPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.PoiSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.RecordSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.RouteSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.SearchHistoryResultData;
import com.talrirex.minenavi.mapdal.LatLng;
import com.telnodor.offroadearth.biz.map.inter.model.MapMode;

import app.offline2.ResultDispatcher;
import analytics.DetailEventTracker;
import app.AppConfig;
import app.search.SearchHistoryRepository;
import app.offline.task.DispatchRunnable;

public final class SearchItemClickListener implements SearchResultAdapter.OnItemClickListener {

    public final SearchFragment fragment;

    public SearchItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View itemView, int position) {
        // The scroll flag is set by SearchScrollListener, the refresh flag by
        // SearchRefreshListener and the load-more flag by SearchResultListener, so taps during any
        // of these are dropped.
        if (this.fragment.isLocating) {
            return;
        }

        if (this.fragment.isPickingPoint) {
            return;
        }

        if (this.fragment.isNavigating) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        long lastTime = this.fragment.lastSearchTime;

        // Ignore clicks that follow the previous one within a second
        if (currentTime - lastTime <= 1000L) {
            if (SearchFragment.DEBUG) {
                Log.d("SearchFragment", "点击过于频繁");
            }
            return;
        }

        // The timestamp is stored only for accepted taps, so dropped taps don't extend the window.
        // For example, with taps at 0, 800 and 1200 ms, the 800 ms tap is dropped, and the 1200 ms
        // tap is accepted because 1200 - 0 > 1000.
        this.fragment.lastSearchTime = currentTime;

        // A null or empty result list leaves nothing to open and keeps get(position) from running
        // on it.
        if (this.fragment.resultData == null || this.fragment.resultData.size() == 0) {
            return;
        }

        boolean debug = SearchFragment.DEBUG;
        if (debug) {
            Log.d("SearchFragment", "click item position: " + position);
        }

        // In lat mode the tapped row is ignored, and searchLatLng runs on the current input text
        // instead.
        if (this.fragment.latMode) {
            this.fragment.searchLatLng(this.fragment.searchInput.getText().toString());
            return;
        }

        // position indexes resultData directly, so the adapter must list resultData's items in the
        // same order.
        BaseSearchResultData baseSearchResultData = (BaseSearchResultData) this.fragment.resultData.get(position);
        if (baseSearchResultData == null) {
            if (debug) {
                Log.d("SearchFragment", "data list " + position + "is null.");
            }
            return;
        }

        // Each type branch ends in a return, so only the first matching instanceof check handles
        // the item.
        if (baseSearchResultData instanceof PoiSearchResultData) {
            // Without a mapModeListener there is nothing to pass the point to, so the tap does
            // nothing.
            if (this.fragment.mapModeListener != null) {
                if (debug) {
                    Log.d("SearchFragment", "search poi data");
                }
                String title = baseSearchResultData.getTitle();

                String desc = baseSearchResultData.getDesc();

                PoiSearchResultData poiSearchResultData = (PoiSearchResultData) baseSearchResultData;

                double lat = poiSearchResultData.getLat();

                double lng = poiSearchResultData.getLng();

                // Distance is measured from the map's current location to the POI's coordinates.
                LatLng currentLocation = this.fragment.mapManager.getCurrentLocate();
                double distance = AppConfig.calculateDistance(
                    currentLocation.latitude, currentLocation.longitude, lat, lng);
                // The map receives a new object holding only title, desc, coordinates and
                // distance, not the list item itself.
                PoiSearchResultData poiSearchResultData1 = new PoiSearchResultData(title, desc);
                if (debug) {
                    Log.d("SearchFragment", "lat: " + lat + ", lng: " + lng);
                    Log.d("SearchFragment", "distance: " + distance);
                }

                poiSearchResultData1.setLat(lat);
                poiSearchResultData1.setLng(lng);
                poiSearchResultData1.setDistance(distance);
                DetailEventTracker.trackEvent("poiDetail");
                // After the map switches to POI search mode, the search fragment is hidden rather
                // than closed.
                this.fragment.mapModeListener.OnMapModeChanged(MapMode.MODE_SEARCH, MapMode.SEARCH_TYPE_POI, poiSearchResultData1);
                this.fragment.setFragmentVisible(false);
                return;
            }
            return;
        }
        if (baseSearchResultData instanceof DistrictSearchResultData) {
            if (this.fragment.mapModeListener != null) {
                if (debug) {
                    Log.d("SearchFragment", "search district data");
                }
                String title = baseSearchResultData.getTitle();
                String desc = baseSearchResultData.getDesc();

                DistrictSearchResultData districtSearchResultData = (DistrictSearchResultData) baseSearchResultData;
                districtSearchResultData.getAdCode();

                DistrictSearchResultData districtSearchResultData1 = new DistrictSearchResultData(title, desc);

                // The boundary is copied first because the polygon array is generated from the
                // copy's own boundary, so the order of these two lines matters.
                districtSearchResultData1.setBoundary(districtSearchResultData.getBoundary());

                districtSearchResultData1.setPolygonArray(districtSearchResultData1.generatePolygonArray());
                districtSearchResultData1.setLat(districtSearchResultData.getLat());
                districtSearchResultData1.setLng(districtSearchResultData.getLng());
                DetailEventTracker.trackEvent("districtDetail");
                IMapModeListener iMapModeListener = this.fragment.mapModeListener;
                if (iMapModeListener != null) {
                    iMapModeListener.OnMapModeChanged(MapMode.MODE_SEARCH, MapMode.SEARCH_TYPE_DISTRICT, districtSearchResultData1);
                    this.fragment.setFragmentVisible(false);
                } else {
                    if (debug) {
                        Log.d("SearchFragment", "result listener is null");
                    }
                    return;
                }
            }
            return;
        }
        if (baseSearchResultData instanceof RouteSearchResultData) {
            if (this.fragment.mapModeListener != null) {
                if (debug) {
                    Log.d("SearchFragment", "search route data");
                }
                // Route results are rebuilt field by field: id, start and end coordinates,
                // creation time and distance.
                RouteSearchResultData routeSearchResultData = new RouteSearchResultData();
                routeSearchResultData.setTitle(baseSearchResultData.getTitle());
                routeSearchResultData.setDesc(baseSearchResultData.getDesc());

                RouteSearchResultData routeSearchResultData1 = (RouteSearchResultData) baseSearchResultData;
                routeSearchResultData.setDataId(routeSearchResultData1.getDataId());
                routeSearchResultData.setStartLat(routeSearchResultData1.getStartLat());
                routeSearchResultData.setStartLon(routeSearchResultData1.getStartLon());
                routeSearchResultData.setEndLat(routeSearchResultData1.getEndLat());
                routeSearchResultData.setEndLon(routeSearchResultData1.getEndLon());
                routeSearchResultData.setCreateTime(routeSearchResultData1.getCreateTime());
                routeSearchResultData.setDistance(routeSearchResultData1.getDistance());
                DetailEventTracker.trackEvent("routeDetail");
                this.fragment.mapModeListener.OnMapModeChanged(MapMode.MODE_SEARCH, MapMode.SEARCH_TYPE_ROUTE, routeSearchResultData);
                this.fragment.setFragmentVisible(false);
                return;
            }
            return;
        }
        if (baseSearchResultData instanceof RecordSearchResultData) {
            if (this.fragment.mapModeListener != null) {
                if (debug) {
                    Log.d("SearchFragment", "search trace data");
                }
                // Trace records copy the same fields as routes plus cost time and type, and open
                // in SEARCH_TYPE_TRACE mode.
                RecordSearchResultData recordSearchResultData = new RecordSearchResultData();
                recordSearchResultData.setTitle(baseSearchResultData.getTitle());
                recordSearchResultData.setDesc(baseSearchResultData.getDesc());
                RecordSearchResultData recordSearchResultData1 = (RecordSearchResultData) baseSearchResultData;
                recordSearchResultData.setDataId(recordSearchResultData1.getDataId());
                recordSearchResultData.setStartLat(recordSearchResultData1.getStartLat());
                recordSearchResultData.setStartLon(recordSearchResultData1.getStartLon());
                recordSearchResultData.setEndLat(recordSearchResultData1.getEndLat());
                recordSearchResultData.setEndLon(recordSearchResultData1.getEndLon());
                recordSearchResultData.setCreateTime(recordSearchResultData1.getCreateTime());

                recordSearchResultData.setCostTime(recordSearchResultData1.getCostTime());
                recordSearchResultData.setDistance(recordSearchResultData1.getDistance());
                recordSearchResultData.setType(recordSearchResultData1.getType());
                DetailEventTracker.trackEvent("recordDetail");
                this.fragment.mapModeListener.OnMapModeChanged(MapMode.MODE_SEARCH, MapMode.SEARCH_TYPE_TRACE, recordSearchResultData);
                this.fragment.setFragmentVisible(false);
                return;
            }
            return;
        }
        if (baseSearchResultData instanceof MarkPointSearchResultData) {
            if (this.fragment.mapModeListener != null) {
                String markId = ((MarkPointSearchResultData) baseSearchResultData).getMarkId();
                // The detail opens only after getMarkPointDetail completes. ResultDispatcher with
                // code 0x0b carries this listener and the tapped item to that completion, and the
                // fragment is not hidden here.
                this.fragment.markPointManager.getMarkPointDetail(markId, new ResultDispatcher(0x0b, this, baseSearchResultData));
            }
            return;
        }
        if (baseSearchResultData instanceof FavorPointSearchResultData) {
            if (this.fragment.mapModeListener != null) {
                String title = baseSearchResultData.getTitle();

                String desc = baseSearchResultData.getDesc();

                FavorPointSearchResultData favorPointSearchResultData = (FavorPointSearchResultData) baseSearchResultData;

                double lat = favorPointSearchResultData.getLat();

                double lng = favorPointSearchResultData.getLng();

                LatLng currentLocate = this.fragment.mapManager.getCurrentLocate();
                // Distance is computed the same way as for POIs, from the map's current location.
                double distance = AppConfig.calculateDistance(
                    currentLocate.latitude, currentLocate.longitude, lat, lng);
                FavorPointSearchResultData favorPointSearchResultData1 = new FavorPointSearchResultData(title, desc);
                if (debug) {
                    Log.d("SearchFragment", "lat: " + lat + ", lng: " + lng);
                    Log.d("SearchFragment", "distance: " + distance);
                }
                favorPointSearchResultData1.setLat(lat);
                favorPointSearchResultData1.setLng(lng);
                favorPointSearchResultData1.setDistance(distance);
                // Unlike POIs, favourites also pass their favorId along with coordinates and
                // distance.
                String dataId = favorPointSearchResultData.getFavorId();
                if (debug) {
                    Log.d("SearchFragment", "fragment favorId: " + dataId);
                }
                favorPointSearchResultData1.setFavorId(dataId);
                DetailEventTracker.trackEvent("favorDetail");
                this.fragment.mapModeListener.OnMapModeChanged(MapMode.MODE_SEARCH, MapMode.SEARCH_TYPE_FAVOR, favorPointSearchResultData1);
                this.fragment.setFragmentVisible(false);
                return;
            }
            return;
        }
        if (baseSearchResultData instanceof SearchHistoryResultData) {
            // A history entry puts its title in the input and searches it from page 0 without
            // involving the map.
            String title = baseSearchResultData.getTitle();
            this.fragment.searchInput.setText(title);
            SearchFragment.doSearch(this.fragment, title, 0);

            SearchHistoryRepository searchHistoryRepository = this.fragment.historyManager;
            // The title then goes to a DispatchRunnable with code 14 on the history repository's
            // executor, the same executor used for clearing history.
            searchHistoryRepository.executor.execute(new DispatchRunnable(14, searchHistoryRepository, title));
        }
    }

}
