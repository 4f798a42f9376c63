/*
 * Shows the signed-in user's profile and counts of routes, traces, favorite points and mark
 * points, and hands taps on its panels to listener objects built with this fragment. onCreateView
 * fetches the managers from InstanceCache, binds the views, shows counts cached in preferences per
 * user name, attaches click handlers and finally calls initData. initData requests fresh user info
 * when online, otherwise posts UI action 5, then asks four managers to reload their data, each
 * reporting through a CountListener. onStart repeats the user info step on every start after the
 * first, and onActivityResult turns request 20101 results into logout or account deletion
 * callbacks.
 */
package com.telnodor.offroadearth.business.personcenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.telnodor.offroadearth.basic.ui.BaseFragment;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.navi.inter.NaviManager;
import com.telnodor.offroadearth.business.personalcenter.R;
import com.telnodor.offroadearth.business.personcenter.listener.IPersonalCenterListener;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.search.inter.SearchManager;

import app.AppConfig;
import app.callback2.CallbackAdapter;
import app.offline2.UiActionRunnable;
import app.personalcenter.CountListener;
import app.personalcenter.DescClickListener;
import app.personalcenter.MenuClickListener;
import app.personalcenter.NickNameClickListener;
import app.personalcenter.PersonalCenterActionListener;
import prefs.AppPreferences;
import app.registry.InstanceCache;

public class PersonalCenterFragment extends BaseFragment {

    //region 变量定义
    public static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * Filled from InstanceCache in onCreateView and null before it, so initData and onStart rely
     * on onCreateView having run first, which the fragment lifecycle ensures for onStart.
     */
    public AccountManager accountManager;
    public NaviManager naviManager;
    public SearchManager searchManager;
    public MarkPointManager markPointManager;
    public RecordManager recordManager;
    /**
     * Bound in onCreateView; public so that code holding the fragment, such as the static helpers
     * below, can update them.
     */
    public TextView editDataView, userNameText, userIdText, userDescText, routeCountText,
            traceCountText, favorCountText, markCountText;
    public RelativeLayout routeItemLayout, traceItemLayout, favorItemLayout, markItemLayout,feedbackLayout;
    public ImageView avatarImage, weitongIcon;
    public LinearLayout userNameEditLayout,settingLayout;
    public IPersonalCenterListener listener;
    public RelativeLayout offlineMapPanel;
    /**
     * False until the first onStart, which only sets it; initData in onCreateView has just
     * requested user info, so refreshing again there would repeat the request.
     */
    public boolean started;//标识Activity是否走过Start()
    public long lastClickTime = 0L;//记录上次点击时间
    /**
     * Set by setUserDesc for non-empty text only; null until then, and left unchanged when the
     * prompt text is shown instead.
     */
    public String userDesc;
    /**
     * Counts are seeded from preferences in onCreateView; for user name u1 the mark count comes
     * from key sp_mark_count_u1, defaulting to 0 when absent.
     */
    public int routeCount;
    public int traceCount;
    public int markCount;
    public int favorCount;
    public double centerLat, centerLng;


    //endregion

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Later starts, after the fragment was stopped and restarted, refresh the user info; the
        // first start only records that it happened.
        if (started) {
            //需要判断是否走过onStart
            if (NetworkUtils.isConnected(AppConfig.appContext)) {
                // Online path: the user info result comes back through a CallbackAdapter tied to
                // this fragment with code 17.
                accountManager.getCurrentUserInfo(new CallbackAdapter(this, 17));
            } else {
                // Offline path: View.post queues UI action 5 for the main thread instead of
                // waiting on the network.
                userNameText.post(new UiActionRunnable(this, 5));
            }
        } else {
            started = true;
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_personal_center, container, false);
        setImmersiveStatus(false);

        // The managers must be fetched before the count reads and initData below, which call them.
        accountManager = InstanceCache.get(AccountManager.class);
        naviManager = InstanceCache.get(NaviManager.class);
        searchManager = InstanceCache.get(SearchManager.class);
        markPointManager = InstanceCache.get(MarkPointManager.class);
        recordManager = InstanceCache.get(RecordManager.class);

        editDataView = v.findViewById(R.id.tv_edit_data);
        offlineMapPanel = v.findViewById(R.id.rl_personal_offline_map_panel);
        TextView offlineMapText = v.findViewById(R.id.tv_offline_map);
        routeItemLayout = v.findViewById(R.id.rl_personal_item_route);
        traceItemLayout = v.findViewById(R.id.rl_personal_item_trace);
        favorItemLayout = v.findViewById(R.id.rl_personal_item_favor);
        markItemLayout = v.findViewById(R.id.rl_personal_item_mark);
        avatarImage = v.findViewById(R.id.iv_personal_center_avatar);
        userNameText = v.findViewById(R.id.tv_personal_center_user_name);
        userNameEditLayout = v.findViewById(R.id.ll_personal_center_user_name_edit);
        userIdText = v.findViewById(R.id.tv_personal_center_user_id);
        userDescText = v.findViewById(R.id.tv_personal_center_user_desc);
        routeCountText = v.findViewById(R.id.tv_personal_center_route_count);
        traceCountText = v.findViewById(R.id.tv_personal_center_trace_count);
        markCountText = v.findViewById(R.id.tv_personal_center_mark_point_count);
        favorCountText = v.findViewById(R.id.tv_personal_center_favor_point_count);
        settingLayout = v.findViewById(R.id.ll_personal_center_setting);
        weitongIcon = v.findViewById(R.id.iv_personal_center_weitong);
        feedbackLayout = v.findViewById(R.id.rl_personal_feedback);
        // Cached counts are shown at once, before initData asks the managers to reload; for
        // example, a stored mark count of 3 displays as 共 3 个, while routes and traces use 条
        // instead.
        String userName = accountManager.getCurrentUserName();
        markCount = AppPreferences.store.getInt("sp_mark_count_" + userName, 0);
        markCountText.setText("共 " + markCount + " 个");
        favorCount = AppPreferences.store.getInt("sp_favor_count_" + userName, 0);
        favorCountText.setText("共 " + favorCount + " 个");
        routeCount = AppPreferences.store.getInt("sp_route_count_" + userName, 0);
        routeCountText.setText("共 " + routeCount + " 条");
        traceCount = AppPreferences.store.getInt("sp_record_count_" + userName, 0);
        traceCountText.setText("共 " + traceCount + " 条");

