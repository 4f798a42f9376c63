/*
 * Turns drags of the two corner markers into a selection rectangle on the offline-map earth
 * fragment. Each accepted drag event updates the fragment's bounds from the dragged point and
 * rebuilds the fragment's four-corner list. It then passes that list to the shared
 * OfflineMapAnnotator to redraw the polygon. Events less than 20 ms after the last accepted one
 * are skipped.
 */
package app.offline2;

import com.telnodor.offroadearth.business.offline.core.view.OfflineMapEarthFragment;
import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.annotation.Annotation;
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationDragListener;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;

import java.util.ArrayList;

import offlinemap.OfflineMapAnnotator;

public final class EarthAnnotationDragListener implements OnPointAnnotationDragListener {

    public final OfflineMapEarthFragment fragment;

    public EarthAnnotationDragListener(OfflineMapEarthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnnotationDrag(Annotation annotation) {
        long currentTime = System.currentTimeMillis();

        if (currentTime - fragment.lastClickTime < 20) {
            return;
        }

        fragment.lastClickTime = currentTime;
        if (annotation instanceof PointAnnotation) {
            PointAnnotation pointAnnotation = (PointAnnotation) annotation;
            // The sort key identifies the corner: 0 moves minLng and maxLat, and 1 moves maxLng
            // and minLat. Any other key changes no bound, but the rectangle is still rebuilt and
            // redrawn.
            double symbolSortKey = pointAnnotation.getSymbolSortKey();
            Point point = pointAnnotation.getPoint();
            if (symbolSortKey == 0) {
                //移动左上角的点，左上角负责经度和纬度
                fragment.selectionMinLng = point.longitude();
                fragment.selectionMaxLat = point.latitude();
            } else if (symbolSortKey == 1) {
                //移动右下角的点，右下角负责经度和纬度
                fragment.selectionMaxLng = point.longitude();
                fragment.selectionMinLat = point.latitude();
            }

            // Reuses a non-empty list after clearing it and allocates a new one when it is null or
            // empty, so the fragment ends up with exactly four points.
            if (fragment.rectPoints != null && fragment.rectPoints.size() > 0) {
                fragment.rectPoints.clear();
            } else {
                fragment.rectPoints = new ArrayList<>();
            }

            // Corners run clockwise from top-left: (minLng,maxLat), (maxLng,maxLat),
            // (maxLng,minLat), (minLng,minLat). For example, bounds 100..101 and 30..31 give
            // (100,31), (101,31), (101,30), (100,30).
            Point corner1 = Point.fromLngLat(fragment.selectionMinLng, fragment.selectionMaxLat);
            Point corner2 = Point.fromLngLat(fragment.selectionMaxLng, fragment.selectionMaxLat);
            Point corner3 = Point.fromLngLat(fragment.selectionMaxLng, fragment.selectionMinLat);
            Point corner4 = Point.fromLngLat(fragment.selectionMinLng, fragment.selectionMinLat);
            fragment.rectPoints.add(corner1);

            fragment.rectPoints.add(corner2);
            fragment.rectPoints.add(corner3);
            fragment.rectPoints.add(corner4);
            OfflineMapAnnotator.getInstance().updatePolygon(fragment.rectPoints);
        }

    }

    @Override
    public void onAnnotationDragFinished(Annotation annotation) {

    }

    @Override
    public void onAnnotationDragStarted(Annotation annotation) {

    }
}
