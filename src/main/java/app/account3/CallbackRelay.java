/*
 * Relays results between the app's managers and listeners through one multi-purpose object: each
 * instance has an int kind and three untyped slots (owner, data, extra), and each callback method
 * casts those slots to the types it needs. Network and task callbacks for registration, mark
 * points, routes, offline unzip, record detail and upgrade checks either forward to a listener
 * held in a slot or hand follow-up work, carrying this same relay, to the owner's executor. Map
 * callbacks treat owner as the map manager, throttling compass headings and filtering camera
 * changes against stored baselines. The class also acts as a Retrofit CallAdapter and as a string
 * triple that toString prints.
 */
package app.account3;

import app.search.MapLayerController;

import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.molihuan.utilcode.util.OneArgTaskRunnable;
import com.blankj.molihuan.utilcode.util.TwoArgTaskRunnable;
import com.telnodor.offroadearth.biz.account.inter.data.LoginPwdData;
import com.telnodor.offroadearth.biz.account.inter.data.UserRegisterData;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserRegisterListener;
import com.telnodor.offroadearth.biz.map.inter.listener.IMapListener;
import com.telnodor.offroadearth.biz.map.inter.listener.ISensorListener;
import com.telnodor.offroadearth.biz.map.inter.view.ScaleBarView;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.markpoint.core.manage.listener.IAddMarkPointListener;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.IGetMarkPointDetailListener;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.ISaveMarkPointListener;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.IUploadMarkFileListener;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkFileInfoData;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetMarkPointDetailInfoListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IDeleteRouteListener;
import com.telnodor.offroadearth.business.offline.core.adapter.OfflineMapListAdapter;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.listener.IUnzipOfflineMapListener;
import com.telnodor.offroadearth.business.record.inter.data.RecordData;
import com.telnodor.offroadearth.business.record.inter.data.RecordPointData;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;
import com.telnodor.offroadearth.business.record.inter.listener.IGetRecordDetailListener;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.telnodor.offroadearth.business.search.inter.data.RecordSearchResultData;
import com.telnodor.offroadearth.business.search.inter.listener.IGetFavorPointListListener;
import com.telnodor.offroadearth.business.upgrade.core.network.listener.IUpgradeNetworkListener;
import com.telnodor.offroadearth.business.upgrade.core.view.UpgradePopup;
import com.telnodor.offroadearth.business.upgrade.inter.data.UpgradeData;
import com.telnodor.offroadearth.business.upgrade.inter.listener.IUpgradeStateListener;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.photoview.PhotoView;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraChanged;
import com.mapbox.maps.CameraChangedCallback;
import com.mapbox.maps.CameraState;

import app.offline.task.OfflineMapHelper;

import app.controller.ActionRunnable;

import app.callback2.CallbackAdapter;

import org.greenrobot.eventbus.EventBus;

import app.offline.list.UnzipFinishListener;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;

import app.map.MapManagerImpl;

import photo.ClickCallback;
import com.lxj.xpopup.photoview.PhotoAttacher;

import retrofit2.Call;
import retrofit2.CallAdapter;
import app.account.ExecutorCallbackCall;

import app.dispatch.MarkPointLocalManager;

import app.task.NaviLocalManager;

import app.map.marker.MapOverlayManager;

import search.SearchResultHolder;

import app.data.FolderItemEntity;

import app.AppConfig;


import crypto.CoordinateUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import upgrade.UpgradeDownloadListener;
import updater.DownloadDirectoryManager;

import com.google.android.gms.common.api.Api;

/**
 * A single instance implements every interface here, but it only behaves correctly for the methods
 * that match the slots it was built with; calling another method casts the slots to the wrong
 * types.
 */
