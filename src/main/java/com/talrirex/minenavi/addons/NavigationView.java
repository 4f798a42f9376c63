/*
 * Builds a navigation screen overlay from a layout and keeps it in step with the turn-by-turn data
 * the caller pushes in: guidance text, turn distance, progress with remaining distance, time and
 * traffic lights, current speed, TMC sections and the current road name. Many widgets come in
 * portrait and landscape pairs. mVerticalScreen, set by verticalScreen or horizontalScreen,
 * decides which member of each pair is visible, and most updates write text to both so that an
 * orientation switch only has to change visibility. changePositionByJunctionView recomputes the
 * margins of the bottom bar, TMC bar and speed/lane block whenever the orientation or the junction
 * panel's visibility changes. showNavigationView shows a GPS-searching panel, the first guidance
 * text hides it, and taps on the landscape exit and pause buttons are forwarded through
 * OnSDKNavigationListener.
 */
package com.talrirex.minenavi.addons;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrirex.minenavi.R;
import com.talrirex.minenavi.navi.ExpandView3;
import com.talrirex.minenavi.navi.GuidanceText;
import com.talrirex.minenavi.navi.LaneDetector;
import com.talrirex.minenavi.navi.LaneView;
import com.talrirex.minenavi.navi.NaviProgressData;
import com.talrirex.minenavi.navi.NaviSessionData;
import com.talrirex.minenavi.navi.RouteBase;
import com.talrirex.minenavi.navi.TmcSections;
import com.talrirex.minenavi.navi.TurnIconModel;
import com.talrirex.minenavi.navi.TurnIconView;
import com.talrirex.minenavi.util.MineNaviUtil;
import com.talrirex.minenavi.util.NaviUtil;
import com.talrirex.minenavi.util.ScreenUtil;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Every constructor ends in init, so all child views are looked up and wired before any public
 * method can run. None of the public methods checks the views for null.
 */
public class NavigationView extends FrameLayout {
    private TextView mCurrentRoadNameTextView;
    private MyJunctionView junctionView;

    private LinearLayout mJunctionViewDecorView;
    private RelativeLayout rl_junctionViewContainer;
    private LinearLayout mNavigationInfoTopBar;
    // mTopDetailLayout表示顶边栏其它信息容器布局
    private FrameLayout fl_navigationInfoBottomBarContainer;
    /**
     * Holds the speed display and lane view. Its margins are set only by
     * changePositionByJunctionView.
     */
    private LinearLayout mSpeedAndLaneLayout;
    // 底部红绿灯个数布局
    private ImageView iv_bottomTrafficLightHorizontal;
    private TextView tv_trafficLightNumberHorizontal;

    // TMC条
    private TmcBar tb_tmcBar;

    /**
     * mTopBarTurnIconView shows the turn in the top bar and mTurnIconViewInJunctionView shows it
     * inside the junction panel. onGuidanceTextTextChanged updates both together or neither.
     */
    private TurnIconView mTopBarTurnIconView, mTurnIconViewInJunctionView;
    /**
     * Created lazily by the first showGpsSearchingView from the image view's background and reused
     * after that. It stays null until then, which hideGPSSearchingView checks for.
     */
    private AnimationDrawable mGpsSearchingAnimationDrawable;

    /**
     * Receives end, pause and resume requests from the landscape exit and pause buttons. It must
     * be set through setOnSDKNavigationListener before either button can be tapped, because the
     * click handlers call it directly.
     */
    private OnSDKNavigationListener mOnSDKNavigationListener;
    private LinearLayout mTopDetailLayout;
    private LinearLayout mTopDetailHorizontalLayout;
    private TextView tv_turnDistance, tv_turnDistanceHorizontal;
    private TextView tv_turnAction, tv_turnActionHorizontal;
    private TextView tv_turnRoadName, tv_turnRoadNameHorizontal;
    private TextView mNavigationExitPortTv, mNavigationExitPortHorizontalTv;
    private TextView tv_arriveTimeHorizontal;
    private TextView tv_timeHorizontal;
    private TextView tv_residualTimeDistanceHorizontal;

    private LinearLayout ll_residualTimeDistanceHorizontal;

    private RelativeLayout rl_navigationViewGpsSearching;
    private ImageView iv_navigationViewGpsSearching;
    private TextView tv_positioningRight, tv_positioningBottom;
    private TextView tv_turnDistanceInJunctionView, tv_turnRoadNameInJunctionView, tv_turnActionInJunctionView;

    //横竖屏标志位
    private boolean mVerticalScreen = true;
    //导航暂停标志位
    private boolean mIsNavigationPause = false;
    //拟态全景是否展示
    private boolean mIsJunctionViewShow = false;

    /**
     * 普通导航全景图下面的导航信息栏
     */
    private View line1, line2;
    /**
     * Portrait-only message row holding the remaining-time, traffic-light and arrival texts.
     * horizontalScreen hides it and verticalScreen shows it again.
     */
    private LinearLayout message_container;
    private TextView distance_message, traffic_light_number, time_message;


    /**
     * Pixel width of the junction panel and landscape top bar, read from nz_px_400 in
     * horizontalScreen. It is 0 before that, but it is read only on landscape paths, and those run
     * only after horizontalScreen has set it.
     */
    private int mJunctionViewDecorViewHorizontalWidth;
    //全屏幕高度的3/8加上1/15
    private int mJunctionViewDecorViewVerticalHeight;

