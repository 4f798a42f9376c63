/*
 * One class plays many unrelated callback and helper roles, chosen per instance by the kind number
 * and by what the two untyped slots, primary and secondary, hold. Search and data callbacks turn
 * lists of marks, records, routes and offline layers into search result objects, filter them by a
 * keyword, and pass them to a listener or owner. Layer switch callbacks save the new setting to
 * preferences and a static field before forwarding it. Other roles are a blocking message queue, a
 * Gson response body converter, a Play services availability cache, a registry that fails pending
 * results, and a location reply parser that updates a g_2 instance's state.
 */
package app.offline2;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;

import com.telnodor.offroadearth.basic.utils.KeyValueStore;
import com.telnodor.offroadearth.biz.account.inter.listener.IUpdateUserInfoListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLogOffListener;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetMarkPointDetailInfoListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetUserMarkPointListListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IGetRouteBaseInfoListener;
import com.telnodor.offroadearth.business.offline.inter.data.OfflineMapLayerData;
import com.telnodor.offroadearth.business.offline.inter.listener.IGetOfflineMapLayerListener;
import com.telnodor.offroadearth.business.personalcenter.R;
import com.telnodor.offroadearth.business.personcenter.view.login.AccountDeleteActivity;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditDataActivity;
import com.telnodor.offroadearth.business.record.inter.data.RecordData;
import com.telnodor.offroadearth.business.record.inter.data.RecordLayerData;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;
import com.telnodor.offroadearth.business.record.inter.data.RecordState;
import com.telnodor.offroadearth.business.record.inter.listener.IAddRecordLayerListener;
import com.telnodor.offroadearth.business.record.inter.listener.IGetRecordDetailListener;
import com.telnodor.offroadearth.business.record.inter.listener.IGetRecordLayerListener;
import com.telnodor.offroadearth.business.record.inter.listener.ISearchRecordListListener;
import com.telnodor.offroadearth.business.search.core.manage.OfflineLayerSearchHelper.OnOfflineSearchListener;
import com.telnodor.offroadearth.business.search.core.manage.RecordSearchHelper.OnRecordLayerSearchListener;
import com.telnodor.offroadearth.business.search.core.manage.RecordSearchHelper.OnRecordSearchListener;
import com.telnodor.offroadearth.business.search.core.manage.RouteSearchHelper.OnRouteSearchListener;
import com.telnodor.offroadearth.business.search.core.network.listener.IGetFavorPointListNetworkListener;
import com.telnodor.offroadearth.business.search.core.network.listener.ISaveFavorPointNetworkListener;
import com.telnodor.offroadearth.business.search.core.view.SearchFragment;
import com.telnodor.offroadearth.business.search.core.view.SearchResultItemPopup;
import com.telnodor.offroadearth.business.search.inter.data.MarkPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.OfflineMapSearchLayerData;
import com.telnodor.offroadearth.business.search.inter.data.RecordSearchLayerData;
import com.telnodor.offroadearth.business.search.inter.data.RecordSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.RouteSearchResultData;
import com.telnodor.offroadearth.business.search.inter.listener.IDeleteFavorPointListener;
import com.telnodor.offroadearth.business.search.inter.listener.IGetFavorInfoListener;
import com.telnodor.offroadearth.business.search.inter.listener.ILayerSwitchListener;
import com.telnodor.offroadearth.business.search.inter.listener.ISaveFavorPointListener;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.mapbar.android.location.d_2;
import com.mapbar.android.location.g0_2;
import com.mapbar.android.location.g_2;
import com.mapbar.android.location.i_2;
import com.mapbar.android.location.LocationConfig;
import com.talrirex.minenavi.mapdal.LatLng;

import app.AppConfig;
import app.callback.PooledMessage;
import app.layer.LayerSettings;
import app.layer2.PrefsHolder;
import app.map.marker.MapOverlayManager;
import app.model.DataItem;
import app.offline.task.DispatchRunnable;
import app.search.CreateTimeComparator;
import app.search.FavorPointManager;
import app.search.FavorPointSearchHelper;
import app.search.MapLayerController;
import app.search.MarkPointSearchHelper;
import app.search.RecordDetailListener;
import app.search.RecordSearchManager;
import app.search.RouteSearchManager;
import app.search.ui.PopupActionClickListener;
import app.search.ui.RecordLayerToastRunnable;
import app.search.ui.SearchItemClickListener;
import app.search3.SearchManagerImpl;
import app.task.BackgroundTask;
import app.tasks.CompletionSource;
import app.tasks.TaskCallback;
import com.google.android.gms.tasks.Task;
import account.AccountDeleteClickListener;
import account.AccountDeleteResultRunnable;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.telnodor.offroadearth.biz.map.inter.model.MapMode;
import crypto.CoordinateUtils;
import prefs.UserPrefs;
import search.IntStringHolder;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;
import java.util.WeakHashMap;

import kotlin.text.Charsets;

import okhttp3.ResponseBody;

import account.UserDataDeleteListener;
import retrofit2.Converter;

/**
 * Which casts are valid depends on how the instance was built: the one-argument and no-argument
 * constructors fix kind at 16, 17, 18 or 23 and fill the slots themselves, while the
 * three-argument constructor takes both slots from the caller.
 */
