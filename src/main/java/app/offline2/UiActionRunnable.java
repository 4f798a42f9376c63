/*
 * Runs one of many unrelated UI actions, chosen by the action code given at construction, against
 * a target whose type depends on that code. The offline map status listener, for example, posts it
 * to a view with code 0 to refresh the map list. Each branch casts target to the type it expects,
 * so pairing a code with a target of another type fails with ClassCastException. Some codes throw
 * UnsupportedOperationException instead of acting.
 */
package app.offline2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.biz.account.inter.data.GetUserInfoData;
import com.telnodor.offroadearth.business.folder.inter.FolderManager;
import com.telnodor.offroadearth.business.offline.core.adapter.OfflineMapListAdapter;
import com.telnodor.offroadearth.business.offline.core.adapter.OfflineRecordListAdapter;
import com.telnodor.offroadearth.business.offline.core.adapter.OfflineRouteListAdapter;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapListFragment;
import com.telnodor.offroadearth.business.offline.core.view.OfflineRouteRecordListFragment;
import com.telnodor.offroadearth.business.personcenter.view.PersonalCenterFragment;
import com.telnodor.offroadearth.business.personcenter.view.about.CollectPersonInfoListActivity;
import com.telnodor.offroadearth.business.personcenter.view.about.PrivacyPolicyActivity;
import com.telnodor.offroadearth.business.personcenter.view.about.ServiceProtocolActivity;
import com.telnodor.offroadearth.business.personcenter.view.about.ThirdPartShareInfoListActivity;
import com.telnodor.offroadearth.business.personcenter.view.login.LoginFragment;
import com.telnodor.offroadearth.business.personcenter.view.operation.LowAltitudeEconomyActivity;
import com.telnodor.offroadearth.business.personcenter.view.operation.WeitongActivity;
import com.telnodor.offroadearth.business.personcenter.view.setting.SettingActivity;
import com.telnodor.offroadearth.business.personcenter.view.setting.UserGuideActivity;
import com.telnodor.offroadearth.business.search.core.db.dao.FavorPointDao;
import com.telnodor.offroadearth.business.search.core.view.SearchFragment;
import com.telnodor.offroadearth.business.search.core.view.SearchResultItemPopup;
import com.telnodor.offroadearth.launch.LaunchActivity;
import com.telnodor.offroadearth.launch.LaunchPrivacyFragment;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.impl.FullScreenPopupView;

