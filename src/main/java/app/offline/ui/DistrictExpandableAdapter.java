/*
 * Adapter for an expandable list whose groups are DistrictNode entries and whose children are the
 * names of each node's own child nodes. Group and child rows reuse recycled views through a holder
 * stored in the view tag, and both show their name in black. The group row also marks its expanded
 * state as "-" or "+". Ids are plain positions, and hasStableIds reports false to match.
 */
package app.offline.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import app.district.DistrictNode;

import com.telnodor.offroadearth.business.offline.core.R;

import java.util.ArrayList;

public final class DistrictExpandableAdapter extends BaseExpandableListAdapter {
    public final Context context;
    /**
     * List of group DistrictNode entries. getGroupCount and getGroup tolerate a null or empty
     * list, while the view and child-count methods index it directly.
     */
    public final ArrayList districts;

    public DistrictExpandableAdapter(Context context, ArrayList districts) {
        this.context = context;
        this.districts = districts;
    }

    /**
     * Returns the child node's name, or null for a group whose children list is null or empty.
     */
    @Override
    public final String getChild(int groupPosition, int childPosition) {
        ArrayList children = ((DistrictNode) districts.get(groupPosition)).children;
        if (children == null || children.isEmpty()) {
            return null;
        }
        return ((DistrictNode) children.get(childPosition)).districtName;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CountyTownViewHolder holder;
        // A fresh row is inflated without a parent and its holder cached in the tag. A recycled
        // row reuses that holder, so the id lookups happen once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.county_town_item, null);
            holder = new CountyTownViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CountyTownViewHolder) convertView.getTag();
        }
        String childName = getChild(groupPosition, childPosition);
        TextView textView = holder.countyTownName;
        textView.setText(childName);
        textView.setTextColor(Color.parseColor("#000000"));
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        ArrayList districts = this.districts;
        return ((DistrictNode) districts.get(groupPosition)).children != null ? ((DistrictNode) districts.get(groupPosition)).children.size() : 0;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        ArrayList districts = this.districts;
        if (districts == null || districts.isEmpty()) {
            return null;
        }
        return districts.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        ArrayList districts = this.districts;
        return districts != null ? districts.size() : 0;
    }

    /**
     * Positions serve as ids, so they shift whenever the list changes; hasStableIds returning
     * false tells the list not to rely on them.
     */
    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CityGroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.city_group_item, null);
            holder = new CityGroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CityGroupViewHolder) convertView.getTag();
        }
        DistrictNode districtNode = (DistrictNode) this.districts.get(groupPosition);
        String districtName = districtNode.districtName;
        TextView tvCity = holder.cityName;
        tvCity.setText(districtName);
        tvCity.setTextColor(Color.parseColor("#000000"));
        TextView expandFlag = holder.expandFlag;
        // isExpanded comes from the list on every rebind, so the flag follows the group's state:
        // "-" when open and "+" when closed.
        if (isExpanded) {
            expandFlag.setText("-");
        } else {
            expandFlag.setText("+");
        }
        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    /**
     * Every child row accepts clicks, which lets child click listeners fire.
     */
    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