public final class ResultDispatcher implements IGetRecordDetailListener, IUserLogOffListener, IUpdateUserInfoListener, ILayerSwitchListener, IGetFavorPointListNetworkListener, ISaveFavorPointNetworkListener, IGetUserMarkPointListListener, IGetOfflineMapLayerListener, IGetRecordLayerListener, ISearchRecordListListener, IGetRouteBaseInfoListener, IGetMarkPointDetailInfoListener, IDeleteFavorPointListener, IAddRecordLayerListener, TaskCallback, Converter<ResponseBody, Object> {
    /**
     * Untyped slot whose meaning depends on the role: a keyword, record id, user id, forwarding
     * listener, queue head, list of parameters, SparseIntArray cache, weak map or Gson instance.
     */
    public Object primary;
    /**
     * Second untyped slot, usually the owner that receives results (an activity, manager or click
     * listener), but also the queue tail, the object named by toString, a TypeAdapter or an
     * availability checker.
     */
    public Object secondary;
    /**
     * Chooses the branch taken in onFailed, onSuccess(String) and toString; for example kind 2
     * takes the profile editing branches.
     */
    public final int kind;

    public ResultDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Here secondary must be another dispatcher built with the no-argument constructor, and
     * primary the completion source to remove from that dispatcher's completion source map.
     */
    @Override
    public final void removeListener(Task task) {
        ((Map) ((ResultDispatcher) secondary).secondary).remove(((CompletionSource) primary));
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        Object gson = primary;
        ResponseBody body = value;

        // The served body creates its reader once and caches it, so a second call reuses it
        // rather than building another over the same bytes. With no content type, or a content
        // type that has no charset, the text is decoded as UTF-8.
        java.io.Reader reader = body.charStream();

        // The JsonReader is built through the Gson instance so that reader settings configured on
        // that Gson apply to this body.
        JsonReader jsonReader = ((Gson) gson).newJsonReader(reader);

        try {
            // The adapter in secondary reads exactly one value; anything after it is caught by the
            // check that follows.
            Object result = ((TypeAdapter) this.secondary).read(jsonReader);
            JsonToken nextToken = jsonReader.peek();

            // Trailing content such as a second JSON value fails the conversion instead of being
            // silently ignored.
            if( nextToken != JsonToken.END_DOCUMENT ){
                throw new JsonIOException("JSON document was not fully consumed.");
            }

            return result;
        } finally {
            // Closing in finally releases the body whether parsing succeeded, the document had
            // trailing content, or the adapter threw.
            body.close();
        }
    }

    /**
     * Handles one location reply: stale replies are dropped, the text is split into tokens and
     * records, a "cell" Location is built from the second record, stored on the g_2 held in
     * secondary, and the matching pending request is removed.
     */
    public final void parseLocation(g0_2 response, Object data) {
        String text = Objects.toString(data);
        int logLevel = LocationConfig.logLevel;

        if (data instanceof String) {
            ((String) data).getBytes();
        }
        int sequence = response.j;
        g_2 manager = (g_2) this.secondary;
        // Sequence numbers must not go backwards: with n = 5, a reply numbered 4 is ignored while
        // 5 or 6 is accepted and becomes the new n.
        if (sequence < manager.n) {
            return;
        }
        manager.n = sequence;

        String message = (String) data;
        Location location = null;

        // A null message skips parsing, so the stored location is cleared to null further down.
        if (message != null) {
            String[] fields = null;
            try {
                Vector tokens = i_2.b(message);

                int code = -1;
                String header = (String) tokens.elementAt(0);

                // Only a first token of "$#" makes the second token a code; any other header, or a
                // second token that is not a number, leaves the code at -1.
                if (header.equals("$#")) {
                    try {
                        code = Integer.parseInt((String) tokens.elementAt(1));
                    } catch (NumberFormatException e) {
                    }
                }
                // A negative code sends message 6 but parsing carries on, so a location can still
                // be built from the records.
                if (code < 0) {
                    manager.r_2.sendEmptyMessage(6);
                }
                Vector records = i_2.c(tokens);

                // The location comes from the second record; with one record or none, location
                // stays null.
                if( records.size() > 1){
                    fields = (String[]) records.get(1);
                    location = new Location("cell");
                }
            } catch (Exception e) {
                location = null;
            }

            if (location != null) {
                // a partly filled location is kept when one of its fields fails to parse
                try {
                    location.setTime(System.currentTimeMillis());
                    String coordinates = fields[0];
                    String accuracy = fields[1];

                    int indexOf = coordinates.indexOf(",");
                    // Each half of the comma-split coordinate text goes through i_2.a and is
                    // divided by 100000, so a result of 11640000 sets 116.4; longitude comes
                    // before the comma, latitude after it.
                    location.setLongitude(((double) i_2.a(coordinates.substring(0, indexOf))) / 100000.0d);
                    location.setLatitude(((double) i_2.a(coordinates.substring(indexOf + 1))) / 100000.0d);
                    location.setAccuracy(Float.parseFloat(accuracy));

                    // A third field is stored as "city" and a fourth as "address"; with only two
                    // fields the location gets no extras bundle.
                    if( fields.length > 2){
                        Bundle bundle = new Bundle();
                        bundle.putString("city", fields[2]);
                        if( fields.length > 3){
                            bundle.putString("address", fields[3]);
                        }

                        location.setExtras(bundle);
                    }
                } catch (Exception e) {

                }
            }
        }

        // The stored location is replaced even when parsing failed, so a bad reply clears the
        // previous fix.
        manager.f = location;
        Objects.toString(((g_2) this.secondary).f);
        logLevel = LocationConfig.logLevel;

        String packageName;
        try {
            packageName = ((g_2) this.secondary).d.getPackageName();

            // The lockey extra is added only for these package names; when the location is null or
            // has no extras bundle, the exception is swallowed and nothing is added.
            if (packageName.startsWith("com.mapbar.") || "cn.com.tiros.android.navidog4x".equals(packageName)) {
                ((g_2) this.secondary).f.getExtras().putString("lockey", response.r);
            }
        } catch (Exception e) {

        }

        g_2 current = (g_2) this.secondary;
        // Messages 3 and 7 are sent, and the elapsed realtime recorded, only when a location was
        // stored.
        if (current.f != null) {
            logLevel = LocationConfig.logLevel;

            current.r_2.sendEmptyMessage(3);
            ((g_2) this.secondary).g = SystemClock.elapsedRealtime();
            ((g_2) this.secondary).r_2.sendEmptyMessage(7);
        }

        try{
            // Only the newest pending entry is checked: it is removed when its b field equals the
            // request id held in primary, and older entries are left alone.
            int size = (((g_2) this.secondary).o.size());
            if( size > 0){
                String requestId = (String) this.primary;
                Vector pending = ((g_2) this.secondary).o;
                if( requestId.equals(((d_2) pending.get(size-1)).b)){
                    ((g_2) this.secondary).o.remove(size-1);
                }
            }

        }catch (Exception e){}
    }