    private TextView tv_simNaiPause, tv_exitNavigationViewHorizontal;
    private CarSpeedView mCarSpeedView;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The context is cast to Activity, so this view can only be built with an Activity
        // context; any other Context throws ClassCastException here. ScreenUtil is initialised
        // first because the junction height further down reads the screen height from it.
        ScreenUtil.getInstance().init((Activity) mContext, ((Activity) mContext).getWindow());
        // Inflating with this view as root attaches the layout's views as children of this
        // FrameLayout, so the findViewById calls below search that inflated tree.
        LayoutInflater.from(mContext).inflate(R.layout.minenavi_navigation_view, this);
        mNavigationInfoTopBar = (LinearLayout) findViewById(R.id.ll_navingInfoTopBar);

        mTopDetailLayout = (LinearLayout) findViewById(R.id.ll_details);
        mTopDetailHorizontalLayout = (LinearLayout) findViewById(R.id.ll_corner_detail);

        tv_turnDistance = (TextView) findViewById(R.id.tv_turnDistance);
        tv_turnAction = (TextView) findViewById(R.id.tv_turnAction);
        tv_turnRoadName = (TextView) findViewById(R.id.tv_turnRoadName);
        mNavigationExitPortTv = (TextView) findViewById(R.id.tv_naving_exit_port);
        mTopBarTurnIconView = (TurnIconView) findViewById(R.id.naving_top_bar_turnIconView);

        tv_turnDistanceHorizontal = (TextView) findViewById(R.id.tv_turnDistanceHorizontal);
        tv_turnActionHorizontal = (TextView) findViewById(R.id.tv_turnActionHorizontal);
        tv_turnRoadNameHorizontal = (TextView) findViewById(R.id.tv_turnRoadNameHorizontal);
        mNavigationExitPortHorizontalTv = (TextView) findViewById(R.id.tv_naving_exit_port_horizontal);

        ll_residualTimeDistanceHorizontal = (LinearLayout) findViewById(R.id.ll_residualTimeDistanceHorizontal);
        tv_arriveTimeHorizontal = (TextView) findViewById(R.id.tv_arriveTimeHorizontal);
        tv_timeHorizontal = (TextView) findViewById(R.id.tv_timeHorizontal);
        tv_residualTimeDistanceHorizontal = (TextView) findViewById(R.id.tv_residualTimeDistanceHorizontal);

        iv_bottomTrafficLightHorizontal = (ImageView) findViewById(R.id.iv_bottomTrafficLightHorizontal);
        tv_trafficLightNumberHorizontal = (TextView) findViewById(R.id.tv_trafficLightNumberHorizontal);
        fl_navigationInfoBottomBarContainer = (FrameLayout) findViewById(R.id.fl_navingInfoBottomBarContainer);

