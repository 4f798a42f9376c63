/*
 * Runs the track-recording screen over a map: it inflates the recording panel into the given
 * container, wires its buttons, and listens for location fixes from the shared MapManager. While
 * recording, each fix goes through startRecordTask (accuracy, speed and distance filters,
 * smoothing, climb and descent totals), then processDrawRecordTask (distance, data model,
 * intermediate file, line drawing), then updateRecordInfo (panel text and throttled notification).
 * Stopping goes through a confirm dialog to saveTrackInfo, which uploads attached photos, opens
 * the save popup and hands the record to RecordLocalManager before finish. The flag mStartRecord
 * gates fix processing, and mDataModel exists only between startRecord and reset or finish.
 */
package com.telnodor.offroadearth.business.record.core.manage;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentManager;

import com.telnodor.offroadearth.basic.utils.KeyValueStore;
import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.business.record.core.R;
import com.telnodor.offroadearth.business.record.core.data.UserPhotoData;
import com.telnodor.offroadearth.business.record.core.network.listener.IUploadAllFileListener;
import com.telnodor.offroadearth.business.record.core.service.RecordLocationService;
import com.telnodor.offroadearth.business.record.core.util.RecordCalUtil;
import com.telnodor.offroadearth.business.record.core.util.RecordSpWrapper;
import com.telnodor.offroadearth.business.record.core.view.EndRecordDialog;
import com.telnodor.offroadearth.business.record.core.view.RecordConfirmDialog;
import com.telnodor.offroadearth.business.record.core.view.RecordSaveInfoPopup;
import com.telnodor.offroadearth.business.record.inter.data.RecordData;
import com.telnodor.offroadearth.business.record.inter.data.RecordPointData;
import com.telnodor.offroadearth.business.record.inter.data.RecordState;
import com.telnodor.offroadearth.business.record.inter.listener.IRecordPageListener;
import com.telnodor.offroadearth.business.record.inter.listener.ISaveRecordListener;
import com.telnodor.offroadearth.service.permission.inter.PermissionManager;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.core.PopupInfo;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.talrirex.minenavi.location.MineLocation;
import com.talrirex.minenavi.location.MineLocationListener;
import com.talrirex.minenavi.mapdal.LatLng;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import com.huantansheng.easyphotos.setting.AlbumSetting;
import com.telnodor.offroadearth.business.record.core.constant.RecordConstant;
import app.AppConfig;
import crypto.CoordinateUtils;
import image.PhotoImageEngine;
import app.perm.AppPrefs;
import app.registry.InstanceCache;
import smooth.PathSmoothState;

/**
 * 记录功能容器，用于将记录功能相关的组件（UI、逻辑）集中管理
 */
public class RecordContainer {

    private static final String TAG = "RecordContainer";

    /**
     * Gates debug logging and stack traces; when it is false, exceptions caught while starting or
     * stopping the service or posting the notification are dropped without output.
     */
    private static final boolean DEBUG = AppConfig.DEBUG_ENABLED;

    // 保存弹窗防抖
    private static final long RECORD_SAVE_TIME_OUT = 2000L;

    // 上下文对象
    private Context mContext;
    private Activity mActivity;
    private FragmentManager mFragmentManager;

    // UI
    /**
     * 记录界面View，相关控件请在该View下查找
     */
    private View mRootView;
    private MapView mMapView;
    /**
     * 记录界面View的容器
     */
    private RelativeLayout mContainer;

    private LinearLayout mLLBack;

    private TextView mTvTitle;

    /**
     * 距离信息
     */
    private TextView mTvDistance;
    private TextView mTvDistanceUnit;
    /**
     * 海拔信息
     */
    private TextView mTvAltitude;
    private TextView mTvAltitudeUnit;

    /**
     * 累计爬升信息
     */
    private TextView mTvUpTotal;
    private TextView mTvUpTotalUnit;

    /**
     * 记录时间
     */
    private Chronometer mChronometer;
    private TextView mChronometerSecond;
    /**
     * Formats an elapsed duration in milliseconds as HH:mm:ss; initView sets it to UTC so a
     * duration is not shifted by the device's time-zone offset.
     */
    private SimpleDateFormat mSdf;

    private TextView mTvStart;
    /**
     * The add/pause group is visible while recording and the continue/stop group while paused;
     * updateRecordButtonState shows exactly one of these two groups or the start button.
     */
    private LinearLayout mLlAddAndPause;
    private LinearLayout mLlAdd;
    private LinearLayout mLlPause;
    private LinearLayout mLlContinueAndStop;
    private LinearLayout mLlContinue;
    private LinearLayout mLlStop;

    private TextView mTvSpeed;

    // 模块
    /**
     * 地图管理工具
     */
    private MapManager mMapManager;

    /**
     * 记录画线工具
     */
    private RecordDrawModel mDrawModel;

    /**
     * 记录数据工具
     */
    private RecordDataModel mDataModel;

    /**
     * 记录文件工具，用于存储中间过程数据
     */
    private RecordFileModel mFileModel;

    //logic
    /**
     * 记录页的监听器，用于供引用者使用
     */
    private IRecordPageListener mPageListener;

    /**
     * 最新一次定位信息
     */
    private MineLocation mLocation;
    /**
     * 控制是否持续取位置来驱动画点走
     */
    private boolean mStartRecord;
    /**
     * Set by the first fix that startRecordTask handles and cleared in finish; it decides whether
     * a smoothed fix may update the climb and descent totals.
     */
    private boolean mTraceAltitudeInit = false;
    /**
     * 位置信息更新之后自动开始记录
     */
    private boolean mHasAutoStartRecord = false;
    /**
     * 是否是刚刚开始记录后的第一次定位
     */
    private boolean mFirstAgree = true;
    /**
     * 是否需要询问用户保存记录
     */
    private boolean mNeedAskUserSaveRecord = false;

    private PermissionManager mPermissionManager;

    /**
     * 记录的总距离（米）
     */
    private double mTrackDistance = 0;
    /**
     * 记录的海拔高度
     */
    private double mTraceAltitude = 0D;
    /**
     * 记录的海拔累计高度
     */
    private double mTraceAltitudeUpTotal = 0D;
    /**
     * 记录的海拔累计下降
     */
    private double mTraceAltitudeDownTotal = 0D;

    //Notification通知
    private NotificationManager mNotificationManager;
    /**
     * 上一次通知时间
     */
    private long mLastNotificationTime = 0L;
    /**
     * 上一次通知的距离信息
     */
    private int mLastNotificationDistance = 0;

