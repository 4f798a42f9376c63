/*
 * On collapse, resizes the list back to a single row: full width (-1) and a height of one
 * parent_expandable_list_height dimension, read through the adapter's context.
 */
package app.offline.ui;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.telnodor.offroadearth.business.offline.core.R;

public final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    public final ExpandableListView listView;
    public final ProvinceAdapter adapter;

    public GroupCollapseListener(ProvinceAdapter adapter, ExpandableListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public final void onGroupCollapse(int groupPosition) {
        // This is the expand listener's formula with zero child rows.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, (int) adapter.context.getResources().getDimension(R.dimen.parent_expandable_list_height));
        listView.setLayoutParams(params);
    }

}
