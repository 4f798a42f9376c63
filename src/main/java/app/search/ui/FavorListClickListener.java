/*
 * Handles taps on the favourite list screen, chosen by action code. 0 goes back, 1 opens the sort
 * order popup, 2 clears the name filter, and any other value filters by the typed name. Action 2
 * reads hasLoaded, which FavorListScrollListener keeps true while the list scrolls. displayList is
 * what the adapter shows, and allFavorList holds every loaded favourite.
 */
package app.search.ui;

import android.content.Context;
import android.view.View;

import com.telnodor.offroadearth.business.search.core.adapter.FavorListAdapter;
import com.telnodor.offroadearth.business.search.core.view.FavorListFragment;
import com.telnodor.offroadearth.business.search.core.view.FavorOrderSortListener;
import com.telnodor.offroadearth.business.search.core.view.FavorOrderSelectView;
import com.telnodor.offroadearth.business.search.inter.listener.IFavorListListener;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;

import analytics.AnalyticsManager;

public final class FavorListClickListener implements View.OnClickListener {

    public final FavorListFragment fragment;
    public final int action;

    public FavorListClickListener(FavorListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                // The back listener is optional, and closeFragment runs whether or not it is set.
                IFavorListListener listener = this.fragment.favorListListener;
                if (listener != null) {
                    listener.onPageBack();
                }
                this.fragment.closeFragment();
                return;
            }
            case 1: {
                Context context = this.fragment.getContext();
                if (context != null) {
                    // The popup is built from the fragment's current orderType and reports choices
                    // to a FavorOrderSortListener bound to the same fragment.
                    FavorOrderSelectView selectView = new FavorOrderSelectView(context, this.fragment.orderType);
                    selectView.setListener(new FavorOrderSortListener(this.fragment));
                    // The PopupInfo is filled in and attached before show(), and the fragment's
                    // orderLayout is one of its settings.
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.d = Boolean.TRUE;
                    popupInfo.f = this.fragment.orderLayout;
                    selectView.popupInfo = popupInfo;
                    selectView.show();
                }
                return;
            }
            case 2:
                // Clearing the filter is ignored while the list is scrolling
                if (!this.fragment.hasLoaded) {
                    this.fragment.searchEdit.setText("");
                    // displayList becomes a new list holding allFavorList's items, so later filtering of
                    // displayList never adds to or removes from allFavorList.
                    this.fragment.displayList = new ArrayList<>();
                    this.fragment.displayList.addAll(this.fragment.allFavorList);
                    FavorListAdapter adapter = this.fragment.favorAdapter;
                    // The adapter is pointed at the new list rather than refilled, then redrawn in
                    // full, and the empty view is updated to match the restored list.
                    adapter.items = this.fragment.displayList;
                    adapter.notifyDataSetChanged();
                    this.fragment.updateEmptyView();
                }
                return;
            default: {
                // The filter runs on the text as typed, and a listSearch analytics event is logged
                // after it.
                String searchText = this.fragment.searchEdit.getText().toString();
                FavorListFragment.filterByName(this.fragment, searchText);
                AnalyticsManager.logEvent("listSearch");
            }
        }
    }

}
