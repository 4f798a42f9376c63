package com.google.android.gms.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUpdateUserInfoListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserNameUpdateListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserRegisterListener;
import com.telnodor.offroadearth.biz.feedback.inter.listener.ICreateFeedbackListener;
import com.telnodor.offroadearth.business.personcenter.view.login.LoginFragment;
import com.telnodor.offroadearth.business.personcenter.view.setting.SettingActivity;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditDescActivity;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditNameActivity;

import org.greenrobot.eventbus.EventBus;

import account.LoginResultRunnable;
import account.RegisterClickListener;
import account.RegisterResultRunnable;
import app.AppConfig;
import app.event.UserInfoEvent;
import app.feedback.FeedbackSubmitTask;
import app.offline2.UiActionRunnable;
import app.offline2.OfflineMapTimerTask;
import com.telnodor.offroadearth.business.offline.core.listener.IQueryDownloadTaskStatusListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IGetRouteInfoListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IUploadImportRouteListener;
import com.blankj.molihuan.utilcode.util.OneArgTaskRunnable;
import app.callback.CallbackDispatcher;
import com.telnodor.offroadearth.business.offline.core.view.OfflineItemOperateClickListener;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapListFragment;

/**
 * Shared callback: the int given with the owner selects which request's outcome this instance
 * handles. Results that reach the UI are run on the owner's UI thread.
 * 3 feedback created (owner FeedbackActivity), 14 SMS login (owner LoginFragment), 15
 * registration (owner RegisterClickListener), 16 logout confirmed (owner SettingActivity), 18
 * description updated (owner EditDescActivity), 19 name updated (owner EditNameActivity).
 */