    /**
     * Time of the last save popup shown, used by showSaveRecordPopup to drop repeats within
     * RECORD_SAVE_TIME_OUT.
     */
    private long mLastClickSaveTime = 0;
    /**
     * Last accepted point: the raw first fix or the latest smoothed point. It is the base for the
     * minimum-distance check and the smoothing, and neither resetRecordData nor finish clears it.
     */
    private Point mLastPoint;
    /**
     * Filter state shared across fixes; its noise and error values are seeded once, when noise is
     * still zero, and then carried from one fix to the next.
     */
    private PathSmoothState mPathSmoothUtils = new PathSmoothState();
    /**
     * Registered with MapManager in initLocateListener and removed only in onDestroy.
     */
    private MineLocationListener mLocationListener;

    /**
     * initData runs first so the managers and location listener exist; initView must run before
     * initListener, because initListener attaches handlers to the views that initView finds.
     */
    public RecordContainer(Activity activity, RelativeLayout container, MapView mapView, FragmentManager mFragmentManager) {
        this.mActivity = activity;
        this.mContext = activity;
        this.mContainer = container;
        this.mFragmentManager = mFragmentManager;

        initData();

        mMapView = mapView;
        initView();
        initListener();
    }

    public void enterIntoRecordMode() {
        mRootView.setVisibility(View.VISIBLE);
    }

    public void exitFromRecordMode() {
        // Only hides the panel; the recording state, service and chronometer keep running, so a
        // recording can continue in the background.
        mRootView.setVisibility(View.GONE);

        if (mPageListener != null) {
            mPageListener.onPageBack();
        }
    }

    /**
     * Fully tears down a session: it hides the panel, stops the service and chronometer, clears
     * every flag and the global RecordState, resets the buttons to the start state, and removes
     * the drawn line. The draw model is kept for reuse, but both data models are dropped, so a new
     * startRecord builds fresh ones.
     */
    public void finish() {

        exitFromRecordMode();

        stopLocationService();

        mStartRecord = false;
        mHasAutoStartRecord = false;
        mTraceAltitudeInit = false;
        mNeedAskUserSaveRecord = false;
        stopRecordChronometer();

        mTvTitle.setVisibility(View.GONE);
        RecordState.resetState();

        updateRecordButtonState(RecordConstant.RECORD_STATUS_STOP);

        // A local copy is used so the null check and the call see the same reference.
        RecordDrawModel drawModel = mDrawModel;
        if (drawModel != null) {
            drawModel.clearRecordLine();
        }

        mDataModel = null;

        mFileModel = null;

        resetRecordData();

        RecordStatHelper.onRecordEnd();
    }

    public void handleOnBackPressed() {
        // The flag is cleared before the dialog opens, so a second back press while the dialog is
        // dismissed just exits instead of asking again.
        if (mNeedAskUserSaveRecord) {
            mNeedAskUserSaveRecord = false;
            showAskSaveRecordDialog();
        } else {
            exitFromRecordMode();
        }
    }

    /**
     * 是否在记录状态下
     */
    public boolean isInRecord() {
        return mStartRecord;
    }

    public void onDestroy() {
        // The listener is removed first, so no fix can start a new recording task during the
        // teardown that follows.
        if (mMapManager != null && mLocationListener != null) {
            mMapManager.removeLocateListener(mLocationListener);
        }

        // The draw model is released and nulled here, so the finish call below skips
        // clearRecordLine.
        if (mDrawModel != null) {
            mDrawModel.clearRecordDataModel();
            mDrawModel = null;
        }

        finish();
    }

    /**
     * 启动后台定位，后台保活
     */
    public void processStartLocationService() {
        // 未授予通知权限时申请；已拒绝过一次且距上次不超过2天则不再弹出申请框
        if (!mPermissionManager.checkNotificationPermission(mContext)) {
            // Shown only while the notification permission is missing. The counter and timestamp
            // are read here but written elsewhere; a count of exactly 1 delays the request, and
            // any other count shows it at once. In this branch the service is not started.
            KeyValueStore prefs = AppPrefs.store;
            int times = prefs.getInt("sp_post_notification_per_stat", 0);
            if (times == 1) {
                long timestamp = prefs.getLong("sp_post_notification_per_stat_time", 0L);
                // 24 * 60 * 60 * 1000 * 2 = 172,800,000 ms, which is two days and still fits in an
                // int; the request is shown again only when more time than that has passed since
                // the stored timestamp.
                if (System.currentTimeMillis() - timestamp > 24 * 60 * 60 * 1000 * 2) {
                    showRequestPostNotificationDialog();
                }
            } else {
                showRequestPostNotificationDialog();
            }
        } else {
            // With notification permission granted, the foreground service starts directly.
            startForegroundLocationService();
        }
    }

    /**
     * 申请后台定位权限
     */
    public void requestBackgroundLocate() {

        // Confirm asks the platform for the background location permission through
        // PermissionManager; the grant result is not handled in this class.
        RecordConfirmDialog recordConfirmDialogFragment = new RecordConfirmDialog(
                mContext,
                "后台定位权限说明",
                "您正在使用“远途地图”的记录功能，为使您在锁屏或应用退到后台时仍可正常使用记录功能，需要您授权后台定位权限，请您授权同意。",
                "取消",
                "去申请");
        recordConfirmDialogFragment.setOnConfirmDialogClickListener(new RecordConfirmDialog.OnConfirmDialogClickListener() {
            @Override
            public void onConfirm() {
                mPermissionManager.requestBackgroundLocatePermission(mActivity);
            }

            @Override
            public void onCancel() {
                showMiddleToast("您未授权后台定位权限");
            }
        });

        // A default PopupInfo is attached before show.
        recordConfirmDialogFragment.popupInfo = new PopupInfo();

        recordConfirmDialogFragment.show();
    }

    public void setRecordPageListener(IRecordPageListener listener) {
        this.mPageListener = listener;
    }