        // Posted so that UI action 5 runs on the main thread after onCreateView returns, once the
        // view is attached.
        userNameText.post(new UiActionRunnable(this, 5));

        // Each handler gets an index that picks its action inside a shared listener class:
        // PersonalCenterActionListener takes 0 and 1, and MenuClickListener takes 0 to 6 spread
        // over seven views.
        editDataView.setOnClickListener(new PersonalCenterActionListener(this, 0));

        offlineMapPanel.setOnClickListener(new PersonalCenterActionListener(this, 1));

        settingLayout.setOnClickListener(new MenuClickListener(this, 2));

        routeItemLayout.setOnClickListener(new MenuClickListener(this, 3));

        traceItemLayout.setOnClickListener(new MenuClickListener(this, 4));

        favorItemLayout.setOnClickListener(new MenuClickListener(this, 5));

        markItemLayout.setOnClickListener(new MenuClickListener(this, 6));

        userNameEditLayout.setOnClickListener(new NickNameClickListener(this));

        userDescText.setOnClickListener(new DescClickListener(this));

        weitongIcon.setOnClickListener(new MenuClickListener(this, 0));

        feedbackLayout.setOnClickListener(new MenuClickListener(this, 1));

        initData();
        return v;
    }

    /**
     * Uses the same online or offline user info split as onStart, then has each of four managers
     * reload its data with its own CountListener holding this fragment and the current user name.
     */
    public final void initData() {
        if (NetworkUtils.isConnected(AppConfig.appContext)) {
            accountManager.getCurrentUserInfo(new CallbackAdapter(this, 17));
        } else {
            userNameText.post(new UiActionRunnable(this, 5));
        }
        String currentUserName = accountManager.getCurrentUserName();
        recordManager.initRecordData(new CountListener(this, currentUserName));
        naviManager.initRouteData(new CountListener(this, currentUserName));
        searchManager.initFavorPointData(new CountListener(this, currentUserName));
        markPointManager.initMarkPointData(new CountListener(this, currentUserName));
    }

    /**
     * A null or empty id hides the id line. Otherwise the prefix string and the id are joined, for
     * example prefix plus 123, and the line is shown; with no context, as when detached, nothing
     * changes.
     */
    public static void setUserId(PersonalCenterFragment fragment, String id) {
        if (TextUtils.isEmpty(id)) {
            fragment.userIdText.setVisibility(View.GONE);
            return;
        }
        if (fragment.getContext() != null) {
            String userId = fragment.getContext()
                    .getResources().getString(R.string.personal_center_user_id_prefix)
                    + id;
            fragment.userIdText.setText(userId);
            fragment.userIdText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Non-empty text is shown and kept in userDesc; null or empty text shows the input prompt
     * string instead, only while a context exists, and leaves userDesc as it was.
     */
    public static void setUserDesc(PersonalCenterFragment fragment, String desc) {
        if (!TextUtils.isEmpty(desc)) {
            fragment.userDescText.setText(desc);
            fragment.userDesc = desc;
        } else {
            if (fragment.getContext() != null) {
                fragment.userDescText.setText(fragment.getContext().getResources().getString(R.string.personal_center_input_desc));
            }
        }
    }

    /**
     * Removes this fragment in its own transaction and returns quietly when there is no activity,
     * no manager or a destroyed manager. commitAllowingStateLoss lets the removal go through even
     * after state was saved, where commit would throw; any exception is swallowed.
     */
    public final void closeFragment() {
        try {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            if (fragmentManager == null) {
                return;
            }

            if (fragmentManager.isDestroyed()) {
                return;
            }

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(this);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both branches crop the image to a circle, cross-fade it in and show the default avatar while
     * loading. A null or empty URL goes to Glide as is, with no header or cache setting. Any other
     * URL is wrapped in a GlideUrl that carries the user token as its Authorization header and is
     * cached with DiskCacheStrategy.ALL, which keeps both the source and the transformed image.
     */
    public static void loadAvatar(PersonalCenterFragment fragment, String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl)) {
            Glide.with(fragment)
                    .load(avatarUrl)
                    .circleCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.mipmap.ic_personal_center_avater)
                    .into(fragment.avatarImage);
        } else {
            // The token is read at call time; LazyHeaders attaches it to the request Glide makes
            // for this URL.
            String token = fragment.accountManager.getUserToken();
            GlideUrl glideUrl = new GlideUrl(avatarUrl,
                    new LazyHeaders.Builder().addHeader("Authorization", token).build());

            Glide.with(fragment)
                    .load(glideUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.mipmap.ic_personal_center_avater)
                    .into(fragment.avatarImage);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 20101 is handled: result 0 raises onLogout and result 2 raises
        // onAccountDelete, each only if a listener is set; other results do nothing.
        if (requestCode == 20101) {
            if (resultCode == 0) {
                if (listener != null) {
                    listener.onLogout();
                }
            } else if (resultCode == 2) {
                if (listener != null) {
                    listener.onAccountDelete();
                }
            }
        }
    }
}
