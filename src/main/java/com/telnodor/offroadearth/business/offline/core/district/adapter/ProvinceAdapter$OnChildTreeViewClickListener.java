package com.telnodor.offroadearth.business.offline.core.district.adapter;

/**
 * Reports a click on a child row, with its group and child positions and its level.
 */
public interface ProvinceAdapter$OnChildTreeViewClickListener {
    void onClickPosition(int groupPosition, int childPosition, int level);
}
