/*
 * Carries one record's id, list index, owner and context through two asynchronous callbacks. As a
 * confirm listener, it asks the owner's record manager to cancel that record's layer data. As a
 * detail listener, it parses the fetched record's coordinate list, turns its record points into
 * map points and stores the raw points on the owner. It then queues a route-drawing task on the
 * map's render thread.
 */
package recorddetail;

import android.content.Context;

import app.callback2.CallbackAdapter;

import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.record.inter.data.RecordData;
import com.telnodor.offroadearth.business.record.inter.data.RecordPointData;
import com.telnodor.offroadearth.business.record.inter.listener.IGetRecordDetailListener;
import com.mapbox.geojson.Point;

import crypto.CoordinateUtils;

import app.dialog.ConfirmListener;

import java.util.ArrayList;

import app.search.FolderOverlayManager;
import app.search.FolderRouteTask;

import app.search.ui.RecordLayerItemListener;

public final class RecordDetailCallback implements IGetRecordDetailListener, ConfirmListener {
    public final int index;
    /**
     * Typed as Object and cast on use: to RecordLayerItemListener in onConfirm and to
     * FolderOverlayManager in onGetMyRecordDetail.
     */
    public Object owner;
    public final String recordId;
    public final Object context;

    public RecordDetailCallback(int index, String recordId, Object owner, Object context) {
        this.owner = owner;
        this.recordId = recordId;
        this.context = context;
        this.index = index;
    }

    @Override
    public final void onConfirm() {
        Object owner = this.owner;

        // If the popup has no record manager, confirming does nothing.
        if (((RecordLayerItemListener) owner).popup.recordManager != null) {
            RecordManager recordManager = ((RecordLayerItemListener) owner).popup.recordManager;
            CallbackAdapter callback = new CallbackAdapter(this, 25);
            recordManager.cancelRecordLayerData(this.recordId, callback);
        }
    }

    @Override
    public final void onGetMyRecordDetail(RecordData data) {
        // A null result ends the call with nothing stored or drawn.
        if (data == null) {
            return;
        }
        ArrayList coordinates = CoordinateUtils.parseCoordinates(data.getCoordinateList());
        // When parsing gives null or an empty list, nothing is drawn and the record points are not
        // stored either.
        if (coordinates != null && coordinates.size() != 0) {
            ArrayList<RecordPointData> recordPoints = data.getRecordPoint();
            ArrayList points = new ArrayList<>();
            // If the record has no record points, the list stays empty and the route task still
            // runs with it.
            if (recordPoints != null && recordPoints.size() > 0) {
                for (RecordPointData recordPoint : recordPoints) {
                    double lat = recordPoint.getLat();
                    points.add(Point.fromLngLat(recordPoint.getLon(), lat));
                }
                ((FolderOverlayManager) this.owner).pendingRecords.put(this.recordId, recordPoints);
            }

            int type = data.getType();
            FolderOverlayManager manager = (FolderOverlayManager) this.owner;
            Context ctx = (Context) this.context;
            String recordId = this.recordId;
            int index = this.index;

            if (coordinates.size() != 0) {
                FolderRouteTask task = new FolderRouteTask(manager, type, coordinates, index, recordId, ctx, points);
                // The task runs on the map's render thread, not on the thread that delivered the
                // record detail.
                manager.mapView.getMapboxMap().executeOnRenderThread(task);
            }
        }
    }
}
