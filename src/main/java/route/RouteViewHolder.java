package route;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.navi.core.R;

/**
 * A custom ViewHolder implementation for displaying route information in a RecyclerView,
 * showing individual route details including name, distance, and creation time.
 */
public final class RouteViewHolder extends RecyclerView.ViewHolder {
    // Top layout container for the route information item
    public final LinearLayout topLayout;

    // Text view displaying the name of the route
    public final TextView routeNameTv;

    // Text view showing the distance of the route
    public final TextView routeDistanceTv;

    // Text view displaying the creation time of the route
    public final TextView routeCreateTimeTv;

    // Constructor for the ViewHolder that initializes the view components
    public RouteViewHolder(View view) {
        super(view);

        // The views are looked up once per holder so binding can reuse them. If an id is missing
        // from the inflated layout, the field is null and the failure appears only when the holder
        // is bound.
        topLayout = (LinearLayout) view.findViewById(R.id.ll_route_item_info);
        routeNameTv = (TextView) view.findViewById(R.id.tv_route_name);
        routeDistanceTv = (TextView) view.findViewById(R.id.tv_route_distance);
        routeCreateTimeTv = (TextView) view.findViewById(R.id.tv_route_create_time);
    }
}
