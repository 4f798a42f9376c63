/*
 * On expand, sets the list's height so the group row and every child row of the given district get
 * one row height each. The collapse listener later shrinks it back to one row.
 */
package app.offline.ui;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

import app.district.DistrictNode;

import com.telnodor.offroadearth.business.offline.core.R;

public final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    public final ExpandableListView listView;
    public final ProvinceAdapter adapter;
    public final DistrictNode district;

    public GroupExpandListener(ProvinceAdapter adapter, DistrictNode district, ExpandableListView listView) {
        this.adapter = adapter;
        this.district = district;
        this.listView = listView;
    }

    /**
     * Requires district.children to be non-null. Example: 3 children and a 48px row dimension give
     * (3 + 1) * 48 = 192px; the dimension is truncated to int before the multiplication.
     */
    @Override
    public final void onGroupExpand(int groupPosition) {
        // One row per child plus the group row itself
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, (this.district.children.size() + 1) * (int) adapter.context.getResources().getDimension(R.dimen.parent_expandable_list_height));
        listView.setLayoutParams(params);
    }

}
