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
    public final LinearLayout infoLayout;

    // Text view displaying the name of the route
    public final TextView nameView;

    // Text view showing the distance of the route
    public final TextView distanceView;

    // Text view displaying the creation time of the route
    public final TextView createTimeView;

    // Constructor for the ViewHolder that initializes the view components
    public RouteViewHolder(View view) {
        super(view);

        // The views are looked up once per holder so binding can reuse them. If an id is missing
        // from the inflated layout, the field is null and the failure appears only when the holder
        // is bound.
        infoLayout = (LinearLayout) view.findViewById(R.id.ll_route_item_info);
        nameView = (TextView) view.findViewById(R.id.tv_route_name);
        distanceView = (TextView) view.findViewById(R.id.tv_route_distance);
        createTimeView = (TextView) view.findViewById(R.id.tv_route_create_time);
    }
}
