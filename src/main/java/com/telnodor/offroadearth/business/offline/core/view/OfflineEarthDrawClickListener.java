/*
 * Handles the confirm tap on the earth fragment according to its mode. Mode 1 checks the drawn
 * rectangle and opens a download popup. Mode 2 appends the camera center to the annotator's shared
 * point list and redraws the shape. Mode 3 opens a download popup for the search text and buffer
 * points. The lastSearchTime debounce is shared with PolygonDrawClickListener, so a tap on either
 * button blocks the other for 100 ms, and the point list filled here is the one
 * PolygonDrawClickListener later copies.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.view.View;

import com.telnodor.offroadearth.business.offline.core.R;
import com.lxj.xpopup.core.PopupInfo;
import com.mapbox.geojson.Point;
import crypto.CoordinateUtils;
import offlinemap.OfflineMapAnnotator;
import stat.OfflineStatManager;
import app.AppConfig;

import java.util.ArrayList;

public final class OfflineEarthDrawClickListener implements View.OnClickListener {

    public final OfflineMapEarthFragment fragment;

    public OfflineEarthDrawClickListener(OfflineMapEarthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        final OfflineMapEarthFragment outer = this.fragment;
        long currentTime = System.currentTimeMillis();
        if (currentTime - outer.lastSearchTime < 100) {
            return;
        }
        outer.lastSearchTime = currentTime;

        if (outer.mode == 1) {
            if (outer.getContext() == null) {
                return;
            }
            // A rectangle needs exactly four corner points. Any other count, or no list at all,
            // shows the rectangle error toast.
            if (outer.rectPoints == null ||
                    outer.rectPoints.size() != 4) {
                outer.showMiddleToast(outer.getContext().getString(R.string.offline_earth_toast_rect_error));
                return;
            }
            double area = CoordinateUtils.calculateArea(outer.rectPoints);
            // The limit is strict: an area of 500000000 passes, while 500000001 is rejected.
            if (area > 500000000) {
                //区域太大
                outer.showMiddleToast(outer.getContext().getString(R.string.offline_earth_toast_area_error));
                return;
            }
            OfflineStatManager.getInstance().recordAction("rectDraw");
            // The popup gets the rectPoints list itself along with mode 1, and results arrive
            // through OfflinePolyTaskListenerSecond.
            OfflineMapDownloadPopup downloadPopup = new OfflineMapDownloadPopup(outer.rectPoints, outer.getContext(), outer.mode);
            OfflinePolyTaskListenerSecond listener = new OfflinePolyTaskListenerSecond(this);
            downloadPopup.setDownloadListener(listener);
            outer.getContext();
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.b = Boolean.FALSE;
            popupInfo.o = true;
            popupInfo.m = Boolean.FALSE;
            popupInfo.a = Boolean.TRUE;
            popupInfo.j = Boolean.FALSE;
            downloadPopup.popupInfo = popupInfo;
            downloadPopup.show();
        } else if (outer.mode == 2) {
            if (outer.mapboxMap == null || outer.mapboxMap.getCameraState() == null) {
                return;
            }

            Point point = outer.mapboxMap.getCameraState().getCenter();
            if (point == null) {
                return;
            }
            OfflineMapAnnotator annotator = OfflineMapAnnotator.getInstance();
            ArrayList<Point> points = annotator.points;
            // An exact repeat of the last point is ignored, so tapping twice without moving the
            // camera adds only one point.
            if (points.size() > 0) {
                //新添加的与最后一个位置相同
                Point lastPoint = points.get(points.size() - 1);
                if (point.longitude() == lastPoint.longitude() &&
                        point.latitude() == lastPoint.latitude()) {
                    return;
                }
            }

            points.add(point);

            // The point is added first so the whole list can be checked. If the check fails, the
            // point is taken back out, leaving the list as it was before.
            boolean valid = CoordinateUtils.isValidPoints(points);
            if (!valid) {
                points.remove(points.size() - 1);
                AppConfig.showToast(annotator.context, "点的位置不合法，不可绘制相交线");
                return;
            }
            //绘制点marker
            annotator.addPointMarker(point);

            // The shape follows the count: one point gets only a marker, two points get a
            // polyline, and three or more get a polygon.
            if (points.size() > 2) {
                //绘制多边形
                annotator.drawPolygon();
            } else if (points.size() > 1) {
                //绘制折线
                annotator.drawPolyline();
            }

            ArrayList<?> extraPoints = annotator.extraPoints;
            if (extraPoints != null) {
                extraPoints.clear();
            }
        } else if (outer.mode == 3) {
            // This uses the same popup settings as mode 1, but results are reported through
            // OfflinePolyTaskListenerThird.
            OfflineMapDownloadPopup downloadPopup = new OfflineMapDownloadPopup(outer.mode, outer.getContext(), outer.searchText, outer.bufferPoints);
            OfflinePolyTaskListenerThird listener = new OfflinePolyTaskListenerThird(this);
            downloadPopup.setDownloadListener(listener);
            outer.getContext();
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.b = Boolean.FALSE;
            popupInfo.o = true;
            popupInfo.m = Boolean.FALSE;
            popupInfo.a = Boolean.TRUE;
            popupInfo.j = Boolean.FALSE;
            downloadPopup.popupInfo = popupInfo;
            downloadPopup.show();
        }
    }
}
