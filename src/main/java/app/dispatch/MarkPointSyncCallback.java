/*
 * Serves as one callback for several asynchronous flows. Which flow applies depends on kind and on
 * which interface method fires. Edit results treat kind 0 as a mark point edit and every other
 * kind as a route edit. Cancel results treat kind 1 as a mark point and every other kind as a
 * favor point. Route listing and record detail ignore kind entirely. In those cases owner, target
 * and callback are cast to whatever the method expects. Most success paths queue follow-up work on
 * the owner's executor, passing this object along. Failure paths call the listener directly.
 */
package app.dispatch;

import app.controller.ActionRunnable;
import app.map.marker.MapOverlayManager;
import app.model.DataItem;
import app.offline2.UiActionRunnable;
import app.search.FavorPointManager;
import app.search.MapLayerController;
import search.SearchResultHolder;
import app.task.NaviLocalManager;

import android.content.Context;

import com.blankj.molihuan.utilcode.util.OneArgTaskRunnable;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.ICancelMarkPointListener;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.IEditMarkPointNetworkListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IDeleteMarkPointListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IMarkPointEditListener;
import com.telnodor.offroadearth.business.navi.core.network.listener.IEditRouteNetworkListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IGetRouteBaseInfoListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IGetRouteInfoListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IRouteEditListener;
import com.telnodor.offroadearth.business.record.inter.data.RecordData;
import com.telnodor.offroadearth.business.record.inter.data.RecordPointData;
import com.telnodor.offroadearth.business.record.inter.listener.IGetRecordDetailListener;
import com.telnodor.offroadearth.business.search.core.network.listener.ICancelFavorNetworkListener;
import com.telnodor.offroadearth.business.search.inter.data.RecordSearchResultData;
import com.telnodor.offroadearth.business.search.inter.listener.IDeleteFavorPointListener;
import com.mapbox.geojson.Point;

import crypto.CoordinateUtils;

import route2.PathInfo;

import java.io.Serializable;
import java.util.ArrayList;

public final class MarkPointSyncCallback implements IEditMarkPointNetworkListener, ICancelMarkPointListener, IEditRouteNetworkListener, IGetRouteInfoListener, ICancelFavorNetworkListener, IGetRecordDetailListener {
    /**
     * In onGetMyRecordDetail this is the key into the polyline groups, which stops a route that is
     * already drawn from being drawn again.
     */
    public final String id;
    /**
     * target is where results are written: a list of DataItem for route listing, or a
     * RecordSearchResultData for record detail. callback is a listener, except in
     * onGetMyRecordDetail, where it is cast to a Context.
     */
    public final Object target, callback;
    /**
     * Each method casts owner to a fixed manager type. An owner of a different type fails with a
     * ClassCastException when that method runs.
     */
    public final Object owner;
    // selects which owner and listener types this callback serves
    public final int kind;

    /**
     * This constructor takes the result object as a Serializable. The second constructor accepts
     * any Object as target and takes kind first.
     */
    public MarkPointSyncCallback(Object owner, String id, Serializable resultData, Object callback,int kind) {
        this.kind=kind;
        this.owner=owner;
        this.id = id;
        this.target =resultData;
        this.callback=callback;
    }
    public MarkPointSyncCallback(int kind,Object owner, Object target, Object callback, String id) {
        this.kind=kind;
        this.owner=owner;
        this.target =target;
        this.id=id;
        this.callback=callback;
    }
    @Override
    public void onEditSuccess(String dataId) {
        // For kind 0, dataId travels with code 13 in a one-argument runnable on the mark point
        // manager's executor. Every other kind queues an action runnable with code 19 on the
        // navigation manager's executor.
        switch (kind){
            case 0: MarkPointLocalManager markPointManager = (MarkPointLocalManager) owner;
                markPointManager.executor.execute(new OneArgTaskRunnable(13, this, dataId));break;
            default:
                NaviLocalManager naviManager = (NaviLocalManager) owner;
                naviManager.executor.execute(new ActionRunnable(this,19));
        }
    }

    @Override
    public void onEditFailed(String msg) {
        switch (kind){
            // The failure is logged only while the manager's static debug flag is on. The listener
            // is notified regardless.
            case 0:  if (MarkPointLocalManager.debug)
                android.util.Log.d("MarkPointLocalManager", "save new mark point to net failed msg: " + msg);
                IMarkPointEditListener markPointEditListener = (IMarkPointEditListener) callback;
                if (markPointEditListener != null) {
                    markPointEditListener.onFailed(msg);
                }break;
            default:
                IRouteEditListener routeEditListener=(IRouteEditListener) callback;
                if(routeEditListener!=null){
                    routeEditListener.onFailed(msg);
                }
        }

    }

    @Override
    public void onCancelSuccess() {
        switch (kind){
            // Unlike the edit methods, the mark point branch here is kind 1. Kind 0 and all other
            // values fall to the favor point manager, which uses a UI runnable with code 15.
            case 1: MarkPointLocalManager markPoint = (MarkPointLocalManager) owner;
                markPoint.executor.execute(new ActionRunnable(this, 14));break;
            default:
                FavorPointManager favorPoint = (FavorPointManager) owner;
                favorPoint.executor.execute(new UiActionRunnable(this, 15));
        }
    }

