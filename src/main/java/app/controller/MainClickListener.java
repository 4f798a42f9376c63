/*
 * A click listener whose behaviour is fixed by the mode given to its constructor. Mode 0 leaves
 * mark-point mode. Any other mode enters mark-point mode for a logged-in user, or shows a toast
 * asking the user to log in first.
 */
package app.controller;

import android.view.View;

import app.AppConfig;
import app.markpoint.MarkPointStatManager;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.R;
import com.telnodor.offroadearth.biz.map.inter.MarkerManager;

public final class MainClickListener implements View.OnClickListener {
    private final int mode;
    private final MainActivity activity;

    public MainClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Every value other than 0 falls to the default branch, so mode 1 and mode 5 act the same.
        switch (mode) {
            // 退出标点模式按钮
            case 0:
                // 退出标点模式
                activity.exitAddMarkPointMode();
                break;
            default:
                // 已登录
                if (activity.accountManager.isLogin()) {
                    // Entering the mode hides the search, function, layer and economy panels, the
                    // scale bar and the bottom navigation, and then shows the point-selection
                    // layer.
                    activity.setSearchState(0);
                    activity.binding.llEarthSearch.setVisibility(View.GONE);
                    activity.binding.llEarthFunc.setVisibility(View.GONE);
                    activity.binding.llEarthLayer.setVisibility(View.GONE);
                    activity.binding.llEarthLowEconomy.setVisibility(View.GONE);
                    activity.binding.scaleBarView.setVisibility(View.GONE);
                    activity.setBottomNavVisibility(View.GONE);
                    activity.binding.addMarkLy.rlSelectMarkPoint.setVisibility(View.VISIBLE);

                    // 进入添加标点模式
                    MarkerManager markerManager = activity.markerManager;
                    // When the marker manager is null the panels still switch, but nothing puts
                    // the marker manager into add mode.
                    if (markerManager != null) {
                        markerManager.setAddMarkPointMode(true);
                    }

                    // 埋点
                    MarkPointStatManager.sendEvent("enter");
                }
                // 未登录
                else {
                    // A user who is not logged in gets only the toast, and the layout is left as
                    // it is.
                    AppConfig.showToast(activity,
                            activity.getString(R.string.login_before_mark_point));
                }
                break;
        }
    }
}
