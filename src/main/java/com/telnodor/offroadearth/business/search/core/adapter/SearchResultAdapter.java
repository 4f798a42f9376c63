/*
 * Shows mixed search results in one list: history, favorite points, routes, records, mark points
 * and any other BaseSearchResultData. Each row gets a title, a description and an icon. The icon
 * is chosen by the runtime type of the item at that position, and records and mark points are
 * further split by a numeric type or category. The constructor and replaceData copy rows into the
 * adapter's own list, and replaceData also refreshes the view. Each bound row gets a fresh click
 * handler built from the adapter, the holder and the position.
 */
package com.telnodor.offroadearth.business.search.core.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.search.core.R;
import com.telnodor.offroadearth.business.search.inter.data.BaseSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.MarkPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.RecordSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.RouteSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.SearchHistoryResultData;

import app.AppConfig;
import app.ui.holder.SearchResultViewHolder;

import java.util.ArrayList;

/**
 * 搜索结果列表的适配器
 */
public class SearchResultAdapter extends RecyclerView.Adapter {

    public OnItemClickListener itemClickListener;
    /**
     * The adapter's own copy of the rows. The constructor and replaceData copy elements into it,
     * and neither stores the caller's list.
     */
    public final ArrayList items = new ArrayList<>();
    public static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * historyList must not be null, because ArrayList.addAll(null) throws NullPointerException
     * here. replaceData, by contrast, accepts null.
     */
    public SearchResultAdapter(ArrayList historyList) {
        items.addAll(historyList);
    }

    /**
     * Clears first, so a null or empty newData leaves an empty list. notifyDataSetChanged then
     * rebinds every visible row.
     */
    public final void replaceData(ArrayList newData) {
        items.clear();
        if (newData != null && newData.size() > 0) {
            items.addAll(newData);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts every stored element, including null entries, which bind as blank rows.
     */
    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) holder;
        if (items == null) {
            return;
        } else if (items.size() == 0) {
            return;
        }
        // Only 0 <= position < size binds. For example, with 5 items, position 5 returns here
        // before the reset below, so the holder keeps whatever it showed.
        if (position < 0 || items.size() < position + 1) {
            return;
        }
        //为了重用处理, 复用的时候先置空所有数据
        if (searchResultViewHolder != null) {
            if (searchResultViewHolder.searchTitle != null) {
                searchResultViewHolder.searchTitle.setText(null);
            }
            if (searchResultViewHolder.searchDesc != null) {
                searchResultViewHolder.searchDesc.setText(null);
            }
            // Every non-null item sets a background resource further down, so this reset is what
            // leaves the picture blank for a null entry.
            if (searchResultViewHolder.searchPicture != null) {
                searchResultViewHolder.searchPicture.setBackground(null);
            }
        }
        BaseSearchResultData baseSearchResultData = (BaseSearchResultData) items.get(position);
        // A null entry returns after the reset above, so the row shows empty text and no icon
        // instead of the previous row's content.
        if (baseSearchResultData == null) {
            return;
        }
        String title = baseSearchResultData.getTitle();
        // Mark points use their location name as the description, and every other type uses
        // getDesc. That choice also decides the visibility check at the end.
        String desc;
        if (baseSearchResultData instanceof MarkPointSearchResultData) {
            MarkPointSearchResultData markPointData = (MarkPointSearchResultData) baseSearchResultData;
            desc = markPointData.getLocationName();
        } else {
            desc = baseSearchResultData.getDesc();
        }

        searchResultViewHolder.searchTitle.setText(title);
        searchResultViewHolder.searchDesc.setText(desc);

        // Logs only in debug builds, and after the text is set, so for a mark point the log shows
        // the location name picked above.
        if (DEBUG) {
            Log.d("SearchResultAdapter", "position: " + position + ", title: " + title +
                    ", desc: " + desc);
        }

        // The first matching instanceof test decides the icon. The final else gives the POI icon
        // to any type not listed, including a plain BaseSearchResultData.
        if (baseSearchResultData instanceof FavorPointSearchResultData) {
            searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_result_favor);
        } else if (baseSearchResultData instanceof RouteSearchResultData) {
            searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_result_route);
        } else if (baseSearchResultData instanceof RecordSearchResultData) {
            // Record types 1 to 9 each pick their own icon resource. Any other value, including 0
            // or a negative number, falls to the default record icon. For example, type 3 selects
            // ic_search_item_record_driving, and type 10 selects ic_search_item_record_default.
            int type = ((RecordSearchResultData) baseSearchResultData).getType();
            switch (type) {
                case 1:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_record_hiking);
                    break;
                case 2:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_record_cycling);
                    break;
                case 3:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_record_driving);
                    break;
                case 4:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_record_running);
                    break;
                case 5:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_record_motor);
                    break;
                case 6:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_record_transport);
                    break;
                case 7:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_record_boat);
                    break;
                case 8:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_record_skiing);
                    break;
                case 9:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_record_flight);
                    break;
                default:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_record_default);
                    break;
            }
        } else if (baseSearchResultData instanceof SearchHistoryResultData) {
            // History entries get the history icon, and the check below always hides their
            // description, whatever its text.
            searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_result_history);
        } else if (baseSearchResultData instanceof MarkPointSearchResultData) {
            // Mark point categories 1 to 12 each pick their own icon, and any other value falls to
            // the default. For example, category 4 selects ic_search_item_mark_camp, and category
            // 13 selects ic_search_item_mark_default.
            int category = ((MarkPointSearchResultData) baseSearchResultData).getCategory();
            switch (category) {
                case 1:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_mark_start);
                    break;
                case 2:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_mark_end);
                    break;
                case 3:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_mark_landscape);
                    break;
                case 4:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_mark_camp);
                    break;
                case 5:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_mark_rest);
                    break;
                case 6:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_mark_danger);
                    break;
                case 7:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_mark_road);
                    break;
                case 8:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_mark_fish);
                    break;
                case 9:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_mark_park);
                    break;
                case 10:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_mark_water);
                    break;
                case 11:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_mark_camera);
                    break;
                case 12:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_mark_love);
                    break;
                default:
                    searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_item_mark_default);
                    break;
            }
        } else {
            searchResultViewHolder.searchPicture.setBackgroundResource(R.mipmap.ic_search_result_poi);
        }
        // Visibility is set on every branch because holders are recycled. A row that was hidden
        // for an empty description becomes VISIBLE again when its new item has text.
        // TextUtils.isEmpty counts both null and "" as empty.
        if (baseSearchResultData instanceof SearchHistoryResultData) {
            searchResultViewHolder.searchDesc.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(desc)) {
            searchResultViewHolder.searchDesc.setVisibility(View.GONE);
        } else {
            searchResultViewHolder.searchDesc.setVisibility(View.VISIBLE);
        }
        // A new handler is attached on each bind, so it carries this row's current position rather
        // than the position the holder had when it was first bound.
        SearchResultClickListener searchResultClickListener = new SearchResultClickListener(
                this, searchResultViewHolder, position);
        searchResultViewHolder.searchItem.setOnClickListener(searchResultClickListener);
    }

    /**
     * Every result type inflates the same row layout, and only the bind-time text, icon and
     * visibility differ between types. That is why onBindViewHolder resets these on each bind.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View item_search_result_list = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_search_result_list, viewGroup, false);
        return new SearchResultViewHolder(item_search_result_list);
    }

    public interface OnItemClickListener {

        void onItemClick(View v, int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
