/*
 * Forwards a child click from an inner expandable list to the province adapter's
 * childClickListener, tagging it with the group and child positions fixed at construction.
 */
package app.offline.ui;

import android.view.View;
import android.widget.ExpandableListView;

public final class ProvinceChildClickListener implements ExpandableListView.OnChildClickListener {
    public final int childPosition;
    public final int groupPosition;
    public final ProvinceAdapter adapter;

    public ProvinceChildClickListener(ProvinceAdapter adapter,int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    /**
     * Only the clicked child position is taken from the event; clickedGroupPosition is ignored.
     * Both paths return false, so the click is never marked as handled.
     */
    @Override
    public final boolean onChildClick(ExpandableListView parent, View view, int clickedGroupPosition, int clickedChildPosition, long id) {
        ProvinceAdapter.OnChildTreeViewClickListener childClickListener = this.adapter.childClickListener;
        if (childClickListener != null) {
            childClickListener.onClickPosition(groupPosition, childPosition, clickedChildPosition);
            return false;
        }
        return false;
    }
}
