/*
 * Timer task that replays a route step by step while fragment.state is 1. Each run appends up to
 * step points from points to pointsCopy, sets index to the copied count, then asks the map's
 * render thread to redraw the line from pointsCopy. Once index reaches totalPoints, it adds an end
 * marker, cancels the timer and itself, sets state -1 and switches the button to restart.
 */
package navi.route;

import com.blankj.molihuan.utilcode.util.OneArgTaskRunnable;
import com.telnodor.offroadearth.business.navi.core.R;
import com.telnodor.offroadearth.business.navi.core.view.RouteSimulateFragment;
import com.mapbox.geojson.Point;
import app.map.simu.SimuPointOverlay;

import java.util.ArrayList;
import java.util.TimerTask;

/**
 * 路线模拟定时回放任务
 */
public final class RouteSimulateTimerTask extends TimerTask {

    public final RouteSimulateFragment fragment;

    public RouteSimulateTimerTask(RouteSimulateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Paused or finished runs return here, leaving index and pointsCopy unchanged.
        if (fragment.state != 1) return;

        // The end marker uses the point at totalPoints - 1, so this branch assumes totalPoints is
        // at least 1.
        if (fragment.index >= fragment.totalPoints) {
            // 如果已经模拟完所有点，则标记终点并停止模拟
            Point point = fragment.points.get(fragment.totalPoints - 1);
            //添加终点标记
            fragment.routeRenderer.addPointAnnotation(fragment.context, point, R.mipmap.ic_route_line_end);

            if (fragment.timer != null) {
                fragment.timer.cancel();
                fragment.timer = null;
            }
            if (fragment.timerTask != null) {
                fragment.timerTask.cancel();
                fragment.timerTask = null;
            }
            fragment.state = -1;
            fragment.started = false;
            // The button belongs to the main thread; this task runs on the timer's thread.
            fragment.operateButton.post(() -> {
                fragment.operateButton.setText(fragment.getResources().getString(R.string.fragment_route_simu_restart));
                fragment.operateButton.setBackgroundResource(R.drawable.bg_route_simu_btn_confirm);
            });
        } else {
            // For example, with totalPoints 10, step 4 and index 8, 8 + 4 = 12 is not below 10, so
            // points 8 and 9 are added, index becomes 10, and the next run ends the replay.
            if (fragment.index + fragment.step < fragment.totalPoints) {
                // 剩余点数足够，一次性添加 step 个点
                for (int i = fragment.index; i < fragment.index + fragment.step; i++) {
                    fragment.pointsCopy.add(fragment.points.get(i));
                }
                fragment.index = fragment.pointsCopy.size();
            } else {
                // 剩余点数不足 step，添加全部剩余点
                for (int i = fragment.index; i < fragment.totalPoints; i++) {
                    fragment.pointsCopy.add(fragment.points.get(i));
                }
                fragment.index = fragment.pointsCopy.size();
            }
        }
        //在地图渲染线程更新图层线
        SimuPointOverlay simuPointOverlay = fragment.routeRenderer;
        // The redraw also runs on the final run, after the end marker is added, using the full
        // copied list.
        ArrayList<Point> copyPoints = fragment.pointsCopy;
        simuPointOverlay.mapView.getMapboxMap().executeOnRenderThread(
                new OneArgTaskRunnable(20, simuPointOverlay, copyPoints));

    }
}
