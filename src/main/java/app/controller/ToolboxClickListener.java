/*
 * Applies toolbox popup choices to the main activity's views and map helpers. The altitude and
 * lat/lng switches show their view only when location permission is granted, and show the
 * permission dialog otherwise. The coordinate, area and distance tools each reset the search
 * state, hide the usual map controls and show the toolbox title bar with tool-specific text and
 * icon. They also put the marker manager into measure mode, and the two measure tools then attach
 * a map measure listener. Choosing any of these three tools, or turning on the compass or scale
 * bar, is reported to ToolboxStatHelper.
 */
package app.controller;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.biz.map.inter.MarkerManager;
import com.telnodor.offroadearth.business.toolbox.core.R;
import com.telnodor.offroadearth.business.toolbox.core.helper.CompassHelper;
import com.telnodor.offroadearth.business.toolbox.core.helper.MeasureAreaHelper;
import com.telnodor.offroadearth.business.toolbox.core.helper.MeasureDistanceHelper;
import com.telnodor.offroadearth.business.toolbox.core.helper.ToolboxStatHelper;
import com.telnodor.offroadearth.business.toolbox.core.view.EarthToolboxPopup;
import com.telnodor.offroadearth.databinding.ActivityMainBinding;
import android.view.View;

/**
 * Holds only the activity, and every callback changes its views through binding directly. Android
 * view changes like these need the main thread.
 */
public final class ToolboxClickListener implements EarthToolboxPopup.OnToolboxClickListener {
    public final MainActivity activity;

