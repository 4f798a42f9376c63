/*
 * Draws a recorded track on a Mapbox map as one polyline plus marker icons for its end points, and
 * derives a camera zoom level and centre from the track's points. Line work runs on the map's
 * render thread through executeOnRenderThread, while marker drawing and clearRecordDataModel run
 * on the caller's thread. Both paths share the manager and annotation fields. The constructor
 * queues creation of the line manager, and drawRecordLine creates it again if clearRecordDataModel
 * has dropped it. The first draw creates the line annotation, and later draws only update its
 * points. getLineLevel and getCenterPoint are plain calculations over the first, middle and last
 * points.
 */
package com.telnodor.offroadearth.business.record.core.manage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;
import com.mapbox.maps.plugin.annotation.AnnotationConfig;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions;
import com.telnodor.offroadearth.business.record.core.constant.RecordConstant;

import app.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;

public class RecordPlayModel {
    private static final boolean DEBUG = AppConfig.DEBUG;
    private MapView mMapView;
    private AnnotationPlugin mAnnotationPlugin;
    private PolylineAnnotationManager mRecordLineManager;
    /**
     * Kept across clearRecordDataModel, so a redraw after clearing reuses these options' width and
     * border colour and only swaps in the new colour and points.
     */
    private PolylineAnnotationOptions mRecordLineAnnoOptions;
    /**
     * The single line on the map; null until the first drawRecordLine runs on the render thread,
     * and reset to null together with the manager in clearRecordDataModel.
     */
    private PolylineAnnotation mRecordLineAnnotation;
    /**
     * Created lazily by the first drawRecordTerminalPoint and never reset to null, so clearing
     * only deletes its markers and the same manager is reused.
     */
    private PointAnnotationManager mRecordPointManager;
    /**
     * Ten hex colours, indexed by the recordTypeIndex passed to drawRecordLine, so valid indexes
     * run from 0 to 9.
     */
    private static ArrayList<String> RECORD_TYPE_COLOR_ARRAYS = new ArrayList<>(Arrays.asList(
            "#2ECC71",
            "#7FFF00",
            "#FFD700",
            "#0033FF",
            "#E84393",
            "#E74C3C",
            "#6600CC",
            "#00FFFF",
            "#FFE4B5",
            "#ECF0F1"
    ));

