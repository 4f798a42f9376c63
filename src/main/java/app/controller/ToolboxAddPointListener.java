/*
 * Handles the toolbox's add button and picks its behaviour from what the toolbox layout currently
 * shows. If the coordinate-info panel is visible, the camera centre is shown, copied to the
 * clipboard and confirmed with a toast. Otherwise the title text is compared with the
 * measure-distance and measure-area strings, and a marker at the camera centre goes to the
 * matching measure helper. The visible coordinate panel takes priority over the title, and if
 * nothing matches the click does nothing. Each matched branch records its stat even when no centre
 * point was available.
 */
package app.controller;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.AppConfig;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.toolbox.core.R;
import com.telnodor.offroadearth.business.toolbox.core.helper.MeasureAreaHelper;
import com.telnodor.offroadearth.business.toolbox.core.helper.MeasureDistanceHelper;
import com.telnodor.offroadearth.business.toolbox.core.helper.ToolboxStatHelper;
import com.mapbox.geojson.Point;

public final class ToolboxAddPointListener implements View.OnClickListener {
    private final MainActivity activity;

    public ToolboxAddPointListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        // 如果当前是定位功能，需要copy坐标到剪切板
        if (activity.binding.layoutToolboxTopBottom.llEarthToolboxCoordInfo.getVisibility() == View.VISIBLE) {
            // If the map or its camera state is null, nothing is shown or copied, but the stat at
            // the end of the branch is still recorded.
            if (activity.mapboxMap != null
                    && activity.mapboxMap.getCameraState() != null) {
                Point center = activity.mapboxMap.getCameraState().getCenter();
                if (center != null) {
                    // 显示坐标
                    String coordInfo = AppConfig.formatCoordinate(center.latitude(), center.longitude(), "GCJ02 ");
                    activity.binding.layoutToolboxTopBottom.tvEarthToolboxCoordInfo.setText(coordInfo);
                    // 复制剪切板
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    String formatCoordinate = AppConfig.formatCoordinate(center.latitude(), center.longitude(), "");
                    // "text" is only the clip's label; the coordinate string is the clip's
                    // content.
                    ClipData clipData = ClipData.newPlainText("text", formatCoordinate);
                    clipboardManager.setPrimaryClip(clipData);
                    String msg = activity.getResources().getString(R.string.earth_toolbox_copy_toast);
                    AppConfig.showToast(activity, msg);
                }
            }
            ToolboxStatHelper.onCoordClick();

        } else if (TextUtils.equals(activity.binding.layoutToolboxTopBottom.tvEarthToolboxTitle.getText(),
                activity.getResources().getString(R.string.earth_toolbox_title_measure_distance))) {
            // 当前是测量距离功能，需要添加标点
            if (activity.mapboxMap != null
                    && activity.mapboxMap.getCameraState() != null) {
                Point center = activity.mapboxMap.getCameraState().getCenter();
                if (center != null) {
                    // 添加标点
                    MeasureDistanceHelper.getInstance().addMarkerMapBox(center);
                }
            }
            ToolboxStatHelper.onMeasureDistanceAdd();
        } else if (TextUtils.equals(activity.binding.layoutToolboxTopBottom.tvEarthToolboxTitle.getText(),
                activity.getResources().getString(R.string.earth_toolbox_title_measure_area))) {
            // 测量面积功能
            if (activity.mapboxMap != null
                    && activity.mapboxMap.getCameraState() != null) {
                Point center = activity.mapboxMap.getCameraState().getCenter();
                if (center != null) {
                    // 添加标点
                    MeasureAreaHelper.getInstance().addMarkerMapbox(center);
                }
            }
            ToolboxStatHelper.onMeasureAreaAdd();
        }
    }
}