import app.AppConfig;
import account.LoginCallback;
import app.callback2.CallbackAdapter;
import app.dispatch.MarkPointSyncCallback;
import launch.AgreementPrefs;
import app.personalcenter.DescEditCallback;
import app.personalcenter.NickNameEditCallback;
import app.search.FavorPointManager;
import app.search.ui.SearchResultListener;
import app.tasks.CanceledListener;
import app.tasks.ChainedTaskListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class UiActionRunnable implements Runnable {
    /**
     * Picks the branch in run. Codes 0 to 27 each have their own case, and any other value goes to
     * the default branch.
     */
    public final int action;
    /**
     * Holds the object the action works on. Its required type is set by action, and run casts it
     * without checking.
     */
    public final Object target;

    public UiActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Each branch returns or throws once its work is done, so no case falls through to the next.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            // Binds the adapter to the fragment's filtered list rather than allMaps, then redraws
            // every row so status and size changes show.
            case 0:
                OfflineMapStatusListener offlineMapStatusListener = (OfflineMapStatusListener) this.target;
                OfflineMapListFragment offlineMapListFragment = ((OfflineMapListCallback) offlineMapStatusListener.owner.target).fragment;
                OfflineMapListAdapter offlineMapListAdapter = offlineMapListFragment.adapter;
                ArrayList arrayList = offlineMapListFragment.filteredMaps;
                offlineMapListAdapter.dataList = arrayList;
                offlineMapListAdapter.notifyDataSetChanged();
                return;
            // Ends the record list's refresh indicator, then binds the refreshed record list and
            // redraws it.
            case 1:
                OfflineRouteRecordListFragment offlineRouteRecordListFragment = (OfflineRouteRecordListFragment) this.target;
                offlineRouteRecordListFragment.recordRefreshLayout.finishRefresh();
                OfflineRecordListAdapter offlineRecordListAdapter = offlineRouteRecordListFragment.recordAdapter;
                ArrayList recordList = offlineRouteRecordListFragment.recordList;
                offlineRecordListAdapter.dataList = recordList;
                offlineRecordListAdapter.notifyDataSetChanged();
                return;
            // Does the same as code 1 for the route list, reached through a callback that holds
            // the fragment.
            case 2:
                OfflineRouteRecordCallback offlineRouteRecordCallback = (OfflineRouteRecordCallback) this.target;
                offlineRouteRecordCallback.fragment.routeRefreshLayout.finishRefresh();
                OfflineRouteRecordListFragment offlineRouteRecordListFragment2 = offlineRouteRecordCallback.fragment;
                OfflineRouteListAdapter offlineRouteListAdapter = offlineRouteRecordListFragment2.routeAdapter;
                ArrayList routeList = offlineRouteRecordListFragment2.routeList;
                offlineRouteListAdapter.dataList = routeList;
                offlineRouteListAdapter.notifyDataSetChanged();
                return;
            // Hides the loading indicator, then shows the failure toast only if the fragment still
            // has a context; a detached fragment has no resources to read the text from.
            case 3:
                AppConfig.hideLoading();
                NickNameEditCallback nickNameEditCallback = (NickNameEditCallback) this.target;
                if (nickNameEditCallback.owner.fragment.getContext() != null) {
                    PersonalCenterFragment personalCenterFragment = nickNameEditCallback.owner.fragment;
                    String string = personalCenterFragment.getContext().getResources().getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_name_update_fail);
                    boolean z2 = PersonalCenterFragment.DEBUG;
                    personalCenterFragment.showMiddleToast(string);
                    return;
                }
                return;
            // Mirrors code 3 for the description edit and shows the same failure text as the
            // nickname edit.
            case 4:
                AppConfig.hideLoading();
                DescEditCallback descEditCallback = (DescEditCallback) this.target;
                if (descEditCallback.owner.fragment.getContext() != null) {
                    PersonalCenterFragment personalCenterFragment2 = descEditCallback.owner.fragment;
                    String string2 = personalCenterFragment2.getContext().getResources().getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_name_update_fail);
                    boolean z3 = PersonalCenterFragment.DEBUG;
                    personalCenterFragment2.showMiddleToast(string2);
                    return;
                }
                return;
            // Fills the profile header from the account manager's cached values, then corrects
            // them from getUserInfo when that returns non-null.
            case 5:
                PersonalCenterFragment personalCenterFragment3 = (PersonalCenterFragment) this.target;
                String currentNickName = personalCenterFragment3.accountManager.getCurrentNickName();
                String currentUserName = personalCenterFragment3.accountManager.getCurrentUserName();
                String currentUserDesc = personalCenterFragment3.accountManager.getCurrentUserDesc();
                String currentUserId = personalCenterFragment3.accountManager.getCurrentUserId();
                String currentUserAvatar = personalCenterFragment3.accountManager.getCurrentUserAvatar();
                // An empty nickname falls back to the user name, which is then used for the header
                // text and the length checks below.
                if (TextUtils.isEmpty(currentNickName)) {
                    currentNickName = currentUserName;
                }
                personalCenterFragment3.userNameText.setText(currentNickName);
                PersonalCenterFragment.setUserId(personalCenterFragment3, currentUserId);
                PersonalCenterFragment.setUserDesc(personalCenterFragment3, currentUserDesc);
                PersonalCenterFragment.loadAvatar(personalCenterFragment3, currentUserAvatar);
                // Skipped when both names are empty or the fragment is detached, which also leaves
                // the text size unchanged.
                if (!TextUtils.isEmpty(currentNickName) && personalCenterFragment3.getContext() != null) {
                    GetUserInfoData userInfo = personalCenterFragment3.accountManager.getUserInfo();
                    if (userInfo != null) {
                        String userId = userInfo.getUserId();
                        // The id is applied again only when the fetched id equals the cached one.
                        // Description and avatar are applied again only when they differ, so an
                        // unchanged avatar is not loaded a second time.
                        if (TextUtils.equals(userId, currentUserId)) {
                            PersonalCenterFragment.setUserId(personalCenterFragment3, userId);
                        }
                        String desc = userInfo.getDesc();
                        if (!TextUtils.equals(currentUserDesc, desc)) {
                            PersonalCenterFragment.setUserDesc(personalCenterFragment3, desc);
                        }
                        String avatar = userInfo.getAvatar();
                        if (!TextUtils.equals(currentUserAvatar, avatar)) {
                            PersonalCenterFragment.loadAvatar(personalCenterFragment3, avatar);
                        }
                    }
                    // Text shrinks as the name grows: more than 14 characters gives size 13, 12 to
                    // 14 gives 15, and up to 11 gives 17. For example, a 12-character name is set
                    // at 15.
                    if (currentNickName.length() > 14) {
                        personalCenterFragment3.userNameText.setTextSize(13.0f);
                        return;
                    } else if (currentNickName.length() > 11) {
                        personalCenterFragment3.userNameText.setTextSize(15.0f);
                        return;
                    } else {
                        personalCenterFragment3.userNameText.setTextSize(17.0f);
                        return;
                    }
                } else {
                    return;
                }
            // Codes 6 to 9, 11, 12 and 14 each load one fixed page into the target activity's web
            // view.
            case 6:
                ((CollectPersonInfoListActivity) this.target).webView.loadUrl("https://portal.example/yueye-static/html/collect_person_info_list.html");
                return;
            case 7:
                ((PrivacyPolicyActivity) this.target).webView.loadUrl("https://portal.example/yueye-static/html/privacy_policy.html");
                return;
            case 8:
                ((ServiceProtocolActivity) this.target).webView.loadUrl("https://portal.example/yueye-static/html/user_agreement.html");
                return;
            case 9:
                ((ThirdPartShareInfoListActivity) this.target).webView.loadUrl("https://portal.example/yueye-static/html/third_part_share_info_list.html");
                return;
            // Reports that the verification code could not be fetched, and relabels the code
            // button's text as a retry prompt.
            case 10:
                LoginCallback loginCallback = (LoginCallback) this.target;
                LoginFragment loginFragment = loginCallback.fragment;
                String string3 = loginFragment.getResources().getString(com.telnodor.offroadearth.business.personalcenter.R.string.user_login_get_verify_failed);
                boolean z4 = LoginFragment.isDebug;
                loginFragment.showMiddleToast(string3);
                LoginFragment loginFragment2 = loginCallback.fragment;
                loginFragment2.getVerificationCodeText.setText(loginFragment2.getResources().getString(com.telnodor.offroadearth.business.personalcenter.R.string.user_login_get_verify_retry));
                return;
            case 11:
                ((LowAltitudeEconomyActivity) this.target).webView.loadUrl("https://portal.example/docs-static/#/home");
                return;
            case 12:
                ((WeitongActivity) this.target).webView.loadUrl("https://h5.satcomyun.com.cn/#/");
                return;
            // Shows a fixed toast on the settings activity, held as the listener's owner.
            case 13:
                final SettingActivity settingActivity = (SettingActivity) ((com.google.android.gms.common.UiResultListener) this.target).owner;
                boolean z5 = SettingActivity.debug;
                AppConfig.showToast(settingActivity, "您已退出登录");
                return;
            case 14:
                ((UserGuideActivity) this.target).webView.loadUrl("www.baidu.com");
                return;
            case 15:
                // The data id comes from the callback's id and the user from its target, and they
                // are passed to the DAO in that order.
                MarkPointSyncCallback markPointSyncCallback = (MarkPointSyncCallback) this.target;
                FavorPointManager favorPointManager = (FavorPointManager) markPointSyncCallback.owner;
                String str = markPointSyncCallback.id;
                String str2 = (String) markPointSyncCallback.target;
                FavorPointDao favorPointDao = favorPointManager.favorPointDao;
                // The result stays false when there is no DAO or no row was deleted. The folder
                // delete runs whenever the DAO exists, whatever the row count. The favourites
                // query below runs even without a DAO.
                boolean deleteFavorPointByDataIdAndUser = false;
                if (favorPointDao != null) {
                    deleteFavorPointByDataIdAndUser = favorPointDao.deleteFavorPointByDataIdAndUser(str, str2) > 0;
                    FolderManager folderManager = favorPointManager.folderManager;
                    if (folderManager != null) {
                        folderManager.delete(AppConfig.rootDir, str2, 2, null);
                    }
                }
                if (FavorPointManager.DEBUG) {
                    Log.d("FavorPointLocalManager", "deleteResult: " + deleteFavorPointByDataIdAndUser);
                }
                ((FavorPointManager) markPointSyncCallback.owner).queryFavorInfo(new com.google.android.gms.common.UiResultListener(this, 20));
                return;
            // Empties resultData in place before replaceData, so the adapter gets the cleared
            // list. It then hides the history footer and list, shows the empty layout and toasts
            // that history was cleared.
            case 16:
                SearchResultListener searchResultListener = (SearchResultListener) this.target;
                searchResultListener.fragment.resultData.clear();
                SearchFragment searchFragment = searchResultListener.fragment;
                searchFragment.resultAdapter.replaceData(searchFragment.resultData);
                searchResultListener.fragment.historyFooter.setVisibility(View.GONE);
                searchResultListener.fragment.resultList.setVisibility(View.GONE);
                searchResultListener.fragment.emptyLayout.setVisibility(View.VISIBLE);
                SearchFragment searchFragment2 = searchResultListener.fragment;
                searchFragment2.showMiddleToast(searchFragment2.getResources().getString(com.telnodor.offroadearth.business.search.core.R.string.search_toast_has_clear_history));
                return;
            // Takes the context and text from the popup held as the dispatcher's secondary value,
            // and toasts that the favourite was cancelled.
            case 17:
                ResultDispatcher markerClickSource = (ResultDispatcher) this.target;
                AppConfig.showContextToast(((SearchResultItemPopup) markerClickSource.secondary).getContext(), ((SearchResultItemPopup) markerClickSource.secondary).getResources().getString(com.telnodor.offroadearth.business.search.core.R.string.search_result_popup_favor_cancel));
                boolean z6 = SearchResultItemPopup.DEBUG;
                return;
            // Routes on the stored agreement state. Any non-zero value starts MainActivity and
            // finishes the launch screen. 0, which is also the default when the key is absent,
            // shows the privacy dialog instead.
            case 18:
                int i = AgreementPrefs.prefs.getInt("AGREESTATE", 0);
                Object obj = this.target;
                if (i != 0) {
                    LaunchActivity launchActivity = (LaunchActivity) obj;
                    boolean z7 = LaunchActivity.DEBUG;
                    launchActivity.startActivity(new Intent(launchActivity, MainActivity.class));
                    launchActivity.finish();
                    return;
                } else {
                    LaunchActivity launchActivity2 = (LaunchActivity) obj;
                    boolean z8 = LaunchActivity.DEBUG;
                    try {
                        LaunchPrivacyFragment launchPrivacyFragment = new LaunchPrivacyFragment();
                        // The dialog's callback is a CallbackAdapter tied to the launch activity
                        // with code 27.
                        launchPrivacyFragment.privacyCallback = new CallbackAdapter(launchActivity2, 27);
                        FragmentManager supportFragmentManager = launchActivity2.getSupportFragmentManager();
                        // The dialog is shown only while the fragment manager exists and is not
                        // destroyed; otherwise nothing is shown and the launch screen stays as it
                        // is.
                        if (supportFragmentManager != null && !supportFragmentManager.isDestroyed()) {
                            launchPrivacyFragment.show(supportFragmentManager, "privacyDialog");
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        if (LaunchActivity.DEBUG) {
                            e.printStackTrace();
                            return;
                        }
                        return;
                    }
                }
            // Holds the chained listener's lock while reading the cancel listener and calling it,
            // so this cannot interleave with other code that takes the same lock. A null listener
            // is skipped.
            case 19:
                synchronized (((ChainedTaskListener) this.target).lock) {
                    CanceledListener canceledListener = (CanceledListener) ((ChainedTaskListener) this.target).listener;
                    if (canceledListener != null) {
                        canceledListener.onCanceled();
                    }
                }
                return;
            case 20:
                // EasyPhotos' own album screen (album list loaded): not part of the EasyPhotos
                // stand-in, whose picker goes through the system picker.
                throw new UnsupportedOperationException("EasyPhotos album screen internal");
            case 21:
                // EasyPhotos' own puzzle screen: not part of the EasyPhotos stand-in.
                throw new UnsupportedOperationException("EasyPhotos puzzle screen internal");
            case 22:
                // EasyPhotos' own puzzle screen: not part of the EasyPhotos stand-in.
                throw new UnsupportedOperationException("EasyPhotos puzzle screen internal");
            case 23:
                // EasyPhotos' own puzzle screen: not part of the EasyPhotos stand-in.
                throw new UnsupportedOperationException("EasyPhotos puzzle screen internal");
            case 24:
                // EasyPhotos' own puzzle screen: not part of the EasyPhotos stand-in.
                throw new UnsupportedOperationException("EasyPhotos puzzle screen internal");
            // Returns RESULT_OK to the caller and closes the activity held as the listener's
            // owner.
            case 25:
                android.app.Activity puzzleActivity = (android.app.Activity) ((com.google.android.gms.common.UiResultListener) this.target).owner;
                puzzleActivity.setResult(android.app.Activity.RESULT_OK);
                puzzleActivity.finish();
                return;
            // Slides the popup content back to translationY 0 over 100 ms with linear timing.
            // Position, attach and bubble-attach popups are left as they are, and so are
            // full-screen popups whose content view has transient state.
            case 26:
                BasePopupView basePopupView = (BasePopupView) ((com.lxj.xpopup.core.ValueHolder) this.target).content;
                if (!(basePopupView instanceof PositionPopupView) && !(basePopupView instanceof AttachPopupView) && !(basePopupView instanceof BubbleAttachPopupView) && (!(basePopupView instanceof FullScreenPopupView) || !basePopupView.getPopupContentView().hasTransientState())) {
                    basePopupView.getPopupContentView().animate().translationY(0.0f).setInterpolator(new LinearInterpolator()).setDuration(100L).start();
                    return;
                }
                return;
            case 27:
                // Bugly's own internals: the served crashreport keeps them to itself.
                throw new UnsupportedOperationException("Bugly internal: not part of the served crashreport API");
            default:
                // The default branch serves the rescheduled action 28. While the current
                // wall-clock time is still before r.b(target), it reposts itself for the remaining
                // gap plus 5000 ms. For example, a value 10,000 ms ahead gives a 15,000 ms delay.
                // Once that time is reached, it makes the two calls on the target instead.
                // Bugly's own internals: the served crashreport keeps them to itself.
                throw new UnsupportedOperationException("Bugly internal: not part of the served crashreport API");
        }
    }
}
