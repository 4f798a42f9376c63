/*
 * Draws a recorded track and its photo markers on a Mapbox map through the annotation plugin. At
 * construction, creation of a polyline manager is scheduled on the render thread. drawRecordLine
 * creates one polyline on its first use and afterwards only replaces that polyline's points.
 * addMarker lazily creates a point manager; for clickable markers it installs a single listener
 * that turns a marker's sort key back into an index in the record's point list and opens that
 * photo in an image viewer. clearRecordLine empties the line and markers but keeps the line
 * manager, while clearRecordDataModel deletes everything so both managers are created again on
 * next use.
 */
package com.telnodor.offroadearth.business.record.core.manage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.annotation.NonNull;

import app.AppConfig;
import com.lxj.xpopup.util.g_2;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;
import com.mapbox.maps.plugin.annotation.AnnotationConfig;
import com.mapbox.maps.plugin.annotation.AnnotationManager;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions;
import com.lxj.xpopup.XPopup;
import com.telnodor.offroadearth.business.record.core.constant.RecordConstant;

import java.util.ArrayList;

public class RecordDrawModel{
    private MapView mMapView;
    private Context mContext;
    private AnnotationPlugin mAnnotationPlugin;
    private static final boolean DEBUG = AppConfig.DEBUG;

    private PolylineAnnotationManager mRecordLineManager;//记录轨迹绘制
    private PolylineAnnotationOptions mRecordLineAnnoOptions;//记录轨迹绘制
    /**
     * The single track polyline. It stays null until the first drawRecordLine call, and
     * clearRecordDataModel resets it to null but clearRecordLine does not.
     */
    private PolylineAnnotation mRecordLineAnnotation;

    private PointAnnotationManager mRecordPointManager = null;//记录点位，主要用来拍照
    private OnPointAnnotationClickListener mRecordPointClickListener;//记录点击事件
    /**
     * Every marker created by addMarker, in creation order. Both clear methods empty it.
     */
    private ArrayList<PointAnnotation>  mRecordPointAnnotationList = new ArrayList<>();

    public RecordDrawModel(MapView mapView, Context context) {
        // At construction no manager or marker exists yet, so this call only leaves the click
        // listener null.
        clearRecordDataModel();
        mContext = context;
        mMapView = mapView;
        mAnnotationPlugin = mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
        initDrawRecordConfig();
    }
    /**
     * Schedules creation of the track line manager on the render thread, so the manager is still
     * null when this method returns. The layer "record-layer" is placed below "loc-layer", and an
     * existing manager is kept.
     */
    private void initDrawRecordConfig() {
        final Runnable execRunnable = new Runnable() {
            @Override
            public void run() {
                try{
                    AnnotationPlugin plugin = mMapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
                    if (mRecordLineManager == null) {
                        AnnotationManager lineManager = plugin.createAnnotationManager(
                                AnnotationType.PolylineAnnotation,
                                new AnnotationConfig("loc-layer",
                                        "record-layer",
                                        "record-source",
                                        new AnnotationSourceOptions(18L)));
                        mRecordLineManager = (PolylineAnnotationManager) lineManager;
                    }
                }catch (Exception e){
                    if (AppConfig.DEBUG) e.printStackTrace();
                }
            }
        };
        mMapView.getMapboxMap().executeOnRenderThread(execRunnable);

    }
    private void reinitDrawRecordConfig(){
        initDrawRecordConfig();
    }

