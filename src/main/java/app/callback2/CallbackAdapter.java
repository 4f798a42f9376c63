/*
 * Adapts dozens of listener interfaces, from account, feedback, mark point, route, record, search,
 * offline map, picker and map-camera code, onto one class. Each instance is built with a target
 * object and an integer mode. The interface method that is called, together with the mode, decides
 * what type the target is cast to and which branch runs. Most branches hand results back by
 * posting work to a view or activity thread, by publishing an event on the default EventBus, or by
 * forwarding to a listener stored inside the target. Search modes also carry a keyword used as a
 * substring filter.
 */
package app.callback2;

import app.search.DistrictSearchHolder;
import app.offline2.ResultDispatcher;
import app.search.MapLayerController;
import app.search.MarkPointSearchHelper;
import search.SearchResultHolder;
import app.search.ui.LayerSearchResultListener;
import app.search.ui.RecordLayerItemListener;
import app.offline.task.DispatchRunnable;
import app.offline.task.QueryDownloadStatusTask;
import app.offline2.OfflineMapDeleteTask;
import app.offline2.UiActionRunnable;
import app.controller.ActionRunnable;
import app.controller.MapControlClickListener;
import app.listener.MarkSaveTask;
import app.callback.CallbackDispatcher;
import org.greenrobot.eventbus.EventBus;
import app.dispatch.MarkPointSyncCallback;
import app.dialog.ConfirmListener;
import app.dialog.CancelListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.task.NaviLocalManager;
import app.layer.LayerSettings;
import app.registry.InstanceCache;
import app.record.ShareService;
import recorddetail.RecordDetailCallback;
import app.account3.CallbackRelay;
import app.launch.ConfirmDialogListener;
import app.AppConfig;
import app.calendar.PickerUtils;
import app.data.FolderItemEntity;
import app.feedback.FeedbackTypes;
import app.event.UserInfoEvent;
import app.picker.PopupController;
import app.picker.WheelHolder;
import app.picture.WheelValueListener;
import app.widget.DeleteClickListener;
import launch.AgreementPrefs;
import model.Folder;
import navi.route.PostDismissRunnable;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentTransaction;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.biz.account.inter.data.GetUserInfoData;
import com.telnodor.offroadearth.biz.account.inter.listener.IGetUserInfoListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IGetVerificationCode;
import com.telnodor.offroadearth.biz.account.inter.listener.IUpdateUserInfoListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserRegisterListener;
import com.telnodor.offroadearth.biz.feedback.core.view.FeedbackActivity;
import com.telnodor.offroadearth.biz.feedback.inter.listener.IGetFeedbackTypeListener;
import com.telnodor.offroadearth.business.folder.core.databinding.ItemFolderListBindingImpl;
import com.telnodor.offroadearth.business.markpoint.core.manage.listener.IAddMarkPointListener;
import com.telnodor.offroadearth.business.markpoint.core.view.AddMarkPointDialogFragment;
import com.telnodor.offroadearth.business.markpoint.core.view.MarkListFragment;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkFileInfoData;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IDeleteMarkPointListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetMarkPointDetailInfoListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetMarkPointInfoListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetUserMarkPointListListener;
import com.telnodor.offroadearth.business.navi.core.network.listener.ISaveRouteListener;
import com.telnodor.offroadearth.business.navi.core.view.RouteAddInfoPopup;
import com.telnodor.offroadearth.business.navi.inter.listener.IDeleteRouteListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IGetRouteInfoListener;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.listener.IOfflineMapDeleteListener;
import com.telnodor.offroadearth.business.offline.core.listener.IOfflineMapListener;
import com.telnodor.offroadearth.business.offline.core.listener.IOfflineMapRouteBufListener;
import com.telnodor.offroadearth.business.offline.core.network.listener.IQueryDownloadTaskListener;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapEarthFragment;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapListFragment;
import com.telnodor.offroadearth.business.offline.core.view.OfflineAddSelectListener;
import com.telnodor.offroadearth.business.offline.core.view.OfflineItemOperateClickListener;
import com.telnodor.offroadearth.business.personcenter.view.PersonalCenterFragment;
import com.telnodor.offroadearth.business.personcenter.view.login.UserRegisterFragment;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditDataActivity;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditGenderActivity;
import com.telnodor.offroadearth.business.record.inter.listener.ICancelRecordLayerListener;
import com.telnodor.offroadearth.business.search.core.manage.TdDistrictSearchHelper;
import com.telnodor.offroadearth.business.search.core.network.listener.IGetTdDistrictListListener;
import com.telnodor.offroadearth.business.search.core.view.EarthLayerPopup;
import com.telnodor.offroadearth.business.search.core.view.FavorListFragment;
import com.telnodor.offroadearth.business.search.inter.data.MarkPointSearchResultData;
import com.telnodor.offroadearth.business.search.inter.listener.IGetFavorInfoListener;
import com.telnodor.offroadearth.business.search.inter.listener.IRecodeSearchListener;
import com.telnodor.offroadearth.business.search.inter.listener.ISaveFavorPointListener;
import com.telnodor.offroadearth.launch.LaunchActivity;
import com.telnodor.offroadearth.service.stat.inter.StatManager;
import com.mapbox.maps.CameraChanged;
import com.mapbox.maps.CameraChangedCallback;
import com.talrirex.minenavi.mapdal.LatLng;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * An instance answers only the methods that match its mode and target. Calling any other method
 * casts target to an unrelated type, and that cast throws ClassCastException.
 */