public final class UiResultListener implements ICreateFeedbackListener, IUserLoginListener, IUserRegisterListener,
        IUpdateUserInfoListener, IUserNameUpdateListener, OnConfirmListener, OnCancelListener, IQueryDownloadTaskStatusListener, IGetRouteInfoListener,
        com.telnodor.offroadearth.business.record.inter.listener.IGetRecordDetailListener,
        com.telnodor.offroadearth.business.search.core.network.listener.IGetTdPoiListListener,
        com.telnodor.offroadearth.business.search.inter.listener.IRecodeSearchListener,
        com.telnodor.offroadearth.business.search.inter.listener.IGetFavorInfoListener,
        com.telnodor.offroadearth.business.search.core.manage.RecordSearchHelper.OnRecordLayerSearchListener,
        com.telnodor.offroadearth.business.markpoint.core.network.listener.IGetMarkPointTypeListener,
        com.telnodor.offroadearth.business.markpoint.core.network.listener.IUploadMarkFileListener,
        com.telnodor.offroadearth.basic.pickview.wheelview.adapter.WheelAdapter {

    public final int kind;
    public final Object owner;

    /**
     * The shared instance of app.shared.SharedInstances: owner is the main-thread handler.
     */
    public UiResultListener() {
        this.kind = 0;
        this.owner = new Handler(Looper.getMainLooper());
    }

    public UiResultListener(Object owner, int type) {
        this.kind = type;
        this.owner = owner;
    }

    /** The activity whose UI thread runs this callback's results. */
    private Activity activity() {
        switch (kind) {
            case 14:
                return ((LoginFragment) owner).getActivity();
            case 15:
                return ((RegisterClickListener) owner).fragment.getActivity();
            case 7:
                return ((com.telnodor.offroadearth.business.markpoint.core.view.AddMarkPointDialogFragment) owner).getActivity();
            default:
                return (Activity) owner;
        }
    }

    private void runOnUi(Runnable runnable) {
        Activity activity = activity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public void onSuccess() {
        switch (kind) {
            case 3:
                runOnUi(new FeedbackSubmitTask(this, 0));
                return;
            case 15:
                runOnUi(new RegisterResultRunnable(this, 0));
                return;
            default:
        }
    }

    @Override
    public void onSuccess(String message) {
        switch (kind) {
            case 14:
                runOnUi(new LoginResultRunnable(this, 0));
                return;
            case 18:
            case 19:
                // The edit screen closes after the change; the profile screens reload on the event.
                final Activity activity = (Activity) owner;
                activity.runOnUiThread(() -> {
                    AppConfig.hideLoading();
                    AppConfig.showMessage(activity, activity.getString(
                            com.telnodor.offroadearth.business.personalcenter.R.string.edit_data_toast_edit_success));
                    EventBus.getDefault().post(new UserInfoEvent());
                    activity.finish();
                });
                return;
            default:
        }
    }

    @Override
    public void onFailed(final String message) {
        switch (kind) {
            case 3:
                runOnUi(new FeedbackSubmitTask(this, 1));
                return;
            case 14:
                runOnUi(new LoginResultRunnable(this, 1));
                return;
            case 15:
                runOnUi(() -> ((RegisterClickListener) owner).fragment.showMiddleToast(message));
                return;
            case 18:
            case 19:
                final Activity activity = (Activity) owner;
                activity.runOnUiThread(() -> {
                    AppConfig.hideLoading();
                    AppConfig.showMessage(activity, message);
                });
                return;
            default:
        }
    }

    /** Registration: the user name or phone number is already registered. */
    @Override
    public void onHasLogin(final String message) {
        runOnUi(() -> ((RegisterClickListener) owner).fragment.showMiddleToast(message));
    }

    /** Registration succeeded but the automatic login after it failed. */
    @Override
    public void onLoginFailed() {
        runOnUi(new RegisterResultRunnable(this, 1));
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 16: {
                // 退出登录: the caller (person centre) gets result 0 and leaves the logged-in tab.
                SettingActivity activity = (SettingActivity) owner;
                if (activity.accountManager != null) {
                    activity.accountManager.loginOut(null);
                }
                activity.setResult(0);
                activity.runOnUiThread(new UiActionRunnable(this, 13));
                activity.finish();
                return;
            }
            default:
        }
    }

    @Override
    public void onCancel() {
        switch (kind) {
            case 1: {
                // 定位权限说明被取消 (owner MapControlClickListener): the refusal is remembered, so for
                // 48 hours the locate button only shows a toast instead of this dialog.
                com.telnodor.offroadearth.basic.utils.KeyValueStore store = app.perm.AppPrefs.store;
                store.putInt("sp_locate_per_stat", 1);
                store.putLong("sp_locate_per_stat_time", System.currentTimeMillis());
                return;
            }
            case 13:
                // 离线地图删除确认被取消: the item's operate popup closes too.
                ((OfflineItemOperateClickListener) owner).owner.fragment.operatePopup.dismiss();
                return;
            default:
        }
    }

    /**
     * 8: the routes were reloaded after an imported route file reached the server (owner the
     * OneArgTaskRunnable of that reply); the import listener of the upload gets the server's answer.
     */
    @Override
    public void onGetRouteCount(int count) {
        if (kind == 8) {
            OneArgTaskRunnable task = (OneArgTaskRunnable) owner;
            IUploadImportRouteListener listener = (IUploadImportRouteListener) ((CallbackDispatcher) task.target).arg;
            if (listener != null) {
                listener.onUploadSuccess((String) task.arg);
            }
        }
    }

    /**
     * 12: status of the download task the offline list polls (owner OfflineMapTimerTask); the item
     * takes the status and size, polling stops once the task is built or failed, and the list is
     * redrawn.
     */
    @Override
    public void onStatusChanged(int status, long fileSize) {
        if (kind == 12) {
            OfflineMapTimerTask task = (OfflineMapTimerTask) owner;
            task.data.setStatus(status);
            task.data.setSize(fileSize);
            OfflineMapListFragment fragment = task.fragment.fragment;
            // Built (1) or failed (2): this task's polling ends, so the next new map starts its own.
            if (status == 1 || status == 2) {
                task.cancel();
                if (fragment.refreshTask == task) {
                    fragment.refreshTask = null;
                }
            }
            if (fragment.rootLayout != null) {
                fragment.rootLayout.post(fragment.adapter::notifyDataSetChanged);
            }
        }
    }
    /**
     * 22: detail of a record tapped on the map (owner MapLayerController); the record is drawn and
     * shown as a record search result.
     */
    @Override
    public void onGetMyRecordDetail(com.telnodor.offroadearth.business.record.inter.data.RecordData recordData) {
        if (kind == 22 && recordData != null) {
            app.search.MapLayerController helper = (app.search.MapLayerController) owner;
            if (helper.annotationLayers == null) {
                return;
            }
            com.telnodor.offroadearth.business.search.inter.data.RecordSearchResultData result =
                    new com.telnodor.offroadearth.business.search.inter.data.RecordSearchResultData();
            result.setDataId(recordData.getRecordId());
            result.setTitle(recordData.getRecordName());
            new app.dispatch.MarkPointSyncCallback(0, helper, result,
                    helper.annotationLayers.mapView.getContext(), recordData.getRecordId())
                    .onGetMyRecordDetail(recordData);
        }
    }

    /**
     * 23: a page of the online POI search (owner PoiSearchHolder) goes to the holder's listener.
     */
    @Override
    public void onGetSuccess(java.util.ArrayList poiList) {
        switch (kind) {
            case 23: {
                app.search.PoiSearchHolder holder = (app.search.PoiSearchHolder) owner;
                if (holder.listener != null) {
                    holder.listener.onSearchComplete(poiList, true);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onGetFailed(String message) {
        switch (kind) {
            case 23: {
                app.search.PoiSearchHolder holder = (app.search.PoiSearchHolder) owner;
                if (holder.listener != null) {
                    holder.listener.onSearchComplete(null, false);
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * 26: the end address of a route or record popup by reverse geocode (owner
     * RecordSearchCallback); without an address the popup shows the end coordinate.
     */
    @Override
    public void onSearchComplete(java.util.ArrayList records, boolean success) {
        switch (kind) {
            case 21: {
                // The user's track layers (owner SearchDisplayListener): with "load at launch" on,
                // each is drawn on the map as a checked layer.
                app.search.SearchDisplayListener displayListener = (app.search.SearchDisplayListener) owner;
                if (success && records != null && app.layer.LayerSettings.launchLoadSwitch) {
                    for (Object item : records) {
                        String recordId = ((com.telnodor.offroadearth.business.search.inter.data.RecordSearchLayerData) item).getRecordId();
                        app.layer.LayerSettings.getInstance().listeners.add(recordId);
                        displayListener.owner.recordManager.getRecordDetail(recordId,
                                new app.search.RecordDetailListener(displayListener.owner, recordId, displayListener.context, true));
                    }
                }
                return;
            }
            case 26: {
                String address = success && records != null && records.size() > 0 ? (String) records.get(0) : null;
                ((app.search.ui.RecordSearchCallback) owner).popup.lineInfoLayout.post(new app.offline.task.DispatchRunnable(21, this, address));
                return;
            }
            default:
                return;
        }
    }

    /** 6: the server's mark type table replaces the local one (owner MarkPointLocalManager). */
    @Override
    public void onGetSuccess(java.util.HashMap<Integer, String> typeList) {
        if (kind == 6 && typeList != null && typeList.size() > 0) {
            ((app.dispatch.MarkPointLocalManager) owner).typeMap = typeList;
        }
    }

    /**
     * 7: one photo of a new mark point is uploaded (owner AddMarkPointDialogFragment); once every
     * photo is in, the mark point is saved with them.
     */
    @Override
    public void onUploadSuccess(com.telnodor.offroadearth.business.markpoint.inter.data.MarkFileInfoData data) {
        if (kind != 7) {
            return;
        }
        com.telnodor.offroadearth.business.markpoint.core.view.AddMarkPointDialogFragment fragment =
                (com.telnodor.offroadearth.business.markpoint.core.view.AddMarkPointDialogFragment) owner;
        java.util.ArrayList<com.telnodor.offroadearth.business.markpoint.inter.data.MarkFileInfoData> files = new java.util.ArrayList<>();
        files.add(data);
        fragment.markPoint.setFileDataList(files);
        fragment.pictureCount--;
        if (fragment.pictureCount == 0) {
            fragment.saveMarkPoint(fragment.markPoint);
        }
    }

    @Override
    public void onUploadFiled(final String msg) {
        if (kind != 7) {
            return;
        }
        final com.telnodor.offroadearth.business.markpoint.core.view.AddMarkPointDialogFragment fragment =
                (com.telnodor.offroadearth.business.markpoint.core.view.AddMarkPointDialogFragment) owner;
        runOnUi(() -> {
            AppConfig.hideLoading();
            if (fragment.getContext() != null) {
                AppConfig.showToast(fragment.getContext(), fragment.getString(com.telnodor.offroadearth.business.markpoint.core.R.string.business_add_mark_point_toast_picture_save_fail));
            }
        });
    }

    /** 2: the items of a picker wheel (owner the list of item texts). */
    @Override
    public int getItemsCount() {
        return ((java.util.List) owner).size();
    }

    @Override
    public Object getItem(int index) {
        java.util.List items = (java.util.List) owner;
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }

    @Override
    public int indexOf(Object item) {
        return ((java.util.List) owner).indexOf(item);
    }

    /**
     * 20: the favourites were reloaded after one was cancelled (owner UiActionRunnable of a
     * MarkPointSyncCallback): its delete listener is told.
     */
    @Override
    public void onGetFavorCount(int count) {
        switch (kind) {
            case 20: {
                Object listener = ((app.dispatch.MarkPointSyncCallback) ((app.offline2.UiActionRunnable) owner).target).callback;
                if (listener != null) {
                    ((com.telnodor.offroadearth.business.search.inter.listener.IDeleteFavorPointListener) listener).onSuccess();
                }
                return;
            }
            default:
                return;
        }
    }
}
