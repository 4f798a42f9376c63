/*
 * Shows a list of PathInfo routes in a RecyclerView, one row per element of routes.
 * onCreateViewHolder inflates the row layout into a RouteViewHolder. onBindViewHolder fills the
 * row's name, distance and creation-time text. When a listener is set, it also attaches click and
 * long-click handlers that report back through itemClickListener. The listener has to be set
 * before rows bind, because handlers are attached only during binding.
 */
package com.telnodor.offroadearth.business.navi.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.navi.core.R;

import java.util.ArrayList;

import route.RouteViewHolder;
import route2.PathInfo;
import app.AppConfig;

public class RouteListAdapter extends RecyclerView.Adapter {
    /**
     * Raw list; every element is cast to PathInfo when bound, so any other element type throws
     * ClassCastException.
     */
    public ArrayList routes;
    public OnItemClickListener itemClickListener;

    public RouteListAdapter(ArrayList routes) {
        this.routes = routes;
    }

    @Override
    public final int getItemCount() {
        return routes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RouteViewHolder routeViewHolder = (RouteViewHolder) holder;
        int layoutPosition = routeViewHolder.getLayoutPosition();
        // Both the adapter position and the holder's layout position must index into routes; with
        // 3 routes and position 3, 3 < 4 holds and the row returns early without updating its
        // views.
        if (null == routes || routes.size() == 0 || position < 0 || layoutPosition < 0
                || routes.size() < position + 1 || routes.size() < layoutPosition + 1) {
            return;
        }
        // Row data is read by layout position, which the guard above has just checked.
        PathInfo pro = (PathInfo) routes.get(layoutPosition);
        if (pro != null) {
            String name = pro.name;
            // %.0f rounds to whole metres, so a distance of 1234.6 shows as 1235.
            String distance = "路线长度 " + String.format("%.0f", pro.distance) + " 米";
            routeViewHolder.distanceView.setText(distance);
            String time = AppConfig.formatCreateTime(pro.createTime);
            routeViewHolder.nameView.setText(name);
            routeViewHolder.createTimeView.setText(time);
        }
        if (itemClickListener != null) {
            // Fresh listener objects are made on each bind and capture layoutPosition, so the
            // reported position stays correct only until the data changes without this row being
            // rebound.
            routeViewHolder.infoLayout.setOnLongClickListener(new ItemLongClickListener(this,routeViewHolder,layoutPosition));
            routeViewHolder.infoLayout.setOnClickListener(new ItemClickListener(this,routeViewHolder,layoutPosition));
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater holder = LayoutInflater.from(parent.getContext());
        View view = holder.inflate(R.layout.item_route_list, parent, false);
        RouteViewHolder viewHolder = new RouteViewHolder(view);
        return viewHolder;
    }

    /**
     * Rows bound before this call get no click handlers until they are bound again.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * onItemClick is fired by a tap and onOperateShow by a long press, both with the row's info
     * view and its bound position.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView,int position);
        void onOperateShow(View view,int position);
    }
}
