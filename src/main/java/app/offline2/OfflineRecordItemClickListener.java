/*
 * Opens the details of a tapped offline route record. The tap is ignored while either list of the
 * fragment is scrolling, within 100 ms of the last accepted tap, or when the position is outside
 * the record list. Otherwise the record's id is passed to the record manager to load its details.
 */
package app.offline2;

import android.view.View;

import com.telnodor.offroadearth.business.offline.core.adapter.OfflineRecordListAdapter;
import com.telnodor.offroadearth.business.offline.core.view.OfflineRouteRecordListFragment;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;

public final class OfflineRecordItemClickListener implements OfflineRecordListAdapter.OnItemClickListener {

    public final OfflineRouteRecordListFragment fragment;

    public OfflineRecordItemClickListener(OfflineRouteRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // 处理点击事件
        if (fragment.isLoading || fragment.isRecordLoading) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // lastTime is shared with the route item and tab clicks, so a tap right after one of those
        // is also dropped.
        if (currentTime - fragment.lastTime < 100) {
            return;
        }
        fragment.lastTime = currentTime;
        if (fragment.recordList == null || fragment.recordList.size() == 0) {
            return; // 空数据时忽略
        }
        int listSize = fragment.recordList.size();
        if (position < 0 || position >= listSize) {
            return; // 确保点击的项有效
        }

        RecordShortData shortData = fragment.recordList.get(position);
        String recordId = shortData.getRecordId();
        // 加载详情数据
        RecordManager recordManager = fragment.recordManager;
        if (recordManager != null) {
            // Results arrive through a dispatcher built with code 5, this listener and the tapped
            // summary. With no record manager, the tap does nothing.
            recordManager.getRecordDetail(recordId, new ResultDispatcher(5, this, shortData));
        }
    }
}
