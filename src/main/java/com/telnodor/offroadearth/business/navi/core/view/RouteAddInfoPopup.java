/*
 * Bottom sheet for naming and describing a route that is about to be saved, showing its length,
 * end coordinates and place names. onCreate reads the pending route from the RouteSaveHelper
 * singleton and takes the first and last points as start and end. It prints their coordinates,
 * then reverse-geocodes them through SearchManager one after the other. Taps on the six controls
 * go to RouteAddInfoClickListener instances that receive this popup and a code, and those
 * listeners work through the public fields and views kept here.
 */
package com.telnodor.offroadearth.business.navi.core.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnodor.offroadearth.business.navi.core.R;
import com.telnodor.offroadearth.business.search.inter.SearchManager;
import com.telnodor.offroadearth.business.search.inter.listener.IRecodeSearchListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.mapbox.geojson.Point;

import app.AppConfig;
import app.registry.InstanceCache;
import navi.route.RouteAddInfoClickListener;
import route3.RouteSaveHelper;

import java.util.ArrayList;

public class RouteAddInfoPopup extends BottomPopupView {

    public long timestamp = 0;
    public static final boolean debug = AppConfig.DEBUG;

    public LinearLayout infoLayout;
    public TextView cancelView;
    public TextView confirmView;
    public ImageView backView;
    public EditText nameEdit;
    public EditText describeEdit;
    public TextView startCoordView;
    public TextView startLocationView;

    public LinearLayout startCopyLayout;
    public TextView endCoordView;
    public TextView endLocationView;

    public LinearLayout endCopyLayout;
    public LinearLayout swapLayout;
    public TextView distanceView;

    /**
     * Copied from RouteSaveHelper.routeLength in onCreate.
     */
    public double distance;

    /**
     * These stay null when the route has fewer than two points.
     */
    public Point startPoint;
    public Point endPoint;
    /**
     * A caller may set this before onCreate; otherwise onCreate fetches it from InstanceCache.
     */
    public SearchManager searchManager;

    public RouteAddInfoPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Copies non-empty text to the system clipboard and confirms with a toast. Null or empty text
     * does nothing.
     */
    public static void copyText(RouteAddInfoPopup popup, String text) {
        if(!TextUtils.isEmpty(text)) {
            ClipboardManager clipboardManager = (ClipboardManager) popup.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
            AppConfig.showToast(popup.getContext(), popup.getContext().getString(R.string.add_route_start_end_copy_text));
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_route_add_info;
    }

    @Override
    public final void onCreate() {
        infoLayout = findViewById(R.id.ll_add_route_info_popup);

        cancelView = findViewById(R.id.tv_add_route_cancel);
        confirmView = findViewById(R.id.tv_add_route_confirm);
        backView = findViewById(R.id.iv_route_add_info_back);
        nameEdit = findViewById(R.id.et_route_add_name);
        describeEdit = findViewById(R.id.et_describe);
        startCoordView = findViewById(R.id.tv_add_route_start_pos_coord);
        startLocationView = findViewById(R.id.tv_add_route_start_pos_location);
        startCopyLayout = findViewById(R.id.ll_add_route_start_pos_copy);
        endCoordView = findViewById(R.id.tv_add_route_end_pos_coord);
        endLocationView = findViewById(R.id.tv_add_route_end_pos_location);
        endCopyLayout = findViewById(R.id.ll_add_route_end_pos_copy);
        swapLayout = findViewById(R.id.ll_route_add_start_end_swap);
        distanceView = findViewById(R.id.tv_add_route_distance);

        // The place-name rows stay hidden until a reverse-geocode result arrives, so a failed
        // lookup leaves no blank row.
        startLocationView.setVisibility(GONE);  //先隐藏
        endLocationView.setVisibility(GONE);

        // Each control is passed with its own code from 0 to 5, so one listener class serves all
        // six.
        cancelView.setOnClickListener(new RouteAddInfoClickListener(this, 0));
        confirmView.setOnClickListener(new RouteAddInfoClickListener(this, 1));
        backView.setOnClickListener(new RouteAddInfoClickListener(this, 2));
        startCopyLayout.setOnClickListener(new RouteAddInfoClickListener(this, 3));
        endCopyLayout.setOnClickListener(new RouteAddInfoClickListener(this, 4));
        swapLayout.setOnClickListener(new RouteAddInfoClickListener(this, 5));

        if(searchManager == null) {
            searchManager = InstanceCache.get(SearchManager.class);
        }

        RouteSaveHelper routeSaveHelper = RouteSaveHelper.getInstance();

        // The distance is shown even when the point list is too short to give endpoints.
        distance = routeSaveHelper.routeLength;

        distanceView.setText(AppConfig.formatDistance(distance));

        ArrayList<Point> pathPoints = routeSaveHelper.points;
        // With fewer than two points there is no distinct start and end, so the coordinate and
        // place views keep their layout defaults.
        if(pathPoints == null || pathPoints.size() < 2) {
            return;
        }

        startPoint = pathPoints.get(0);
        // For example, with 5 points the start is index 0 and the end is index 4.
        endPoint = pathPoints.get(pathPoints.size()- 1);

        if(startPoint != null) {
            // formatCoordinate takes latitude first, then longitude.
            startCoordView.setText(AppConfig.formatCoordinate(startPoint.latitude(), startPoint.longitude(), ""));
        }

        if(endPoint != null) {
            endCoordView.setText(AppConfig.formatCoordinate(endPoint.latitude(), endPoint.longitude(), ""));
        }

        // Both points must exist before any lookup starts.
        if(searchManager != null && startPoint != null && endPoint != null) {
            searchManager.searchReGeoCode(startPoint.latitude(), startPoint.longitude(), new IRecodeSearchListener() {
                @Override
                public void onSearchComplete(ArrayList<String> data, boolean has) {
                    // A failed or empty start lookup ends the chain, so the end lookup never runs
                    // and both place rows stay hidden.
                    if (!has || data == null || data.isEmpty()) {
                        return;
                    }
                    // Only the first result of each lookup is displayed.
                    startLocationView.setText(data.get(0));
                    startLocationView.setVisibility(VISIBLE);

                    //这时候才请求终点的具体信息
                    searchManager.searchReGeoCode(endPoint.latitude(), endPoint.longitude(), new IRecodeSearchListener() {
                        @Override
                        public void onSearchComplete(ArrayList<String> data, boolean has) {
                            if (!has || data == null || data.isEmpty()) {
                                return;
                            }
                            endLocationView.setText(data.get(0));
                            endLocationView.setVisibility(VISIBLE);
                        }
                    });
                }
            });
        }
    }
}