public final class CallbackRelay implements IUserRegisterListener, ISensorListener, CameraChangedCallback, IGetFavorPointListListener, ISaveMarkPointListener, IUploadMarkFileListener, IGetMarkPointDetailListener, IDeleteRouteListener, IUnzipOfflineMapListener, IGetRecordDetailListener, IUpgradeNetworkListener, ClickCallback, CallAdapter<Object, Object> {
   // What data, extra and owner hold depends on kind.
   public final int kind;
   /**
    * Because the slots are untyped, a mismatch between the constructor arguments and the callback
    * invoked shows up only as a ClassCastException at the cast inside that method.
    */
   public Object data;
   public Object extra;
   public Object owner;

   // Copies the matrix of the photo in extra onto the photo in data.
   public final void syncMatrix() {
      // Nothing happens when the target view in data is null, but the source view in extra is read
      // without a check, so it must be set whenever data is.
      if((PhotoView)this.data != null) {
         // A fresh Matrix is filled from the source, so the target gets its own copy of the values
         // instead of sharing the source's matrix object.
         Matrix matrix = new Matrix();
         matrix.set(((PhotoView)this.extra).a.matrix);
         PhotoAttacher attacher = ((PhotoView)this.data).a;
         // The copy is applied only once the target image view has a drawable; before that the
         // copied values are dropped.
         if(attacher.imageView.getDrawable() != null) {
            attacher.matrix.set(matrix);
            attacher.applyMatrix();
         }
      }
   }

   /**
    * A failed detail fetch is not reported here; it is queued on the local manager's executor as
    * an ActionRunnable built with this relay and tag 13.
    */
   @Override
   public final void onGetFailed(String message) {
      ((MarkPointLocalManager)this.owner).executor.execute(new ActionRunnable(this, 13));
   }

   /**
    * Forwards to the registration listener in extra; when that listener is null the notice is
    * dropped, as in the other extra-forwarding methods below.
    */
   @Override
   public final void onHasLogin(String message) {
      IUserRegisterListener listener = (IUserRegisterListener)this.extra;
      if(listener != null) {
         listener.onHasLogin(message);
      }

   }

   @Override
   public final void onSaveFailed(String message) {
      if(MarkPointLocalManager.debug) {
         android.util.Log.d("MarkPointLocalManager", "save new mark point to net failed msg: " + message);
      }

      // A failed network save still keeps the point: it is appended to the manager's pending list
      // and the add listener is told onAddSuccess. With a null listener nothing is queued at all.
      if((IAddMarkPointListener)this.extra != null) {
         MarkPointLocalManager manager = (MarkPointLocalManager)this.owner;
         manager.pendingList.add((MarkPointData)this.data);
         // pendingCount is recomputed from the list rather than incremented, so it always matches
         // pendingList.size() right after the add.
         manager.pendingCount = manager.pendingList.size();
         ((IAddMarkPointListener)this.extra).onAddSuccess();
      }

   }

   /**
    * Only kind 15 relays print as GUIDInfo; every other kind falls back to Object.toString. For
    * example, a relay built with ("g1", "s1", "c1") prints GUIDInfo{guid='g1', marparSign='s1',
    * callerId='c1'}.
    */
   @Override
   public final String toString() {
      switch(this.kind) {
      case 15:
         StringBuilder builder = new StringBuilder("GUIDInfo{guid='");
         builder.append((String)this.data);
         builder.append("', marparSign='");
         builder.append((String)this.extra);
         builder.append("', callerId='");
         builder.append((String)this.owner);
         builder.append("'}");
         return builder.toString();
      default:
         return super.toString();
      }
   }

   /**
    * Accuracy changes are ignored; the heading comes only from onSensorChange.
    */
   @Override
   public final void onAccuracyChanged(Sensor sensor, int accuracy) {
   }

   @Override
   public final void onDeleteFailed(String message) {
      IDeleteRouteListener listener = (IDeleteRouteListener)this.extra;
      if(listener != null) {
         // The incoming message is replaced by fixed text, so the listener never sees the
         // underlying failure reason.
         listener.onDeleteFailed("delete route failed.");
      }

   }

   /**
    * After a delete succeeds, the route list is reloaded through the navigation manager, with a
    * CallbackAdapter tagged 9 wrapping this relay as the result callback.
    */
   @Override
   public final void onDeleteSuccess() {
      ((NaviLocalManager)this.owner).loadRoutes(new CallbackAdapter(this, 9));
   }

