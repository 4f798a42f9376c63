/*
 * Holds the views of one offline route row (info container, name, distance and creation time),
 * each found once by id when the holder is built.
 */
package app.offline.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.offline.core.R;

public final class OfflineRouteViewHolder extends RecyclerView.ViewHolder {
   public final TextView routeCreateTimeView;
   public final TextView routeDistanceView;
   public final LinearLayout routeInfoLayout;
   public final TextView routeNameView;

   /**
    * The same lookup rules apply as in the other holders: a wrong view type at an id throws, and a
    * missing id yields null.
    */
   public OfflineRouteViewHolder(View view) {
      super(view);
      this.routeInfoLayout = (LinearLayout)view.findViewById(R.id.ll_offline_item_route_item_info);
      this.routeNameView = (TextView)view.findViewById(R.id.tv_offline_item_route_name);
      this.routeDistanceView = (TextView)view.findViewById(R.id.tv_offline_item_route_distance);
      this.routeCreateTimeView = (TextView)view.findViewById(R.id.tv_offline_item_route_create_time);
   }
}
