/*
 * Shows a tapped offline route on the map. After the same scroll, 100 ms and range checks as the
 * record list, it takes the item's name and points. It converts the points with CoordinateUtils
 * and hands the title and converted list to the fragment's showRouteOnMap.
 */
package app.offline2;

import android.view.View;

import app.model.DataItem;

import com.telnodor.offroadearth.business.offline.core.adapter.OfflineRouteListAdapter;
import com.telnodor.offroadearth.business.offline.core.view.OfflineRouteRecordListFragment;

import crypto.CoordinateUtils;

import java.util.ArrayList;

public final class OfflineRouteItemClickListener implements OfflineRouteListAdapter.OnItemClickListener {

    public final OfflineRouteRecordListFragment fragment;

    public OfflineRouteItemClickListener(OfflineRouteRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // 处理点击事件
        if (fragment.isLoading || fragment.isRecordLoading) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - fragment.lastTime < 100) {
            return;
        }
        fragment.lastTime = currentTime;
        if (fragment.routeList == null || fragment.routeList.size() == 0) {
            return; // 空数据时忽略
        }
        int listSize = fragment.routeList.size();
        if (position < 0 || position >= listSize) {
            return; // 确保点击的项有效
        }

        // A null item, a null or empty point list, or an empty conversion result each end the tap
        // with nothing shown. As a result, the map is never asked to draw a route with no points.
        DataItem tileRouteModel = fragment.routeList.get(position);
        if (tileRouteModel == null) {
            return;
        }

        String fixTitle = tileRouteModel.name;
        ArrayList points = tileRouteModel.items;

        if (points == null || points.size() == 0) {
            return;
        }

        // 转换数据格式
        ArrayList digitalList = CoordinateUtils.convertItems(points);

        if (digitalList == null || digitalList.size() == 0) {
            return;
        }

        OfflineRouteRecordListFragment.showRouteOnMap(fragment, fixTitle, digitalList);
    }
}