    /**
     * Stores the pair as "name=value". For example, appendParam(3, "id") adds "id=3", and a null
     * value becomes "id=null".
     */
    public final void appendParam(Object value, String name) {
        String entry = name + "=" + value;
        ((List<String>) primary).add(entry);
    }

    /**
     * primary is the head and secondary the tail of a singly linked list of messages; both are
     * null when it is empty, and having a head but no tail is treated as a broken state.
     */
    public final synchronized void enqueue(PooledMessage message) {
        Object tailMessage = this.secondary;

        if( (PooledMessage) tailMessage != null){
            ((PooledMessage) tailMessage).next = message;
            this.secondary = message;
        }else{
            Object headMessage = primary;
            if( (PooledMessage) headMessage != null){
                throw new IllegalStateException("Head present, but no tail");
            }
            this.secondary = message;
            primary = message;
        }

        // Wakes a thread blocked in take so it can dequeue the new message.
        notifyAll();
    }

    /**
     * Returns null when the queue is empty; removing the last message clears the tail too, so the
     * next enqueue starts a fresh list.
     */
    public final synchronized PooledMessage dequeue() {
        PooledMessage headMessage = (PooledMessage) primary;

        if( headMessage != null){
            primary = headMessage.next;
            if( primary == null){
                this.secondary = null;
            }
        }

        return headMessage;
    }

    //Consumes a single message, waiting only briefly if empty.
    public final synchronized PooledMessage take() throws InterruptedException {
        // A single wait of at most 1000 ms; if nothing arrived by then, or the thread woke early,
        // dequeue returns null, so callers must handle null.
        PooledMessage headMessage = (PooledMessage) primary;
        if( headMessage == null) {
            wait(1000);
        }
        return dequeue();
    }

    /**
     * Results are cached per minimum APK version in the SparseIntArray held in primary, and the
     * availability checker in secondary is queried only on a cache miss with no usable higher
     * entry.
     */
    public final int checkPlayServices(Context context, Api.Client clientSpec) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(clientSpec);

        // The client's minimum APK version is both the cache key and the version passed to the
        // availability check.
        int errorCode = clientSpec.getMinApkVersion();
        int result = ((SparseIntArray) primary).get(errorCode, -1);

        if( result == -1){
            result = 0;
            int index = 0;
            // A cached success for a higher version also answers a lower one: with {20000: 0}
            // cached and a request for 10000, the loop stops at 20000 and leaves the result at 0
            // without a query.
            while(true){
                if (index >= ((SparseIntArray) primary).size()){
                    // Running past the last key without such a match marks a miss so that the real
                    // check runs next.
                    result = -1;
                    break;
                }

                int valKey = ((SparseIntArray) primary).keyAt(index);
                if (valKey > errorCode && ((SparseIntArray) primary).get(valKey) == 0) {
                    break;
                }
                index += 1;
            }

            if(result == -1){
                result = ((GoogleApiAvailabilityLight) this.secondary).isGooglePlayServicesAvailable(context, errorCode);
            }

            ((SparseIntArray) primary).put(errorCode, result);
            return result;
        }

