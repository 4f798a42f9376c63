/*
 * Handles the earth fragment's buttons by type: 2 closes, 1 clears the search box, 3 and 4 zoom, 5
 * undoes the last drawn point, 6 redoes it, and any other value hides the keyboard and searches.
 * Zoom, undo and redo share the fragment's 100 ms lastSearchTime throttle. Undo and redo move
 * points between the annotator's points and extraPoints lists and then redraw: more than two
 * points give a polygon, and exactly two give a polyline.
 */
package app.offline2;

import android.view.View;

import com.telnodor.offroadearth.business.offline.core.view.OfflineMapEarthFragment;
import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;

import java.util.ArrayList;

import offlinemap.OfflineMapAnnotator;

public final class EarthFragmentClickListener implements View.OnClickListener{

    public final int type;
    public final OfflineMapEarthFragment fragment;

    public EarthFragmentClickListener(OfflineMapEarthFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Cases are matched by value, so placing default before case 1 changes nothing.
        switch (type) {
            case 2: {
                //关闭按钮
                fragment.closeFragment();
                break;
            }
            default: {
                //搜索按钮
                OfflineMapEarthFragment.hideKeyboard(fragment);
                OfflineMapEarthFragment.search(fragment);
                break;
            }
            case 1: {
                // Empties the search field and hides the clear and go-to buttons together.
                fragment.searchInput.setText("");
                fragment.searchClearButton.setVisibility(View.GONE);
                fragment.gotoButton.setVisibility(View.GONE);
                break;
            }
            case 3: {
                //放大
                long currentTime = System.currentTimeMillis();
                // A click within 100 ms of the last accepted zoom, undo or redo is dropped; if the
                // map manager is null, the timestamp still advances but nothing zooms.
                if (currentTime - fragment.lastSearchTime >= 100) {
                    fragment.lastSearchTime = currentTime;
                    if (fragment.mapManager != null) {
                        fragment.mapManager.zoomInMap(fragment.mapboxMap);
                    }
                }
                break;
            }
            case 4: {
                //缩小
                long currentTime = System.currentTimeMillis();
                if (currentTime - fragment.lastSearchTime >= 100) {
                    fragment.lastSearchTime = currentTime;
                    if (fragment.mapManager != null) {
                        fragment.mapManager.zoomOutMap(fragment.mapboxMap);
                    }
                }
                break;
            }
            case 5: {
                //撤销最后一个点
                long currentTime = System.currentTimeMillis();
                if (currentTime - fragment.lastSearchTime >= 100) {
                    fragment.lastSearchTime = currentTime;
                    OfflineMapAnnotator instance = OfflineMapAnnotator.getInstance();
                    ArrayList<Point> points = instance.points;
                    if (points != null && points.size() > 0) {
                        // The removed point goes to extraPoints so that case 6 can restore it;
                        // points and markers are popped separately, each only if non-empty.
                        Point remove = points.remove(points.size() - 1);
                        if (remove != null) {
                            instance.extraPoints.add(remove);
                        }
                    }
                    ArrayList<PointAnnotation> markers = instance.markers;
                    if (markers != null && markers.size() > 0) {
                        PointAnnotation remove = markers.remove(markers.size() - 1);
                        if (remove != null) {
                            instance.pointManager.delete(remove);
                        }
                    }
                    // The old line and polygon are deleted before any redraw, so no earlier shape
                    // stays on the map.
                    if (instance.polyline != null) {
                        instance.polylineManager.delete(instance.polyline);
                    }
                    if (instance.polygon != null) {
                        instance.polygonManager.delete(instance.polygon);
                    }
                    // Example: going from 3 points to 2 deletes the polygon and the area label and
                    // then draws a polyline; going down to 1 or 0 leaves no line or polygon.
                    if (points != null && points.size() > 2) {
                        instance.drawPolygon();
                    } else if (points != null && points.size() > 1) {
                        if (instance.areaLabel != null) {
                            instance.pointManager.delete(instance.areaLabel);
                            instance.areaLabel = null;
                        }
                        instance.drawPolyline();
                    }
                }
                break;
            }
            case 6: {
                //恢复最后撤销的点
                long currentTime = System.currentTimeMillis();
                if (currentTime - fragment.lastSearchTime >= 100) {
                    fragment.lastSearchTime = currentTime;
                    OfflineMapAnnotator instance = OfflineMapAnnotator.getInstance();
                    ArrayList<Point> extraPoints = instance.extraPoints;
                    if (extraPoints != null && extraPoints.size() > 0) {
                        // Only the most recently undone point comes back, so repeated redos
                        // restore points in the reverse order of their undos.
                        Point remove = extraPoints.remove(extraPoints.size() - 1);
                        if (instance.polyline != null) {
                            instance.polylineManager.delete(instance.polyline);
                        }
                        if (instance.polygon != null) {
                            instance.polygonManager.delete(instance.polygon);
                        }
                        if (remove != null) {
                            ArrayList<Point> points = instance.points;
                            points.add(remove);
                            // Redo creates a new marker through addPointMarker; the marker deleted
                            // by undo is not reused.
                            instance.addPointMarker(remove);
                            // Redrawing uses the same thresholds as undo: more than 2 points draw
                            // a polygon, and exactly 2 draw a polyline.
                            if (points != null && points.size() > 2) {
                                instance.drawPolygon();
                            } else if (points != null && points.size() > 1) {
                                instance.drawPolyline();
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
