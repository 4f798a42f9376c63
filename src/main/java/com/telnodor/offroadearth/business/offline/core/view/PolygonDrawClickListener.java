/*
 * Handles the polygon confirm tap on the earth fragment by copying the annotator's shared point
 * list into the fragment's routePoints, checking the enclosed area, and opening a download popup
 * whose result goes to PolyDownloadTaskCreateListener. It shares the lastSearchTime debounce with
 * OfflineEarthDrawClickListener, which is where mode 2 points are added.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.view.View;

import com.telnodor.offroadearth.business.offline.core.R;
import com.lxj.xpopup.core.PopupInfo;
import com.mapbox.geojson.Point;
import crypto.CoordinateUtils;
import offlinemap.OfflineMapAnnotator;
import stat.OfflineStatManager;

import java.util.ArrayList;

public final class PolygonDrawClickListener implements View.OnClickListener {

    public final OfflineMapEarthFragment fragment;

    public PolygonDrawClickListener(OfflineMapEarthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        final OfflineMapEarthFragment fragment = this.fragment;
        long currentTime = System.currentTimeMillis();
        if (currentTime - fragment.lastSearchTime < 100) {
            return;
        }
        fragment.lastSearchTime = currentTime;

        if (fragment.getContext() == null) {
            return;
        }
        OfflineMapAnnotator annotator = OfflineMapAnnotator.getInstance();
        ArrayList<Point> points = annotator.points;
        // The three-point minimum applies only in mode 2.
        if (fragment.mode == 2 && (points == null || points.size() < 3)) {
            fragment.showMiddleToast(fragment.getContext().getString(R.string.offline_earth_toast_point));
            return;
        }

        // routePoints is reused across taps. Clearing it before addAll keeps a single copy of the
        // current points instead of piling up earlier ones, and later edits to the annotator's
        // list leave this copy unchanged.
        if (fragment.routePoints == null) {
            fragment.routePoints = new ArrayList<>();
        } else {
            fragment.routePoints.clear();
        }

        fragment.routePoints.addAll(points);

        double area = CoordinateUtils.calculateArea(fragment.routePoints);
        // This is the same strict limit as the rectangle check: at most 500000000 is accepted.
        if (area > 500000000) {
            //区域太大
            fragment.showMiddleToast(fragment.getContext().getString(R.string.offline_earth_toast_area_error));
            return;
        }
        OfflineStatManager.getInstance().recordAction("polygonDraw");

        // The popup is given routePoints, not the annotator's list.
        OfflineMapDownloadPopup downloadPopup = new OfflineMapDownloadPopup(fragment.routePoints, fragment.getContext(), fragment.mode);
        PolyDownloadTaskCreateListener listener = new PolyDownloadTaskCreateListener(this);
        downloadPopup.setDownloadListener(listener);
        fragment.getContext();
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