   @Override
   public final void onFailed(String message) {
      // Only kind 0 forwards the failure to the registration listener in extra; every other kind
      // ignores it.
      switch(this.kind) {
      case 0:
         IUserRegisterListener listener = (IUserRegisterListener)this.extra;
         if(listener != null) {
            listener.onFailed(message);
         }
      default:
      }
   }

   @Override
   public final Type responseType() {
      // As a Retrofit CallAdapter, the response type is whatever Type was stored in data at
      // construction.
      return (Type)this.data;
   }

   @Override
   public final void onUploadFiled(String message) {
      IUploadMarkFileListener listener = (IUploadMarkFileListener)this.extra;
      if(listener != null) {
         listener.onUploadFiled(message);
      }

   }

   @Override
   public final Object adapt(Call call) {
      Executor executor = (Executor)this.extra;
      // When extra holds an Executor, the call is wrapped in an ExecutorCallbackCall built with
      // that executor; when extra is null, the raw Call is returned unchanged.
      return executor != null?new ExecutorCallbackCall(executor, call):call;
   }

   @Override
   public final void getUpdateInfo(UpgradeData upgradeData) {
      DownloadDirectoryManager manager = (DownloadDirectoryManager)this.owner;
      Context context = (Context)this.data;
      IUpgradeStateListener listener = (IUpgradeStateListener)this.extra;
      // Dereferences the manager so that a null owner fails here, before any popup is built.
      manager.getClass();
      // The popup appears only when both a context and upgrade data are present; otherwise the
      // available update is dropped silently. The popup is kept on the directory manager, and an
      // UpgradeDownloadListener bound to that manager and to the state listener in extra handles
      // its actions.
      if(context != null && upgradeData != null) {
         manager.upgradePopup = new UpgradePopup(context, upgradeData);
         manager.upgradePopup.setListener(new UpgradeDownloadListener(manager, listener));
         PopupInfo popupInfo = new PopupInfo();
         popupInfo.b = Boolean.valueOf(false);
         popupInfo.d = Boolean.valueOf(true);
         BasePopupView popupView = manager.upgradePopup;
         popupView.popupInfo = popupInfo;
         popupView.show();
      }
   }

