/*
 * Serves as the completion listener for POI, mark, route and search-history searches, and as the
 * search fragment's load-more handler. Each completion is posted on resultList as a
 * ResultDispatchTask, with code 4, 6, 8 or 10 for action 0, 1, 2 or any other value. A successful
 * history clear posts a UiActionRunnable with code 16. Load-more requests the next page of a
 * type-0 keyword search and uses isNavigating to mark that a load-more is running.
 */
package app.search.ui;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import android.text.TextUtils;

import com.telnodor.offroadearth.business.search.core.manage.MarkPointSearchHelper.OnMarkSearchListener;
import com.telnodor.offroadearth.business.search.core.manage.RouteSearchHelper.OnRouteSearchListener;
import com.telnodor.offroadearth.business.search.core.manage.SearchHistoryHelper.OnSearchHistoryListener;
import com.telnodor.offroadearth.business.search.core.manage.TdPoiSearchHelper.OnPoiSearchListener;
import com.telnodor.offroadearth.business.search.core.view.SearchFragment;

import java.util.ArrayList;

import app.offline2.UiActionRunnable;
import app.dispatch.ResultDispatchTask;

public final class SearchResultListener implements OnPoiSearchListener, OnMarkSearchListener, OnRouteSearchListener, OnSearchHistoryListener, OnLoadMoreListener {

    public final SearchFragment fragment;
    public final int action;

    public SearchResultListener(SearchFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onSearchComplete(ArrayList results, boolean success) {
        switch (this.action) {
            case 0: {
                SearchFragment self = this.fragment;
                self.resultList.post(new ResultDispatchTask(this, success, results, 4));
                return;
            }
            case 1: {
                SearchFragment self = this.fragment;
                self.resultList.post(new ResultDispatchTask(this, success, results, 6));
                return;
            }
            case 2: {
                SearchFragment self = this.fragment;
                self.resultList.post(new ResultDispatchTask(this, success, results, 8));
                return;
            }
            default: {
                SearchFragment self = this.fragment;
                self.resultList.post(new ResultDispatchTask(this, success, results, 10));
            }
        }
    }

    @Override
    public final void clearHistoryData(boolean success) {
        // A failed clear posts nothing, so the history on screen is left as it was.
        if (success) {
            SearchFragment self = this.fragment;
            self.resultList.post(new UiActionRunnable(this, 16));
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshPanel) {
        SearchFragment self = this.fragment;

        // Load-more is refused while a refresh or another load-more is running.
        if (self.isPickingPoint) {
            return;
        }

        if (self.isNavigating) {
            return;
        }

        // The flag is raised before the checks, and each early exit below finishes the load-more
        // and lowers the flag again.
        self.isNavigating = true;
        // Only type 0 pages by keyword, and other types also reset the page index to 0.
        if (self.searchType != 0) {
            self.selectedIndex = 0;
            self.refreshLayout.finishLoadMore();
            self.isNavigating = false;
            return;
        }

        String keyword = self.searchInput.getText().toString();

        if (TextUtils.isEmpty(keyword)) {
            self.selectedIndex = 0;
            boolean isNav = self.isNavigating;
            if (!isNav) return;
            self.refreshLayout.finishLoadMore();
            self.isNavigating = false;
            return;
        }

        // A null or empty resultData means there is no first page to extend.
        ArrayList list = self.resultData;
        boolean hasData = false;
        if (list != null) {
            hasData = list.size() > 0;
        }

        if (!hasData) {
            boolean nav = self.isNavigating;
            if (!nav) return;
            self.refreshLayout.finishLoadMore();
            self.isNavigating = false;
            return;
        }

        // For example, with selectedIndex 0 and 20 results, nextIndex is 1 and 20 < 20 is false,
        // so page 1 is requested. With 15 results, 15 < 20 stops the load. With 40 results at
        // index 1, page 2 would follow.
        int currentIndex = self.selectedIndex;
        int pageSize = list.size();
        int nextIndex = currentIndex + 1;

        // Pages hold 20 results; a short list means there is nothing more to load
        if (pageSize < nextIndex * 20) {
            boolean nav = self.isNavigating;
            if (!nav) return;
            self.refreshLayout.finishLoadMore();
            self.isNavigating = false;
            return;
        }

        // The index advances before searchPoi runs, and isNavigating stays true because nothing
        // here clears it once the search starts.
        self.selectedIndex = nextIndex;
        self.searchPoi(nextIndex, keyword);
    }

    @Override
    public final void addSearchHistoryData(boolean success, String data) {
    }

}
