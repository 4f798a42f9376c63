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
import com.telnodor.offroadearth.business.offline.core.view.OfflineItemOperateClickListener;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapListFragment;

/**
 * Shared callback: the int given with the owner {@code g} selects which request's outcome this
 * instance handles. Results that reach the UI are run on the owner's UI thread.
 * 3 feedback created (g FeedbackActivity), 14 SMS login (g LoginFragment), 15 registration
 * (g RegisterClickListener), 16 logout confirmed (g SettingActivity), 18 description updated
 * (g EditDescActivity), 19 name updated (g EditNameActivity).
 */
public final class e implements ICreateFeedbackListener, IUserLoginListener, IUserRegisterListener,
        IUpdateUserInfoListener, IUserNameUpdateListener, OnConfirmListener, OnCancelListener, IQueryDownloadTaskStatusListener {

    public final int a;
    public final Object g;

    /**
     * The shared instance of app.shared.SharedInstances: g is the main-thread handler.
     */
    public e() {
        this.a = 0;
        this.g = new Handler(Looper.getMainLooper());
    }

    public e(Object owner, int type) {
        this.a = type;
        this.g = owner;
    }

    /** The activity whose UI thread runs this callback's results. */
    private Activity activity() {
        switch (a) {
            case 14:
                return ((LoginFragment) g).getActivity();
            case 15:
                return ((RegisterClickListener) g).fragment.getActivity();
            default:
                return (Activity) g;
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
        switch (a) {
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
        switch (a) {
            case 14:
                runOnUi(new LoginResultRunnable(this, 0));
                return;
            case 18:
            case 19:
                // The edit screen closes after the change; the profile screens reload on the event.
                final Activity activity = (Activity) g;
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
        switch (a) {
            case 3:
                runOnUi(new FeedbackSubmitTask(this, 1));
                return;
            case 14:
                runOnUi(new LoginResultRunnable(this, 1));
                return;
            case 15:
                runOnUi(() -> ((RegisterClickListener) g).fragment.showMiddleToast(message));
                return;
            case 18:
            case 19:
                final Activity activity = (Activity) g;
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
        runOnUi(() -> ((RegisterClickListener) g).fragment.showMiddleToast(message));
    }

    /** Registration succeeded but the automatic login after it failed. */
    @Override
    public void onLoginFailed() {
        runOnUi(new RegisterResultRunnable(this, 1));
    }

    @Override
    public void onConfirm() {
        switch (a) {
            case 16: {
                // 退出登录: the caller (person centre) gets result 0 and leaves the logged-in tab.
                SettingActivity activity = (SettingActivity) g;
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
        switch (a) {
            case 13:
                // 离线地图删除确认被取消: the item's operate popup closes too.
                ((OfflineItemOperateClickListener) g).owner.fragment.operatePopup.dismiss();
                return;
            default:
        }
    }

    /**
     * 12: status of the download task the offline list polls (g OfflineMapTimerTask); the item
     * takes the status and size and the list is redrawn.
     */
    @Override
    public void onStatusChanged(int status, long fileSize) {
        if (a == 12) {
            OfflineMapTimerTask task = (OfflineMapTimerTask) g;
            task.data.setStatus(status);
            task.data.setSize(fileSize);
            OfflineMapListFragment fragment = task.fragment.fragment;
            if (fragment.rootLayout != null) {
                fragment.rootLayout.post(fragment.adapter::notifyDataSetChanged);
            }
        }
    }
}