   @Override
   public final void onGetMyRecordDetail(RecordData record) {
      if(record == null) {
         return;
      }

      // Coordinates are converted from the record's coordinate list. A null or empty result stops
      // everything below, so nothing is drawn, centred or posted.
      ArrayList coordinates = CoordinateUtils.convertCoordinates(record.getCoordinateList());
      if(coordinates != null && coordinates.size() != 0) {
         // Start and end come from the first and last converted points; with a single point both
         // are the same point.
         int pointCount = coordinates.size();
         Point startPoint = (Point)coordinates.get(0);
         Point endPoint = (Point)coordinates.get(pointCount - 1);
         RecordSearchResultData searchResult = new RecordSearchResultData();
         searchResult.setDataId(record.getRecordId());
         searchResult.setTitle(record.getRecordName());
         searchResult.setDesc(record.getDescribe());
         searchResult.setStartLat(startPoint.latitude());
         searchResult.setStartLon(startPoint.longitude());
         searchResult.setEndLat(endPoint.latitude());
         searchResult.setEndLon(endPoint.longitude());
         searchResult.setCostTime(record.getCostTime());
         searchResult.setDistance((long)record.getDistance());
         searchResult.setClimbUpTotal(record.getAccumulateClimb());
         searchResult.setClimbDownTotal(record.getAccumulateDecline());
         searchResult.setCreateTime(record.getCreateTime());
         searchResult.setType(record.getType());
         ArrayList recordPoints = record.getRecordPoint();
         ArrayList routePoints = new ArrayList();
         // recordResults is reset for each record, created on first use and cleared otherwise, so
         // points from an earlier record never mix in.
         MapLayerController controller = (MapLayerController)this.owner;
         if(controller.recordResults == null) {
            controller.recordResults = new ArrayList();
         } else {
            controller.recordResults.clear();
         }

         if(recordPoints != null && recordPoints.size() > 0) {
            Iterator pointIterator = recordPoints.iterator();

            while(pointIterator.hasNext()) {
               RecordPointData pointData = (RecordPointData)pointIterator.next();
               ((MapLayerController)this.owner).recordResults.add(pointData);
               double lat = pointData.getLat();
               double lon = pointData.getLon();
               // Point.fromLngLat takes longitude first, so lon is passed before lat here.
               routePoints.add(Point.fromLngLat(lon, lat));
            }
         }

         ((MapLayerController)this.owner).annotationLayers.getClass();
         // The zoom is derived from all converted coordinates. The start point and that zoom are
         // then passed to getCenterForZoom to get the camera target.
         float zoomLevel = MapOverlayManager.calculateZoomLevel(coordinates);
         Point center = Point.fromLngLat(searchResult.getStartLon(), searchResult.getStartLat());
         ((MapLayerController)this.owner).annotationLayers.getClass();
         center = MapOverlayManager.getCenterForZoom(coordinates, center, zoomLevel);
         String recordId = ((RecordShortData)this.data).getRecordId();
         // The route is drawn only when no polyline group exists under the id of the short record
         // in data, so a repeated request does not add a second line. The camera move and the
         // event below still run either way.
         if(!((MapLayerController)this.owner).annotationLayers.polylineGroups.containsKey(recordId)) {
            ((MapLayerController)this.owner).annotationLayers.drawRoute((Context)this.extra, coordinates, routePoints, searchResult.getType());
         }

         ((MapLayerController)this.owner).mapManager.updateWorldCenterPoint(center.latitude(), center.longitude(), zoomLevel);
         // The summary is posted on the default EventBus as a SearchResultHolder with index 4,
         // after the camera has already been moved.
         SearchResultHolder event = new SearchResultHolder(1);
         event.index = 4;
         event.result = searchResult;
         EventBus.getDefault().post(event);
      }

   }

   @Override
   public final void onGetSuccess(MarkPointData markPoint) {
      // Unlike the other forwarding methods, this one reads its listener from data, not extra.
      IGetMarkPointDetailInfoListener listener = (IGetMarkPointDetailInfoListener)this.data;
      if(listener != null) {
         listener.onGetMarkDetail(markPoint);
      }

   }

   @Override
   public final void onLoginFailed() {
      IUserRegisterListener listener = (IUserRegisterListener)this.extra;
      if(listener != null) {
         listener.onLoginFailed();
      }

   }

   @Override
   public final void onNoUpgrade() {
      IUpgradeStateListener listener = (IUpgradeStateListener)this.extra;
      if(listener != null) {
         // When no upgrade exists, the state listener is asked to show the current version info,
         // using the context held in data.
         listener.showNewVersionInfo((Context)this.data);
      }

   }

   @Override
   public final void onSaveSuccess(String message) {
      ((MarkPointLocalManager)this.owner).executor.execute(new OneArgTaskRunnable(12, this, message));
   }

   @Override
   public final void onSensorChange(SensorEvent event) {
      MapManagerImpl manager = (MapManagerImpl)this.owner;
      long now = System.currentTimeMillis();
      // lastSensorTime only advances when a heading is applied, so the throttle counts from the
      // last applied heading, not from the last event. For example, events at 0, 30 and 60 ms
      // after an update keep only the one at 60. A dropped event also never reaches the arrays
      // below.
      if(now - manager.lastSensorTime < 50L) {
         return;
      }

      // data and extra each keep the latest three-axis reading of the accelerometer and the
      // magnetic field sensor.
      if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
         // Only three values are copied, so both arrays must already hold at least three floats.
         // Other sensor types change neither array but still trigger a recompute.
         System.arraycopy(event.values, 0, (float[])this.data, 0, 3);
      } else if(event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
         System.arraycopy(event.values, 0, (float[])this.extra, 0, 3);
      }

