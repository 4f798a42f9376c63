/*
 * Drives the route simulation's operate button as a state machine kept in fragment.state: 0
 * starts, 1 pauses, 2 resumes and -1 restarts after the end. Starting, resuming and restarting
 * call RouteSimulateFragment.startSimulation, while RouteSimulateTimerTask advances index through
 * points and sets state -1 at the end. A restart first resets the progress fields and clears the
 * drawn line and point markers. Type 0 instead dismisses the fragment.
 */
package navi.route;

import android.view.View;

import com.telnodor.offroadearth.business.navi.core.R;
import com.telnodor.offroadearth.business.navi.core.view.RouteSimulateFragment;
import com.mapbox.maps.plugin.annotation.AnnotationManagerImpl;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;
import app.map.simu.SimuPointOverlay;

import java.util.ArrayList;

/**
 * 路线模拟Fragment点击监听器
 */
public final class RouteSimulateClickListener implements View.OnClickListener {

    public final int type; // 操作类型
    public final RouteSimulateFragment fragment;

    public RouteSimulateClickListener(RouteSimulateFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: // 返回按钮
                fragment.dismiss();
                break;

            default: // 操作按钮（开始/暂停/继续/重开）
                operateButtonClick();
                break;
        }
    }

    /**
     * 操作按钮点击处理
     */
    private void operateButtonClick() {
        long currentTime = System.currentTimeMillis();
        // For example, a last update at 5000 and a tap at 5080 give 80 < 100, so the state does
        // not change.
        if (currentTime - fragment.lastUpdateTime < 100) {
            // 如果距离上次更新时间小于100毫秒，则不进行更新
            return;
        }
        // This check comes before the timestamp update, so taps with no points do not throttle
        // later taps.
        if (fragment.points == null || fragment.points.size() == 0) return;
        fragment.lastUpdateTime = currentTime;

        if (fragment.state == 0) {
            // 初始状态，开始模拟
            fragment.state = 1;
            fragment.operateButton.setText(fragment.getResources().getString(R.string.fragment_route_simu_pause));
            fragment.operateButton.setBackgroundResource(R.drawable.bg_route_simu_btn_stop);
            RouteSimulateFragment.startSimulation(fragment);

        } else if (fragment.state == 1) {
            // 正在模拟，暂停
            fragment.state = 2;
            fragment.operateButton.setText(fragment.getResources().getString(R.string.fragment_route_simu_continue));
            fragment.operateButton.setBackgroundResource(R.drawable.bg_route_simu_btn_confirm);

        } else if (fragment.state == 2) {
            // 暂停中，继续模拟
            fragment.state = 1;
            fragment.operateButton.setText(fragment.getResources().getString(R.string.fragment_route_simu_pause));
            fragment.operateButton.setBackgroundResource(R.drawable.bg_route_simu_btn_stop);
            RouteSimulateFragment.startSimulation(fragment);

        } else if (fragment.state == -1) {
            // 模拟结束，重新开始（重开）
            fragment.state = 1;
            fragment.operateButton.setText(fragment.getResources().getString(R.string.fragment_route_simu_pause));
            fragment.operateButton.setBackgroundResource(R.drawable.bg_route_simu_btn_stop);
            // 清空点列表
            fragment.pointsCopy.clear();
            // With pointsCopy cleared and index at 0, the timer task rebuilds the line from the
            // first point; totalPoints and step are also zeroed here.
            fragment.totalPoints = 0;
            fragment.step = 0;
            fragment.index = 0;

            SimuPointOverlay simuPointOverlay = fragment.routeRenderer;
            PolylineAnnotation routeAnnotation = simuPointOverlay.line;
            // The drawn line is emptied and pushed to its manager only when both exist, and all
            // point markers are deleted, so no old path stays on the map.
            if (routeAnnotation != null && simuPointOverlay.lineManager != null) {
                routeAnnotation.setPoints(new ArrayList<>());
                simuPointOverlay.lineManager.update(simuPointOverlay.line);
            }
            AnnotationManagerImpl pointAnnotationManager = simuPointOverlay.pointManager;
            if (pointAnnotationManager != null) {
                pointAnnotationManager.deleteAll();
            }

            RouteSimulateFragment.startSimulation(fragment);
        }
    }
}
