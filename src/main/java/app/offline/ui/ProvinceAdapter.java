/*
 * Feeds an ExpandableListView with the provinces taken once from DistrictHolder at construction; a
 * null list becomes an empty one. Group rows are recycled through a ProvinceViewHolder kept in the
 * view tag. Every child row is instead a fresh nested ExpandableListView. Its adapter holds one
 * city, and its expand, collapse and click listeners are built around this adapter and the row's
 * positions.
 */
package app.offline.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.telnodor.offroadearth.business.offline.core.R;

import java.util.ArrayList;
import java.util.Collections;

import app.district.DistrictHolder;
import app.district.DistrictNode;

/**
 * Three-level district list: the provinces of DistrictHolder are the groups; each child row is a
 * nested list with one city as its group and that city's counties as its rows. A county click
 * reports (province, city, county) positions to childClickListener.
 */
public final class ProvinceAdapter extends BaseExpandableListAdapter {
    /**
     * Reports a click on a child row, with its group and child positions and its level.
     */
    public interface OnChildTreeViewClickListener {
        void onClickPosition(int groupPosition, int childPosition, int level);
    }

    public final Context context;
    /**
     * This is a raw list of DistrictNode. Every getter casts its entries, so an entry of another
     * type throws ClassCastException.
     */
    public final ArrayList provinces;
    public OnChildTreeViewClickListener childClickListener;

    public ProvinceAdapter(Context context) {
        this.context = context;
        ArrayList districts = DistrictHolder.INSTANCE.districts;
        // The holder's list is used directly, not copied. A null list gives zero groups.
        this.provinces = districts != null ? districts : new ArrayList();
    }

    public void setOnChildTreeViewClickListener(OnChildTreeViewClickListener listener) {
        this.childClickListener = listener;
    }

    @Override
    public int getGroupCount() {
        return provinces.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each province's children list must be non-null, or this throws NullPointerException.
        return ((DistrictNode) provinces.get(groupPosition)).children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return provinces.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((DistrictNode) provinces.get(groupPosition)).children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so an id follows the position, not
        // the district.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only childPosition is used, so child ids repeat across provinces.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ProvinceViewHolder holder;
        // With no view to recycle, a row is inflated and its holder is stored in the tag. Recycled
        // views then reuse that holder instead of building a new one.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.province_group_item, parent, false);
            holder = new ProvinceViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProvinceViewHolder) convertView.getTag();
        }
        holder.provinceName.setText(((DistrictNode) provinces.get(groupPosition)).districtName);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        DistrictNode city = (DistrictNode) getChild(groupPosition, childPosition);
        // convertView is ignored here. Each call builds a new nested list with its own adapter and
        // listeners, so child rows are recreated whenever they are rebound.
        ExpandableListView listView = new ExpandableListView(context);
        // The row's height comes from a dimension resource. The expand and collapse listeners
        // receive listView itself, along with this adapter.
        int rowHeight = (int) context.getResources().getDimension(R.dimen.parent_expandable_list_height);
        // -1 is MATCH_PARENT, so the nested list spans the parent's width.
        listView.setLayoutParams(new AbsListView.LayoutParams(-1, rowHeight));
        // The city is wrapped in a one-element ArrayList, so the nested list has exactly one
        // group.
        listView.setAdapter(new DistrictExpandableAdapter(context, new ArrayList(Collections.singletonList(city))));
        listView.setOnGroupExpandListener(new GroupExpandListener(this, city, listView));
        listView.setOnGroupCollapseListener(new GroupCollapseListener(this, listView));
        // The outer positions are captured here, so a county click can report which province and
        // city row it came from.
        listView.setOnChildClickListener(new ProvinceChildClickListener(this, groupPosition, childPosition));
        return listView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