        tv_exitNavigationViewHorizontal = (TextView) findViewById(R.id.tv_exitNavingViewHorizontal);
        // Asks the listener to end navigation and clears the pause flag, so the next tap on the
        // pause button sends pause again.
        tv_exitNavigationViewHorizontal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSDKNavigationListener.endNavigation();
                mIsNavigationPause = false;
            }
        });
        tv_simNaiPause = (TextView) findViewById(R.id.tv_simNaiPause);
        // The flag picks the listener call, and the label switches to 继续 while paused and back to
        // 暂停 after resuming, so the label and the flag always change together.
        tv_simNaiPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsNavigationPause) {
                    mOnSDKNavigationListener.pauseNavigation();
                    tv_simNaiPause.setText("继续");
                    mIsNavigationPause = true;
                } else {
                    mOnSDKNavigationListener.resumeNavigation();
                    tv_simNaiPause.setText("暂停");
                    mIsNavigationPause = false;
                }
            }
        });

        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        message_container = (LinearLayout) findViewById(R.id.message_container);
        distance_message = (TextView) findViewById(R.id.distance_message);
        traffic_light_number = (TextView) findViewById(R.id.traffic_light_number);
        time_message = (TextView) findViewById(R.id.time_message);

        tb_tmcBar = (TmcBar) findViewById(R.id.tb_tmcBar);

        mSpeedAndLaneLayout = (LinearLayout) findViewById(R.id.layout_speed_lane);
        laneViewTop = (LaneView) findViewById(R.id.layout_lane_view);
        // The lane view reports whether lane data is available. Event 1 shows it, event 2 hides it
        // with GONE so it takes no room, and any other event code is ignored.
        laneViewTop.addListener(new LaneDetector.OnLaneDetectorListener() {
            @Override
            public void onLaneDetectorEvent(int event, Object options) {
                switch (event) {
                    case 1: // 显示车道信息
                    {
                        laneViewTop.setVisibility(VISIBLE);
                        break;
                    }
                    case 2: // 隐藏车道信息
                    {
                        laneViewTop.setVisibility(GONE);
                        break;
                    }
                }
            }
        });

        /**
         * 提前小路口视图
         */
        mJunctionViewDecorView = (LinearLayout) findViewById(R.id.minenavi_ll_junctionViewDecorView);
        rl_junctionViewContainer = (RelativeLayout) findViewById(R.id.minenavi_rl_junctionViewContainer);
        tv_turnDistanceInJunctionView = (TextView) findViewById(R.id.minenavi_tv_turnDistanceInJunctionView);
        tv_turnRoadNameInJunctionView = (TextView) findViewById(R.id.minenavi_tv_turnRoadNameInJunctionView);

        mTurnIconViewInJunctionView = (TurnIconView) findViewById(R.id.minenavi_turnIconViewInJunctionView);

        tv_turnActionInJunctionView = (TextView) findViewById(R.id.minenavi_tv_turnActionInJunctionView);
        // The junction view is created in code rather than in the layout and is added to
        // rl_junctionViewContainer filling both dimensions, so its size follows that container.
        junctionView = new MyJunctionView(mContext);

        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams
                .MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rl_junctionViewContainer.addView(junctionView, params);

        // Tapping the junction view closes the panel and brings the top bar back.
        junctionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                enableShowJunctionView(false);
            }
        });
        // ExpandView3 is configured and the event handler is registered only when the junction
        // view reports onSurfaceCreated, so no show or hide events arrive before its surface
        // exists. Event 1 shows the panel, event 3 hides it, and other codes change nothing.
        junctionView.setOnJunctionViewListener(new MyJunctionView.OnJunctionViewListener() {
            @Override
            public void onSurfaceCreated(GL10 unused, EGLConfig config) {
                ExpandView3.enableV4(true);
                ExpandView3.setDataPreference(3);
                junctionView.addEventHandler(new ExpandView3.EventHandler() {
                    @Override
                    public void onExpandViewEvent(int event) {
                        switch (event) {
                            case 1:
                                enableShowJunctionView(true);
                                break;
                            case 3:
                                enableShowJunctionView(false);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });

        // Integer arithmetic truncates each term on its own. For a screen height of 1920, 3*1920/8
        // is 720 and 1920/15 is 128, giving 848 pixels.
        mJunctionViewDecorViewVerticalHeight = 3 * ScreenUtil.getInstance().getScreenHeight() / 8 + ScreenUtil
                .getInstance().getScreenHeight() / 15;

        mCarSpeedView = (CarSpeedView) findViewById(R.id.carSpeedView);
        // 正在定位中视图
        rl_navigationViewGpsSearching = (RelativeLayout) findViewById(R.id.rl_navingViewGpsSearching);
        iv_navigationViewGpsSearching = (ImageView) findViewById(R.id.iv_navingViewGpsSearching);
        tv_positioningRight = (TextView) findViewById(R.id.tv_positioningRight);
        tv_positioningBottom = (TextView) findViewById(R.id.tv_positioningBottom);

        // 当前道路名称视图
        mCurrentRoadNameTextView = (TextView) findViewById(R.id.tv_current_road_name);
    }


    /**
     * 横屏
     */
    public void horizontalScreen() {
        // The flag is set first because changePositionByJunctionView, called at the end, reads it
        // to choose the landscape margins, and later guidance updates read it to pick the
        // landscape widgets.
        mVerticalScreen = false;
        mTopDetailLayout.setVisibility(GONE);
        tv_turnDistanceHorizontal.setVisibility(VISIBLE);
        tv_turnActionHorizontal.setVisibility(VISIBLE);
        tv_turnRoadNameHorizontal.setVisibility(VISIBLE);
        ll_residualTimeDistanceHorizontal.setVisibility(VISIBLE);

        // The exit label moves only if it is currently showing. When no exit is pending, both
        // labels stay hidden until onGuidanceTextTextChanged sees icon 1.
        if (mNavigationExitPortTv.getVisibility() == VISIBLE) {
            mNavigationExitPortHorizontalTv.setVisibility(VISIBLE);
            mNavigationExitPortTv.setVisibility(GONE);
        }

        // The width is cached in the field because changePositionByJunctionView needs it too.
        mJunctionViewDecorViewHorizontalWidth = (int) getResources().getDimensionPixelSize(R.dimen.nz_px_400);
        // 顶边栏详情容器
        ViewGroup.MarginLayoutParams topDetailLayoutHorizontalParams = (ViewGroup.MarginLayoutParams)
                mTopDetailHorizontalLayout.getLayoutParams();
        topDetailLayoutHorizontalParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        topDetailLayoutHorizontalParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The layout params are edited in place and then passed back through setLayoutParams,
        // which requests a new layout. Editing the object alone does not re-measure the view.
        mTopDetailHorizontalLayout.setLayoutParams(topDetailLayoutHorizontalParams);

        // In landscape the top bar becomes a full-height column with no margins and the same width
        // the junction panel gets below.
        ViewGroup.MarginLayoutParams navigationInfoTopBarParams = (ViewGroup.MarginLayoutParams) mNavigationInfoTopBar
                .getLayoutParams();
        navigationInfoTopBarParams.width = mJunctionViewDecorViewHorizontalWidth;
        navigationInfoTopBarParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        navigationInfoTopBarParams.setMargins(0, 0, 0, 0);
        mNavigationInfoTopBar.setLayoutParams(navigationInfoTopBarParams);


        tv_turnDistance.setVisibility(GONE);
        tv_turnDistanceHorizontal.setVisibility(VISIBLE);
        tv_turnAction.setVisibility(GONE);
        tv_turnActionHorizontal.setVisibility(VISIBLE);


        // The portrait separators and the message row are hidden. onDataUpdated still writes their
        // texts while they are hidden.
        line1.setVisibility(GONE);
        line2.setVisibility(GONE);
        message_container.setVisibility(GONE);

        // 定位中
        if (rl_navigationViewGpsSearching.getVisibility() == VISIBLE) {
            final RelativeLayout.LayoutParams rlNavigationViewGpsSearchingParams = (RelativeLayout.LayoutParams)
                    rl_navigationViewGpsSearching.getLayoutParams();
            rlNavigationViewGpsSearchingParams.width = mJunctionViewDecorViewHorizontalWidth;
            rlNavigationViewGpsSearchingParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The left and bottom margins use getDimensionPixelOffset, which truncates. The top
            // margin uses getDimensionPixelSize, which rounds and makes a nonzero size at least
            // one pixel.
            rlNavigationViewGpsSearchingParams.setMargins(
                    (int) getResources().getDimensionPixelOffset(R.dimen.nz_px_20),
                    (int) getResources().getDimensionPixelSize(R.dimen.nz_px_15),
                    0,
                    (int) getResources().getDimensionPixelOffset(R.dimen.nz_px_20)
            );
            rl_navigationViewGpsSearching.setLayoutParams(rlNavigationViewGpsSearchingParams);

            tv_positioningRight.setVisibility(GONE);
            tv_positioningBottom.setVisibility(VISIBLE);

            final RelativeLayout.LayoutParams ivNavigationViewGpsSearchingParams = (RelativeLayout.LayoutParams)
                    iv_navigationViewGpsSearching.getLayoutParams();
            // CENTER_IN_PARENT centres the icon both ways for the layout with the label below it;
            // verticalScreen removes this rule again.
            ivNavigationViewGpsSearchingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            iv_navigationViewGpsSearching.setLayoutParams(ivNavigationViewGpsSearchingParams);
        }

        ViewGroup.MarginLayoutParams fl_navigationInfoBottomBarParams = (ViewGroup.MarginLayoutParams)
                fl_navigationInfoBottomBarContainer.getLayoutParams();
        // changePositionByJunctionView, called at the end of this method, sets this left margin
        // again to the panel width plus nz_px_16 and writes it back.
        fl_navigationInfoBottomBarParams.leftMargin = mJunctionViewDecorViewHorizontalWidth;
        fl_navigationInfoBottomBarContainer.setLayoutParams(fl_navigationInfoBottomBarParams);

        // The junction panel takes the same width as the top bar and the full height, with the
        // same margins as the GPS panel above.
        ViewGroup.MarginLayoutParams junctionViewDecorViewParams =
                (ViewGroup.MarginLayoutParams) mJunctionViewDecorView.getLayoutParams();
        junctionViewDecorViewParams.width = mJunctionViewDecorViewHorizontalWidth;
        junctionViewDecorViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        junctionViewDecorViewParams.setMargins(
                getResources().getDimensionPixelOffset(R.dimen.nz_px_20),
                getResources().getDimensionPixelSize(R.dimen.nz_px_15),
                0,
                getResources().getDimensionPixelOffset(R.dimen.nz_px_20)
        );
        mJunctionViewDecorView.setLayoutParams(junctionViewDecorViewParams);
        // This call must come after the flag and the width are set, because it reads both to place
        // the bottom bar, TMC bar and speed/lane block.
        changePositionByJunctionView();
    }


    public void updateRatioZero(){
        // Sets the TMC bar progress to 0 and leaves the speed display unchanged.
        tb_tmcBar.updateRatio(0f);
    }

    /**
     * 更新车速显示与TMC条进度
     */
    public void updateRatio(NaviSessionData naviSessionData, final int gpsSignalQuality) {
        // Concatenating with an empty string turns the speed number into its decimal text.
        mCarSpeedView.setSpeed(naviSessionData.displaySpeed + "");
        // The overspeed animation runs only when gpsSignalQuality is 0 or 1 and the shown speed is
        // strictly above the limit. Speed 61 with limit 60 animates; 60 with limit 60 does not.
        // Any other quality value stops the animation whatever the speed.
        if (gpsSignalQuality == 0 ||
                gpsSignalQuality == 1) {
            if (naviSessionData.displaySpeed > naviSessionData.speedLimit) {
                mCarSpeedView.startSpeedAnimation();
            } else {
                mCarSpeedView.stopSpeedAnimation();
            }
        } else {
            mCarSpeedView.stopSpeedAnimation();
        }
        // Progress is the travelled fraction in floating point: 2500 of 10000 gives 0.25. Float
        // division does not throw, so a routeLength of 0 passes infinity or NaN to the bar.
        tb_tmcBar.updateRatio((float) naviSessionData.travelledDistance / (float) naviSessionData.routeLength);
    }

    /**
     * 导航开时显示,包括 时间 距离 名称
     */
    public void showNavigationView() {
        // Navigation starts in the searching state. The GPS panel and its animation run until the
        // first guidance text arrives and onGuidanceTextTextChanged hides them.
        showGpsSearchingView();
        tv_timeHorizontal.setVisibility(VISIBLE);
        tv_residualTimeDistanceHorizontal.setVisibility(VISIBLE);
        // The landscape remaining-time block is shown only in landscape. Its inner time and
        // distance views are made visible either way, so they are ready when the orientation
        // changes.
        if (mVerticalScreen) {
            ll_residualTimeDistanceHorizontal.setVisibility(GONE);
        } else {
            ll_residualTimeDistanceHorizontal.setVisibility(VISIBLE);
        }
        // Resets the pause label and shows a placeholder speed until updateRatio supplies a real
        // value.
        tv_simNaiPause.setText("暂停");
        mCarSpeedView.setSpeed("- -");
    }

    /**
     * 导航引导文字信息更新
     */
    public void onGuidanceTextTextChanged(final GuidanceText guidanceText) {
        // Guidance arriving means positioning has succeeded, so the searching panel and its
        // animation are stopped first. hideGPSSearchingView does nothing if they are already
        // hidden.
        hideGPSSearchingView();
        // Icon 1 marks an exit. Only the current orientation's exit label is made visible, but
        // both labels get the same text, so an orientation switch only swaps their visibility.
        if (guidanceText.icon == 1) {
            if (mVerticalScreen) {
                mNavigationExitPortTv.setVisibility(View.VISIBLE);
                mNavigationExitPortHorizontalTv.setVisibility(View.GONE);
            } else {
                mNavigationExitPortTv.setVisibility(View.GONE);
                mNavigationExitPortHorizontalTv.setVisibility(View.VISIBLE);
            }
            // With no exit number the label reads just 出口. Otherwise the number, passed through
            // NaviUtil.toDBC, is appended after it.
            if (TextUtils.isEmpty(guidanceText.exitNumber)) {
                mNavigationExitPortTv.setText("出口");
                mNavigationExitPortHorizontalTv.setText("出口");
            } else {
                mNavigationExitPortTv.setText(String.format("出口%s", NaviUtil.toDBC(guidanceText.exitNumber)));
                mNavigationExitPortHorizontalTv.setText(String.format("出口%s", NaviUtil.toDBC(guidanceText.exitNumber)));
            }
        } else {
            mNavigationExitPortTv.setVisibility(View.GONE);
            mNavigationExitPortHorizontalTv.setVisibility(View.GONE);
        }

        final TurnIconModel turnIconModel = guidanceText.turnIconModel;

        // A valid model of type 1 or 2 is handed over whole, type 3 passes only its icon id, and
        // any other valid type leaves both icons unchanged. An invalid model still supplies its
        // icon id. Whenever the icons are updated, the top bar and the junction panel receive the
        // same value.
        if (turnIconModel.valid) {
            switch (turnIconModel.type) {
                case 1:
                case 2:
                    mTopBarTurnIconView.setTurnIconModel(turnIconModel);
                    mTurnIconViewInJunctionView.setTurnIconModel(guidanceText.turnIconModel);
                    break;
                case 3:
                    mTopBarTurnIconView.setTurnIconId(turnIconModel.iconId);
                    mTurnIconViewInJunctionView.setTurnIconId(guidanceText.turnIconModel.iconId);
                    break;
                default:
                    break;
            }
        } else {
            mTopBarTurnIconView.setTurnIconId(turnIconModel.iconId);
            mTurnIconViewInJunctionView.setTurnIconId(guidanceText.turnIconModel.iconId);
        }


        // The action text goes to all three turn-action views regardless of orientation, so
        // whichever one is visible is current.
        tv_turnAction.setText(guidanceText.action);
        tv_turnActionInJunctionView.setText(guidanceText.action);
        tv_turnActionHorizontal.setText(guidanceText.action);

        // TextUtils.isEmpty treats null and "" alike, and either hides both road-name views. In
        // that case the junction panel's road name keeps its previous text.
        if (TextUtils.isEmpty(guidanceText.name)) {
            tv_turnRoadName.setVisibility(GONE);
            tv_turnRoadNameHorizontal.setVisibility(GONE);
        } else {
            // Only the current orientation's view is made visible, but all three views get the
            // text. horizontalScreen and verticalScreen switch the landscape view's visibility
            // when the orientation changes.
            if (mVerticalScreen) {
                tv_turnRoadName.setVisibility(VISIBLE);
            } else {
                tv_turnRoadNameHorizontal.setVisibility(VISIBLE);
            }
            tv_turnRoadName.setText(NaviUtil.toDBC(guidanceText.name));
            tv_turnRoadNameHorizontal.setText(NaviUtil.toDBC(guidanceText.name));
            tv_turnRoadNameInJunctionView.setText(NaviUtil.toDBC(guidanceText.name));
        }
    }

    /**
     * "转向"距离更新
     */
    public void onGuidanceTextDistanceChanged(final int distance) {
        // Both spannables share one formatted distance. turnDistanceText uses the larger sizes (nz_px_72
        // and nz_px_36) and junctionDistanceText the smaller ones (nz_px_60 and nz_px_30), and junctionDistanceText goes to
        // the junction view.
        DistanceBean distanceBean = NaviUtil.formatDistance(distance, false);
        final Spannable turnDistanceText = SpannableBuilder.create(mContext)
                .append(distanceBean.distanceValue, R.dimen.nz_px_72, R.color.white)
                .append(distanceBean.distanceUnit, R.dimen.nz_px_36, R.color.white)
                .build();
        // The same Spannable object is set on the portrait and landscape distance views, so both
        // show identical text.
        tv_turnDistance.setText(turnDistanceText);
        tv_turnDistanceHorizontal.setText(turnDistanceText);

        final Spannable junctionDistanceText = SpannableBuilder.create(mContext)
                .append(distanceBean.distanceValue, R.dimen.nz_px_60, R.color.white)
                .append(distanceBean.distanceUnit, R.dimen.nz_px_30, R.color.white)
                .build();
        tv_turnDistanceInJunctionView.setText(junctionDistanceText);
    }

    /**
     * 导航数据更新
     */
    public void onDataUpdated(NaviProgressData naviProgressData, RouteBase routeBase) {
        // The traffic-light icon and count are made visible on every data update.
        iv_bottomTrafficLightHorizontal.setVisibility(View.VISIBLE);
        tv_trafficLightNumberHorizontal.setVisibility(View.VISIBLE);

        // 更新红绿灯个数
        final int trafficLight = routeBase.calculateTrafficLightCountInDistanceRange(naviProgressData.curDistance,
                naviProgressData.routeLength);
        // The count covers the stretch from the current distance to the route end, as computed by
        // RouteBase. The same number goes to the landscape counter and to the portrait message
        // row.
        tv_trafficLightNumberHorizontal.setText(trafficLight + "");
        /**
         * 更新普通景像的红绿灯数
         */
        traffic_light_number.setText(trafficLight + "");
        // Remaining distance is routeLength minus curDistance, for example 12000 - 3500 = 8500,
        // before NaviUtil formats it. The time texts come from the same progress object.
        setResidualDistance(naviProgressData.routeLength - naviProgressData.curDistance, naviProgressData);
        setResidualTime(naviProgressData);

    }

    /**
     * 隐藏GPS信号视图
     */
    private void hideGPSSearchingView() {
        // Acts only while the panel is visible. The animation is stopped before hiding so it does
        // not keep running on a gone view, and the null check covers the case where
        // showGpsSearchingView never ran.
        if (rl_navigationViewGpsSearching.getVisibility() == View.VISIBLE) {
            if (mGpsSearchingAnimationDrawable != null && mGpsSearchingAnimationDrawable.isRunning()) {
                mGpsSearchingAnimationDrawable.stop();
            }
            rl_navigationViewGpsSearching.setVisibility(View.GONE);
        }
    }

    private LaneView laneViewTop;
    private Context mContext;


    /**
     * 设置当前道路名称
     */
    public void setCurrentRoadName(String name) {
        // The name is shown exactly as given; unlike the guidance road names, it is not passed
        // through NaviUtil.toDBC.
        mCurrentRoadNameTextView.setText(name);
    }

    public void setOnSDKNavigationListener(OnSDKNavigationListener onSDKNavigationListener) {
        mOnSDKNavigationListener = onSDKNavigationListener;
    }

    public void setResidualDistance(int remainingDistance, NaviProgressData naviProgressData) {

        // remainingDistance drives only the distance text. The time text comes from
        // naviProgressData.remainingTime through NaviUtil.calcTimeBean.
        DistanceBean distanceBean = NaviUtil.formatDistance(remainingDistance, false);
        TimeBean timerBean = NaviUtil.calcTimeBean(naviProgressData.remainingTime);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(distanceBean.distanceValue)
                .append(distanceBean.distanceUnit);
        tv_residualTimeDistanceHorizontal.setText(stringBuilder.toString());

        // The builder is emptied and reused for the remaining-time text. Hours appear only when
        // nonzero, and the minute word shortens when they do: hour 1 and minute 5 give 剩余1小时5分,
        // while hour 0 and minute 45 give 剩余45分钟.
        stringBuilder.delete(0, stringBuilder.length());
        stringBuilder.append("剩余")
                .append(timerBean.hour == 0 ? "" : timerBean.hour + "")
                .append(timerBean.hour == 0 ? "" : "小时")
                .append(timerBean.minute + "")
                .append(timerBean.hour == 0 ? "分钟" : "分");
        tv_timeHorizontal.setText(stringBuilder);
        // distance_message in the portrait message row receives this remaining-time text, the same
        // text as tv_timeHorizontal.
        distance_message.setText(stringBuilder);
    }

    public void setResidualTime(NaviProgressData naviProgressData) {
        if (null == naviProgressData) {
            return;
        }

        // relativeTime is the arrival time as text from MineNaviUtil, built with the flag returned
        // by NaviUtil.is24Hour for this context.
        final String relativeTime = MineNaviUtil.relativeTimeStringFromNow(naviProgressData.remainingTime,
                NaviUtil.is24Hour(mContext));
        StringBuilder stringBuilder = new StringBuilder();
        // Each branch wraps the text as 预计 … 到达. In the 天 and 日 branches the string is cut just
        // after the first occurrence of that character, since indexOf plus one keeps it in the
        // first part. The two parts are then appended in order, which rebuilds relativeTime
        // unchanged.
        if (relativeTime.contains("天")) {
            stringBuilder.append("预计")
                    .append(relativeTime.substring(0, relativeTime.indexOf("天") + 1))
                    .append(relativeTime.substring(relativeTime.indexOf("天") + 1, relativeTime.length()))
                    .append("到达");
        } else if (relativeTime.contains("日")) {
            stringBuilder.append("预计")
                    .append(relativeTime.substring(0, relativeTime.indexOf("日") + 1))
                    .append(relativeTime.substring(relativeTime.indexOf("日") + 1, relativeTime.length()))
                    .append("到达");
        } else {
            stringBuilder.append("预计")
                    .append(relativeTime)
                    .append("到达");
        }
        // The arrival text goes to both the landscape view and the portrait message row.
        tv_arriveTimeHorizontal.setText(stringBuilder.toString());
        time_message.setText(stringBuilder.toString());
    }


    /**
     * 拟态全景图显示与隐藏
     */
    private void enableShowJunctionView(boolean isShow) {
        // The flag is stored before any layout work because changePositionByJunctionView, called
        // last, reads it.
        mIsJunctionViewShow = isShow;
        if (isShow) {
            mJunctionViewDecorView.setVisibility(VISIBLE);
            rl_junctionViewContainer.setVisibility(VISIBLE);
            junctionView.setVisibility(VISIBLE);
            // Asks the junction view for a fresh frame as it becomes visible.
            junctionView.requestRender();

            // 让顶部导航隐藏
            mNavigationInfoTopBar.setVisibility(INVISIBLE);
        } else {
            // Hiding uses INVISIBLE for the panel, the container and the junction view, so all
            // three keep their layout space.
            mJunctionViewDecorView.setVisibility(INVISIBLE);
            junctionView.setVisibility(INVISIBLE);
            rl_junctionViewContainer.setVisibility(INVISIBLE);

            // 让顶部导航路况显示
            mNavigationInfoTopBar.setVisibility(VISIBLE);
        }
        changePositionByJunctionView();
    }

    /**
     * 切换拟态全景图
     */
    private void changePositionByJunctionView() {
        // 普通导航页的TMC条距离视图顶部的高度
        int tmcBarMarginTop = (int) getResources().getDimensionPixelSize(R.dimen.nz_px_16);

        // The nz_px_16 size read above is the general gap: the TMC bar's top and bottom margin,
        // and in landscape the extra space after the panel width.
        ViewGroup.MarginLayoutParams fl_navigationInfoBottomBarParams = (ViewGroup.MarginLayoutParams)
                fl_navigationInfoBottomBarContainer.getLayoutParams();
        ViewGroup.MarginLayoutParams tmcBarParams = (ViewGroup.MarginLayoutParams) tb_tmcBar.getLayoutParams();
        // The TMC bar always fills its parent's height, so its top and bottom margins alone decide
        // how long it is.
        tmcBarParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        ViewGroup.MarginLayoutParams speedAndLaneLayoutParams = (ViewGroup.MarginLayoutParams) mSpeedAndLaneLayout
                .getLayoutParams();

        // In portrait with the junction panel shown, the TMC bar and speed/lane block start below
        // the panel height plus the gap (848 plus nz_px_16 for a 1920-pixel screen); otherwise
        // they start at nz_px_220. Landscape ignores the junction flag and shifts the bottom bar
        // and speed/lane block right by the panel width plus the gap.
        if (mVerticalScreen) {
            fl_navigationInfoBottomBarParams.leftMargin = (int) getResources().getDimensionPixelSize(R.dimen.nz_px_30);
            if (mIsJunctionViewShow) {
                tmcBarParams.setMargins(0, tmcBarMarginTop + mJunctionViewDecorViewVerticalHeight,
                        0, tmcBarMarginTop);
                speedAndLaneLayoutParams.setMargins(0, tmcBarMarginTop + mJunctionViewDecorViewVerticalHeight,
                        0, 0);
            } else {
                tmcBarParams.setMargins(0, (int) getResources().getDimensionPixelOffset(R.dimen.nz_px_220),
                        0, tmcBarMarginTop);
                speedAndLaneLayoutParams.setMargins(0, (int) getResources().getDimensionPixelOffset(R.dimen.nz_px_220),
                        0, 0);
            }
        } else {
            fl_navigationInfoBottomBarParams.leftMargin = mJunctionViewDecorViewHorizontalWidth + tmcBarMarginTop;
            tmcBarParams.setMargins(0, tmcBarMarginTop,
                    0, tmcBarMarginTop);
            speedAndLaneLayoutParams.setMargins(mJunctionViewDecorViewHorizontalWidth + tmcBarMarginTop, tmcBarMarginTop,
                    0, 0);
        }
        // All three params objects were edited in place, and each is written back here so its view
        // lays out again.
        fl_navigationInfoBottomBarContainer.setLayoutParams(fl_navigationInfoBottomBarParams);
        tb_tmcBar.setLayoutParams(tmcBarParams);
        mSpeedAndLaneLayout.setLayoutParams(speedAndLaneLayoutParams);
    }


    /**
     * tb_tmcBar更新
     */
    public void onTiBarUpdated(final TmcSections tmcSections) {
        // post queues the update on the TMC bar's UI thread, so this method can be called from
        // another thread. Null sections are dropped inside the runnable, leaving the previous
        // sections on the bar.
        tb_tmcBar.post(new Runnable() {
            @Override
            public void run() {
                if (null != tmcSections) {
                    tb_tmcBar.setTmcSections(tmcSections);
                }
            }
        });
    }

    public void verticalScreen() {
        // Mirror of horizontalScreen. The flag goes back to portrait first because
        // changePositionByJunctionView, at the end, reads it.
        mVerticalScreen = true;
        mTopDetailLayout.setVisibility(VISIBLE);
        tv_turnDistanceHorizontal.setVisibility(GONE);
        tv_turnActionHorizontal.setVisibility(GONE);
        tv_turnRoadNameHorizontal.setVisibility(GONE);
        ll_residualTimeDistanceHorizontal.setVisibility(GONE);
        // Only the distance view inside the landscape block is made visible. The block itself is
        // hidden, so the view appears once the block is shown again.
        tv_residualTimeDistanceHorizontal.setVisibility(VISIBLE);

        // The exit label moves back only if the landscape one is showing.
        if (mNavigationExitPortHorizontalTv.getVisibility() == VISIBLE) {
            mNavigationExitPortTv.setVisibility(VISIBLE);
            mNavigationExitPortHorizontalTv.setVisibility(GONE);
        }


        ViewGroup.MarginLayoutParams topDetailLayoutHorizontalParams = (ViewGroup.MarginLayoutParams)
                mTopDetailHorizontalLayout.getLayoutParams();

        ViewGroup.MarginLayoutParams navigationInfoTopBarParams = (ViewGroup.MarginLayoutParams) mNavigationInfoTopBar
                .getLayoutParams();
        navigationInfoTopBarParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        navigationInfoTopBarParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 导航详情距离顶边栏容器的外侧距离
        int marginDetailInTopBar = (int) getResources().getDimensionPixelSize(R.dimen.nz_px_20);
        // 导航TopBar距离屏幕四周距离
        int marginTopBarOutScreen = (int) getResources().getDimensionPixelSize(R.dimen.nz_px_16);
        // marginDetailInTopBar (nz_px_20) surrounds the top bar, and marginTopBarOutScreen
        // (nz_px_16) is used only for the junction panel margins below.
        navigationInfoTopBarParams.setMargins(marginDetailInTopBar,
                marginDetailInTopBar,
                marginDetailInTopBar,
                marginDetailInTopBar);

        // In portrait the inner detail container shrinks back to its content size after being
        // stretched to fill the landscape column.
        topDetailLayoutHorizontalParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        topDetailLayoutHorizontalParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mNavigationInfoTopBar.setLayoutParams(navigationInfoTopBarParams);
        mTopDetailHorizontalLayout.setLayoutParams(topDetailLayoutHorizontalParams);

        tv_turnDistance.setVisibility(VISIBLE);
        tv_turnDistanceHorizontal.setVisibility(GONE);
        tv_turnAction.setVisibility(VISIBLE);
        tv_turnActionHorizontal.setVisibility(GONE);

        line1.setVisibility(VISIBLE);
        line2.setVisibility(VISIBLE);
        message_container.setVisibility(VISIBLE);

        // As in horizontalScreen, the GPS panel is rearranged only while it is visible.
        if (rl_navigationViewGpsSearching.getVisibility() == VISIBLE) {
            final RelativeLayout.LayoutParams rlNavigationViewGpsSearchingParams = (RelativeLayout.LayoutParams)
                    rl_navigationViewGpsSearching.getLayoutParams();
            rlNavigationViewGpsSearchingParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlNavigationViewGpsSearchingParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rlNavigationViewGpsSearchingParams.setMargins(
                    marginDetailInTopBar,
                    marginDetailInTopBar,
                    marginDetailInTopBar,
                    marginDetailInTopBar
            );
            rl_navigationViewGpsSearching.setLayoutParams(rlNavigationViewGpsSearchingParams);

            tv_positioningRight.setVisibility(VISIBLE);
            tv_positioningBottom.setVisibility(GONE);

            final RelativeLayout.LayoutParams ivNavigationViewGpsSearchingParams = (RelativeLayout.LayoutParams)
                    iv_navigationViewGpsSearching.getLayoutParams();
            // CENTER_IN_PARENT is removed before CENTER_VERTICAL is added; if it stayed, the icon
            // would still be centred horizontally as well.
            ivNavigationViewGpsSearchingParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            ivNavigationViewGpsSearchingParams.addRule(RelativeLayout.CENTER_VERTICAL);
            iv_navigationViewGpsSearching.setLayoutParams(ivNavigationViewGpsSearchingParams);
        }

        ViewGroup.MarginLayoutParams fl_navigationInfoBottomBarParams = (ViewGroup.MarginLayoutParams)
                fl_navigationInfoBottomBarContainer.getLayoutParams();
        // changePositionByJunctionView at the end of this method replaces this margin with
        // nz_px_30 for portrait.
        fl_navigationInfoBottomBarParams.leftMargin = marginDetailInTopBar;
        fl_navigationInfoBottomBarContainer.setLayoutParams(fl_navigationInfoBottomBarParams);

        ViewGroup.MarginLayoutParams junctionViewDecorViewParams =
                (ViewGroup.MarginLayoutParams) mJunctionViewDecorView.getLayoutParams();
        junctionViewDecorViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The panel height is mJunctionViewDecorViewVerticalHeight, the same amount
        // changePositionByJunctionView adds to the TMC bar's top margin when the panel is shown,
        // so the bar starts below the panel.
        junctionViewDecorViewParams.height = mJunctionViewDecorViewVerticalHeight;
        junctionViewDecorViewParams.setMargins(
                marginTopBarOutScreen,
                marginTopBarOutScreen,
                marginTopBarOutScreen,
                marginTopBarOutScreen
        );
        mJunctionViewDecorView.setLayoutParams(junctionViewDecorViewParams);
        changePositionByJunctionView();
    }

    /**
     * 显示 正在定位中
     */
    public void showGpsSearchingView() {
        // The label beside the icon is used in portrait and the label below it in landscape,
        // matching what the orientation methods set.
        if (mVerticalScreen) {
            tv_positioningRight.setVisibility(VISIBLE);
            tv_positioningBottom.setVisibility(GONE);
        } else {
            tv_positioningRight.setVisibility(GONE);
            tv_positioningBottom.setVisibility(VISIBLE);
        }
        rl_navigationViewGpsSearching.setVisibility(View.VISIBLE);

        // The animation frames are loaded as the icon's background only once. Later calls reuse
        // the cached drawable and just start it again.
        if (mGpsSearchingAnimationDrawable == null) {
            iv_navigationViewGpsSearching.setBackgroundResource(R.drawable.minenavi_gps_status);
            mGpsSearchingAnimationDrawable = (AnimationDrawable) iv_navigationViewGpsSearching.getBackground();
        }
        mGpsSearchingAnimationDrawable.start();
    }

    /**
     * Callbacks the host supplies for the landscape exit and pause buttons. pauseNavigation and
     * resumeNavigation alternate according to mIsNavigationPause.
     */
    public interface OnSDKNavigationListener {
        void endNavigation();

        void pauseNavigation();

        void resumeNavigation();
    }
}
