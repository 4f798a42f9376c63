/*
 * Clears the map layers of whichever measuring tool the toolbox title names, distance or area; any
 * other title leaves both tools untouched.
 */
package app.controller;

import android.text.TextUtils;
import android.view.View;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.toolbox.core.R;
import com.telnodor.offroadearth.business.toolbox.core.helper.MeasureAreaHelper;
import com.telnodor.offroadearth.business.toolbox.core.helper.MeasureDistanceHelper;

public final class ToolboxClearListener implements View.OnClickListener {
    private final MainActivity activity;

    public ToolboxClearListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        // The title is matched by its text against the toolbox module's strings, and each click
        // clears at most one helper. By contrast, action 6 in the map control listener clears both
        // helpers.
        if (TextUtils.equals(activity.binding.layoutToolboxTopBottom.tvEarthToolboxTitle.getText(),
                activity.getResources().getString(R.string.earth_toolbox_title_measure_distance))) {
            // 地球工具箱-点击清除标点-测量距离工具，清除所有图层
            MeasureDistanceHelper.getInstance().clearMapMeasureMapbox();
        }
        // 地球工具箱-测量面积工具，清除所有图层
        else if (TextUtils.equals(activity.binding.layoutToolboxTopBottom.tvEarthToolboxTitle.getText(),
                activity.getResources().getString(R.string.earth_toolbox_title_measure_area))) {
            MeasureAreaHelper.getInstance().clearMapMeasureMapbox();
        }
    }
}
