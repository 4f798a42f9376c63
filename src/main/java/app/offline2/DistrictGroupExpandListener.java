/*
 * Keeps at most one group of the district list open: when a group expands, every other group index
 * reported by the fragment's adapter is collapsed.
 */
package app.offline2;

import android.widget.ExpandableListView;

import com.telnodor.offroadearth.business.offline.core.view.OfflineMapDistrictFragment;

/**
 * Description: 点击扩展事件时，要收起其它
 */

public final class DistrictGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    public final OfflineMapDistrictFragment fragment;

    public DistrictGroupExpandListener(OfflineMapDistrictFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // The loop bound is read from the adapter on each pass, so it matches the current group
        // count.
        for(int i = 0; i < fragment.districtAdapter.getGroupCount(); i++) {
            if(i != groupPosition) {
                //否则收起其他分组
                fragment.districtList.collapseGroup(i);
            }
        }
    }
}
