/*
 * Implements single selection for the offline map layer list. A tap selects the tapped row, and a
 * tap on the row already selected clears the selection by storing -1 in the adapter's
 * selectedPosition. When an itemClickListener is set, it is told the row and whether that row is
 * now selected.
 */
package com.telnodor.offroadearth.business.search.core.adapter;

import io.reactivex.rxjava3.core.Single;

import android.view.View;

public final class OfflineMapClickListener implements View.OnClickListener {
    public final OfflineMapLayerAdapter adapter;
    public final int position;

    public OfflineMapClickListener(OfflineMapLayerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        OfflineMapLayerAdapter adapter = this.adapter;
        int selectedPosition = adapter.selectedPosition;
        int position = this.position;
        // 再次点击已选中项则取消选中
        if (position == selectedPosition) {
            adapter.selectedPosition = -1;
            OfflineMapLayerAdapter.OnItemClickListener listener = adapter.itemClickListener;
            if (listener != null) {
                listener.onItemClick(view, position, false);
            }
        } else {
            adapter.selectedPosition = position;
            OfflineMapLayerAdapter.OnItemClickListener listener = adapter.itemClickListener;
            if (listener != null) {
                listener.onItemClick(view, position, true);
            }
        }

        // Rebinds every row, not only the tapped one, so the row that lost its selection is
        // redrawn too; moving the selection from row 2 to row 5 changes both rows.
        adapter.notifyDataSetChanged();
    }
}