    public RecordPlayModel(MapView mapview) {
        //清空话框线点数据
        clearRecordDataModel();
        mMapView = mapview;
        // drawRecordTerminalPoint uses this stored plugin directly to build its point manager, so
        // it must be set here.
        mAnnotationPlugin = (AnnotationPlugin) mMapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
        // Manager creation is only queued here; drawRecordLine also creates the manager if it is
        // still null when that method's task runs.
        initDrawRecordConfig();
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    /**
     * 初始化地图录线轨迹配置
     */

    private void initDrawRecordConfig() {
        mMapView.getMapboxMap().executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                try {
                    createRecordLineManager();
                } catch (Exception e) {
                    if (RecordPlayModel.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void clearRecordLine() {
        mMapView.getMapboxMap().executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                // Only the points are emptied; the annotation and manager stay, so the next
                // drawRecordLine sets new points on the same line instead of creating one.
                if (mRecordLineAnnotation != null && mRecordLineManager != null) {
                    mRecordLineAnnotation.setPoints(new ArrayList<>());
                    mRecordLineManager.update(mRecordLineAnnotation);
                }
            }
        });

        // This part runs immediately on the caller's thread, not inside the queued render-thread
        // task above.
        if (mRecordPointManager != null) {
            mRecordPointManager.deleteAll();
        }

    }

    public void clearRecordDataModel() {
        // Dropping both references makes the next drawRecordLine build a new manager and a new
        // line annotation, while mRecordLineAnnoOptions is kept.
        if (mRecordLineManager != null) {
            mRecordLineManager.deleteAll();
            mRecordLineManager = null;
            mRecordLineAnnotation = null;
        }

        if (mRecordPointManager != null) {
            mRecordPointManager.deleteAll();
        }
    }

    private void reinitDrawRecordConfig() {
        createRecordLineManager();
    }

    private void createRecordLineManager() {
        mAnnotationPlugin = (AnnotationPlugin) mMapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
        // Does nothing when a manager already exists, so the constructor task and drawRecordLine
        // together create only one line manager.
        if (mRecordLineManager == null) {
            AnnotationType annotationType = AnnotationType.PolylineAnnotation;
            AnnotationSourceOptions annotationSourceOptions = new AnnotationSourceOptions(18L);
            // The arguments are the layer to sit below, this manager's own layer and its source;
            // placing the line below the marker layer keeps the end-point icons drawn over the
            // track.
            AnnotationConfig options = new AnnotationConfig(
                    "record-play-point-layer",
                    "record-play-layer",
                    "record-play-source",
                    annotationSourceOptions
            );
            mRecordLineManager = (PolylineAnnotationManager) mAnnotationPlugin.createAnnotationManager(annotationType, options);
        }
    }

    /**
     * Returns the shared static list itself, so a change made through it affects every instance.
     */
    public static ArrayList getRecordTypeColorArrays() {
        return RECORD_TYPE_COLOR_ARRAYS;
    }

    /**
     * Calling this again replaces the line's points, but the colour is applied only when the
     * annotation is created (first draw or after clearRecordDataModel), because the update branch
     * sets points only.
     */
    public void drawRecordLine(ArrayList<Point> points, int recordTypeIndex) {
        mMapView.getMapboxMap().executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (mRecordLineManager == null) {
                        //未初始化图
                        reinitDrawRecordConfig();
                    }

                    // An index outside 0 to 9 throws here, inside the try, so nothing is drawn and
                    // the error is printed only in debug builds.
                    String colorValue = (String) getRecordTypeColorArrays().get(recordTypeIndex);
                    if (mRecordLineAnnotation == null) {
                        if (mRecordLineAnnoOptions == null) {
                            mRecordLineAnnoOptions = new PolylineAnnotationOptions()
                                    .withPoints(points)
                                    // Style the line that will be added to the map.
                                    .withLineWidth(RecordConstant.TRACK_LINE_WIDTH)
                                    .withLineColor(Color.parseColor(colorValue))   // Style
                                    .withLineBorderColor(Color.parseColor("#56BA6D"))
                                    .withDraggable(false);
                        } else {
                            mRecordLineAnnoOptions.withLineColor(colorValue);
                            mRecordLineAnnoOptions.withPoints(points);
                        }
                        // Storing the created annotation lets later calls update it in place
                        // instead of adding a second line.
                        mRecordLineAnnotation = mRecordLineManager.create(mRecordLineAnnoOptions);
                    } else {
                        mRecordLineAnnotation.setPoints(points);
                        mRecordLineManager.update(mRecordLineAnnotation);
                    }
                } catch (Exception e) {
                    if (RecordPlayModel.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Each call adds a new marker, so calling it once for the start and once for the end leaves
     * two icons; drawableSystemIndex is passed to decodeResource as a drawable resource id.
     */
    public void drawRecordTerminalPoint(Context context, Point recordTerminalPoint, int drawableSystemIndex) {
        Bitmap startBitmap = BitmapFactory.decodeResource(context.getResources(), drawableSystemIndex);

        try {
            if (mRecordPointManager == null) {
                AnnotationType annotationType = AnnotationType.PointAnnotation;
                AnnotationSourceOptions annotationSourceOptions = new AnnotationSourceOptions(18L);
                AnnotationConfig options = new AnnotationConfig(
                        "",
                        "record-play-point-layer",
                        "record-play-point-source",
                        annotationSourceOptions
                );
                // Built from the plugin stored by the constructor, once, and reused for every
                // later marker.
                mRecordPointManager = (PointAnnotationManager) mAnnotationPlugin.createAnnotationManager(annotationType, options);

            }
            //【绘制】 轨迹端点
            PointAnnotationOptions startPointAnno = new PointAnnotationOptions()
                    .withPoint(Point.fromLngLat(recordTerminalPoint.longitude(), recordTerminalPoint.latitude()))
                    .withIconImage(startBitmap)
                    .withIconSize(1.5)
                    .withIconAnchor(IconAnchor.BOTTOM)
                    .withDraggable(false);

            // IconAnchor.BOTTOM sets the bottom edge of the icon on the coordinate rather than
            // centring the icon on it.
            mRecordPointManager.create(startPointAnno);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Estimates a zoom level from the latitude and longitude spread of the first, middle and last
     * points only. Both spans must fit a tier, so the larger span decides, and the tier plus one
     * is returned (2 to 18). Null or empty input returns 10 without the added one. Example: start
     * (lat 30.000, lon 120.000), middle (30.003, 120.001) and end (30.004, 120.002) give spans
     * 0.004 and 0.002. The span 0.004 fails the 0.002 tier and passes 0.005, so the level is 13
     * and 14 is returned.
     */
    public float getLineLevel(ArrayList<Point> points) {
        if (points == null || points.size() == 0) return 10f;
        float level = 10f;
        double maxLatitude;
        double minLatitude;
        double maxLongitude;
        double minLongitude;
        int listLength = points.size();
        Point startPoint = points.get(0);
        Point endPoint = points.get(listLength - 1);
        Point midPoint = points.get(listLength / 2);

        // 仅以起点、中点、终点估算轨迹范围
        maxLatitude = startPoint.latitude();
        minLatitude = startPoint.latitude();
        maxLongitude = startPoint.longitude();
        minLongitude = startPoint.longitude();
        // For one point, index size/2 is 0, so midPoint is the same object as startPoint and is
        // skipped. For two points the middle is the end point, so it is checked twice with no
        // further effect.
        if (midPoint != null && midPoint != startPoint) {
            if (midPoint.latitude() < minLatitude) {
                minLatitude = midPoint.latitude();
            } else if (midPoint.latitude() > maxLatitude) {
                maxLatitude = midPoint.latitude();
            }
            if (midPoint.longitude() < minLongitude) {
                minLongitude = midPoint.longitude();
            } else if (midPoint.longitude() > maxLongitude) {
                maxLongitude = midPoint.longitude();
            }
        }

        if (endPoint != null && startPoint != endPoint) {
            if (endPoint.latitude() < minLatitude) {
                minLatitude = endPoint.latitude();
            } else if (endPoint.latitude() > maxLatitude) {
                maxLatitude = endPoint.latitude();
            }
            if (endPoint.longitude() < minLongitude) {
                minLongitude = endPoint.longitude();
            } else if (endPoint.longitude() > maxLongitude) {
                maxLongitude = endPoint.longitude();
            }
        }

        if (((maxLatitude - minLatitude) <= 0.0002) && ((maxLongitude - minLongitude) <= 0.0002)) {//以最大点与最小点差值换算级别
            level = 17f;
        } else if (((maxLatitude - minLatitude) <= 0.0005) && ((maxLongitude - minLongitude) <= 0.0005)) {
            level = 16f;
        } else if (((maxLatitude - minLatitude) <= 0.001) && ((maxLongitude - minLongitude) <= 0.001)) {
            level = 15f;
        } else if (((maxLatitude - minLatitude) <= 0.002) && ((maxLongitude - minLongitude) <= 0.002)) {
            level = 14f;
        } else if (((maxLatitude - minLatitude) <= 0.005) && ((maxLongitude - minLongitude) <= 0.005)) {
            level = 13f;
        } else if (((maxLatitude - minLatitude) <= 0.01) && ((maxLongitude - minLongitude) <= 0.01)) {
            level = 12f;

        } else if (((maxLatitude - minLatitude) <= 0.02) && ((maxLongitude - minLongitude) <= 0.02)) {
            level = 11f;
        } else if (((maxLatitude - minLatitude) <= 0.05) && ((maxLongitude - minLongitude) <= 0.05)) {
            level = 10f;
        } else if (((maxLatitude - minLatitude) <= 0.1) && ((maxLongitude - minLongitude) <= 0.1)) {
            level = 9f;
        } else if (((maxLatitude - minLatitude) <= 0.2) && ((maxLongitude - minLongitude) <= 0.2)) {
            level = 8f;
        } else if (((maxLatitude - minLatitude) <= 0.5) && ((maxLongitude - minLongitude) <= 0.5)) {
            level = 7f;
        } else if (((maxLatitude - minLatitude) <= 1) && ((maxLongitude - minLongitude) <= 1)) {
            level = 6f;
        } else if (((maxLatitude - minLatitude) <= 2) && ((maxLongitude - minLongitude) <= 2)) {
            level = 5f;
        } else if (((maxLatitude - minLatitude) <= 5) && ((maxLongitude - minLongitude) <= 5)) {
            level = 4f;
        } else if (((maxLatitude - minLatitude) <= 10) && ((maxLongitude - minLongitude) <= 10)) {
            level = 3f;
        } else if (((maxLatitude - minLatitude) <= 20) && ((maxLongitude - minLongitude) <= 20)) {
            level = 2f;
        } else {
            level = 1f;
        }

        // The added one shifts every tier up; for example, spans within 0.0002 degrees return 18.
        return level + 1;
    }

    /**
     * 获取轨迹中心点
     */
    public Point getCenterPoint(ArrayList<Point> points, Point defaultPoint) {
        // Returns the centre of the box spanned by the first, middle and last points, not the
        // average of all points. With the getLineLevel example, longitudes 120.000 to 120.002 and
        // latitudes 30.000 to 30.004 give (120.001, 30.002). Null or empty input returns
        // defaultPoint unchanged.
        if (points == null || points.size() == 0) return defaultPoint;
        double maxLatitude;
        double minLatitude;
        double maxLongitude;
        double minLongitude;
        int lengh = points.size();
        Point startPoint = points.get(0);
        Point endPoint = points.get(lengh - 1);
        Point midPoint = points.get(lengh / 2);
        maxLatitude = startPoint.latitude();
        minLatitude = startPoint.latitude();
        maxLongitude = startPoint.longitude();
        minLongitude = startPoint.longitude();
        if (midPoint != null && midPoint != startPoint) {
            if (midPoint.latitude() < minLatitude) {
                minLatitude = midPoint.latitude();
            } else if (midPoint.latitude() > maxLatitude) {
                maxLatitude = midPoint.latitude();
            }
            if (midPoint.longitude() < minLongitude) {
                minLongitude = midPoint.longitude();
            } else if (midPoint.longitude() > maxLongitude) {
                maxLongitude = midPoint.longitude();
            }
        }

        if (endPoint != null && startPoint != endPoint) {
            if (endPoint.latitude() < minLatitude) {
                minLatitude = endPoint.latitude();
            } else if (endPoint.latitude() > maxLatitude) {
                maxLatitude = endPoint.latitude();
            }
            if (endPoint.longitude() < minLongitude) {
                minLongitude = endPoint.longitude();
            } else if (endPoint.longitude() > maxLongitude) {
                maxLongitude = endPoint.longitude();
            }
        }

        double lon = (maxLongitude + minLongitude) / 2;
        double lat = (maxLatitude + minLatitude) / 2;
        Point mPoint = Point.fromLngLat(lon, lat);
        return mPoint;
    }

}