    public ToolboxClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAltitudeSwitchSelected(boolean selected) {
        MainActivity mainActivity = this.activity;
        if (selected) {
            if (mainActivity.permissionManager.checkLocatePermission(mainActivity)) {
                mainActivity.binding.tvEarthAltitude.setVisibility(View.VISIBLE);
            } else {
                MainActivity.showLocationPermissionDialog(mainActivity);
            }
        } else {
            boolean debug = MainActivity.DEBUG_MODE;
            mainActivity.binding.tvEarthAltitude.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCompassSelected(boolean selected) {
        MainActivity mainActivity = this.activity;
        if (selected) {
            boolean debug = MainActivity.DEBUG_MODE;
            mainActivity.binding.llEarthToolboxCompass.setVisibility(View.VISIBLE);
            CompassHelper companion = CompassHelper.getInstance();
            ActivityMainBinding binding = mainActivity.binding;
            companion.registerCompass(mainActivity, binding.ivEarthToolboxCompassAngle, binding.tvEarthToolboxCompassAngle);
            ToolboxStatHelper.onCompassSelected();
            return;
        }
        boolean debug = MainActivity.DEBUG_MODE;
        mainActivity.binding.llEarthToolboxCompass.setVisibility(View.GONE);
        CompassHelper.getInstance().unregisterCompass();
    }

    @Override
    public final void onCoordSelected() {
        boolean debug = MainActivity.DEBUG_MODE;
        MainActivity mainActivity = this.activity;
        // The search state is reset first, before the search bar and other controls are hidden.
        mainActivity.setSearchState(0);
        mainActivity.binding.llEarthSearch.setVisibility(View.GONE);
        mainActivity.binding.llEarthFunc.setVisibility(View.GONE);
        mainActivity.binding.llEarthLayer.setVisibility(View.GONE);
        mainActivity.binding.llEarthLowEconomy.setVisibility(View.GONE);
        mainActivity.binding.scaleBarView.setVisibility(View.GONE);
        // The bottom navigation is hidden through an activity method rather than a binding view.
        mainActivity.setBottomNavVisibility(View.GONE);
        mainActivity.binding.layoutToolboxTopBottom.rlEarthToolboxTitleBottom.setVisibility(View.VISIBLE);
        mainActivity.binding.layoutToolboxTopBottom.llEarthToolboxCoordInfo.setVisibility(View.VISIBLE);
        mainActivity.binding.layoutToolboxTopBottom.llToolboxRevokeRecovery.setVisibility(View.GONE);
        mainActivity.binding.layoutToolboxTopBottom.tvToolboxMeasureClear.setVisibility(View.GONE);
        mainActivity.binding.layoutToolboxTopBottom.tvEarthToolboxTitle.setText(mainActivity.getString(R.string.earth_toolbox_title_coord));
        mainActivity.binding.layoutToolboxTopBottom.tvSelectBottomToolbox.setText(mainActivity.getString(R.string.earth_toolbox_bottom_coord));
        mainActivity.binding.layoutToolboxTopBottom.ivEarthToolboxTitle.setBackgroundResource(R.mipmap.ic_earth_title_coord);
        // When the marker manager is null, measure mode is not set, but the toolbox UI still
        // switches over.
        MarkerManager markerManager = mainActivity.markerManager;
        if (markerManager != null) {
            markerManager.setMeasureMode(true);
        }
        // Unlike the compass and scale bar, this tool is reported on every selection.
        ToolboxStatHelper.onCoordSelected();
    }

    @Override
    public final void onLatlngSwitchSelected(boolean selected) {
        MainActivity mainActivity = this.activity;
        if (selected) {
            if (mainActivity.permissionManager.checkLocatePermission(mainActivity)) {
                mainActivity.binding.tvEarthLatlng.setVisibility(View.VISIBLE);
            } else {
                MainActivity.showLocationPermissionDialog(mainActivity);
            }
        } else {
            boolean debug = MainActivity.DEBUG_MODE;
            mainActivity.binding.tvEarthLatlng.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onMeasureAreaSelected() {
        boolean debug = MainActivity.DEBUG_MODE;
        MainActivity mainActivity = this.activity;
        mainActivity.setSearchState(0);
        mainActivity.binding.llEarthSearch.setVisibility(View.GONE);
        mainActivity.binding.llEarthFunc.setVisibility(View.GONE);
        mainActivity.binding.llEarthLayer.setVisibility(View.GONE);
        mainActivity.binding.llEarthLowEconomy.setVisibility(View.GONE);
        mainActivity.binding.scaleBarView.setVisibility(View.GONE);
        mainActivity.setBottomNavVisibility(View.GONE);
        mainActivity.binding.layoutToolboxTopBottom.rlEarthToolboxTitleBottom.setVisibility(View.VISIBLE);
        mainActivity.binding.layoutToolboxTopBottom.llEarthToolboxCoordInfo.setVisibility(View.GONE);
        mainActivity.binding.layoutToolboxTopBottom.llToolboxRevokeRecovery.setVisibility(View.VISIBLE);
        mainActivity.binding.layoutToolboxTopBottom.tvToolboxMeasureClear.setVisibility(View.VISIBLE);
        mainActivity.binding.layoutToolboxTopBottom.tvEarthToolboxTitle.setText(mainActivity.getString(R.string.earth_toolbox_title_measure_area));
        mainActivity.binding.layoutToolboxTopBottom.tvSelectBottomToolbox.setText(mainActivity.getString(R.string.earth_toolbox_bottom_add_point));
        mainActivity.binding.layoutToolboxTopBottom.ivEarthToolboxTitle.setBackgroundResource(R.mipmap.ic_earth_title_area);
        MarkerManager markerManager = mainActivity.markerManager;
        if (markerManager != null) {
            markerManager.setMeasureMode(true);
        }
        // The measure listener is attached to the binding's map view after measure mode is set on
        // the marker manager.
        MeasureAreaHelper.getInstance().initMapMeasureListenerMapbox(mainActivity, mainActivity.binding.mapView);
        ToolboxStatHelper.onMeasureAreaSelected();
    }

    @Override
    public final void onMeasureDistanceSelected() {
        boolean debug = MainActivity.DEBUG_MODE;
        MainActivity mainActivity = this.activity;
        mainActivity.setSearchState(0);
        mainActivity.binding.llEarthSearch.setVisibility(View.GONE);
        mainActivity.binding.llEarthFunc.setVisibility(View.GONE);
        mainActivity.binding.llEarthLayer.setVisibility(View.GONE);
        mainActivity.binding.llEarthLowEconomy.setVisibility(View.GONE);
        mainActivity.binding.scaleBarView.setVisibility(View.GONE);
        mainActivity.setBottomNavVisibility(View.GONE);
        mainActivity.binding.layoutToolboxTopBottom.rlEarthToolboxTitleBottom.setVisibility(View.VISIBLE);
        mainActivity.binding.layoutToolboxTopBottom.llEarthToolboxCoordInfo.setVisibility(View.GONE);
        mainActivity.binding.layoutToolboxTopBottom.llToolboxRevokeRecovery.setVisibility(View.VISIBLE);
        mainActivity.binding.layoutToolboxTopBottom.tvToolboxMeasureClear.setVisibility(View.VISIBLE);
        mainActivity.binding.layoutToolboxTopBottom.tvEarthToolboxTitle.setText(mainActivity.getString(R.string.earth_toolbox_title_measure_distance));
        mainActivity.binding.layoutToolboxTopBottom.tvSelectBottomToolbox.setText(mainActivity.getString(R.string.earth_toolbox_bottom_add_point));
        mainActivity.binding.layoutToolboxTopBottom.ivEarthToolboxTitle.setBackgroundResource(R.mipmap.ic_earth_title_distance);
        MarkerManager markerManager = mainActivity.markerManager;
        if (markerManager != null) {
            markerManager.setMeasureMode(true);
        }
        // The distance helper's listener is attached to the same map view as the area helper's.
        MeasureDistanceHelper.getInstance().initMapMeasureListenerMapbox(mainActivity, mainActivity.binding.mapView);
        ToolboxStatHelper.onMeasureDistanceSelected();
    }

    @Override
    public final void onScaleBarSelected(boolean selected) {
        MainActivity mainActivity = this.activity;
        if (selected) {
            boolean debug = MainActivity.DEBUG_MODE;
            mainActivity.binding.scaleBarView.setVisibility(View.VISIBLE);
            ToolboxStatHelper.onScaleBarSelected();
            return;
        }
        boolean debug = MainActivity.DEBUG_MODE;
        mainActivity.binding.scaleBarView.setVisibility(View.GONE);
    }
}
