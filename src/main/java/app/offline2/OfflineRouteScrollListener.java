/*
 * Keeps the fragment's isRecordLoading flag equal to whether this list is moving: true while
 * dragging or settling, false once idle. Together with isLoading, it blocks item taps, search
 * clearing and tab switches while either list scrolls.
 */
package app.offline2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.offline.core.view.OfflineRouteRecordListFragment;

public final class OfflineRouteScrollListener extends RecyclerView.OnScrollListener {

    public final OfflineRouteRecordListFragment fragment;

    public OfflineRouteScrollListener(OfflineRouteRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 列表停止滚动，允许响应点击事件
            fragment.isRecordLoading = false;
        } else {
            fragment.isRecordLoading = true;
        }
    }
}