      float[] rotation = new float[9];
      // getRotationMatrix returns false when the two vectors cannot give a valid matrix, for
      // example while either array is still all zeros. In that case no heading is applied and the
      // throttle clock stays where it was.
      if(SensorManager.getRotationMatrix(rotation, (float[])null, (float[])this.data, (float[])this.extra)) {
         float[] orientation = new float[3];
         SensorManager.getOrientation(rotation, orientation);
         // orientation[0] is the azimuth in radians within [-π, π]. Adding 360 before the modulo
         // maps the degrees into [0, 360); for example, -90 becomes 270 and 45 stays 45.
         double heading = (Math.toDegrees((double)orientation[0]) + 360.0D) % 360.0D;
         MapManagerImpl target = (MapManagerImpl)this.owner;
         target.lastSensorTime = now;
         target.setLocateIconRotate(heading);
      }
   }

   @Override
   public final void onSuccess() {
      String userName = ((UserRegisterData)this.data).getUserName();
      String password = ((UserRegisterData)this.data).getPassword();
      LoginPwdData loginData = new LoginPwdData(userName, password);
      UserInfoManager manager = (UserInfoManager)this.owner;
      // Once registration succeeds, the username and password from data are used to log in
      // straight away. The login runs on the user manager's executor, and its result returns
      // through a CallbackAdapter tagged 2 that wraps this relay.
      manager.executor.execute(new TwoArgTaskRunnable(manager, loginData, 5, new CallbackAdapter(this, 2)));
   }

   @Override
   public final void onUnzipFinish(boolean success, String message) {
      if(OfflineMapListAdapter.debug) {
         Log.d("OfflineMapListAdapter", "task " + ((OfflineMapData)this.data).getName() + " unzip: " + success);
      }

      // Status is set to 12 on success and 2 on failure. The new status is then persisted through
      // OfflineMapHelper under the task id, and UnzipFinishListener receives the original success
      // flag and message.
      if(success) {
         ((OfflineMapData)this.data).setStatus(12);
      } else {
         ((OfflineMapData)this.data).setStatus(2);
      }

      OfflineMapHelper.getInstance().changeMapState(((OfflineMapData)this.data).getTaskId(), ((OfflineMapData)this.data).getStatus(), new UnzipFinishListener(this, success, message));
   }

   @Override
   public final void onUploadSuccess(MarkFileInfoData fileInfo) {
      ((MarkPointLocalManager)this.owner).executor.execute(new OneArgTaskRunnable(14, this, fileInfo));
   }

   @Override
   public final void run(CameraChanged changed) {
      CameraState cameraState = changed.getCameraState();
      double zoom = cameraState.getZoom();
      double bearing = cameraState.getBearing();
      boolean zoomChanged;
      // Zoom counts as changed only when it differs from the stored zoom by more than 0.4. For
      // example, with lastZoom 10.0, a zoom of 10.3 is not a change but 10.5 is.
      if(Math.abs(((MapManagerImpl)this.owner).lastZoom - zoom) > 0.4D) {
         zoomChanged = true;
      } else {
         zoomChanged = false;
      }

      boolean bearingChanged;
      // Bearing uses a 5-degree threshold on the plain difference, so moving from 359 to 1 degrees
      // counts as a change of 358.
      if(Math.abs(((MapManagerImpl)this.owner).lastBearing - bearing) > 5.0D) {
         bearingChanged = true;
      } else {
         bearingChanged = false;
      }

      MapManagerImpl manager = (MapManagerImpl)this.owner;
      ScaleBarView scaleBar = (ScaleBarView)this.data;
      Point center = manager.mapboxMap.getCameraState().getCenter();
      if(center != null) {
         // The scale bar is refreshed on every camera event, not only after threshold crossings,
         // using meters per pixel at the centre latitude for zoom plus 2. Without a centre, the
         // bar keeps its previous value.
         double metersPerPixel = manager.mapboxMap.getMetersPerPixelAtLatitude(center.latitude(), manager.mapboxMap.getCameraState().getZoom() + 2.0D);
         scaleBar.metersPerPixel = metersPerPixel;
         scaleBar.invalidate();
      }

      // Only values that crossed their threshold are stored, so small moves keep accumulating
      // against the old baseline until together they exceed it.
      if(zoomChanged) {
         ((MapManagerImpl)this.owner).lastZoom = zoom;
      }

      if(bearingChanged) {
         ((MapManagerImpl)this.owner).lastBearing = bearing;
      }

      // The listener in extra hears about the camera only after a threshold crossing, so it gets
      // far fewer calls than the map emits.
      if(zoomChanged || bearingChanged) {
         IMapListener listener = (IMapListener)this.extra;
         if(listener != null) {
            listener.onCameraChanged(changed);
         }
      }

   }

   /**
    * General constructor; which slots a caller fills, and with what types, depends on the callback
    * methods the relay will serve.
    */
   public CallbackRelay(Object owner, Object data, int kind, Object extra) {
      this.kind = kind;
      this.owner = owner;
      this.data = data;
      this.extra = extra;
   }

   /**
    * Kind 8: holds a name in extra and a File in data, and owner stays null.
    */
   public CallbackRelay(String name, File file) {
      this.kind = 8;
      this.extra = name;
      this.data = file;
   }

   /**
    * Kind 15: a string triple that toString prints as GUIDInfo.
    */
   public CallbackRelay(String guid, String marparSign, String callerId) {
      this.kind = 15;
      this.data = guid;
      this.extra = marparSign;
      this.owner = callerId;
   }

   @Override
   public final void onSuccess(ArrayList list) {
      // A null or empty list writes nothing. Otherwise the surviving entries are batch-inserted
      // through the owner's folder DAO, with work on an IO thread and both result handlers on the
      // main thread. If every favorite is filtered out, insertAll still runs with an empty list.
      if(list != null && list.size() != 0) {
         ArrayList<FolderItemEntity> items = new ArrayList<>();
         Iterator iterator = list.iterator();

         while(iterator.hasNext()) {
            FavorPointData favorPoint = (FavorPointData)iterator.next();
            // Skip favorites that are already marked in the map.
            if(((HashMap)this.data).get(favorPoint.getFavorId()) == null || !((Boolean)((HashMap)this.data).get(favorPoint.getFavorId())).booleanValue()) {
               FolderItemEntity item = new FolderItemEntity();
               item.title = favorPoint.getLocationName();
               String content;
               // A null or empty description falls back to the location name for the content.
               if(TextUtils.isEmpty(favorPoint.getDescription())) {
                  content = favorPoint.getLocationName();
               } else {
                  content = favorPoint.getDescription();
               }

               item.content = content;
               item.type = 2;
               // The create time string must parse through AppConfig.parseDate, because its result
               // is used directly.
               item.createTime = AppConfig.parseDate(favorPoint.getCreateTime()).getTime();
               item.detailId = favorPoint.getFavorId();
               item.userName = (String)this.extra;
               // New entries are stored hidden and tagged with the user name from extra.
               item.visible = false;
               items.add(item);
            }
         }

         ((FolderListFragment)this.owner).folderDao.insertAll(items).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConsumerSingleObserver<>(new androidx.constraintlayout.core.state.FolderLogConsumer(22), new androidx.constraintlayout.core.state.FolderLogConsumer(23)));
      }
   }

   /**
    * Kind 12: stores a client builder and a key, with a fixed name string in owner.
    */
   public CallbackRelay(Api.AbstractClientBuilder api, Api.ClientKey options) {
      this.kind = 12;
      this.owner = "ClientTelemetry.API";
      this.data = api;
      this.extra = options;
   }

   /**
    * Kind 15 with all three slots set to empty strings rather than null, so toString never appends
    * the literal text null.
    */
   public CallbackRelay() {
      this.kind = 15;
      this.data = "";
      this.extra = "";
      this.owner = "";
   }
}