    @Override
    public void onCancelFailed(String msg)
    {
        switch (kind){
            case 1: IDeleteMarkPointListener listener = (IDeleteMarkPointListener) callback;
                if (listener != null) {
                    // Mark point cancels report this fixed text and drop the network message.
                    // Favor point cancels forward msg unchanged.
                    listener.onFailed("cancel failed from net");
                }break;
            default:
                IDeleteFavorPointListener deleteListener=(IDeleteFavorPointListener)callback;
                if(deleteListener!=null){
                    deleteListener.onFailed(msg);
                }
        }

    }

    @Override
    public void onGetRouteCount(int count) {
        // The routes come from the owner's routes field, not from this call's argument.
        NaviLocalManager navi = (NaviLocalManager) owner;
        if (navi.routes != null && navi.routes.size() > 0) {
            for (int i = 0, len = navi.routes.size(); i < len; i++) {
                PathInfo vo = navi.routes.get(i);
                // Null entries are skipped, so the delivered list can be shorter than routes.
                if (vo == null) {
                    continue;
                }

                // Each route becomes a DataItem. The route id goes in title and the creation time
                // in milliseconds goes in size.
                DataItem divide = new DataItem(vo.name, vo.description, 0);
                divide.title = vo.id;
                divide.size = vo.createTime.getTime();
                divide.distance = vo.distance;
                if (vo.coordinates != null && vo.coordinates.size() > 0) {
                    ArrayList<Point> points = CoordinateUtils.convertCoordinates(vo.coordinates);
                    // items is created if absent, or cleared if already present, so it holds only
                    // this route's converted points.
                    if (divide.items == null) {
                        divide.items = new ArrayList<Point>();
                    } else {
                        divide.items.clear();
                    }
                    divide.items.addAll(points);
                }
                ((ArrayList) target).add(divide);
            }
            IGetRouteBaseInfoListener listener = (IGetRouteBaseInfoListener) callback;
            if (listener != null) {
                listener.onGetRouteList((ArrayList<DataItem>) target);
            }
        } else {
            IGetRouteBaseInfoListener listener = (IGetRouteBaseInfoListener) callback;
            if (listener != null) {
                // A null or empty routes field yields null rather than an empty list.
                listener.onGetRouteList(null);
            }
        }
    }

    @Override
    public void onGetMyRecordDetail(RecordData recordData) {
        // A null record returns without notifying anyone.
        if (recordData == null){
            return;
        }
        ArrayList<Point> list = CoordinateUtils.parsePoints(recordData.getCoordinateList());
        // If no coordinates parse, nothing is filled in, drawn or posted.
        if (list != null && list.size() != 0) {

            int size = list.size();
            // The endpoints are the first and last parsed points. With a single point, start and
            // end are the same.
            Point startPoint = list.get(0), endPoint = list.get(size - 1);
            RecordSearchResultData resultData = (RecordSearchResultData) target;
            resultData.setStartLat(startPoint.latitude());
            resultData.setStartLon(startPoint.longitude());
            resultData.setEndLat(endPoint.latitude());
            resultData.setEndLon(endPoint.longitude());
            // The cast to long drops any fraction, so a distance of 1234.9 is stored as 1234.
            resultData.setDistance((long) recordData.getDistance());
            resultData.setCostTime(recordData.getCostTime());
            resultData.setClimbUpTotal(recordData.getAccumulateClimb());
            resultData.setClimbDownTotal(recordData.getAccumulateDecline());
            resultData.setCreateTime(recordData.getCreateTime());
            resultData.setType(recordData.getType());
            ArrayList<RecordPointData> recordPointData = recordData.getRecordPoint();
            Point point;
            ArrayList<Point> inRoutes = new ArrayList<>();
            MapLayerController mapController = (MapLayerController) owner;
            if (recordPointData != null && recordPointData.size() > 0) {
                for (RecordPointData data : recordPointData) {
                    // Record points are appended to the controller's shared list without clearing
                    // it. Each one is built in longitude, latitude order, as fromLngLat requires.
                    mapController.recordResults.add(data);
                    point = Point.fromLngLat(data.getLon(), data.getLat());
                    inRoutes.add(point);
                }
            }
            // The start point is rebuilt from the values just stored, giving the same position as
            // the first parsed point.
            startPoint = Point.fromLngLat(resultData.getStartLon(), resultData.getStartLat());
            //缩放等级
            float zoomLevel = MapOverlayManager.calculateZoomLevel(list);
            // The centre depends on the zoom level just computed, so these two steps must stay in
            // this order.
            Point centerPoint = MapOverlayManager.getCenterForZoom(list, startPoint, zoomLevel);
            // The route is drawn only once per id. The camera below moves even when drawing is
            // skipped.
            if (!mapController.annotationLayers.polylineGroups.containsKey(id)){
                mapController.annotationLayers.drawRoute((Context) callback, list, inRoutes, resultData.getType());
            }
            mapController.mapManager.updateWorldCenterPoint(centerPoint.latitude(), centerPoint.longitude(), zoomLevel);
            SearchResultHolder holder = new SearchResultHolder(3);
            holder.index = 4;
            holder.result = resultData;
            // Subscribers on the default EventBus receive the filled result inside a holder built
            // with 3 and index 4.
            org.greenrobot.eventbus.EventBus.getDefault().post(holder);
        }
    }
}