    /**
     * 启动本地前台定位服务
     */
    public void startForegroundLocationService() {
        // The manager is fetched lazily and kept in a field; stopLocationService and
        // updateNotification use it later.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Any failure to start the service is caught, so recording continues with foreground fixes
        // only.
        try {
            // 启动Service
            Intent intent = new Intent(mContext, RecordLocationService.class);
            // 兼容Android 8.0及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android 8.0, a service started this way must call startForeground soon
                // after, which is left to RecordLocationService.
                mContext.startForegroundService(intent);
            } else {
                mContext.startService(intent);
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 用户点击停止
     */
    public void stopRecord() {

        // Expects an active session with a data model. Too short a duration or distance opens the
        // dialog that offers to keep recording or discard, instead of offering to save.
        if (mDataModel.getCostTime() < RecordConstant.MIN_RECORD_TIME) {
            showToastDialogFragment(mContext.getString(R.string.business_record_dialog_fragment_toast_tv_content_time));
            return;
        }
        // mTrackDistance holds the sum of whole-metre segment lengths added in
        // processDrawRecordTask.
        if (mTrackDistance < RecordConstant.MIN_RECORD_TRACK_DISTANCE) {
            showToastDialogFragment(mContext.getString(R.string.business_record_dialog_fragment_toast_tv_content_distance));
            return;
        }

        showIsReallyStopDialog();
    }

    /**
     * Opens the photo picker for a single image at the given point. After a choice, the photo is
     * queued for upload through the data model, and the point marker is drawn only when the upload
     * reports success, at the index the upload returns.
     */
    private void addMarkerPicture(final UserPhotoData photoData) {
        if (photoData == null) {
            return;
        }
        Point point = photoData.getPoint();
        if (point == null) {
            return;
        }
        final ArrayList<Photo> photoList = photoData.getPhotoList();

        AlbumBuilder fastBuilder = EasyPhotos.createAlbum(mActivity, PhotoImageEngine.getInstance());

        // These are static settings on AlbumSetting, so they also apply to any album opened later
        // in the same process.
        AlbumSetting.showCamera = false;
        AlbumSetting.fileProviderAuthority = "com.telnodor.offroadearth.fileprovider";
        AlbumSetting.maxCount = 1;
        AlbumSetting.showOriginalMenu = false;

        // Pre-selects the photos already attached to this point, so the picker shows the current
        // choice.
        fastBuilder.setSelectedPhotos(photoList);

        fastBuilder.start(new SelectCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onResult(ArrayList<Photo> onResultPhotos, boolean onResultOriginalPhoto) {

                // A cancelled or empty pick keeps the existing photo list unchanged.
                if (onResultPhotos == null || onResultPhotos.size() == 0) {
                    return;
                }

                // The captured list is replaced in place with the new selection before the upload
                // starts.
                photoList.clear();
                photoList.addAll(onResultPhotos);

                mDataModel.addUploadFile(photoData, new RecordDataModel.OnUploadListener() {
                    @Override
                    public void onResult(boolean isSuccess, int finalCurrentIndex) {
                        if (isSuccess) {
                            photoData.setPhotoList(photoList);

                            mDrawModel.addMarker(mDataModel, photoData.getPoint(), R.mipmap.ic_record_point, finalCurrentIndex, true);
                        }
                    }
                });
            }
        });

        // Counted when the picker opens, whether or not a photo is finally chosen.
        RecordStatHelper.onPointAdd();
    }

    /**
     * Places the photo point at the last recorded point when there is one; before the first point,
     * it uses the current fix converted by AppConfig.toLatLng, with the fix's altitude.
     */
    private void addRecordPoint() {
        if (mLocation == null) {
            showMiddleToast("不能获取当前位置信息");
            return;
        }

        Point point;

        if (mDataModel.hasData()) {
            point = mDataModel.getEndPoint();
        } else {
            LatLng latLng = AppConfig.toLatLng(mLocation.getLatitude(), mLocation.getLongitude());
            double latitude = latLng.latitude;
            double longitude = latLng.longitude;

            double altitude = mLocation.getAltitude();
            point = Point.fromLngLat(longitude, latitude, altitude);
        }

        addMarkerPicture(new UserPhotoData(point));
    }

    /**
     * Resumes after a pause. The chronometer base is moved back by the recorded time: after 90,000
     * ms of recording, base = now - 90000, so the display continues from 00:01:30 rather than from
     * zero.
     */
    private void continueRecord() {
        if (mDataModel == null) {
            return;
        }

        // Setting this again lets the location listener feed fixes into startRecordTask.
        mStartRecord = true;

        mChronometer.setBase(SystemClock.elapsedRealtime() - mDataModel.getRecordTime());

        mChronometer.start();
    }

    /**
     * Both managers come from the shared InstanceCache, and the location listener is registered
     * right away, so fixes start arriving before recording begins.
     */
    private void initData() {
        mMapManager = InstanceCache.get(MapManager.class);

        mPermissionManager = InstanceCache.get(PermissionManager.class);

        initLocateListener();
    }

    private void initListener() {
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same effect as exitFromRecordMode; recording state is left as it is.
                mRootView.setVisibility(View.GONE);

                if (mPageListener != null) {
                    mPageListener.onPageBack();
                }
            }
        });

        mTvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Start has three paths: without location permission, the permission dialog; with
                // background permission, or once the background dialog has been shown before,
                // recording starts; otherwise the background dialog is shown once.
                boolean bgDialogShowed = RecordSpWrapper.getInstance().getBoolean("backgroundLocateDialog", false);

                boolean permissionGranted = isPermissionGranted();
                if (permissionGranted) {
                    boolean bgPermissionGranted = isPermissionBackgroundGranted();

                    if (bgPermissionGranted) {

                        // mFirstAgree is cleared here and in the location listener, but neither
                        // place reads it.
                        mTvTitle.setText(mContext.getString(R.string.record_track_top_title_start));
                        mTvTitle.setVisibility(View.VISIBLE);

                        mFirstAgree = false;

                        //开始记录
                        startRecord();
                    } else {
                        // The stored flag makes the background-location dialog appear only once;
                        // later presses start recording even without that permission.
                        if (bgDialogShowed) {

                            mTvTitle.setText(mContext.getString(R.string.record_track_top_title_start));
                            mTvTitle.setVisibility(View.VISIBLE);

                            mFirstAgree = false;

                            //开始记录
                            startRecord();
                        } else {
                            // 后台定位权限只询问一次
                            requestBackgroundLocate();

                            // The flag is saved as soon as the dialog is shown, whatever the user
                            // answers.
                            RecordSpWrapper.getInstance().putBoolean("backgroundLocateDialog", true);
                        }
                    }
                } else {
                    /**
                     * 如果权限没有授予
                     */
                    showRequestPermissionDialog();
                }
            }
        });

        mLlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addRecordPoint();
            }
        });

        mLlPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing clears mStartRecord inside stopRecordChronometer, so fixes are ignored
                // while the data model and totals are kept for continue.
                mTvTitle.setText(mContext.getString(R.string.record_track_top_title_pause));

                stopRecordChronometer();
                updateRecordButtonState(RecordConstant.RECORD_STATUS_PAUSE);
            }
        });

        mLlContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // continueRecord returns early without a data model, but the buttons still switch
                // to the recording state.
                mTvTitle.setText(mContext.getString(R.string.record_track_top_title_start));
                continueRecord();
                updateRecordButtonState(RecordConstant.RECORD_STATUS_START);
            }
        });

        mLlStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title changes even when stopRecord rejects the stop for being too short.
                mTvTitle.setText(mContext.getString(R.string.record_track_top_title_stop));

                stopRecord();
            }
        });

        mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Elapsed time since the chronometer base; because continueRecord shifts the base,
                // this includes time from earlier recording segments.
                long timestamp = SystemClock.elapsedRealtime() - chronometer.getBase();

                updateChronometer(chronometer);

                // 记录时长达到24小时后自动停止
                if (timestamp >= RecordConstant.MAX_RECORD_TIME) {
                    // At MAX_RECORD_TIME, recording ends in this order: end marker, chronometer
                    // and saved times, service and notification. Then the add/pause buttons are
                    // hidden so no more points can be added.
                    stopRecordTrack();

                    stopRecordChronometer();

                    stopLocationService();

                    mLlAddAndPause.setVisibility(View.GONE);

                    // The next back press then opens the save dialog instead of leaving the
                    // screen.
                    markNeedAskUserSaveRecord();
                }
            }
        });
    }

    private void initLocateListener() {
        // Every non-null fix is kept as mLocation. While recording, it is processed at once;
        // otherwise, a pending auto-start that startRecord set because no fix was available is
        // triggered once, and the flag is cleared first so it cannot fire twice.
        mLocationListener = new MineLocationListener() {
            @Override
            public void onLocationChanged(MineLocation location) {
                if (location == null) {
                    return;
                }

                mLocation = location;

                if (mFirstAgree) {
                    mFirstAgree = false;
                }

                if (mStartRecord) {
                    // 开始记录
                    startRecordTask();
                } else {
                    // 等待定位后自动开始记录
                    if (mHasAutoStartRecord) {
                        mHasAutoStartRecord = false;
                        //开始记录
                        startRecord();
                    }
                }
            }

            @Override
            public void onSimLocationChanged(MineLocation mineLocation) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // Added to MapManager here and removed in onDestroy.
        mMapManager.addLocateListener(mLocationListener);
    }

    private void initView() {
        // Inflated with no parent and then added to the container, so the layout's root attributes
        // are applied by the container's addView rather than at inflate time.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_record_info, null);
        mContainer.addView(mRootView);

        // init view
        mLLBack = mRootView.findViewById(R.id.ll_record_back);
        mTvTitle = mRootView.findViewById(R.id.tv_record_info_title);

        mTvDistance = mRootView.findViewById(R.id.tv_record_distance);
        mTvDistanceUnit = mRootView.findViewById(R.id.tv_record_distance_unit);
        mTvDistance.setText("0");
        mTvDistanceUnit.setText(mContext.getString(R.string.business_record_tv_distance_unit_metre));

        mTvAltitude = mRootView.findViewById(R.id.tv_record_altitude);
        mTvAltitudeUnit = mRootView.findViewById(R.id.tv_record_altitude_unit);
        mTvAltitude.setText(mContext.getString(R.string.business_record_tv_altitude_zero_value));
        mTvAltitudeUnit.setText("");

        mTvUpTotal = mRootView.findViewById(R.id.tv_record_altitude_up_total);
        mTvUpTotalUnit = mRootView.findViewById(R.id.tv_record_altitude_unit_up_total);
        mTvUpTotal.setText(mContext.getString(R.string.business_record_tv_altitude_zero_value));
        mTvUpTotalUnit.setText("");

        mChronometer = mRootView.findViewById(R.id.chronometer_record_time);
        mChronometerSecond = mRootView.findViewById(R.id.chronometer_record_time_second);
        // Locale.US keeps the digits ASCII, so the fixed substring split in updateChronometer
        // always finds the same positions.
        mSdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
        mSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        resetChronometer();

        mTvStart = mRootView.findViewById(R.id.tv_record_start);
        mLlAddAndPause = mRootView.findViewById(R.id.ll_record_add_pause);
        mLlAdd = mRootView.findViewById(R.id.ll_record_add);
        mLlPause = mRootView.findViewById(R.id.ll_record_pause);
        mLlContinueAndStop = mRootView.findViewById(R.id.ll_record_continue_stop);
        mLlContinue = mRootView.findViewById(R.id.ll_record_continue);
        mLlStop = mRootView.findViewById(R.id.ll_record_stop);

        mTvSpeed = mRootView.findViewById(R.id.tv_record_speed);
    }

    private boolean isPermissionBackgroundGranted() {
        return mPermissionManager.checkBackgroundPermission(mContext);
    }

    private boolean isPermissionGranted() {
        return mPermissionManager.checkLocatePermission(mContext);
    }

    private void markNeedAskUserSaveRecord() {
        this.mNeedAskUserSaveRecord = true;
    }

    /**
     * 处理绘制记录任务
     */
    private void processDrawRecordTask(Point point) {
        // The clamped latitude and longitude are used only to recenter the map below; the point
        // stored and drawn keeps its original coordinates.
        double latitude = point.latitude();
        double longitude = point.longitude();
        //纠偏经纬度越界数据
        if (longitude > 180) {
            longitude = 180;
        } else if (longitude < -180) {
            longitude = -180;
        }
        //纠偏纬度越界数据
        if (latitude > 90) {
            latitude = 90;
        }
        if (latitude < -90) {
            latitude = -90;
        }

        // Any point after the first adds its distance from the previous end point, is appended, is
        // saved to the file, and redraws the whole line. The first point only creates the helpers
        // and draws the start marker.
        if (mDataModel.hasData()) {  //如果不是第一个点

            //计算距离
            int distance = (int) Math.round(CoordinateUtils.distance(point, mDataModel.getEndPoint()));

            if (DEBUG) {
                Log.d(TAG, "distance: " + distance);
            }
            // Each segment is rounded to whole metres before it is added; for example, a 12.6 m
            // step adds 13 and a 0.4 m step adds 0.
            mTrackDistance += distance;
            mDataModel.addPoint(point);

            RecordFileModel fileModel = mFileModel;
            if (fileModel != null) {
                // The intermediate file is rewritten with the full point list and current totals
                // on every point, so it holds the latest state if the session is interrupted.
                fileModel.updatePosList(mDataModel.getRecordPosList(), mTrackDistance, mTraceAltitudeUpTotal, mTraceAltitudeDownTotal);
            }

            // 绘制轨迹线
            mDrawModel.drawRecordLine(mDataModel.getRecordPosList());

            // The map follows the new point only while the panel is visible and the camera reports
            // a positive zoom.
            double worldZoomLevel = mMapView.getMapboxMap().getCameraState().getZoom();

            if (mRootView.getVisibility() == View.VISIBLE) {
                if (mMapManager != null && worldZoomLevel > 0) {
                    mMapManager.updateWorldCenterPoint(latitude, longitude, worldZoomLevel);
                }
            }
        } else { //处理第一个点
            // The draw model is created once and reused across recordings. The file model is
            // created for each session, because finish nulls it.
            mDataModel.addPoint(point);

            if (mDrawModel == null) {
                mDrawModel = new RecordDrawModel(mMapView, mContext);
            }
            if (mFileModel == null) {
                mFileModel = new RecordFileModel();
                mFileModel.createFile();
            }

            //画初始点
            mDrawModel.addMarker(mDataModel, point, R.mipmap.business_record_track_start_point, 0, false);
        }
    }

    /**
     * The minutes and seconds parts live in two views, which updateChronometer fills from the
     * split "HH:mm" and ":ss" strings.
     */
    private void resetChronometer() {
        mChronometer.setText("00:00");
        mChronometerSecond.setText(":00");
    }

    /**
     * Zeroes the totals and the notification throttles, puts the panel text back to its zero
     * values, shows only the start button, and drops the data model. The draw model and mLastPoint
     * are left untouched.
     */
    private void resetRecordData() {
        mTrackDistance = 0D;
        mTraceAltitude = 0D;
        mTraceAltitudeUpTotal = 0D;
        mTraceAltitudeDownTotal = 0D;

        mLastNotificationTime = 0L;
        mLastNotificationDistance = 0;

        mTvDistance.setText("0");
        mTvDistanceUnit.setText(mContext.getString(R.string.business_record_tv_distance_unit_metre));
        mTvAltitude.setText(mContext.getString(R.string.business_record_tv_altitude_zero_value));
        mTvAltitudeUnit.setText("");
        mTvUpTotal.setText(mContext.getString(R.string.business_record_tv_altitude_zero_value));
        mTvUpTotalUnit.setText("");
        resetChronometer();

        mLlContinueAndStop.setVisibility(View.GONE);
        mLlAddAndPause.setVisibility(View.GONE);
        mTvStart.setVisibility(View.VISIBLE);

        mDataModel = null;
    }

    /**
     * Turns the finished session into a RecordData. Each point becomes [lng, lat] or [lng, lat,
     * alt]; the list stays null when there are no points. It then waits for the photo uploads
     * before showing the save popup.
     */
    private void saveTrackInfo() {

        ArrayList<ArrayList<Double>> coordinateList = null;

        final RecordData recordData = new RecordData();

        ArrayList<Point> positions = mDataModel.getRecordPosList();
        if (positions != null && positions.size() != 0) {
            coordinateList = new ArrayList<>();
            ArrayList<Double> innerList;
            for (Point pos : positions) {
                if (pos == null) {
                    continue;
                }
                innerList = new ArrayList<>();
                innerList.add(pos.longitude());
                innerList.add(pos.latitude());
                double altitude = pos.altitude();
                // Altitude is appended only when present and non-zero, so an inner list holds
                // either [lng, lat] or [lng, lat, alt].
                if (!Double.isNaN(altitude) && altitude != 0.0D) {
                    innerList.add(altitude);
                }
                coordinateList.add(innerList);
            }
        }


        recordData.setCoordinateList(coordinateList);
        recordData.setDistance(mTrackDistance);
        recordData.setAccumulateClimb(mTraceAltitudeUpTotal);
        recordData.setAccumulateDecline(mTraceAltitudeDownTotal);
        // Start time comes from startRecordChronometer. End and cost times are filled in by
        // stopRecordChronometer, which the stop paths run before this call.
        recordData.setStartTime(mDataModel.getStartTime());
        recordData.setEndTime(mDataModel.getEndTime());
        recordData.setCostTime(mDataModel.getCostTime());
        ArrayList<Point> posList = mDataModel.getRecordPosList();
        // Requires at least one recorded point; the stop checks on time and distance make an empty
        // list unlikely here.
        Point start = posList.get(0);
        Point end = posList.get(posList.size() - 1);

        recordData.setStartLat(start.latitude());
        recordData.setStartLon(start.longitude());
        recordData.setEndLat(end.latitude());
        recordData.setEndLon(end.longitude());

        // The upload completes asynchronously; both callbacks post back through mRootView so the
        // popup and toast are created on the UI thread.
        mDataModel.uploadAllFile(new IUploadAllFileListener() {
            @Override
            public void onFinished(ArrayList<RecordPointData> list) {
                if (list != null && list.size() > 0) {
                    // A new list is built from the upload result before it is stored in the
                    // record.
                    ArrayList<RecordPointData> poolData = new ArrayList<>(list);
                    recordData.setRecordPoint(poolData);
                }

                mRootView.post(new Runnable() {
                    @Override
                    public void run() {
                        showSaveRecordPopup(recordData);
                    }
                });
            }

            @Override
            public void onCancel() {
                mRootView.post(new Runnable() {
                    @Override
                    public void run() {
                        showMiddleToast("保存失败");
                    }
                });
            }
        });
    }

    /**
     * Used after the automatic stop at the time limit, when tracking has already stopped: confirm
     * goes straight to saving, and discard deletes the intermediate file and finishes the session.
     */
    private void showAskSaveRecordDialog() {
        EndRecordDialog confirmDialogFragment = new EndRecordDialog(
                mContext,
                "结束记录",
                "轨迹记录已完成，是否保存轨迹？",
                "抛弃",
                "保存并编辑");

        mTvTitle.setText(mContext.getString(R.string.record_track_top_title_stop));

        confirmDialogFragment.setOnDialogClickListener(new EndRecordDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                saveTrackInfo();
            }

            @Override
            public void onCancel() {
                mTvTitle.setVisibility(View.GONE);

                if (mFileModel != null) {
                    mFileModel.deleteFile();
                }

                finish();
            }
        });

        confirmDialogFragment.popupInfo = new PopupInfo();

        confirmDialogFragment.show();
    }

    /**
     * Confirm stops tracking and the service, then marks the session so a later back press asks
     * again if the save popup is left without saving. Discard deletes the intermediate file and
     * ends everything through finish.
     */
    private void showIsReallyStopDialog() {
        EndRecordDialog confirmDialogFragment = new EndRecordDialog(
                mContext,
                "结束记录",
                "是否保存轨迹？",
                "抛弃",
                "保存并编辑");

        mTvTitle.setText(mContext.getString(R.string.record_track_top_title_stop));

        confirmDialogFragment.setOnDialogClickListener(new EndRecordDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                // 停止记录
                stopRecordTrack();

                stopLocationService();

                markNeedAskUserSaveRecord();

                saveTrackInfo();
            }

            @Override
            public void onCancel() {
                mTvTitle.setVisibility(View.GONE);

                if (mFileModel != null) {
                    mFileModel.deleteFile();
                }

                finish();
            }
        });

        confirmDialogFragment.popupInfo = new PopupInfo();

        confirmDialogFragment.show();
    }

    private void showMiddleToast(String text) {

        AppConfig.showToast(mContext, text);
    }

    /**
     * Confirm asks the platform for location permission; recording does not start by itself after
     * a grant, so the user presses start again.
     */
    private void showRequestPermissionDialog() {
        RecordConfirmDialog recordConfirmDialogFragment = new RecordConfirmDialog(
                mContext,
                "定位权限说明",
                "您正在使用“远途地图”的记录功能，为正常使用，现在申请定位权限，请您授权同意。",
                "取消",
                "去申请");
        recordConfirmDialogFragment.setOnConfirmDialogClickListener(new RecordConfirmDialog.OnConfirmDialogClickListener() {
            @Override
            public void onConfirm() {
                mPermissionManager.requestLocatePermission(mActivity);
            }

            @Override
            public void onCancel() {
                showMiddleToast("您未授权定位权限，将无法使用记录功能");
            }
        });

        recordConfirmDialogFragment.popupInfo = new PopupInfo();

        recordConfirmDialogFragment.show();
    }

    /**
     * 显示申请通知权限弹框
     */
    private void showRequestPostNotificationDialog() {
        RecordConfirmDialog recordConfirmDialogFragment = new RecordConfirmDialog(
                mContext,
                "通知权限说明",
                "您正在使用“远途地图”的记录功能，为提供更好的服务，现在申请通知权限，请您授权同意。",
                "取消",
                "去申请");
        recordConfirmDialogFragment.setOnConfirmDialogClickListener(new RecordConfirmDialog.OnConfirmDialogClickListener() {
            @Override
            public void onConfirm() {
                // The cast holds because the constructor stores the same Activity in both mContext
                // and mActivity.
                mPermissionManager.requestNotificationPermission((Activity) mContext);
            }

            @Override
            public void onCancel() {
                // 放弃授权的时候不需要操作
            }
        });

        recordConfirmDialogFragment.popupInfo = new PopupInfo();

        recordConfirmDialogFragment.show();
    }

    /**
     * Drops repeated calls within RECORD_SAVE_TIME_OUT. For example, a popup at 10,000 ms blocks a
     * second one at 11,500 ms (1,500 < 2,000) but allows one at 12,000 ms.
     */
    private void showSaveRecordPopup(RecordData recordData) {
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastClickSaveTime < RECORD_SAVE_TIME_OUT) {
            return;
        }
        mLastClickSaveTime = nowTime;

        RecordSaveInfoPopup recordSaveInfoPopup = new RecordSaveInfoPopup(mContext, recordData);

        recordSaveInfoPopup.setFragmentManager(mFragmentManager);

        // 需要回调到内部消除本地文件
        recordSaveInfoPopup.setOnRecordInfoPopupListener(new RecordSaveInfoPopup.OnRecordInfoPopupListener() {
            @Override
            public void onSave(RecordData recordData) {

                // The save result comes back asynchronously and is posted to the UI thread. Both
                // outcomes delete the intermediate file, and only success runs finish; on failure
                // the screen stays as it is.
                RecordLocalManager.getInstance().saveRecord(recordData, new ISaveRecordListener() {
                    @Override
                    public void onFailed(String error) {
                        mRootView.post(new Runnable() {
                            @Override
                            public void run() {
                                AppConfig.vibrate(100L);
                                showMiddleToast("保存失败");

                                if (mFileModel != null) {
                                    mFileModel.deleteFile();
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String str) {
                        mRootView.post(new Runnable() {
                            @Override
                            public void run() {
                                AppConfig.vibrate(20L);
                                showMiddleToast("保存成功");

                                if (mFileModel != null) {
                                    mFileModel.deleteFile();
                                }

                                finish();
                            }
                        });
                    }
                });
            }
        });

        PopupInfo popupInfo = new PopupInfo();
        popupInfo.m = true;
        popupInfo.o = true;
        popupInfo.j = false;
        popupInfo.a = false;
        popupInfo.o = true;
        popupInfo.b = false;

        recordSaveInfoPopup.popupInfo = popupInfo;

        recordSaveInfoPopup.show();

        // Counted each time the popup is actually shown, after the debounce check.
        RecordStatHelper.onRecordAdd();
    }

    /**
     * Shown when a stop is rejected as too short. Confirm keeps recording, and only the title
     * changes because the chronometer was never stopped. Cancel deletes the intermediate file and
     * ends the session through finish.
     */
    private void showToastDialogFragment(String content) {
        EndRecordDialog confirmDialogFragment = new EndRecordDialog(
                mContext,
                "结束记录",
                content,
                "结束",
                "继续记录");

        mTvTitle.setText(mContext.getString(R.string.record_track_top_title_stop));

        confirmDialogFragment.setOnDialogClickListener(new EndRecordDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                mTvTitle.setText(mContext.getString(R.string.record_track_top_title_start));
            }

            @Override
            public void onCancel() {
                mTvTitle.setVisibility(View.GONE);

                if (mFileModel != null) {
                    mFileModel.deleteFile();
                }

                finish();
            }
        });

        confirmDialogFragment.popupInfo = new PopupInfo();

        confirmDialogFragment.show();
    }

    private void startRecord() {

        // Reset happens first, so old totals and text are cleared even when the start is deferred
        // below for lack of a fix.
        resetRecordData();

        // 启动前台定位服务
        processStartLocationService();

        if (mMapView == null) {
            return;
        }

        // Falls back to the map's current location when the listener has not delivered a fix yet.
        if (mLocation == null) {
            if (mMapManager != null) {
                mLocation = mMapManager.getCurrentLocation();
            }
        }

        // With no fix at all, the listener calls startRecord again on the next fix through
        // mHasAutoStartRecord.
        if (mLocation == null) {
            showMiddleToast("正在获取当前位置");

            // 定位成功后自动开始记录
            mHasAutoStartRecord = true;
            return;
        }

        //data init
        mDataModel = new RecordDataModel();

        // Must come after the data model is created, because it stores the start time there; it
        // also sets mStartRecord, which lets later fixes through.
        startRecordChronometer(mChronometer);

        RecordState.setState(RecordState.RECORD_STATE_RUNNING);

        updateRecordButtonState(RecordConstant.RECORD_STATUS_START);

        // Processes the current fix at once, so the start marker is drawn without waiting for the
        // next update.
        startRecordTask();

        RecordStatHelper.onRecordStart();
    }

    /**
     * Wall-clock time is stored as the record's start time, while the display counts from
     * elapsedRealtime, which a change to the system clock does not move.
     */
    private void startRecordChronometer(Chronometer chronometer) {
        long startTime = System.currentTimeMillis();
        mDataModel.setStartTime(startTime);

        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        mStartRecord = true;
    }

    /**
     * The first fix of a session is stored as is and seeds the altitude reference. Later fixes are
     * dropped when inaccurate, too slow or too close to the last point; otherwise they are
     * smoothed toward the last point, update the climb and descent totals, and are drawn.
     */
    private void startRecordTask() {
        if (mLocation == null) {
            return;
        }

        Point point = AppConfig.toPoint(mLocation.getLatitude(), mLocation.getLongitude());
        double altitude = mLocation.getAltitude();

        if (mDataModel.hasData()) {
            double accuracy = mLocation.getAccuracy();
            double speed = mLocation.getSpeed();

            // A fix is rejected when its accuracy value exceeds ACCURACY_THRESHOLD or its speed is
            // under SPEED_THRESHOLD, so standing still adds no points.
            if (accuracy > RecordConstant.ACCURACY_THRESHOLD || speed < RecordConstant.SPEED_THRESHOLD) {
                if (DEBUG) {
                    Log.d(TAG, "精度太低或者速度太慢，忽略这个定位点");
                }
                return;
            }

            if (mLastPoint != null) {
                // The required step length depends on the current speed through RecordCalUtil, so
                // faster movement can demand a larger gap between kept points.
                double minDistance = RecordCalUtil.getMinDistance(speed);
                if (CoordinateUtils.distance(mLastPoint, point) < minDistance) {
                    if (DEBUG) {
                        Log.d(TAG, "没有移动或移动距离太短，忽略这个定位点");
                    }
                    return;
                }
            }

            // 对经度和纬度分别做三次滤波平滑
            PathSmoothState pathSmooth = mPathSmoothUtils;
            // Noise and error are seeded only while noise is still zero, which in practice means
            // the first smoothed fix in the lifetime of this object.
            if (pathSmooth.lngNoise == 0.0 || pathSmooth.latNoise == 0.0) {
                pathSmooth.lngNoise = 0.001;
                pathSmooth.latNoise = 0.001;
                pathSmooth.lngError = 0.0005698402909980532;
                pathSmooth.latError = 0.0005698402909980532;
            }

            Point smoothPoint = null;
            if (mLastPoint != null && point != null) {
                // Three passes are made, each using the previous estimate as the new measurement,
                // so the point moves part of the way toward mLastPoint each time. With the seeded
                // values, the first gain is about 0.755 and the error comes out near its seed, so
                // three passes keep about 0.755^3 ≈ 0.43 of the jump from the last point.
                for (int i = 0; i < 3; i++) {
                    double lastLongitude = mLastPoint.longitude();
                    double currentLongitude = point.longitude();
                    double lastLatitude = mLastPoint.latitude();
                    double currentLatitude = point.latitude();

                    pathSmooth.lngPrevious = lastLongitude;
                    pathSmooth.lngMeasured = currentLongitude;
                    pathSmooth.lngPredictedError = Math.sqrt(pathSmooth.lngError * pathSmooth.lngError
                            + pathSmooth.lngNoise * pathSmooth.lngNoise) + 0.0;
                    double lngPredictedSquare = pathSmooth.lngPredictedError * pathSmooth.lngPredictedError;
                    double lngGain = Math.sqrt(lngPredictedSquare
                            / (pathSmooth.lngNoise * pathSmooth.lngNoise + lngPredictedSquare)) + 0.0;
                    pathSmooth.lngEstimate = (pathSmooth.lngMeasured - pathSmooth.lngPrevious) * lngGain
                            + pathSmooth.lngPrevious;
                    pathSmooth.lngError = Math.sqrt((1.0 - lngGain) * pathSmooth.lngPredictedError
                            * pathSmooth.lngPredictedError);

                    pathSmooth.latPrevious = lastLatitude;
                    pathSmooth.latMeasured = currentLatitude;
                    pathSmooth.latPredictedError = Math.sqrt(pathSmooth.latError * pathSmooth.latError
                            + pathSmooth.latNoise * pathSmooth.latNoise) + 0.0;
                    double latPredictedSquare = pathSmooth.latPredictedError * pathSmooth.latPredictedError;
                    double latGain = Math.sqrt(latPredictedSquare
                            / (pathSmooth.latNoise * pathSmooth.latNoise + latPredictedSquare)) + 0.0;
                    pathSmooth.latEstimate = (pathSmooth.latMeasured - pathSmooth.latPrevious) * latGain
                            + pathSmooth.latPrevious;
                    pathSmooth.latError = Math.sqrt((1.0 - latGain) * pathSmooth.latPredictedError
                            * pathSmooth.latPredictedError);

                    // 生成一个新的point
                    smoothPoint = Point.fromLngLat(pathSmooth.lngEstimate, pathSmooth.latEstimate);
                    point = smoothPoint;
                }
            }

            // smoothPoint stays null only when mLastPoint is null; the fix is then dropped without
            // being drawn.
            if (smoothPoint != null) {
                mLastPoint = smoothPoint;

                if (!mTraceAltitudeInit) {
                    mTraceAltitudeInit = true;
                } else {
                    // Changes within ±ALTITUDE_MIN leave the reference altitude in place, so small
                    // steps add up. With a reference of 100 m and readings 101, 102, 104, each is
                    // compared with 100, and the rise is counted once the difference exceeds the
                    // threshold.
                    double altitudeChange = altitude - mTraceAltitude;

                    if (altitudeChange > RecordConstant.ALTITUDE_MIN) {
                        mTraceAltitudeUpTotal += altitudeChange;
                        mTraceAltitude = altitude;
                    } else if (altitudeChange < -RecordConstant.ALTITUDE_MIN) {
                        // The change is negative here, so subtracting it adds a positive amount to
                        // the descent total.
                        mTraceAltitudeDownTotal -= altitudeChange;
                        mTraceAltitude = altitude;
                    }
                }

                processDrawRecordTask(smoothPoint);
                updateRecordInfo();
            }
        } else {
            if (!mTraceAltitudeInit) {
                mTraceAltitudeInit = true;
            }

            // The raw altitude of the first fix becomes the reference for later climb and descent
            // checks.
            mTraceAltitude = altitude;

            mLastPoint = point;

            processDrawRecordTask(point);
            updateRecordInfo();
        }
    }

    /**
     * Removes the recording notification and stops the service; any exception, such as a manager
     * that was never obtained, is caught here.
     */
    private void stopLocationService() {
        try {

            mNotificationManager.cancel(RecordConstant.NOTIFICATION_ID);

            // 停止Service
            Intent intent = new Intent(mContext, RecordLocationService.class);
            mContext.stopService(intent);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clearing mStartRecord stops fix processing. Elapsed time is read before stop, and the end
     * time, record time and cost time are stored only while a data model exists.
     */
    private void stopRecordChronometer() {
        mStartRecord = false;

        long totalTime = SystemClock.elapsedRealtime() - mChronometer.getBase();

        mChronometer.stop();

        if (mDataModel == null) {
            return;
        }

        mDataModel.setEndTime(System.currentTimeMillis());
        mDataModel.setRecordTime(totalTime);
        // Record time and cost time get the same value: the total recorded time, including earlier
        // segments because of the shifted base.
        mDataModel.setCostTime(totalTime);
    }

    /**
     * Stops fix processing and draws the end marker at the last recorded point, with its index in
     * the point list.
     */
    private void stopRecordTrack() {

        mStartRecord = false;

        // 获取终点
        Point end = mDataModel.getEndPoint();
        if (end != null) {
            int index = mDataModel.getRecordPosList().size() - 1;
            // 绘制终点
            mDrawModel.addMarker(mDataModel, end, R.mipmap.business_record_track_end_point, index, false);
        }
    }

    /**
     * For example, 3,725,000 ms formats as "01:02:05"; the first five characters "01:02" go to the
     * chronometer and the rest ":05" to the seconds view.
     */
    private void updateChronometer(Chronometer chronometer) {
        long timestamp = SystemClock.elapsedRealtime() - chronometer.getBase();

        String time = mSdf.format(timestamp);

        if (!TextUtils.isEmpty(time)) {
            String time1 = time.substring(0, 5);
            String time2 = time.substring(5);

            chronometer.setText(time1);
            mChronometerSecond.setText(time2);
        }
    }

    private void updateCurrentLocation(MineLocation location) {
        if (mRootView != null && mRootView.getVisibility() == View.VISIBLE && location != null) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            Point point = Point.fromLngLat(longitude, latitude);
            mMapManager.updateWorldCenterPoint(point.latitude(), point.longitude());
        }
    }

    /**
     * Throttled twice: after the first notification, the track must have grown by
     * NOTIFICATION_DISTANCE metres, and NOTIFICATION_TIME_OUT must have passed since the last one.
     * While the stored distance is 0, only the time check applies.
     */
    private void updateNotification(String content) {
        if (mLastNotificationDistance > 0) {
            if (mTrackDistance - mLastNotificationDistance < RecordConstant.NOTIFICATION_DISTANCE) {
                return;
            }
        }

        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastNotificationTime < RecordConstant.NOTIFICATION_TIME_OUT) {
            return;
        }

        // When the manager has not been obtained yet, the foreground service is also started here.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            startForegroundLocationService();
        }

        // The throttle values are updated before the notification is built, so a failed build
        // still delays the next attempt.
        mLastNotificationDistance = (int) mTrackDistance;
        mLastNotificationTime = nowTime;

        try {
            // 点击通知栏回到本应用
            Intent appIntent = new Intent(mActivity, mActivity.getClass());
            // Tapping the notification opens the same activity class again.
            PendingIntent mContentIntent = PendingIntent.getActivity(mContext, 0, appIntent, PendingIntent.FLAG_MUTABLE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                    .setContentText(content)
                    .setSmallIcon(R.mipmap.ic_record_notification)
                    .setSound(null)
                    .setPriority(0)
                    .setContentIntent(mContentIntent);

            // 兼容Android 8.0及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = SystemUtils.createAppNotificationChannel();
                notificationChannel.setSound(null, null);

                // The channel is created only if no channel with this id exists, and the builder
                // is bound to that id.
                if (mNotificationManager.getNotificationChannel("com.telnodor.offroadearth") == null) {
                    mNotificationManager.createNotificationChannel(notificationChannel);
                }

                builder.setChannelId("com.telnodor.offroadearth");
            }
            Notification notification = builder.build();

            // Each update reuses NOTIFICATION_ID, so it replaces the earlier notification, and
            // stopLocationService can cancel it by the same id.
            mNotificationManager.notify(RecordConstant.NOTIFICATION_ID, notification);

        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 切换记录按钮显示
     * @param state 0：记录中，1：暂停，2：停止
     */
    private void updateRecordButtonState(int state) {
        // Unrecognised state values leave every button's visibility unchanged.
        if (state == RecordConstant.RECORD_STATUS_START) {
            mTvStart.setVisibility(View.GONE);
            mLlContinueAndStop.setVisibility(View.GONE);
            mLlAddAndPause.setVisibility(View.VISIBLE);
        } else if (state == RecordConstant.RECORD_STATUS_PAUSE) {
            mLlAddAndPause.setVisibility(View.GONE);
            mTvStart.setVisibility(View.GONE);
            mLlContinueAndStop.setVisibility(View.VISIBLE);
        } else if (state == RecordConstant.RECORD_STATUS_STOP) {
            mLlContinueAndStop.setVisibility(View.GONE);
            mLlAddAndPause.setVisibility(View.GONE);
            mTvStart.setVisibility(View.VISIBLE);
        }
    }

    private void updateRecordInfo() {
        // The decimal pattern comes from resources and is used for every kilometre value below.
        final String pattern = mContext.getString(R.string.business_record_distance_format);
        NumberFormat format = new DecimalFormat(pattern);

        // 总距离
        if (this.mTrackDistance < 1000) {
            mTvDistance.setText("" + (int) mTrackDistance);
            mTvDistanceUnit.setText(mContext.getString(R.string.business_record_tv_distance_unit_metre));
        } else {
            String distance = format.format(this.mTrackDistance / 1000);
            mTvDistance.setText(distance + "");
            mTvDistanceUnit.setText(mContext.getString(R.string.business_record_tv_distance_unit_kilometre));
        }

        // 海拔
        if (this.mTraceAltitude > -0.01 && this.mTraceAltitude < 0.01) {
            mTvAltitude.setText(mContext.getString(R.string.business_record_tv_altitude_zero_value));
            mTvAltitudeUnit.setText("");
        } else {
            if (mTraceAltitude < 1000) {
                mTvAltitude.setText("" + (int) mTraceAltitude);
                mTvAltitudeUnit.setText(mContext.getString(R.string.business_record_tv_distance_unit_metre));
            } else {
                String altitude = format.format(mTraceAltitude / 1000);
                mTvAltitude.setText(altitude + "");
                mTvAltitudeUnit.setText(R.string.business_record_tv_distance_unit_kilometre);
            }
        }

        // 累计爬升
        if (this.mTraceAltitudeUpTotal == 0D) {
            mTvUpTotal.setText(mContext.getString(R.string.business_record_tv_altitude_zero_value));
            mTvUpTotalUnit.setText("");

        } else {
            if (mTraceAltitudeUpTotal < 1000) {
                mTvUpTotal.setText("" + (int) mTraceAltitudeUpTotal);
                mTvUpTotalUnit.setText(mContext.getString(R.string.business_record_tv_distance_unit_metre));
            } else {
                String alt = format.format(mTraceAltitudeUpTotal / 1000);
                mTvUpTotal.setText(alt + "");
                mTvUpTotalUnit.setText(mContext.getString(R.string.business_record_tv_distance_unit_kilometre));
            }
        }

        // The notification text reuses the distance exactly as shown in the panel, with its unit.
        String distance = "已经行驶：" + mTvDistance.getText() + mTvDistanceUnit.getText();
        updateNotification(distance);
    }

}
