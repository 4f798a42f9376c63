/*
 * Shows a full-screen dialog that replays a saved track on a map, drawing the line a few points at
 * a time. onCreateView sets up the map, asks RecordManager for the record's detail, turns its
 * coordinates into points and moves the map to them. The play button moves a state among init,
 * playing, pause and finish. Playing starts a Timer whose task, every PLAY_COUNT_DOWN_TIME ms,
 * appends the next mPlayUnit points to mCurrentPointList and redraws them through RecordPlayModel.
 * When every point is drawn, the end marker is placed, the timer is dropped and the button offers
 * a restart.
 */
package com.telnodor.offroadearth.business.record.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.AppConfig;
import app.registry.InstanceCache;

import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.business.record.core.R;
import com.telnodor.offroadearth.business.record.core.manage.RecordPlayModel;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.record.inter.data.RecordData;
import com.telnodor.offroadearth.business.record.inter.listener.IGetRecordDetailListener;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.telnodor.offroadearth.business.record.core.constant.RecordConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RecordPlayFragment extends DialogFragment {
    /**
     * Decides whether onDestroyView prints stack traces.
     */
    private static final boolean DEBUG = AppConfig.DEBUG;
    private Context mContext;

    private String mTitle;

    private LinearLayout mLLClose;

    private TextView mTvTitle;

    private TextView mTvOperate;

    /**
     * One of the RecordConstant play states; the button handler, the timer task and
     * processRecordPlayEnd read or set it.
     */
    private int mRecordPlayState = RecordConstant.RECORD_PLAY_STATE_INIT;
    /**
     * True from the setup of a playback until its end, so the start marker and counters are set
     * once per playback and not again on resume after a pause.
     */
    private boolean mRecordPlayStarted;

    private Timer mPlayTimer;
    private TimerTask mPlayTimerTask;

    /**
     * Timer period in ms between drawing steps.
     */
    private static final long PLAY_COUNT_DOWN_TIME = 100;

    /**
     * Taps on the play button that come within this many ms of the last accepted tap are ignored.
     */
    private static final long CLICK_TIME_OUT = 100;

    private long mLastClickTime;

    /**
     * The track is drawn in about this many steps: mPlayUnit is the point count divided by this
     * value, with a minimum of 1.
     */
    private static final int PLAY_DIVIDE = 50;

    /**
     * The whole track from the record detail; it is empty until loaded, and the button does
     * nothing while it is empty.
     */
    private ArrayList<Point> mPointList = new ArrayList<>();

    /**
     * Points drawn so far; its size also serves as the next index into mPointList.
     */
    private ArrayList<Point> mCurrentPointList = new ArrayList<>();

    private String mRecordId;

    private MapManager mMapManager;

    private MapView mMapView;

    private MapboxMap mMapboxMap;

    private int mRecordType;

    private int mPointLen;

    private int mPlayUnit;

    private int mCurrentPos;

    /**
     * Created on the first successful detail load. processRecordPlay uses it without a null check
     * because a click is accepted only once points exist, which happens only after the model is
     * set.
     */
    private RecordPlayModel mRecordPlayModel;

    private RecordManager mRecordManager;

    public RecordPlayFragment() {
    }

    /**
     * Fills the title, record id, line type and both managers from InstanceCache; the no-argument
     * constructor leaves all of these null.
     */
    @SuppressLint("ValidFragment")
    public RecordPlayFragment(Context context, String title, String recordId, int type) {
        this.mContext = context;
        this.mTitle = title;
        this.mRecordId = recordId;
        this.mRecordType = type;

        mMapManager = InstanceCache.get(MapManager.class);
        mRecordManager = InstanceCache.get(RecordManager.class);
    }

    private void initListener() {
        mLLClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTvOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long clickTime = System.currentTimeMillis();
                // Debounce. mLastClickTime is updated only for a tap that passes both this check
                // and the empty-track check.
                if ((clickTime - mLastClickTime) < CLICK_TIME_OUT) {
                    return;
                }

                if (mPointList == null || mPointList.size() == 0) {
                    return;
                }

                mLastClickTime = clickTime;

                // Init and pause go to playing, playing goes to pause, and finish clears the drawn
                // line and plays again from the start. Pausing does not stop the timer; the task
                // skips ticks until the state is playing again.
                if (mRecordPlayState == RecordConstant.RECORD_PLAY_STATE_INIT) {
                    mRecordPlayState = RecordConstant.RECORD_PLAY_STATE_PLAYING;
                    mTvOperate.setText(getResources().getString(R.string.fragment_record_play_pause));
                    mTvOperate.setBackgroundResource(R.drawable.bg_record_dialog_btn_stop);
                    processRecordPlay();

                } else if (mRecordPlayState == RecordConstant.RECORD_PLAY_STATE_PLAYING) {
                    mRecordPlayState = RecordConstant.RECORD_PLAY_STATE_PAUSE;
                    mTvOperate.setText(getResources().getString(R.string.fragment_record_play_continue));
                    mTvOperate.setBackgroundResource(R.drawable.bg_record_dialog_btn_confirm);

                } else if (mRecordPlayState == RecordConstant.RECORD_PLAY_STATE_PAUSE) {
                    mRecordPlayState = RecordConstant.RECORD_PLAY_STATE_PLAYING;
                    mTvOperate.setText(getResources().getString(R.string.fragment_record_play_pause));
                    mTvOperate.setBackgroundResource(R.drawable.bg_record_dialog_btn_stop);
                    processRecordPlay();

                } else if (mRecordPlayState == RecordConstant.RECORD_PLAY_STATE_FINISH) {
                    mRecordPlayState = RecordConstant.RECORD_PLAY_STATE_PLAYING;
                    mTvOperate.setText(getResources().getString(R.string.fragment_record_play_pause));
                    mTvOperate.setBackgroundResource(R.drawable.bg_record_dialog_btn_stop);
                    // The clear must come before processRecordPlay so the new playback draws onto
                    // an empty line; mRecordPlayStarted, which was cleared at the end, lets the
                    // start marker and counters be set again.
                    processRecordPlayRestart();
                    processRecordPlay();
                }
            }
        });
    }

    private void initMap(View view) {
        mMapView = view.findViewById(R.id.record_play_map_view);
        mMapboxMap = mMapView.getMapboxMap();
        // Initial map center, shown at zoom 14 until the record's track is known.
        Point testPoint = Point.fromLngLat(116.40152, 39.90768);
        mMapManager.initMap(mMapView, mMapboxMap, testPoint, 14.0);

        if (mRecordManager != null) {
            mRecordManager.getRecordDetail(mRecordId, new IGetRecordDetailListener() {

                @Override
                public void onGetMyRecordDetail(RecordData recordData) {
                    if (recordData == null) {
                        return;
                    }
                    ArrayList<ArrayList<Double>> coordinateList = recordData.getCoordinateList();
                    // Both lists are emptied first so a repeated load does not mix its points with
                    // those of an earlier one.
                    if (mPointList != null) {
                        mPointList.clear();
                    } else {
                        mPointList = new ArrayList<>();
                    }
                    if (mCurrentPointList != null) {
                        mCurrentPointList.clear();
                    } else {
                        mCurrentPointList = new ArrayList<>();
                    }

                    ArrayList<Point> pointList = null;
                    if (coordinateList != null && coordinateList.size() != 0) {
                        pointList = new ArrayList<>();

                        for (int i = 0; i < coordinateList.size(); i++) {
                            List<Double> point = coordinateList.get(i);
                            // Entries with two or more values are kept, read as longitude then
                            // latitude; a third value (altitude) is not needed for playback.
                            if (point != null && point.size() >= 2) {
                                pointList.add(Point.fromLngLat(point.get(0), point.get(1)));
                            }
                        }
                    }

                    // pointList stays null when the record has no coordinates; the next check
                    // turns that into an empty list so the button's size check still works.
                    mPointList = pointList;

                    if (mPointList == null || mPointList.size() == 0) {
                        mPointList = new ArrayList<>();
                        return;
                    }

                    Point startPoint = mPointList.get(0);

                    if (mRecordPlayModel == null) {
                        mRecordPlayModel = new RecordPlayModel(mMapView);
                    }

                    // The level from getLineLevel and the center from getCenterPoint, which also
                    // takes a copy of the first point, are passed to updateWorldCenterPoint, which
                    // takes latitude before longitude.
                    float maxLevel = mRecordPlayModel.getLineLevel(mPointList);
                    Point point = Point.fromLngLat(startPoint.longitude(), startPoint.latitude());
                    Point centerPoint = mRecordPlayModel.getCenterPoint(mPointList, point);
                    mMapManager.updateWorldCenterPoint(mMapView, centerPoint.latitude(), centerPoint.longitude(), maxLevel);
                }
            });
        }

    }

    /**
     * Called from the button on entering playing. The timer and task are created only if they are
     * absent, so resuming after a pause reuses the running timer. After the end, which nulls both,
     * a new pair is made and scheduled to start at once.
     */
    private void processRecordPlay() {
        if (mRecordPlayState == RecordConstant.RECORD_PLAY_STATE_PLAYING) {

            if (!mRecordPlayStarted) {
                Point startPoint = mPointList.get(0);
                mRecordPlayModel.drawRecordTerminalPoint(mContext, startPoint, R.mipmap.business_record_track_start_point);
                mRecordPlayStarted = true;
                initRecordPlayData();
            }
        }

        if (mPlayTimer == null) {
            mPlayTimer = new Timer();
        }

        if (mPlayTimerTask == null) {
            mPlayTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Pausing leaves the timer running, so each tick checks the state here.
                    if (mRecordPlayState != RecordConstant.RECORD_PLAY_STATE_PLAYING) {
                        return;
                    }

                    drawRecordLine();

                }
            };
            mPlayTimer.schedule(mPlayTimerTask, 0, PLAY_COUNT_DOWN_TIME);
        }
    }

    /**
     * Example: 120 points give 120 / 50 = 2 points per tick, while 30 points give 0, which is
     * raised to 1.
     */
    private void initRecordPlayData() {
        mPointLen = mPointList.size();
        mPlayUnit = mPointLen / PLAY_DIVIDE;
        if (mPlayUnit < 1) {
            mPlayUnit = 1;
        }
        //clear
        mCurrentPos = 0;
    }

    /**
     * Runs on the timer's thread. Each tick copies up to mPlayUnit points starting at mCurrentPos;
     * with 125 points and a unit of 2, the tick at position 124 takes the else branch and adds
     * only point 124. The tick after the last point is added places the end marker and ends
     * playback, and the line is redrawn in every case.
     */
    private void drawRecordLine() {
        if (mCurrentPos >= mPointLen) {
            Point endPoint = mPointList.get(mPointLen - 1);
            mRecordPlayModel.drawRecordTerminalPoint(mContext, endPoint, R.mipmap.business_record_track_end_point);
            //clear info

            processRecordPlayEnd();
        } else {
            if (mCurrentPos + mPlayUnit < mPointLen) {
                for (int i = mCurrentPos; i < mCurrentPos + mPlayUnit; i++) {
                    Point currentPoint = mPointList.get(i);
                    mCurrentPointList.add(currentPoint);
                }
                //update current pos
                mCurrentPos = mCurrentPointList.size();
            } else {
                for (int i = mCurrentPos; i < mPointLen; i++) {
                    Point currentPoint = mPointList.get(i);
                    mCurrentPointList.add(currentPoint);
                }

                //update current pos
                mCurrentPos = mCurrentPointList.size();

            }
        }

        mRecordPlayModel.drawRecordLine(mCurrentPointList, mRecordType);

    }

    /**
     * Cancels and clears both timer objects so that a later processRecordPlay builds fresh ones,
     * then marks the playback finished.
     */
    private void processRecordPlayEnd() {
        if (mPlayTimer != null) {
            mPlayTimer.cancel();
            mPlayTimer = null;
        }

        if (mPlayTimerTask != null) {
            mPlayTimerTask.cancel();
            mPlayTimerTask = null;
        }

        mRecordPlayState = RecordConstant.RECORD_PLAY_STATE_FINISH;
        mRecordPlayStarted = false;
        // Reached on the timer's thread: the button is changed on the main thread.
        mTvOperate.post(new Runnable() {
            @Override
            public void run() {
                mTvOperate.setText(mTvOperate.getResources().getString(R.string.fragment_record_play_restart));
                mTvOperate.setBackgroundResource(R.drawable.bg_record_dialog_btn_confirm);
            }
        });
    }

    /**
     * Resets the counters and erases the drawn line; initRecordPlayData sets the counters again
     * when the next playback starts.
     */
    private void processRecordPlayRestart() {
        mCurrentPointList.clear();
        mPointLen = 0;
        mPlayUnit = 0;
        mCurrentPos = 0;
        mRecordPlayModel.clearRecordLine();
    }

    private void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_popup_record_play_title);
        mLLClose = view.findViewById(R.id.ll_popup_record_play_close);

        mTvTitle.setText(getResources().getString(R.string.fragment_record_play_title) + mTitle);

        mTvOperate = view.findViewById(R.id.tv_record_play_operate);
        // Each new view starts with the start button, whatever state an earlier view left behind.
        mRecordPlayState = RecordConstant.RECORD_PLAY_STATE_INIT;
        mTvOperate.setBackgroundResource(R.drawable.bg_record_dialog_btn_confirm);
        mTvOperate.setText(getResources().getString(R.string.fragment_record_play_start));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // initListener must follow initView, which finds the close and play views that it attaches
        // to.
        View view = inflater.inflate(R.layout.popup_record_play, container, false);

        initMap(view);
        initView(view);
        initListener();

        return view;
    }

    /**
     * Stopping the timer here keeps the task from drawing after the view is gone. Map teardown
     * errors are caught and printed only when DEBUG is set.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //clear timer task
        if (mPlayTimer != null) {
            mPlayTimer.cancel();
            mPlayTimer = null;
        }

        if (mPlayTimerTask != null) {
            mPlayTimerTask.cancel();
            mPlayTimerTask = null;
        }

        try {
            mMapManager.removeMap(mMapboxMap);
            mMapView.removeAllViews();
            mMapView.onDestroy();
        } catch (Exception e) {
            if (DEBUG) e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog window fill the screen. The background is set twice, and the later
        // bg_record_dialog resource is the one that stays.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.width = width;
            attributes.height = height;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
            window.setBackgroundDrawableResource(R.drawable.bg_record_dialog);
        }
    }

}
