/*
 * Handles taps inside the route-add popup, with a type fixed at construction picking the action:
 * dismiss, save, copy the start or end coordinate, or swap start and end. Save checks the points
 * cached in the RouteSaveHelper singleton and the typed name, builds a PathInfo from a copy of
 * those points, and queues it on the NaviLocalManager executor with a CallbackAdapter wrapping the
 * popup for the result. Swap updates the popup's start and end fields and views together and
 * reverses the shared cached point list, so a later save uses the new direction.
 */
package navi.route;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.AppConfig;
import app.callback2.CallbackAdapter;
import com.blankj.molihuan.utilcode.util.TwoArgTaskRunnable;
import com.telnodor.offroadearth.business.navi.core.R;
import com.telnodor.offroadearth.business.navi.core.view.RouteAddInfoPopup;
import com.mapbox.geojson.Point;
import route2.PathInfo;
import route3.RouteSaveHelper;
import app.stat.RouteStatManager;
import app.task.NaviLocalManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 路线添加弹窗点击监听器
 */
public final class RouteAddInfoClickListener implements View.OnClickListener {

    /**
     * Types 0 and 2 both dismiss, 1 saves, 3 and 4 copy, and any value outside 0 to 4 swaps start
     * and end.
     */
    public final int type; // 操作类型
    public final RouteAddInfoPopup popup;

    public RouteAddInfoClickListener(RouteAddInfoPopup popup, int type) {
        this.type = type;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: // 关闭弹窗
                popup.dismiss();
                break;

            case 1: // 保存按钮
                saveRouteClick();
                break;

            case 2: // 关闭弹窗
                popup.dismiss();
                break;

            case 3: // 起点坐标复制按钮
                RouteAddInfoPopup.copyText(popup, popup.startCoordView.getText().toString());
                RouteStatManager.getInstance().reportAction("startCoordCopy");
                break;

            case 4: // 终点坐标复制按钮
                RouteAddInfoPopup.copyText(popup, popup.endCoordView.getText().toString());
                RouteStatManager.getInstance().reportAction("endCoordCopy");
                break;

            default: // 起终点交换按钮
                coordinateSystemClick();
                break;
        }
    }

    private void saveRouteClick() {
        RouteSaveHelper saveHelper = RouteSaveHelper.getInstance();
        ArrayList<Point> cachedPoints = saveHelper.points;
        // At least two points are needed for a start and an end; with fewer, the user is told and
        // the popup closes because there is nothing to save.
        if (cachedPoints == null || cachedPoints.size() < 2) {
            Context context = popup.getContext();
            if (context != null) {
                AppConfig.showToast(context, context.getResources().getString(R.string.add_route_empty_point));
            }
            popup.dismiss();
            return;
        }

        // An empty name only shows a toast and keeps the popup open so the user can type one.
        if (TextUtils.isEmpty(popup.nameEdit.getText().toString())) {
            Context context = popup.getContext();
            if (context != null) {
                AppConfig.showToast(context, context.getResources().getString(R.string.add_route_empty_name));
            }
            return;
        }

        // 防止连续点击
        long currentTime = System.currentTimeMillis();
        // Taps within 2000 ms of the last accepted save are dropped; for example, a timestamp of
        // 10000 and a current time of 11500 give 1500 < 2000, so nothing is saved. The timestamp
        // is updated only after validation has passed.
        if (currentTime - popup.timestamp < 2000) {
            return;
        }
        popup.timestamp = currentTime;

        //构造添加对象
        PathInfo pathInfo = new PathInfo();
        pathInfo.name = popup.nameEdit.getText().toString();
        if (popup.describeEdit.getText() != null) {
            pathInfo.description = popup.describeEdit.getText().toString();
        }
        pathInfo.distance = popup.distance;
        ArrayList<Point> latLngList = RouteSaveHelper.getInstance().points;
        // The list is read again and copied, so a later swap that reverses the cached list does
        // not change the coordinates already queued in this PathInfo.
        if (latLngList != null && latLngList.size() >= 2) {
            ArrayList<Point> latLngList_copy = new ArrayList<>(latLngList);
            pathInfo.coordinates = latLngList_copy;
            pathInfo.startPoint = latLngList_copy.get(0);
            pathInfo.endPoint = latLngList_copy.get(latLngList_copy.size() - 1);
            AppConfig.showLoadingToast(popup.getContext(), popup.getResources().getString(R.string.add_route_save_loading_text));

            if (RouteAddInfoPopup.debug) {
                Log.d("RouteAddInfoPopup", "point list size: " + latLngList_copy.size());
            }

            // 交由管理器线程池执行添加任务
            NaviLocalManager localManager = NaviLocalManager.getInstance();
            // The popup is wrapped with code 11 and passed, with the PathInfo and task code 25, to
            // a TwoArgTaskRunnable on the manager's executor instead of saving inline.
            CallbackAdapter callback = new CallbackAdapter(popup, 11);
            localManager.executor.execute(new TwoArgTaskRunnable(localManager, pathInfo, 25, callback));
        }

        // Reached on every path that got past the point, name and double-tap checks, so throttled
        // or invalid taps are not reported.
        RouteStatManager.getInstance().reportAction("save");
    }

    /**
     * 起终点交换点击处理
     */
    private void coordinateSystemClick() {
        // Without both endpoints there is nothing to swap, so the views and the cached points stay
        // untouched.
        if (popup.startPoint == null || popup.endPoint == null) return;

        // 交换起点终点
        Point tmpPoint = Point.fromLngLat(popup.startPoint.longitude(), popup.startPoint.latitude());
        popup.startPoint = popup.endPoint;
        popup.endPoint = tmpPoint;

        // 更新坐标显示
        popup.startCoordView.setText(AppConfig.formatCoordinate(
                popup.startPoint.latitude(), popup.startPoint.longitude(), ""));
        popup.endCoordView.setText(AppConfig.formatCoordinate(
                popup.endPoint.latitude(), popup.endPoint.longitude(), ""));

        // 交换位置显示
        String tmpPlace = popup.startLocationView.getText().toString();
        // Visibility moves with the text, so a place label hidden on one end is hidden on the
        // other end after the swap.
        int tmpVisible = popup.startLocationView.getVisibility();
        popup.startLocationView.setText(popup.endLocationView.getText().toString());
        popup.startLocationView.setVisibility(popup.endLocationView.getVisibility());
        popup.endLocationView.setText(tmpPlace);
        popup.endLocationView.setVisibility(tmpVisible);

        // 反转缓存点顺序
        ArrayList<Point> points = RouteSaveHelper.getInstance().points;
        if (points == null || points.size() < 2) return;
        // Reversal happens in place on the helper's current list; for example, [A, B, C] becomes
        // [C, B, A], so its first point matches the new start.
        Collections.reverse(points);
        RouteSaveHelper saveHelper = RouteSaveHelper.getInstance();
        // The helper then gets a fresh list holding the reversed points, so its field no longer
        // refers to the list that was just reversed.
        saveHelper.points = new ArrayList<>();
        saveHelper.points.addAll(points);
    }
}