    /**
     * Adds one marker at geoPoint on the render thread. pos is stored as sort key pos - 1 so a
     * click can recover the point list index: pos 3 gives key 2.0 and opens the entry at index 2.
     * Clickable markers therefore need pos of at least 1.
     */
    public void addMarker(final RecordDataModel dataModel, final Point geoPoint,final int iconResId,final int pos,final boolean addClick){
        final Runnable execRunnable = new Runnable() {

            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), iconResId);
                try{
                    // The point manager is created with the first marker, and all markers share
                    // its one layer and source until a full clear.
                    if (mRecordPointManager == null) {
                        AnnotationManager pointManager = mAnnotationPlugin.createAnnotationManager(AnnotationType.PointAnnotation,
                                new AnnotationConfig("loc-layer",
                                        "record-point-layer",
                                        "record-point-source",
                                        new AnnotationSourceOptions(18L)));
                        mRecordPointManager = (PointAnnotationManager) pointManager;
                    }
                    // A clickable marker with pos 0 would map to index -1, so it is dropped. A
                    // non-clickable marker with pos 0 gets key -1.0, which onPhotoClick ignores if
                    // that marker is clicked.
                    if (pos < 1 && addClick) return;
                    PointAnnotationOptions pointAnnotationOptions = new PointAnnotationOptions().withPoint(Point.fromLngLat(geoPoint.longitude(), geoPoint.latitude()))
                            .withIconImage(bitmap).withIconSize(1.5).withSymbolSortKey(pos - 1.0)
                            .withIconAnchor(IconAnchor.BOTTOM).withDraggable(false);
                    PointAnnotation annotation = mRecordPointManager.create(pointAnnotationOptions);
                    mRecordPointAnnotationList.add(annotation);
                    // Only one listener is attached per manager, and it keeps the dataModel of the
                    // first clickable marker. Later markers open photos from that same model until
                    // a clear resets the listener.
                    if (addClick && mRecordPointClickListener == null){
                        mRecordPointClickListener = new OnPointAnnotationClickListener() {
                            @Override
                            public boolean onAnnotationClick(@NonNull PointAnnotation annotation) {
                                // The sort key is a double, so intValue turns key 2.0 back into
                                // index 2. Returning true marks the click as handled.
                                Double symbolSortKey = annotation.getSymbolSortKey();
                                if (symbolSortKey != null){
                                    onPhotoClick(dataModel,symbolSortKey.intValue());
                                    return true;
                                }
                                return false;
                            }
                        };
                        mRecordPointManager.addClickListener(mRecordPointClickListener);
                    }

                }catch (Exception e){
                    if (AppConfig.DEBUG) e.printStackTrace();
                }

            }
        };
        mMapView.getMapboxMap().executeOnRenderThread(execRunnable);
    }
    /**
     * Opens the photo at index pos of the record's point list. Indexes below zero or past the end
     * of the list are ignored.
     */
    private void onPhotoClick(RecordDataModel dataModel,int pos){
        if (pos < 0) return;
        if (dataModel.getRecordPointList().size() > pos){
            String url = "https://" + dataModel.getRecordPointList().get(pos).getFileData().getFilePath();
            try{
                new XPopup.Builder(mContext)
                        .asImageViewer(null,url,Color.parseColor("#BFFFFFFF"), new g_2()).show();
            }catch (Exception e){
                if (DEBUG) e.printStackTrace();
            }

        }
    }

    /**
     * Draws or updates the track on the render thread. The first call creates the polyline from
     * pointList; later calls replace its points and push the change with update, so the whole
     * track is passed each time rather than only new points.
     */
    public void drawRecordLine(final ArrayList<Point> pointList){
        final Runnable execRunnable = new Runnable() {
            @Override
            public void run() {
                try{
                    if (mRecordLineManager == null) {
                        // This only schedules a new manager on the render thread; the manager does
                        // not exist until that task runs.
                        reinitDrawRecordConfig();
                    }
                    if(mRecordLineAnnotation == null){
                        // Style options are built once and kept across clears, so after
                        // clearRecordDataModel the next draw reuses them with the new points.
                        if (mRecordLineAnnoOptions == null){
                            mRecordLineAnnoOptions = new PolylineAnnotationOptions()
                                    .withPoints(pointList)
                                    .withLineWidth(RecordConstant.TRACK_LINE_WIDTH)
                                    .withLineColor(Color.parseColor("#9FFF7D"))
                                    .withLineBorderColor(Color.parseColor("#56BA6D"))
                                    .withDraggable(false);
                        }else {
                            mRecordLineAnnoOptions.withPoints(pointList);
                        }
                        mRecordLineAnnotation = mRecordLineManager.create(mRecordLineAnnoOptions);
                    }else{
                        mRecordLineAnnotation.setPoints(pointList);
                        mRecordLineManager.update(mRecordLineAnnotation);
                    }
                }catch (Exception e){
                    if (RecordDrawModel.isDebug()) e.printStackTrace();
                }
            }
        };
        mMapView.getMapboxMap().executeOnRenderThread(execRunnable);
    }

    /**
     * Deletes all annotations and drops both managers and the listener, so the next drawRecordLine
     * or addMarker builds them again. Unlike the drawing methods, this runs on the caller's
     * thread.
     */
    public void clearRecordDataModel(){
        if (mRecordLineManager != null){
            mRecordLineManager.deleteAll();
            mRecordLineManager = null;
            mRecordLineAnnotation = null;
        }
        if (mRecordPointAnnotationList != null && mRecordPointAnnotationList.size() > 0){
            mRecordPointAnnotationList.clear();
            mRecordPointAnnotationList = new ArrayList<>();
        }
        if (mRecordPointManager != null){
            mRecordPointManager.deleteAll();
            mRecordPointManager = null;
        }
        mRecordPointClickListener = null;
    }

    /**
     * Keeps the line manager and polyline but empties the points, so the next drawRecordLine
     * updates the polyline instead of creating one. Markers are deleted but the point manager
     * stays, and the listener is removed so the next clickable addMarker attaches a new one with
     * its own dataModel.
     */
    public void clearRecordLine(){
        //清理标记轨迹线的点位
        if (mRecordLineAnnotation != null &&  mRecordLineManager != null){
            mRecordLineAnnotation.setPoints(new ArrayList<>());
            mRecordLineManager.update(mRecordLineAnnotation);
        }
        //清理点位，主要用来拍照的
        if (mRecordPointManager != null){
            mRecordPointManager.deleteAll();
            if (mRecordPointAnnotationList != null && mRecordPointAnnotationList.size() > 0){
                mRecordPointAnnotationList.clear();
            }
            if (mRecordPointManager.getClickListeners() != null && mRecordPointManager.getClickListeners().size() > 0){
                mRecordPointManager.removeClickListener(mRecordPointClickListener);
            }
            mRecordPointClickListener = null;
        }
    }
    /**
     * Static access to the debug flag, used by the render-thread task in drawRecordLine.
     */
    public static boolean isDebug(){
        return DEBUG;
    }
}