        return result;
    }

    /**
     * Fails pending results that are not ready yet with status, and completion sources with an
     * ApiException built from status. Only entries whose value is true are affected, unless
     * includeAll is set.
     */
    public final void notifyCallbacks(boolean includeAll, Status status) {
        HashMap hashMap;
        Map map = (Map) primary;

        // Each weak map is copied under its own lock, so the failure callbacks below run without
        // holding the lock and entries can be added or removed meanwhile.
        synchronized (map) {
            hashMap = new HashMap((Map) primary);
        }

        HashMap hashMap2;
        Map map2 = (Map) secondary;
        synchronized (map2) {
            hashMap2 = new HashMap((Map) secondary);
        }

        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if ( includeAll || ((Boolean) entry.getValue()).booleanValue())
            {
                Object pendingResult = entry.getKey();
                ((BasePendingResult) pendingResult).forceFailureUnlessReady(status);
            }
        }

        //Completion Sources
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
            if (includeAll || ((Boolean) entry2.getValue()).booleanValue())
            {
                ((CompletionSource) entry2.getKey()).setException(new ApiException(status));
            }
        }
    }


    @Override
    public void onBaseSelectChanged(int index) {
        LayerSettings.getInstance();
        // The choice is saved to preferences before the static field is set and listeners are
        // told, so the saved and in-memory values match whenever a listener runs.
        PrefsHolder.store.putInt("sp_key_layer_base_index", index);
        LayerSettings.layerBaseIndex = index;
        Object listener = (ILayerSwitchListener) this.primary;

        if( (ILayerSwitchListener) listener != null){
            ((ILayerSwitchListener) listener).onBaseSelectChanged(index);
        }
    }

    @Override
    public void onFailed(String message) {
        // Kind 2 serves the profile edit screen, kind 12 a cancelled favor that is only logged,
        // and any other kind the record layer popup, where the toast runnable is posted to the
        // popup's root view.
        switch (this.kind){
            case 2: {
                AppConfig.dismissProgress();
                AppConfig.showToast(((EditDataActivity)this.secondary), message);
            }break;
            case 12: {
                if (SearchResultItemPopup.DEBUG) {
                    Log.d("SearchResultItemPopup", "cancel favor failed, msg: " + message);
                }
            }break;
            default: {
                ((PopupActionClickListener) this.secondary).popup.rootLayout.post(new RecordLayerToastRunnable(this, 1));
            }break;
        }

    }

    @Override
    public void onFavorSwitchChanged(boolean enabled) {
        LayerSettings.getInstance();
        PrefsHolder.store.putBoolean("sp_key_layer_favor_index", enabled);
        LayerSettings.favorIndex = enabled;
        // Logged out: the change is only forwarded. Logged in and switched off: favor waypoints
        // are cleared and the listener is not told. Logged in and switched on: favor display is
        // refreshed, then the change is forwarded.
        if (!(((SearchManagerImpl)this.secondary).accountManager.isLogin())) {
            ILayerSwitchListener listener = (ILayerSwitchListener) this.primary;

            if( listener != null){
                (listener).onFavorSwitchChanged(enabled);
            }

        }else if( !enabled) {
            MapOverlayManager overlayManager = (MapLayerController.getInstance().annotationLayers);

            if ( overlayManager != null) {
                overlayManager.clearWaypoints();
            }
        } else{
            FavorPointSearchHelper searchHelper = (MapLayerController.getInstance().trackController);

            if( searchHelper != null){
                searchHelper.notifyFavorDisplay();
            }

            ILayerSwitchListener layerSwitchListener = (ILayerSwitchListener) this.primary;

            if( layerSwitchListener != null){
                (layerSwitchListener).onFavorSwitchChanged(enabled);
            }
        }
    }

    @Override
    public void onGetFailed(String message) {
        // On failure the owner still gets a favor count, taken from the count the
        // FavorPointManager already holds.
        Object dispatcher = this.secondary;

        if( (IGetFavorInfoListener) ((DispatchRunnable) dispatcher).payload != null){
            ((IGetFavorInfoListener) ((DispatchRunnable) dispatcher).payload).onGetFavorCount(((FavorPointManager) ((DispatchRunnable) dispatcher).target).count);
        }
    }

    @Override
    public void onGetMarkDetail(MarkPointData markPointData) {
        // Null detail data leaves the map mode and the fragment unchanged.
        if( markPointData != null) {

            // Position, name and mark id come from the earlier search result in primary, not from
            // the fetched detail; only category and create time are taken from the detail.
            double lat = ((MarkPointSearchResultData) primary).getLat();
            double lon = ((MarkPointSearchResultData) primary).getLon();

            LatLng latLng = (((SearchItemClickListener) this.secondary).fragment.mapManager.getCurrentLocate());
            // Distance is measured from the map's current location to the stored search result
            // position.
            double calculateDistance = AppConfig.calculateDistance(latLng.latitude, latLng.longitude, lat, lon);
            String locationName = ((MarkPointSearchResultData) primary).getLocationName();
            String markId = ((MarkPointSearchResultData) primary).getMarkId();

            MarkPointSearchResultData markPointSearchResultData = new MarkPointSearchResultData(markPointData);

            if (SearchFragment.DEBUG) {
                Log.d("SearchFragment", "lat: " + lat + ", lon: " + lon);
                Log.d("SearchFragment", "distance: " + calculateDistance);
                Log.d("SearchFragment", "locationName: " + locationName + ", markId: " + markId);
            }


            markPointSearchResultData.setLat(lat);
            markPointSearchResultData.setLon(lon);
            markPointSearchResultData.setDistance(calculateDistance);
            markPointSearchResultData.setMarkId(markId);
            markPointSearchResultData.setLocationName(locationName);
            markPointSearchResultData.setCategory(markPointData.getCategory());

            markPointSearchResultData.setCreateTime(markPointData.getCreateTime());
            ArrayList fileUrlList = ((MarkPointSearchResultData) primary).getFileUrlList();

            if (fileUrlList != null) {

                // The file list is copied only when it has entries, so an empty or null list
                // leaves the new result's list unset.
                int size = fileUrlList.size();
                if (size > 0) {
                    ArrayList copiedList = new ArrayList<>(fileUrlList);

                    markPointSearchResultData.setFileUrlList(copiedList);
                }
            }
            analytics.DetailEventTracker.trackEvent("markDetail");
            ((SearchItemClickListener) this.secondary).fragment.mapModeListener.OnMapModeChanged(MapMode.MODE_SEARCH, MapMode.SEARCH_TYPE_MARK, markPointSearchResultData);
            ((SearchItemClickListener) this.secondary).fragment.setFragmentVisible(false);
        }
    }

    @Override
    public void onGetMarkPointList(ArrayList markPointList) {
        ArrayList<MarkPointSearchResultData> resultList = new ArrayList<>();
        boolean hasSearchContent;

        if( markPointList != null && markPointList.size() > 0){
            // The list is walked from the end, so results come out in reverse order of the input.
            for( int i = markPointList.size() -1; i >= 0; i--){
                MarkPointData markPointData = (MarkPointData) markPointList.get(i);

                if( markPointData != null){
                    String markerName = markPointData.getMarkerName();

                    // A mark is kept when it has no name or when its name contains the keyword in
                    // primary; an empty keyword therefore keeps every mark.
                    if( TextUtils.isEmpty(markerName) || markerName.contains((String) this.primary)){
                        MarkPointSearchResultData markPointSearchResultData = new MarkPointSearchResultData(markPointData);
                        resultList.add(markPointSearchResultData);
                    }
                }
            }
        }
        hasSearchContent = resultList.size() > 0 ? true : false;

        Object listener = (MarkPointSearchHelper) this.secondary;
        if( ((MarkPointSearchHelper) listener).markSearchListener != null){
            boolean finalResult = hasSearchContent;

            ((MarkPointSearchHelper)listener).markSearchListener.onSearchComplete(resultList, finalResult);
        }

    }

    @Override
    public void onGetMyRecordDetail(RecordData recordData) {
        if( recordData != null ){
            String recordName = ((RecordShortData) primary).getRecordName();
            ArrayList<ArrayList<Double>> coordinateList  = recordData.getCoordinateList();

            if( coordinateList != null && coordinateList.size() != 0 ){
                ArrayList points = CoordinateUtils.convertCoordinates(coordinateList);

                // The record's coordinates are converted into points, and the record is shown only
                // when at least one point results; the work is posted through the record list
                // view, carrying the record name and the points.
                if( points != null && points.size() != 0 ){
                    ((OfflineRecordItemClickListener) this.secondary).fragment.recordRecyclerView.post(new BackgroundTask(this, recordName, 8, points));
                }
            }
        }
    }

    @Override
    public void onGetOfflineLayerList(boolean loaded, ArrayList layerList) {
        ArrayList<OfflineMapSearchLayerData> resultList = new ArrayList<>();
        String name;

        if( layerList != null && layerList.size() > 0){

            for (OfflineMapLayerData offlineMapLayerData : (ArrayList<OfflineMapLayerData>) layerList) {

                // A null entry ends the method at once, so the listener gets no callback, even for
                // entries read before it.
                if (offlineMapLayerData == null){
                    return;
                }

                name = offlineMapLayerData.getName();
                OfflineMapSearchLayerData offlineMapSearchLayerData = new OfflineMapSearchLayerData(name);

                offlineMapSearchLayerData.setTaskId(offlineMapLayerData.getTaskId());
                offlineMapSearchLayerData.setStartLevel(offlineMapLayerData.getStartLevel());
                offlineMapSearchLayerData.setEndLevel(offlineMapLayerData.getEndLevel());
                offlineMapSearchLayerData.setCenterLat(offlineMapLayerData.getCenterLat());
                offlineMapSearchLayerData.setCenterLon(offlineMapLayerData.getCenterLon());

                resultList.add(offlineMapSearchLayerData);
            }
        }
        // An empty or null input gives an empty list with false rather than a null list.
        boolean hasResult = resultList.size() > 0;
        Object objListener = (OnOfflineSearchListener) this.primary;

        if( (OnOfflineSearchListener) objListener != null){
            ((OnOfflineSearchListener) objListener).onSearchComplete(resultList, hasResult);
        }

    }

    @Override
    public void onGetRecordLayerList(boolean success, ArrayList layerList) {
        // A failed load reports null with false and leaves the manager's cached records as they
        // were.
        if(! success){
            ((OnRecordLayerSearchListener) this.primary).onSearchComplete(null, false);
        }else{
            ((RecordSearchManager)this.secondary).records.clear();

            if( layerList != null && layerList.size() != 0){
                ArrayList<RecordSearchLayerData> resultList = new ArrayList<>();
                for( RecordLayerData recordLayerData : (ArrayList<RecordLayerData>) layerList){
                    if( recordLayerData != null){
                        RecordSearchLayerData recordSearchLayerData = new RecordSearchLayerData(recordLayerData.getRecordName());

                        recordSearchLayerData.setRecordId(recordLayerData.getRecordId());
                        recordSearchLayerData.setLayerId(recordLayerData.getLayerId());
                        resultList.add(recordSearchLayerData);
                    }

                }
                ((RecordSearchManager)this.secondary).records.addAll(resultList);

                Object objListener = (OnRecordLayerSearchListener) this.primary;
                if( (OnRecordLayerSearchListener) objListener != null){
                    ((OnRecordLayerSearchListener) objListener).onSearchComplete(resultList, true);
                }
            }else{
                ((OnRecordLayerSearchListener)this.primary).onSearchComplete(null, false);
            }
        }
    }

    @Override
    public void onGetRecordList(List list) {
        // Null and empty inputs both report null with false, and no sort happens.
        if ( list == null || list.size() == 0){
            Object object = ((RecordSearchManager)this.secondary).listener;

            if( (OnRecordSearchListener) object != null){
                ((OnRecordSearchListener) object).onSearchComplete(null, false);
            }

        }else{
            ArrayList resultList = new ArrayList();

            if (RecordSearchManager.debug) {
                Log.d("SearchRecordHelper", "record search data size : " + list.size());
            }

            // An empty keyword keeps every non-null record; otherwise a record is kept only when
            // its name contains the keyword.
            boolean hasKeyword = !TextUtils.isEmpty((String) this.primary);

            for (RecordShortData recordShortData : (List<RecordShortData>) list) {
                if( recordShortData == null ){
                    continue;
                }
                String recordName = recordShortData.getRecordName();
                if( !hasKeyword){
                    RecordSearchResultData recordSearchResultData = new RecordSearchResultData();
                    recordSearchResultData.setTitle(recordName);
                    recordSearchResultData.setDesc(recordShortData.getDesc());
                    recordSearchResultData.setDataId(recordShortData.getRecordId());
                    recordSearchResultData.setType(recordShortData.getType());
                    resultList.add(recordSearchResultData);
                }else if (recordName.contains((CharSequence) this.primary)) {
                    RecordSearchResultData recordSearchResultData2 = new RecordSearchResultData();
                    recordSearchResultData2.setTitle(recordName);
                    recordSearchResultData2.setDesc(recordShortData.getDesc());
                    recordSearchResultData2.setDataId(recordShortData.getRecordId());
                    recordSearchResultData2.setType(recordShortData.getType());
                    resultList.add(recordSearchResultData2);
                }
            }

            if( ((RecordSearchManager)this.secondary).listener != null){
                // Records that pass no filter report null with false, the same as empty input;
                // matches are sorted with comparator mode 0 before delivery.
                if( resultList.size() == 0){
                    ((RecordSearchManager)this.secondary).listener.onSearchComplete(null, false);
                }else{
                    RecordSearchManager recordSearchManager = (RecordSearchManager) this.secondary;
                    Collections.sort(resultList, new CreateTimeComparator(recordSearchManager, 0));
                    ((RecordSearchManager)this.secondary).listener.onSearchComplete(resultList, true);
                }
            }
        }
    }

    @Override
    public void onGetRouteList(ArrayList routeList) {
        if( routeList == null || routeList.size() == 0){
            OnRouteSearchListener listener = ((RouteSearchManager) this.secondary).listener;

            if( listener != null){
                listener.onSearchComplete(null, false);
            }
        }else{
            ArrayList resultList = new ArrayList();

            if (RouteSearchManager.debug) {
                Log.d("SearchRouteHelper", "route search data size : " + routeList.size());
            }

            // Filtering works as in onGetRecordList: an empty keyword keeps every non-null route.
            boolean hasKeyword = !TextUtils.isEmpty((String) this.primary);

            for (DataItem dataItem : (ArrayList<DataItem>) routeList) {
                if( dataItem == null){
                    continue;
                }
                String name = dataItem.name;

                if(!hasKeyword){
                    RouteSearchResultData routeSearchResultData = new RouteSearchResultData();
                    routeSearchResultData.setTitle(name);
                    // Fields are copied by position: description from path, data id from title,
                    // create time from size, and distance truncated to a whole number.
                    routeSearchResultData.setDesc(dataItem.path);
                    routeSearchResultData.setDataId(dataItem.title);
                    routeSearchResultData.setCreateTime(dataItem.size);
                    routeSearchResultData.setDistance((long) dataItem.distance);
                    resultList.add(routeSearchResultData);
                }else if (name.contains((CharSequence) this.primary)) {
                    RouteSearchResultData routeSearchResultData2 = new RouteSearchResultData();
                    routeSearchResultData2.setTitle(name);
                    routeSearchResultData2.setDesc(dataItem.path);
                    routeSearchResultData2.setDataId(dataItem.title);
                    routeSearchResultData2.setCreateTime(dataItem.size);
                    routeSearchResultData2.setDistance((long) dataItem.distance);
                    resultList.add(routeSearchResultData2);
                }
            }

            if( ((RouteSearchManager) this.secondary).listener != null){
                if( resultList.size() == 0){
                    ((RouteSearchManager) this.secondary).listener.onSearchComplete(null, false);
                }else{
                    RouteSearchManager routeSearchManager = (RouteSearchManager) this.secondary;
                    // Routes are sorted with comparator mode 1, unlike records, which use mode 0.
                    Collections.sort(resultList, new CreateTimeComparator(routeSearchManager, 1));
                    ((RouteSearchManager)this.secondary).listener.onSearchComplete(resultList, true);
                }
            }
        }
    }

    @Override
    public void onGetSuccess(ArrayList pointList, ArrayList idList) {
        FavorPointManager manager = (FavorPointManager) ((DispatchRunnable) this.secondary).target;
        // Merging the fetched points and ids is moved onto the favor manager's executor instead of
        // running on the caller's thread.
        manager.executor.execute(new BackgroundTask(this, idList, 9, pointList));
    }

    @Override
    public void onLogOffFailed(String message) {
        AccountDeleteClickListener listener = ((AccountDeleteClickListener) this.secondary);
        AccountDeleteActivity activity = listener.activity;
        // Result code 1 tells the delete screen that log-off failed; the runnable runs on the UI
        // thread.
        activity.runOnUiThread(new AccountDeleteResultRunnable(this, 1));
    }

    @Override
    public void onLogOffSuccess() {
        AccountDeleteActivity accountDeleteActivity = ((AccountDeleteClickListener) this.secondary).activity;

        // Local data is cleared only when the activity has a search manager; the record state
        // reset and the success callback happen either way.
        if( accountDeleteActivity.searchManager != null){
            String userId = (String) this.primary;
            accountDeleteActivity.accountManager.clearUserData(userId);

            KeyValueStore keyValueStore = UserPrefs.store;
            // Per-user counter keys end in the user id, so only this user's stored counts are
            // removed.
            keyValueStore.removeKey("sp_mark_count_" + userId);
            keyValueStore.removeKey("sp_favor_count_" + userId);
            keyValueStore.removeKey("sp_route_count_" + userId);
            keyValueStore.removeKey("sp_record_count_" + userId);

            accountDeleteActivity.searchManager.deleteUserFavorPointData(userId, new UserDataDeleteListener());
            accountDeleteActivity.markPointManager.deleteUserMarkPointData(userId, new UserDataDeleteListener());
            accountDeleteActivity.naviManager.deleteUserRouteData(userId, new UserDataDeleteListener());
            accountDeleteActivity.searchManager.deleteUserSearchHistoryData(accountDeleteActivity.userName, new UserDataDeleteListener());

            accountDeleteActivity.recordManager.deleteUserRecordData(userId);
            accountDeleteActivity.recordManager.deleteUserRecordLayerData(userId);

            accountDeleteActivity.folderManager.deleteData(AppConfig.userId, accountDeleteActivity.userName, new UserDataDeleteListener());
        }
        RecordState.resetState();

        AccountDeleteClickListener listener = ((AccountDeleteClickListener) this.secondary);
        AccountDeleteActivity activity = listener.activity;

        // Result code 0 tells the delete screen that log-off succeeded, posted after all delete
        // requests have been started.
        activity.runOnUiThread(new AccountDeleteResultRunnable(this, 0));

    }

    @Override
    public void onMarkSwitchChanged(boolean enabled) {
        LayerSettings.getInstance();
        PrefsHolder.store.putBoolean("sp_key_layer_mark_index", enabled);
        LayerSettings.markIndex = enabled;

        boolean isLogin = ((SearchManagerImpl)this.secondary).accountManager.isLogin();

        // Same three cases as onFavorSwitchChanged, except that switching off clears mark segments
        // and switching on refreshes mark display.
        if( !isLogin){
            ILayerSwitchListener markSwitchListener = (ILayerSwitchListener) this.primary;
            if( markSwitchListener != null){
                markSwitchListener.onMarkSwitchChanged(enabled);
            }
        }else{
            if( !enabled){
                Object mapOverlayManger = (MapLayerController.getInstance().annotationLayers);
                if( mapOverlayManger != null){
                    ((MapOverlayManager)mapOverlayManger).clearSegments();
                }
            }else{
                (MapLayerController.getInstance().overlayController).notifyMarkDisplay();
                ILayerSwitchListener objListener = (ILayerSwitchListener) this.primary;

                if( objListener != null){
                    objListener.onMarkSwitchChanged(enabled);
                }
            }
        }
    }

    @Override
    public void onMaxCount(int count) {
        ((PopupActionClickListener) secondary).popup.rootLayout.post(new RecordLayerToastRunnable(this, 2));
    }

    @Override
    public void onPosSwitchChanged(boolean enabled) {
        LayerSettings.getInstance();
        PrefsHolder.store.putBoolean("sp_key_layer_pos_switch", enabled);
        // Position and traffic switches are forwarded whether or not a user is logged in.
        LayerSettings.posSwitch = enabled;
        ILayerSwitchListener objListener = (ILayerSwitchListener) this.primary;

        if( objListener != null){
            objListener.onPosSwitchChanged(enabled);
        }
    }

    @Override
    public void onSaveFailed(String message) {
        if (FavorPointManager.DEBUG) {
            Log.d("FavorPointLocalManager", "save new favor point to net failed msg: " + message);
        }
        ISaveFavorPointListener iSaveFavorPointListener = (ISaveFavorPointListener) this.primary;
        if( iSaveFavorPointListener != null){
            (iSaveFavorPointListener).onFailed(message);
        }
    }

    @Override
    public void onSaveSuccess(final String pointId) {
        ((FavorPointManager) secondary).executor.execute(new DispatchRunnable(13, this, pointId));
    }

    @Override
    public void onSuccess(String result) {
        // In the default branch primary is a record id: it is registered with the layer settings,
        // its detail is requested to draw it, any route overlay is cleared, and success toast 0 is
        // shown.
        switch (this.kind){
            case 2: {
                if( EditDataActivity.debug){
                    Log.e("EditDataActivity", "onSuccess");
                }
                AppConfig.dismissProgress();
                AppConfig.showToast((EditDataActivity)this.secondary, ((EditDataActivity)this.secondary).getString(R.string.edit_data_toast_edit_success));
                ((EditDataActivity)this.secondary).binding.tvBirthdayData.setText((String) this.primary);
            }break;
            default: {
                LayerSettings layerSettings = LayerSettings.getInstance();
                layerSettings.listeners.add((String) this.primary);
                MapLayerController mapController = MapLayerController.getInstance();

                Context context = ((PopupActionClickListener)this.secondary).popup.getContext();
                String recordId = (String) this.primary;

                RecordDetailListener detailListener = new RecordDetailListener(mapController, recordId, context, true);
                mapController.recordManager.getRecordDetail(recordId, detailListener);

                Object object = (MapLayerController.getInstance().annotationLayers);
                if( (MapOverlayManager) object != null){
                    ((MapOverlayManager)object).clearRoute();
                }

                ((PopupActionClickListener)this.secondary).popup.rootLayout.post(new RecordLayerToastRunnable(this, 0));
            }break;
        }

    }

    @Override
    public void onTrafficSwitchChanged(boolean enabled) {
        LayerSettings.getInstance();
        PrefsHolder.store.putBoolean("sp_key_layer_traffic_index", enabled);
        LayerSettings.trafficIndex = enabled;
        ILayerSwitchListener trafficSwitchListener = (ILayerSwitchListener) this.primary;

        if( trafficSwitchListener != null){
            trafficSwitchListener.onTrafficSwitchChanged(enabled);
        }
    }

    @Override
    public String toString(){
        switch(this.kind){
            // Kind 17 lists the name=value entries added by appendParam: after appendParam(3,
            // "id") and appendParam(null, "tag") on an object of class Foo, this gives "Foo{id=3,
            // tag=null}".
            case 17:
                StringBuilder builder = new StringBuilder(100);
                builder.append(this.secondary.getClass().getSimpleName());
                builder.append('{');
                int size = ((List<String>) this.primary).size();
                for( int i = 0; i < size; i++){
                    builder.append(((List<String>) this.primary).get(i));
                    if( i < size -1){
                        builder.append(", ");
                    }
                }
                builder.append('}');

                return builder.toString();
            // Kind 19 gives "RomInfo{name=<primary>, version=<secondary>}".
            case 19:
                StringBuilder romBuilder = new StringBuilder("RomInfo{name=");
                String name = (String) this.primary;
                romBuilder.append(name);
                romBuilder.append(", ");
                romBuilder.append("version=");

                romBuilder.append((String) this.secondary);
                romBuilder.append("}");
                return romBuilder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The arguments arrive as secondary then primary, the reverse of the field order.
     */
    public ResultDispatcher(int kind, Object secondary, Object primary){
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public ResultDispatcher(){
        this.kind = 16;
        // Weak keys let a pending result or completion source drop out of the map once nothing
        // else holds it; the synchronized wrappers provide the locks that notifyCallbacks copies
        // under.
        this.primary = Collections.synchronizedMap(new WeakHashMap<Object, Object>());
        this.secondary = Collections.synchronizedMap(new WeakHashMap<CompletionSource, Object>());
    }

    public void a(boolean uploaded, String message) {
        // Bugly's own user-info upload: the served crashreport keeps it to itself.
        throw new UnsupportedOperationException("Bugly internal: not part of the served crashreport API");
    }

    /**
     * Starts a kind 17 instance with an empty parameter list for appendParam and toString; a null
     * object fails at once.
     */
    public ResultDispatcher(Object object) {
        this.kind = 17;
        Objects.requireNonNull(object);
        this.secondary = object;
        this.primary = new ArrayList();
    }

    /**
     * Starts the kind 18 availability cache empty, so the first checkPlayServices call for each
     * version queries the checker.
     */
    public ResultDispatcher(GoogleApiAvailabilityLight gmsApiAvailability) {
        this.kind = 18;
        this.primary = new SparseIntArray();
        Objects.requireNonNull(gmsApiAvailability);
        this.secondary = gmsApiAvailability;
    }

    /**
     * Kind 23 converter: convert reads response bodies with this Gson and adapter.
     */
    public ResultDispatcher(Gson gson, TypeAdapter typeAdapter) {
        this.kind = 23;
        this.primary = gson;
        this.secondary = typeAdapter;
    }

    @Override
    public void onSuccess() {
        if (SearchResultItemPopup.DEBUG) {
            Log.d("SearchResultItemPopup", "cancel favor success");
        }
        // An IntStringHolder with 0 is posted on the default EventBus before the popup's favor
        // view is updated through UiActionRunnable kind 17.
        IntStringHolder intStringHolder = new IntStringHolder(0);
        org.greenrobot.eventbus.EventBus.getDefault().post(intStringHolder);
        ((SearchResultItemPopup) this.secondary).favorLayout.post(new UiActionRunnable(this, 17));

    }
}