public final class CallbackAdapter
        implements ConfirmListener,
        IUserLoginListener,
        IGetFeedbackTypeListener,
        InverseBindingListener,
        IGetMarkPointInfoListener,
        IAddMarkPointListener,
        OnRefreshListener,
        IGetRouteInfoListener,
        IRecodeSearchListener,
        ISaveRouteListener,
        IQueryDownloadTaskListener,
        CameraChangedCallback,
        IOfflineMapListener,
        IOfflineMapRouteBufListener,
        IOfflineMapDeleteListener,
        IGetUserInfoListener,
        IGetVerificationCode,
        CancelListener,
        IUpdateUserInfoListener,
        IGetFavorInfoListener,
        IGetUserMarkPointListListener,
        IGetMarkPointDetailInfoListener,
        IGetTdDistrictListListener,
        ICancelRecordLayerListener,
        ConfirmDialogListener,
        DeleteClickListener,
        WheelValueListener,
        com.telnodor.offroadearth.business.navi.inter.listener.IGetRouteBaseInfoListener,
        com.telnodor.offroadearth.business.record.inter.listener.ISearchRecordListListener {

    public static volatile CallbackAdapter instance;
    // Selects which of the callback roles this instance plays for its target.
    public final int mode;
    /**
     * Every method reads this and casts it, often through several nested fields such as owner,
     * extra or target. The constructor call must pair the target's real class with the modes and
     * interface that will be invoked.
     */
    public final Object target;

    /**
     * Used for modes that need no search keyword, so keyword stays null. Any filtering method
     * called on such an instance would pass null to String.contains.
     */
    public CallbackAdapter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
        this.keyword = null;
    }

    /**
     * A search by name over a user's list: 6 mark points (target MarkPointSearchHelper), 9 records
     * (RecordSearchManager), 10 routes (RouteSearchManager). Entries whose name holds keyword are
     * handed to the target's search listener.
     */
    public CallbackAdapter(int mode, Object target, String keyword) {
        this.mode = mode;
        this.target = target;
        this.keyword = keyword;
    }

    /**
     * Read by onGetMarkPointList in mode 6, and by onGetRouteList and onGetRecordList. It is a
     * case-sensitive substring test: "Lake" matches "Big Lake Trail" but not "big lake trail".
     */
    public final String keyword;

    /**
     * Mode 0 with the ShareService registered in InstanceCache as target. The lookup happens once,
     * at construction, so a later registration is not seen.
     */
    public CallbackAdapter() {
        this.keyword = null;
        this.mode = 0;
        this.target = InstanceCache.get(ShareService.class);
    }

    /**
     * Inverse data-binding hook for a folder list row. It copies the checkbox's checked state into
     * the row item's multiCheck observable, so the item follows user taps. Nothing happens when
     * the bound item or its observable is null.
     */
    @Override
    public void onChange() {
        Object target = this.target;
        boolean state = ((ItemFolderListBindingImpl)target).checkBox.isChecked();
        FolderItemEntity folderItemEntity = ((ItemFolderListBindingImpl)target).item;
        if ((folderItemEntity != null ? 1 : 0) != 0) {
            ObservableBoolean mulState = folderItemEntity.multiCheck;
            if ((mulState == null ? 0 : 1) != 0) {
                mulState.set(state);
            }
        }
    }

    /**
     * Mode 0 means the first wheel moved and newValue is its index. Mode 1 means the second wheel
     * moved and newValue is its index. Any other mode only forwards the change to the holder's
     * callback.
     */
    @Override
    public void onValueChanged(int newValue) {
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                // Wheel indices are offsets from startYear: with startYear 1950, index 70 gives
                // year 1990.
                int year = newValue + ((WheelHolder) target).startYear;
                ((WheelHolder) target).secondWheel.setAdapter(new com.google.android.gms.common.UiResultListener(PickerUtils.getItems(year), 2));
                // When PickerUtils.getCount(year) is nonzero and the current second-wheel index
                // lies past getCount(year) - 1, the index is moved up by one. Otherwise it is set
                // to its own value, which re-applies it against the adapter that was just
                // installed.
                if (PickerUtils.getCount(year) != 0
                        && ((WheelHolder) target).secondWheel.getCurrentItem() > PickerUtils.getCount(year) - 1) {
                    ((WheelHolder) target).secondWheel.setCurrentItem(((WheelHolder) target).secondWheel.getCurrentItem() + 1);
                } else {
                    ((WheelHolder) target).secondWheel.setCurrentItem(((WheelHolder) target).secondWheel.getCurrentItem());
                }

                // Read before any adapter swap, so it can be clamped against the new third-wheel
                // item count below.
                int currentItem = ((WheelHolder) target).thirdWheel.getCurrentItem();
                int itemsCount;
                // Picks the third wheel's item count. Past the getCount boundary, an index equal
                // to getCount(year) + 1 uses getFirstIndex(year) and any other index uses getIndex
                // with the raw index. Below the boundary, or when getCount is zero, getIndex gets
                // index + 1.
                if (PickerUtils.getCount(year) != 0
                        && ((WheelHolder) target).secondWheel.getCurrentItem() > PickerUtils.getCount(year) - 1) {
                    if (((WheelHolder) target).secondWheel.getCurrentItem() == PickerUtils.getCount(year) + 1) {
                        ((WheelHolder) target).thirdWheel.setAdapter(
                                new com.google.android.gms.common.UiResultListener(
                                        PickerUtils.toAdapterList(PickerUtils.getFirstIndex(year)),
                                        2));
                        itemsCount = PickerUtils.getFirstIndex(year);
                    } else {
                        ((WheelHolder) target).thirdWheel.setAdapter(
                                new com.google.android.gms.common.UiResultListener(
                                        PickerUtils.toAdapterList(
                                                PickerUtils.getIndex(year, ((WheelHolder) target).secondWheel.getCurrentItem())),
                                        2));
                        itemsCount = PickerUtils.getIndex(year, ((WheelHolder) target).secondWheel.getCurrentItem());
                    }
                } else {
                    ((WheelHolder) target).thirdWheel.setAdapter(
                            new com.google.android.gms.common.UiResultListener(
                                    PickerUtils.toAdapterList(
                                            PickerUtils.getIndex(
                                                    year, ((WheelHolder) target).secondWheel.getCurrentItem() + 1)),
                                    2));
                    itemsCount = PickerUtils.getIndex(year, ((WheelHolder) target).secondWheel.getCurrentItem() + 1);
                }
                // Turns the item count into the last valid index. A count of 30 gives 29, so a
                // third wheel left at 30 is pulled back to 29.
                itemsCount--;
                if (currentItem > itemsCount) {
                    ((WheelHolder) target).thirdWheel.setCurrentItem(itemsCount);
                }
                // The callback is optional in these branches. When it is set, it is told the
                // selection changed after the wheels are consistent.
                if (((WheelHolder) target).callback != null) {
                    ((WheelHolder) target).callback.onTimeSelectChanged();
                }
                return;
            }

            case 1: {
                // The year comes from the first wheel's current position, because this branch
                // fires for the second wheel.
                int year = ((WheelHolder) target).firstWheel.getCurrentItem() + ((WheelHolder) target).startYear;
                int currentItem = ((WheelHolder) target).thirdWheel.getCurrentItem();
                int itemsCount;
                // Same count selection as mode 0, but the boundary test and the getIndex arguments
                // use newValue. The inner equality test reads the second wheel's current item.
                if (PickerUtils.getCount(year) != 0
                        && newValue > PickerUtils.getCount(year) - 1) {
                    if (((WheelHolder) target).secondWheel.getCurrentItem() == PickerUtils.getCount(year) + 1) {
                        ((WheelHolder) target).thirdWheel.setAdapter(
                                new com.google.android.gms.common.UiResultListener(
                                        PickerUtils.toAdapterList(
                                                PickerUtils.getFirstIndex(year)),
                                        2));
                        itemsCount = PickerUtils.getFirstIndex(year);
                    } else {
                        ((WheelHolder) target).thirdWheel.setAdapter(
                                new com.google.android.gms.common.UiResultListener(
                                        PickerUtils.toAdapterList(
                                                PickerUtils.getIndex(year, newValue)),
                                        2));
                        itemsCount = PickerUtils.getIndex(year, newValue);
                    }
                } else {
                    ((WheelHolder) target).thirdWheel.setAdapter(
                            new com.google.android.gms.common.UiResultListener(
                                    PickerUtils.toAdapterList(
                                            PickerUtils.getIndex(year, newValue + 1)),
                                    2));
                    itemsCount = PickerUtils.getIndex(year, newValue + 1);
                }
                itemsCount--;
                if (currentItem > itemsCount) {
                    ((WheelHolder) target).thirdWheel.setCurrentItem(itemsCount);
                }
                if (((WheelHolder) target).callback != null) {
                    ((WheelHolder) target).callback.onTimeSelectChanged();
                }
                return;
            }

            default:
                ((WheelHolder) target).callback.onTimeSelectChanged();
                return;
        }
    }

    /**
     * The parsed result is discarded. A selection that does not match WheelHolder.dateFormat only
     * prints the ParseException, and the debug log runs only after a successful parse.
     */
    public void onTimeSelectChanged() {
        Object target = this.target;
        try {
            // Validates the currently selected time against the picker's date format.
            WheelHolder.dateFormat.parse(((PopupController) target).wheelHolder.getTime());
            if (EditDataActivity.debug) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records agreement as the value 2 under AGREESTATE. It then starts statistics collection when
     * a StatManager is registered, and swaps the launch screen for MainActivity.
     */
    @Override
    public void onAgree() {
        AgreementPrefs.store.putInt("AGREESTATE", 2);
        StatManager manager = InstanceCache.get(StatManager.class);
        if (manager != null) {
            manager.init();
            manager.enablePageCollectionAuto(true);
        }
        LaunchActivity activity = (LaunchActivity) target;
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing the launch activity removes it from the back stack, so Back from MainActivity
        // does not return to the agreement screen.
        activity.finish();
    }

    /**
     * Turns one mark point's detail into a search result. It then re-centres the map on the point
     * and publishes the result on EventBus. A null detail is dropped without any event.
     */
    @Override
    public void onGetMarkDetail(MarkPointData markPointData) {
        if (markPointData == null) {
            return;
        }
        MarkPointSearchResultData markPointSearchResultData =
                new MarkPointSearchResultData(
                        markPointData.getMarkerName(), markPointData.getDescription());
        double markPointLat = markPointData.getLat();
        double markPointLng = markPointData.getLon();
        Object target = this.target;
        LatLng currentLocation = ((MapLayerController) target).mapManager.getCurrentLocate();
        // The distance is measured from the map manager's current located position to the point,
        // using AppConfig.distance with latitude before longitude for both ends.
        double distance =
                AppConfig.distance(
                        currentLocation.latitude, currentLocation.longitude, markPointLat, markPointLng);
        markPointSearchResultData.setLat(markPointLat);
        markPointSearchResultData.setLon(markPointLng);
        markPointSearchResultData.setDistance(distance);
        markPointSearchResultData.setCategory(markPointData.getCategory());
        ArrayList<MarkFileInfoData> fileInfoDataArrayList = markPointData.getFileList();
        // Only file paths are kept, and null entries are skipped. With three files where one is
        // null, the URL list has two paths. An empty or null file list leaves the result's URL
        // list unset.
        if (fileInfoDataArrayList != null && fileInfoDataArrayList.size() > 0) {
            ArrayList<String> urlList = new ArrayList<>();
            for (MarkFileInfoData markFileInfoData : fileInfoDataArrayList) {
                if (markFileInfoData == null) {
                    continue;
                }
                String path = markFileInfoData.getFilePath();
                urlList.add(path);
            }
            markPointSearchResultData.setFileUrlList(urlList);
        }
        markPointSearchResultData.setDistance(distance);
        markPointSearchResultData.setCreateTime(markPointData.getCreateTime());
        markPointSearchResultData.setLocationName(markPointData.getLocationName());

        ((MapLayerController) target).mapManager.updateWorldCenterPoint(
                markPointSearchResultData.getLat(), markPointSearchResultData.getLon());
        // The holder is built with 2 and index 1. Its items receive a separate copy of the URL
        // list, and only when that list is non-empty; otherwise items keeps whatever the holder
        // sets by default.
        SearchResultHolder searchResultHolder = new SearchResultHolder(2);
        searchResultHolder.index = 1;
        ArrayList<String> urlList = markPointSearchResultData.getFileUrlList();
        if (urlList != null && urlList.size() != 0) {
            searchResultHolder.items = new ArrayList<>();
            searchResultHolder.items.addAll(urlList);
        }
        searchResultHolder.result = markPointSearchResultData;

        EventBus.getDefault().post(searchResultHolder);
        // Statistics for the click are recorded only after the event has been posted, and only if
        // a mark point manager is attached.
        if (((MapLayerController) this.target).markPointManager != null) {
            ((MapLayerController) this.target).markPointManager.onStatMarkEarthClick();
        }
    }

    /**
     * Two roles share this callback. Mode 6 filters by keyword for a name search. Every other mode
     * feeds the full list to the display listener.
     */
    @Override
    public void onGetMarkPointList(ArrayList<MarkPointData> markPointDataArrayList) {
        if (mode == 6) {
            ArrayList<MarkPointSearchResultData> found = new ArrayList<>();
            if (markPointDataArrayList != null) {
                for (MarkPointData markPointData : markPointDataArrayList) {
                    // Entries that are null or have no name are skipped, so they can never match.
                    if (markPointData != null && markPointData.getMarkerName() != null && markPointData.getMarkerName().contains(keyword)) {
                        found.add(new MarkPointSearchResultData(markPointData));
                    }
                }
            }
            MarkPointSearchHelper helper = (MarkPointSearchHelper) this.target;
            if (helper.markSearchListener != null) {
                // The second argument is true only when at least one name matched. The list is
                // passed even when it is empty.
                helper.markSearchListener.onSearchComplete(found, found.size() > 0);
            }
            return;
        }
        ArrayList<MarkPointSearchResultData> svaeList = new ArrayList<>();
        if (markPointDataArrayList != null && markPointDataArrayList.size() > 0) {
            // Iterates from the end, so the display list is the reverse of the input: [A, B, C]
            // becomes [C, B, A], with null entries dropped.
            for (int i = markPointDataArrayList.size() - 1; i >= 0; i--) {
                MarkPointData markPointData = markPointDataArrayList.get(i);
                if (markPointData == null) {
                    continue;
                }
                svaeList.add(new MarkPointSearchResultData(markPointData));
            }
        }
        boolean hasData = svaeList.size() > 0 ? true : false;
        MarkPointSearchHelper markPointSearchHelper = (MarkPointSearchHelper) this.target;
        if (markPointSearchHelper.markDisplayListener != null) {
            markPointSearchHelper.markDisplayListener.onSearchDisplay(svaeList, hasData);
        }
    }

    /**
     * Only the first recommendation is used. The runnable is posted to the end-location view so it
     * runs on that view's thread. A failed or empty search leaves the view unchanged.
     */
    @Override
    public void onSearchComplete(ArrayList<String> recommendList, boolean isSuccess) {
        if (isSuccess && recommendList != null && recommendList.size() > 0) {
            String name = recommendList.get(0);
            ((RouteAddInfoPopup) ((com.google.android.gms.common.UiResultListener) this.target).owner)
                    .endLocationView
                    .post(new com.blankj.molihuan.utilcode.util.OneArgTaskRunnable(23, this, name));
        }
    }

    /**
     * Failure branches by mode. Mode 2 is registration, through the relay's extra listener. Mode
     * 11 is saving a route. Mode 17 is the personal centre. Mode 20 is the gender editor. Every
     * other mode is cancelling a record layer.
     */
    @Override
    public void onFailed(String msg) {
        Object target = this.target;
        switch (this.mode) {
            case 2:
                IUserRegisterListener registerListener = (IUserRegisterListener) ((CallbackRelay) target).extra;
                if (registerListener != null) {
                    registerListener.onLoginFailed();
                }
                return;

            case 11:
                if (RouteAddInfoPopup.debug) {
                    Log.d("RouteAddInfoPopup", "add route failed msg: " + msg);
                }
                // A Folder event is published even on failure, like the success path, so listeners
                // refresh either way. The dismiss runnable receives 1 here and 0 on success.
                Folder folder = new Folder();
                EventBus.getDefault().post(folder);
                ((RouteAddInfoPopup) target).infoLayout.post(new PostDismissRunnable(this, 1));
                return;

            case 17:
                PersonalCenterFragment fragment = (PersonalCenterFragment) target;
                // The UI action is posted through the user name view so that it runs on the main
                // thread.
                fragment.userNameText.post(new UiActionRunnable(fragment, 5));
                return;

            case 20:
                AppConfig.hideLoading();
                AppConfig.showMessage((EditGenderActivity) target, msg);
                return;

            default:
                // The popup's context is reached through the RecordDetailCallback target and its
                // RecordLayerItemListener owner.
                AppConfig.showToast(
                        ((RecordLayerItemListener) ((RecordDetailCallback) target).owner)
                                .popup
                                .getContext(),
                        "\u53d6\u6d88\u5931\u8d25");
                return;
        }
    }

    /**
     * Passes the received list straight on, with true only when it has at least one entry. A null
     * or empty list is still forwarded, with false.
     */
    @Override
    public void onGetSuccess(ArrayList categoryList) {
        if (((DistrictSearchHolder) this.target).listener != null) {
            if (categoryList != null && categoryList.size() > 0) {
                ((DistrictSearchHolder) this.target)
                        .listener.onSearchComplete(categoryList, true);
            } else {
                ((DistrictSearchHolder) this.target)
                        .listener.onSearchComplete(categoryList, false);
            }
        }
    }

    /**
     * Mode 8 refreshes the mark list and any other mode refreshes the favourite list. The spinner
     * is told to finish after 500 ms, and the list is re-filtered with whatever text is currently
     * in the search box.
     */
    @Override
    public void onRefresh(RefreshLayout refreshView) {
        Object target = this.target;
        switch (this.mode) {
            case 8:
                ((MarkListFragment) target).refreshLayout.finishRefresh(500);
                MarkListFragment.filterByName(
                        (MarkListFragment) target,
                        ((MarkListFragment) target).searchInput.getText().toString());
                return;

            default:
                ((FavorListFragment) target).refreshLayout.finishRefresh(500);
                FavorListFragment.filterByName(
                        (FavorListFragment) target,
                        ((FavorListFragment) target).searchEdit.getText().toString());
                return;
        }
    }

    /**
     * Mode 3 falls back to the built-in feedback types. Mode 18 is a failed verification code
     * request. Any other mode reports an empty district search.
     */
    @Override
    public void onGetFailed(String errMsg) {
        Object target = this.target;
        switch (this.mode) {
            case 3:
                ArrayList typeList = ((FeedbackActivity) target).typeList;
                // Reuses the existing type list when there is one, so any adapter holding that
                // list sees the new contents. A fresh list is created only when none exists.
                if (typeList != null) {
                    typeList.clear();
                } else {
                    ((FeedbackActivity) target).typeList = new ArrayList<>();
                }
                ((FeedbackActivity) target).typeList.addAll(FeedbackTypes.items);
                ((FeedbackActivity) target).runOnUiThread(new ActionRunnable((FeedbackActivity) target, 3));
                return;

            case 18:
                UserRegisterFragment fragment = (UserRegisterFragment) target;
                // Clears the value stored by onGetSuccess(String), so a later step cannot use a
                // stale response from a failed request.
                fragment.password = null;
                fragment.showMiddleToast("\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6\u3002");
                fragment.verifyCodeHintText.setText("\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
                return;

            default:
                TdDistrictSearchHelper.OnDistrictSearchListener listener = ((DistrictSearchHolder) target).listener;
                if (listener != null) {
                    // A null list with false tells the district listener the search failed.
                    listener.onSearchComplete(null, false);
                }
        }
    }

    /**
     * Finishing the activity first lets it run its finish handling. System.exit(0) then ends the
     * whole process, including other activities and services.
     */
    @Override
    public void exitApp() {
        ((LaunchActivity) target).finish();
        System.exit(0);
    }

    public void showPermissionRetrySnackbar() {
        // EasyPhotos' own puzzle screen: not part of the EasyPhotos stand-in.
        throw new UnsupportedOperationException("EasyPhotos puzzle screen internal");
    }

    public void showPermissionDeniedSnackbar() {
        // EasyPhotos' own puzzle screen: not part of the EasyPhotos stand-in.
        throw new UnsupportedOperationException("EasyPhotos puzzle screen internal");
    }

    /**
     * Success branches by mode. Mode 2 is registration. Mode 11 is a saved route. Mode 20 is a
     * saved gender edit. Every other mode is a cancelled record layer.
     */
    @Override
    public void onSuccess(String dataId) {
        Object target = this.target;
        switch (this.mode) {
            case 2:
                IUserRegisterListener registerListener = (IUserRegisterListener) ((CallbackRelay) target).extra;
                if (registerListener != null) {
                    registerListener.onSuccess();
                }
                return;

            case 11:
                if (RouteAddInfoPopup.debug) {
                    Log.d("RouteAddInfoPopup", "add route dataId: " + dataId);
                }

                Folder folder = new Folder();
                EventBus.getDefault().post(folder);
                ((RouteAddInfoPopup) target).infoLayout
                        .post(new PostDismissRunnable(this, 0));
                return;

            case 20:
                AppConfig.hideLoading();
                AppConfig.showMessage(
                        (EditGenderActivity) target,
                        ((EditGenderActivity) target).getString(
                                com.telnodor.offroadearth.business.personalcenter.R.string.edit_data_toast_edit_success));
                // Publishing UserInfoEvent before finish lets other screens reload the profile
                // while this activity closes.
                EventBus.getDefault().post(new UserInfoEvent());
                ((EditGenderActivity) target).finish();
                return;

            default:
                // The target's context holds the record id as a String. Only a record whose layer
                // is registered in LayerSettings has its listener entry and map overlay removed.
                if (LayerSettings.getInstance()
                        .listeners.contains((String) ((RecordDetailCallback) target).context)) {
                    LayerSettings.getInstance()
                            .listeners.remove((String) ((RecordDetailCallback) target).context);
                    MapLayerController.getInstance()
                            .removeOverlay((String) ((RecordDetailCallback) target).context);
                }
                ArrayList items =
                        ((RecordLayerItemListener) ((RecordDetailCallback) target).owner)
                                .popup.recordLayerManager.records;
                // The size check keeps the removal inside the list: index 3 is removed only when
                // there are at least four records.
                if (items != null && items.size() > ((RecordDetailCallback) target).index) {
                    items.remove(((RecordDetailCallback) target).index);
                }
                EarthLayerPopup popup = ((RecordLayerItemListener) ((RecordDetailCallback) target).owner).popup;
                // Re-runs the record layer search so the popup redraws from the updated list.
                popup.recordLayerManager
                        .getRecordLayerSearch(new LayerSearchResultListener(popup, 1));
        }
    }

    /**
     * The count argument is not read. Mode 5 reports a completed add through a relay reached via
     * the runnable's target. Any other mode reports a completed delete through the sync callback.
     */
    @Override
    public void onGetMarkPointCount(int i) {
        Object target = this.target;
        switch (this.mode) {
            case 5:
                IAddMarkPointListener addListener =
                        (IAddMarkPointListener) ((CallbackRelay) ((com.blankj.molihuan.utilcode.util.OneArgTaskRunnable) target).target).extra;
                if (addListener != null) {
                    addListener.onAddSuccess();
                }
                return;

            default:
                IDeleteMarkPointListener deleteListener =
                        (IDeleteMarkPointListener) ((MarkPointSyncCallback) ((ActionRunnable) target).target).callback;
                if (deleteListener != null) {
                    deleteListener.onSuccess();
                }
        }
    }

    /**
     * The count is not read. The runnable's payload is passed to the save-favourite listener as
     * the saved item's id.
     */
    @Override
    public void onGetFavorCount(int i) {
        Object target = this.target;
        if ((ISaveFavorPointListener) ((ResultDispatcher) ((DispatchRunnable) target).target).primary != null) {
            ((ISaveFavorPointListener) ((ResultDispatcher) ((DispatchRunnable) target).target).primary)
                    .onSuccess((String) ((DispatchRunnable) target).payload);
        }
    }

    /**
     * After a route is deleted, its entry is also removed from the folder manager, keyed by
     * AppConfig.TYPE_ROUTE and the relay's data id. The delete listener is told afterwards.
     */
    @Override
    public void onGetRouteCount(int i) {
        if (((NaviLocalManager) ((CallbackRelay) this.target).owner).folderManager != null) {
            ((NaviLocalManager) ((CallbackRelay) this.target).owner)
                    .folderManager.delete(
                            AppConfig.TYPE_ROUTE,
                            (String) ((CallbackRelay) this.target).data,
                            3,
                            null);
        }
        if ((IDeleteRouteListener) ((CallbackRelay) this.target).extra != null) {
            ((IDeleteRouteListener) ((CallbackRelay) this.target).extra).onDeleteSuccess();
        }
    }

    /**
     * Builds the feedback type list in key order 1 to size - 1 and appends key 0 last. The map
     * {0:"Other", 1:"Bug", 2:"Idea"} gives [Bug, Idea, Other].
     */
    @Override
    public void onGetSuccess(HashMap<Integer, String> map) {
        ArrayList typeList = ((FeedbackActivity) this.target).typeList;
        if (typeList != null) {
            typeList.clear();
        } else {
            ((FeedbackActivity) this.target).typeList = new ArrayList<>();
        }
        if (map != null && map.size() > 0) {
            // The loop assumes keys run without gaps from 0. With keys 0, 1 and 3, HashMap.get(2)
            // returns null, so null is added and key 3 is never read.
            for (int i = 1; i < map.size(); i++) {
                ((FeedbackActivity) this.target).typeList.add(map.get(Integer.valueOf(i)));
            }
            ((FeedbackActivity) this.target).typeList.add(map.get(Integer.valueOf(0)));
        }
        ((FeedbackActivity) this.target).runOnUiThread(new ActionRunnable((FeedbackActivity) this.target, 3));
    }

    /**
     * Dismissing the dialog needs no follow-up, so cancel does nothing.
     */
    @Override
    public void onCancel() {}

    /**
     * Confirming the dialog asks for the location permission on behalf of the activity that owns
     * the map control.
     */
    @Override
    public void onConfirm() {
        ((MapControlClickListener) this.target).activity.permissionManager
                .requestLocatePermission(((MapControlClickListener) this.target).activity);
    }

    /**
     * Profile data may arrive off the main thread, so it is handed to the fragment by posting a
     * runnable to its user name view.
     */
    @Override
    public void onSuccess(GetUserInfoData userInfoData) {
        ((PersonalCenterFragment) this.target).userNameText
                .post(new DispatchRunnable(11, this, userInfoData));
    }

    @Override
    public void onSuccess() {
        // EasyPhotos' own puzzle screen: not part of the EasyPhotos stand-in.
        throw new UnsupportedOperationException("EasyPhotos puzzle screen internal");
    }

    /**
     * Updates the offline map zoom label only when the camera zoom differs from the stored value
     * by at least 1.0. Small pinches do not rewrite the text.
     */
    @Override
    public void run(CameraChanged cameraChanged) {
        Object target = this.target;
        double zoom = cameraChanged.getCameraState().getZoom();
        if (Math.abs(zoom - ((OfflineMapEarthFragment) target).zoom)
                >= 1.0) {
            ((OfflineMapEarthFragment) target).zoom = (float) ((int) zoom);
            if (((OfflineMapEarthFragment) target).zoom < 1.0) {
                ((OfflineMapEarthFragment) target).zoom = 1.0;
            }
            if (((OfflineMapEarthFragment) target).zoom
                    > 18) {
                ((OfflineMapEarthFragment) target).zoom = 18.0;
            }
            // The label shows the stored zoom minus one, so a stored 11.0 reads "10.0".
            // String.format uses the default locale, so the decimal separator follows the device
            // language.
            String textContent =
                    String.format(
                            "%.1f",
                            ((OfflineMapEarthFragment) target).zoom - 1.0);
            ((OfflineMapEarthFragment) target).zoomLevelText.setText(textContent);
        }
    }

    /**
     * Posts the save result to the dialog's root view so the UI work runs on its thread.
     * MarkSaveTask receives 0 here and 1 on failure. If the view is already gone, nothing is
     * posted.
     */
    @Override
    public void onAddSuccess() {
        if (((AddMarkPointDialogFragment) this.target).rootLayout != null) {
            ((AddMarkPointDialogFragment) this.target)
                    .rootLayout.post(new MarkSaveTask(this, 0));
        }
    }

    @Override
    public void onAddFailed(String msg) {
        if (AddMarkPointDialogFragment.DEBUG) {
            Log.e(
                    ((AddMarkPointDialogFragment) this.target).TAG,
                    "onAddFailed = " + msg);
        }
        if (((AddMarkPointDialogFragment) this.target).rootLayout != null) {
            ((AddMarkPointDialogFragment) this.target)
                    .rootLayout.post(new MarkSaveTask(this, 1));
        }
    }

    /**
     * Only status "1" or "2" updates the offline map's status and size. Any other value, including
     * null, which TextUtils.equals treats as unequal, leaves the data untouched.
     */
    @Override
    public void onQuerySuccess(String status, long downloadSize, String downloadedSize) {
        boolean state = TextUtils.equals(status, "1");
        boolean updated = false;
        Object target = this.target;
        if (state) {
            ((QueryDownloadStatusTask) target).offlineMapData.setStatus(1);
            ((QueryDownloadStatusTask) target).offlineMapData.setSize(downloadSize);
            updated = true;
        } else if (TextUtils.equals(status, "2")) {
            ((QueryDownloadStatusTask) target).offlineMapData.setStatus(2);
            ((QueryDownloadStatusTask) target).offlineMapData.setSize(downloadSize);
            updated = true;
        }
        // Follow-up work for a changed status runs on the helper's executor rather than on the
        // calling thread.
        if (updated) {
            ((QueryDownloadStatusTask) target).helper.executor.execute(
                    new ActionRunnable(this, 25));
        }
    }

    /**
     * A failed status query changes nothing, so the last known status stays in place.
     */
    @Override
    public void onQueryFailed(String failReason) {}

    /**
     * The delete result is posted to the list's RecyclerView. OfflineMapDeleteTask receives 1 for
     * failure here and 0 for success below.
     */
    @Override
    public void onDeleteFailed(String failReason) {
        ((OfflineItemOperateClickListener) ((CallbackDispatcher) target).owner).owner
                .fragment
                .recyclerView
                .post(new OfflineMapDeleteTask(this, 1));
    }

    @Override
    public void onDeleteSuccess(String id) {
        ((OfflineItemOperateClickListener) ((CallbackDispatcher) target).owner).owner
                .fragment
                .recyclerView
                .post(new OfflineMapDeleteTask(this, 0));
    }

    /**
     * Mode 14 comes from the add-region picker: it closes the earth fragment before posting the
     * new map to the list. Any other mode comes from the route-record flow: it removes that
     * fragment instead.
     */
    @Override
    public void onDownloadTaskCreated(OfflineMapData offlineMapData) {
        Object target = this.target;
        switch (this.mode) {
            case 14:
                OfflineAddSelectListener selectListener = (OfflineAddSelectListener) target;
                selectListener.fragment.earthFragment.closeFragment();
                // A newly created task always starts at status 0, whatever status the server data
                // carried.
                offlineMapData.setStatus(0);
                selectListener.fragment.recyclerView
                        .post(new DispatchRunnable(6, this, offlineMapData));
                return;

            default:
                OfflineMapListFragment fragment = (OfflineMapListFragment) target;
                try {
                    FragmentTransaction transaction =
                            fragment.routeRecordFragment
                                    .getActivity()
                                    .getSupportFragmentManager()
                                    .beginTransaction();
                    transaction.remove(fragment.routeRecordFragment);
                    // commitAllowingStateLoss avoids the IllegalStateException thrown after the
                    // activity has saved its state. Any other exception here is only printed, so
                    // the list update below still runs.
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offlineMapData.setStatus(0);
                fragment.recyclerView
                        .post(new DispatchRunnable(8, this, offlineMapData));
        }
    }

    /**
     * Stores the returned value in the fragment's password field, where later steps read it and
     * where onGetFailed clears it.
     */
    @Override
    public void onGetSuccess(String account) {
        ((UserRegisterFragment) target).password = account;
    }

    /**
     * The search result fields are filled from these route fields: desc from path, dataId from
     * title, and createTime from size.
     */
    @Override
    public void onGetRouteList(ArrayList<app.model.DataItem> list) {
        // 10: routes whose name holds the keyword
        ArrayList<com.telnodor.offroadearth.business.search.inter.data.RouteSearchResultData> found = new ArrayList<>();
        if (list != null) {
            for (app.model.DataItem route : list) {
                if (route != null && route.name != null && route.name.contains(keyword)) {
                    com.telnodor.offroadearth.business.search.inter.data.RouteSearchResultData data =
                            new com.telnodor.offroadearth.business.search.inter.data.RouteSearchResultData();
                    data.setTitle(route.name);
                    data.setDesc(route.path);
                    data.setDataId(route.title);
                    data.setDistance(route.distance);
                    data.setCreateTime(route.size);
                    found.add(data);
                }
            }
        }
        app.search.RouteSearchManager manager = (app.search.RouteSearchManager) this.target;
        if (manager.listener != null) {
            // The success flag is true only when at least one route matched. An empty list is
            // still delivered.
            manager.listener.onSearchComplete(found, found.size() > 0);
        }
    }

    @Override
    public void onGetRecordList(java.util.List<com.telnodor.offroadearth.business.record.inter.data.RecordShortData> recordDataList) {
        // 9: records whose name holds the keyword
        ArrayList<com.telnodor.offroadearth.business.search.inter.data.RecordSearchResultData> found = new ArrayList<>();
        if (recordDataList != null) {
            for (com.telnodor.offroadearth.business.record.inter.data.RecordShortData record : recordDataList) {
                // Records that are null or have no name are skipped, and the name match is
                // case-sensitive.
                if (record != null && record.getRecordName() != null && record.getRecordName().contains(keyword)) {
                    com.telnodor.offroadearth.business.search.inter.data.RecordSearchResultData data =
                            new com.telnodor.offroadearth.business.search.inter.data.RecordSearchResultData();
                    data.setTitle(record.getRecordName());
                    data.setDesc(record.getDesc());
                    data.setDataId(record.getRecordId());
                    data.setType(record.getType());
                    found.add(data);
                }
            }
        }
        app.search.RecordSearchManager manager = (app.search.RecordSearchManager) this.target;
        if (manager.listener != null) {
            // Delivers the matching records with true when any matched, otherwise an empty list
            // with false.
            manager.listener.onSearchComplete(found, found.size() > 0);
        }
    }
}
