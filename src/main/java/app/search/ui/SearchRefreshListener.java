/*
 * Serves as the search fragment's pull-to-refresh handler and as the completion listener for
 * district, favourite and record searches. Each completion is posted to the resultList view as a
 * ResultDispatchTask, with code 5, 7 or 9 for action 0, 1 or any other value. A refresh restarts a
 * type-0 keyword search from page 0 and keeps isPickingPoint true while it runs.
 */
package app.search.ui;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.text.TextUtils;

import com.telnodor.offroadearth.business.search.core.manage.FavorPointSearchHelper.OnFavorSearchListener;
import com.telnodor.offroadearth.business.search.core.manage.RecordSearchHelper.OnRecordSearchListener;
import com.telnodor.offroadearth.business.search.core.manage.TdDistrictSearchHelper.OnDistrictSearchListener;
import com.telnodor.offroadearth.business.search.core.view.SearchFragment;

import java.util.ArrayList;

import app.dispatch.ResultDispatchTask;

public final class SearchRefreshListener implements OnDistrictSearchListener, OnFavorSearchListener, OnRecordSearchListener, OnRefreshListener {

    public final SearchFragment fragment;
    public final int action;

    public SearchRefreshListener(SearchFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onSearchComplete(ArrayList results, boolean success) {
        switch (this.action) {
            case 0: {
                SearchFragment self = this.fragment;
                // Posting on resultList moves the result handling onto the main thread, whatever
                // thread the search helper calls back on.
                self.resultList.post(new ResultDispatchTask(this, success, results, 5));
                return;
            }
            case 1: {
                SearchFragment self = this.fragment;
                self.resultList.post(new ResultDispatchTask(this, success, results, 7));
                return;
            }
            default: {
                SearchFragment self = this.fragment;
                self.resultList.post(new ResultDispatchTask(this, success, results, 9));
            }
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshPanel) {
        SearchFragment self = this.fragment;

        if (self.isPickingPoint) {
            return;
        }

        if (self.isNavigating) {
            return;
        }

        // The page index is reset before any checks, so a refresh that stops early still leaves it
        // at 0.
        self.selectedIndex = 0;
        // isPickingPoint marks a refresh in progress, and while it is true, load-more, item taps
        // and clearing the input are all refused.
        self.isPickingPoint = true;
        // Only type 0 refreshes by keyword, and other types end the refresh at once and release
        // the flag.
        if (self.searchType != 0) {
            self.refreshLayout.finishRefresh();
            self.isPickingPoint = false;
            return;
        }

        String keyword = self.searchInput.getText().toString();

        // An empty keyword has nothing to search, so the refresh is finished and the flag cleared.
        if (TextUtils.isEmpty(keyword)) {
            boolean picking = self.isPickingPoint;
            if (!picking) return;
            self.refreshLayout.finishRefresh();
            self.isPickingPoint = false;
            return;
        }

        // The flag stays true after doSearch starts, and nothing in this method clears it
        // afterwards.
        SearchFragment.doSearch(self, keyword, self.selectedIndex);
    }

}
