/*
 * Applies the order picked in the favourite order selector. It records the order type on the
 * fragment and sorts the fragment's displayList in place. It then hands the same list to the
 * adapter, refreshes the empty view and logs an analytics event. Any order type other than 1 to 4
 * keeps the current order but still refreshes and logs.
 */
package com.telnodor.offroadearth.business.search.core.view;

import com.telnodor.offroadearth.business.search.core.adapter.FavorListAdapter;

import analytics.AnalyticsManager;
import app.search.ui.FavorPointComparator;

import java.util.Collections;

public final class FavorOrderSortListener implements FavorOrderSelectView.IFavorOrderPopupListener {
  public final FavorListFragment fragment;

  public FavorOrderSortListener(FavorListFragment fragment) {
        this.fragment = fragment;
  }

  @Override
  public final void onSelectItem(int orderType) {
    // The type is stored before sorting, so the fragment keeps the choice even when the value
    // matches no branch.
    this.fragment.orderType = orderType;
    // Types 1 to 4 map to FavorPointComparator arguments (true, 1), (false, 1), (true, 0) and
    // (false, 0).
    if (orderType == 1) {
      Collections.sort(this.fragment.displayList, new FavorPointComparator(true, 1));
    } else if (orderType == 2) {
      Collections.sort(this.fragment.displayList, new FavorPointComparator(false, 1));
    } else if (orderType == 3) {
      Collections.sort(this.fragment.displayList, new FavorPointComparator(true, 0));
    } else if (orderType == 4) {
      Collections.sort(this.fragment.displayList, new FavorPointComparator(false, 0));
    } 
    FavorListAdapter adapter = this.fragment.favorAdapter;
    // The adapter gets the very list object that was just sorted, and notifyDataSetChanged makes
    // the new order show.
    adapter.items = this.fragment.displayList;
    adapter.notifyDataSetChanged();
    this.fragment.updateEmptyView();
    AnalyticsManager.logEvent("listOrder");
  }
  
}
