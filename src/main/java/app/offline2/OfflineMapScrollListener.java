/*
 * Tracks whether the offline map list is scrolling by setting the fragment's hasSearchText flag:
 * true for any non-idle state, false once idle. The clear-search click reads this flag and does
 * nothing while it is true.
 */
package app.offline2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.offline.core.view.OfflineMapListFragment;

public final class OfflineMapScrollListener extends RecyclerView.OnScrollListener {

    public final OfflineMapListFragment fragment;

    public OfflineMapScrollListener(OfflineMapListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 列表停止滚动，允许响应点击事件
            fragment.hasSearchText = false;
        } else {
            fragment.hasSearchText = true;
        }
    }
}
