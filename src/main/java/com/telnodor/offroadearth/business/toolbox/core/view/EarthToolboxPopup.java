/*
 * Bottom popup that lets the user pick one exclusive map tool (coordinate, distance or area
 * measurement) and flip four independent display switches (compass, scale bar, lat/lng, altitude).
 * onCreate binds the views, then restores each switch's look from LayerSettings, then wires the
 * click handlers. A tool tap goes through updateSelectedIndex, dismisses the popup and notifies
 * the listener only when the tool was turned on. A switch tap flips its flag and persists it to
 * PrefsHolder.sPrefs and LayerSettings before the listener hears the new value.
 */
package com.telnodor.offroadearth.business.toolbox.core.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnodor.offroadearth.business.toolbox.core.R;
import com.lxj.xpopup.core.BottomPopupView;

import app.AppConfig;
import app.layer.LayerSettings;
import app.layer2.PrefsHolder;

public class EarthToolboxPopup extends BottomPopupView {
    private static final String TAG = "EarthToolboxPopup";
    private static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * Values for mSelectIndex. NORMAL (0) means no exclusive tool is active. Only COORD,
     * MEASURE_DISTANCE and MEASURE_AREA take part in the exclusive selection. The compass has its
     * own flag instead.
     */
    private static final int TOOL_BOX_NORMAL_INDEX = 0;
    private static final int TOOL_BOX_COORD_INDEX = 1;
    private static final int TOOL_BOX_MEASURE_DISTANCE_INDEX = 2;
    private static final int TOOL_BOX_MEASURE_AREA_INDEX = 3;
    private static final int TOOL_BOX_COMPASS_INDEX = 4;
    /**
     * Lives only in this instance and is never persisted. Each new popup therefore starts with no
     * tool highlighted, whatever tool was active before.
     */
    private int mSelectIndex = TOOL_BOX_NORMAL_INDEX;

    private LinearLayout mLLCoord;
    private TextView mTvCoord;
    private ImageView mIvCoord;
    private LinearLayout mLLMeasureDistance;
    private TextView mTvMeasureDistance;
    private ImageView mIvMeasureDistance;
    private LinearLayout mLLMeasureArea;
    private TextView mTvMeasureArea;
    private ImageView mIvMeasureArea;
    private LinearLayout mLlCompass;
    private ImageView mIvCompass;
    private TextView mTvCompass;
    /**
     * The four switch flags are independent of one another and of mSelectIndex. Each is read from
     * LayerSettings in initView and written back by its update method.
     */
    private boolean mCompassSelected;
    private LinearLayout mLlScaleBar;
    private boolean mScaleBarSelected;
    private TextView mTvScaleBar;
    private ImageView mIvScaleBar;
    private LinearLayout mLlLatlng;
    private ImageView mIvLatlng;
    private boolean mLatlngSelected;
    private TextView mTvLatlng;
    private LinearLayout mLlAltitude;
    private ImageView mIvAltitude;
    private boolean mAltitudeSelected;
    private TextView mTvAltitude;

    /**
     * The image and text of the currently highlighted exclusive tool, or null when none is
     * highlighted. updateSelectedIndex clears these before it highlights another tool, which keeps
     * at most one tool lit.
     */
    private ImageView mIvSelected;
    private TextView mTvSelected;

    /**
     * Set from outside with setToolboxClickListener. The three tool handlers check it for null.
     * The four switch handlers call it directly.
     */
    private OnToolboxClickListener mListener;

    public EarthToolboxPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        // The order matters: initClickListener uses the views that initView looks up, so it must
        // run second.
        initView();
        initClickListener();
    }

    private void initView() {
        mLLCoord = findViewById(R.id.ll_earth_toolbox_ic_coord);
        mTvCoord = findViewById(R.id.tv_earth_toolbox_ic_coord);
        mIvCoord = findViewById(R.id.iv_earth_toolbox_ic_coord);
        mLLMeasureDistance = findViewById(R.id.ll_earth_toolbox_ic_distance);
        mTvMeasureDistance = findViewById(R.id.tv_earth_toolbox_ic_distance);
        mIvMeasureDistance = findViewById(R.id.iv_earth_toolbox_ic_distance);
        mLLMeasureArea = findViewById(R.id.ll_earth_toolbox_ic_area);
        mTvMeasureArea = findViewById(R.id.tv_earth_toolbox_ic_area);
        mIvMeasureArea = findViewById(R.id.iv_earth_toolbox_ic_area);
        mLlCompass = findViewById(R.id.ll_earth_toolbox_ic_compass);
        mTvCompass = findViewById(R.id.tv_earth_toolbox_ic_compass);
        mIvCompass = findViewById(R.id.iv_earth_toolbox_ic_compass);
        // The compass and scale bar mark their image and text as selected. The lat/lng and
        // altitude rows below mark the whole row layout instead. Each update method must keep the
        // same target its row uses here.
        mCompassSelected = LayerSettings.getInstance().earthCompassSwitch;
        mTvCompass.setSelected(mCompassSelected);
        mIvCompass.setSelected(mCompassSelected);
        if (mCompassSelected) {
            mTvCompass.setTextColor(getResources().getColor(R.color.earth_toolbox_ic_text_highlight));
            mIvCompass.setBackgroundResource(R.mipmap.ic_earth_toolbox_compass_highlight);
        } else {
            mTvCompass.setTextColor(getResources().getColor(R.color.earth_toolbox_ic_text_normal));
            mIvCompass.setBackgroundResource(R.mipmap.ic_earth_toolbox_compass_normal);
        }

        mLlScaleBar = findViewById(R.id.ll_earth_toolbox_ic_scale_bar);
        mTvScaleBar = findViewById(R.id.tv_earth_toolbox_ic_scale_bar);
        mIvScaleBar = findViewById(R.id.iv_earth_toolbox_ic_scale_bar);
        mScaleBarSelected = LayerSettings.getInstance().scaleBarSwitch;
        mTvScaleBar.setSelected(mScaleBarSelected);
        mIvScaleBar.setSelected(mScaleBarSelected);
        if (mScaleBarSelected) {
            mTvScaleBar.setTextColor(getResources().getColor(R.color.earth_toolbox_ic_text_highlight));
            mIvScaleBar.setBackgroundResource(R.mipmap.ic_earth_tool_scale_bar_highlight);
        } else {
            mTvScaleBar.setTextColor(getResources().getColor(R.color.earth_toolbox_ic_text_normal));
            mIvScaleBar.setBackgroundResource(R.mipmap.ic_earth_tool_scale_bar_normal);
        }

        mLlLatlng = findViewById(R.id.ll_earth_toolbox_ic_latlng);
        mIvLatlng = findViewById(R.id.iv_earth_toolbox_ic_latlng);
        mTvLatlng = findViewById(R.id.tv_earth_toolbox_ic_latlng);
        // Only the row container gets the selected state. The text colour and image background are
        // set by hand so the look matches the persisted flag.
        mLatlngSelected =  LayerSettings.getInstance().latLngSwitch;
        mLlLatlng.setSelected(mLatlngSelected);
        if (mLatlngSelected) {
            mTvLatlng.setTextColor(getResources().getColor(R.color.earth_toolbox_ic_text_highlight));
            mIvLatlng.setBackgroundResource(R.mipmap.ic_earth_tool_lat_lng_highlight);
        } else {
            mTvLatlng.setTextColor(getResources().getColor(R.color.earth_toolbox_ic_text_normal));
            mIvLatlng.setBackgroundResource(R.mipmap.ic_earth_tool_lat_lng_normal);
        }

        mLlAltitude = findViewById(R.id.ll_earth_toolbox_ic_altitude);
        mIvAltitude = findViewById(R.id.iv_earth_toolbox_ic_altitude);
        mTvAltitude = findViewById(R.id.tv_earth_toolbox_ic_altitude);
        mAltitudeSelected =  LayerSettings.getInstance().altitudeSwitch;
        mLlAltitude.setSelected(mAltitudeSelected);
        if (mAltitudeSelected) {
            mTvAltitude.setTextColor(getResources().getColor(R.color.earth_toolbox_ic_text_highlight));
            mIvAltitude.setBackgroundResource(R.mipmap.ic_earth_tool_altitude_highlight);
        } else {
            mTvAltitude.setTextColor(getResources().getColor(R.color.earth_toolbox_ic_text_normal));
            mIvAltitude.setBackgroundResource(R.mipmap.ic_earth_tool_altitude_normal);
        }
    }

    private void initClickListener() {
        mLLCoord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the active tool turns it off. Example: with mSelectIndex 0, tapping
                // coord gives selected=true, highlights coord, sets the index to 1 and calls
                // onCoordSelected. Tapping coord again gives selected=false, clears the highlight,
                // resets the index to 0 and sends no callback. Tapping distance while coord is
                // active moves the highlight to distance.
                boolean selected = mSelectIndex != TOOL_BOX_COORD_INDEX;
                updateSelectedIndex(TOOL_BOX_COORD_INDEX, selected);
                // The popup closes on every tool tap, whether the tool was turned on or off. The
                // listener is called only on turn-on.
                dismiss();
                if (selected) {
                    if (mListener != null) {
                        mListener.onCoordSelected();
                    }
                }
            }
        });
        mLLMeasureDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = mSelectIndex != TOOL_BOX_MEASURE_DISTANCE_INDEX;
                updateSelectedIndex(TOOL_BOX_MEASURE_DISTANCE_INDEX, selected);
                dismiss();
                if (selected) {
                    if (mListener != null) {
                        mListener.onMeasureDistanceSelected();
                    }
                }
            }
        });
        mLLMeasureArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = mSelectIndex != TOOL_BOX_MEASURE_AREA_INDEX;
                updateSelectedIndex(TOOL_BOX_MEASURE_AREA_INDEX, selected);
                dismiss();
                if (selected) {
                    if (mListener != null) {
                        mListener.onMeasureAreaSelected();
                    }
                }
            }
        });

        // The compass and scale bar switches leave the popup open so the user can flip several at
        // once. The lat/lng and altitude switches below dismiss it.
        mLlCompass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCompassSelected = !mCompassSelected;
                updateCompassSelected();
                // The flag is persisted before this call, so the listener already sees
                // LayerSettings updated.
                mListener.onCompassSelected(mCompassSelected);
            }
        });

        mLlScaleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScaleBarSelected = !mScaleBarSelected;
                updateScaleBarSelected();
                mListener.onScaleBarSelected(mScaleBarSelected);
            }
        });

        // The popup is dismissed before the listener is notified, so the listener runs after the
        // popup starts closing.
        mLlLatlng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLatlngSelected = !mLatlngSelected;
                updateLatlngSelected();
                dismiss();
                mListener.onLatlngSwitchSelected(mLatlngSelected);
            }
        });

        mLlAltitude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAltitudeSelected = !mAltitudeSelected;
                updateAltitudeSelected();
                dismiss();
                mListener.onAltitudeSwitchSelected(mAltitudeSelected);
            }
        });
    }

    /**
     * Writes the flag to preferences, mirrors it into LayerSettings.altitudeSwitch, then redraws
     * the row. cancelSelectAltitude reuses it, so an external cancel is persisted the same way as
     * a tap.
     */
    private void updateAltitudeSelected() {
        LayerSettings.getInstance();
        // Each switch uses its own preference key. A saved value is restored only if this key
        // matches the one LayerSettings loads from.
        PrefsHolder.sPrefs.putBoolean("sp_key_altitude_switch", mAltitudeSelected);
        LayerSettings.altitudeSwitch = mAltitudeSelected;
        mLlAltitude.setSelected(mAltitudeSelected);
        if (mAltitudeSelected) {
            mTvAltitude.setTextColor(getResources().getColor(R.color.earth_toolbox_ic_text_highlight));
            mIvAltitude.setBackgroundResource(R.mipmap.ic_earth_tool_altitude_highlight);
        } else {
            mTvAltitude.setTextColor(getResources().getColor(R.color.earth_toolbox_ic_text_normal));
            mIvAltitude.setBackgroundResource(R.mipmap.ic_earth_tool_altitude_normal);
        }
    }

    /**
     * Same persist-then-redraw steps as the altitude update. Here the selected state goes on the
     * image and text rather than the row, matching initView.
     */
    private void updateCompassSelected() {
        LayerSettings.getInstance();
        PrefsHolder.sPrefs.putBoolean("sp_key_earth_compass_switch", mCompassSelected);
        LayerSettings.earthCompassSwitch = mCompassSelected;
        mIvCompass.setSelected(mCompassSelected);
        mTvCompass.setSelected(mCompassSelected);
        if (mCompassSelected) {
            mTvCompass.setTextColor(getResources().getColor(R.color.earth_toolbox_ic_text_highlight));
            mIvCompass.setBackgroundResource(R.mipmap.ic_earth_toolbox_compass_highlight);
        } else {
            mTvCompass.setTextColor(getResources().getColor(R.color.earth_toolbox_ic_text_normal));
            mIvCompass.setBackgroundResource(R.mipmap.ic_earth_toolbox_compass_normal);
        }
    }

    /**
     * Shared by the lat/lng tap handler and cancelSelectLatLng. Both therefore persist the flag
     * and redraw the row in the same way.
     */
    private void updateLatlngSelected() {
        LayerSettings.getInstance();
        PrefsHolder.sPrefs.putBoolean("sp_key_latlng_switch", mLatlngSelected);
        LayerSettings.latLngSwitch = mLatlngSelected;
        mLlLatlng.setSelected(mLatlngSelected);
        if (mLatlngSelected) {
            mTvLatlng.setTextColor(getResources().getColor(R.color.earth_toolbox_ic_text_highlight));
            mIvLatlng.setBackgroundResource(R.mipmap.ic_earth_tool_lat_lng_highlight);
        } else {
            mTvLatlng.setTextColor(getResources().getColor(R.color.earth_toolbox_ic_text_normal));
            mIvLatlng.setBackgroundResource(R.mipmap.ic_earth_tool_lat_lng_normal);
        }
    }

    /**
     * Persists the scale bar flag and redraws its image and text, with the same selected targets
     * that initView uses.
     */
    private void updateScaleBarSelected() {
        LayerSettings.getInstance();
        PrefsHolder.sPrefs.putBoolean("sp_key_scale_bar_switch", mScaleBarSelected);
        LayerSettings.scaleBarSwitch = mScaleBarSelected;
        mIvScaleBar.setSelected(mScaleBarSelected);
        mTvScaleBar.setSelected(mScaleBarSelected);
        if (mScaleBarSelected) {
            mTvScaleBar.setTextColor(getResources().getColor(R.color.earth_toolbox_ic_text_highlight));
            mIvScaleBar.setBackgroundResource(R.mipmap.ic_earth_tool_scale_bar_highlight);
        } else {
            mTvScaleBar.setTextColor(getResources().getColor(R.color.earth_toolbox_ic_text_normal));
            mIvScaleBar.setBackgroundResource(R.mipmap.ic_earth_tool_scale_bar_normal);
        }
    }

    /**
     * Turns the old highlight off first. Then, if selected, it lights the image and text for
     * newIndex and records that index. When selected is false, the index falls back to NORMAL and
     * nothing is lit.
     */
    private void updateSelectedIndex(int newIndex, boolean selected) {
        if (mIvSelected != null) {
            mIvSelected.setSelected(false);
            mIvSelected = null;
        }
        if (mTvSelected != null) {
            mTvSelected.setSelected(false);
            mTvSelected = null;
        }
        if (!selected) {
            mSelectIndex = TOOL_BOX_NORMAL_INDEX;
            return;
        } else {
            // An index other than the three tool indices lights nothing but is still stored in
            // mSelectIndex.
            if (newIndex == TOOL_BOX_COORD_INDEX) {
                mIvSelected = mIvCoord;
                mTvSelected = mTvCoord;
                mIvSelected.setSelected(true);
                mTvSelected.setSelected(true);
            } else if (newIndex == TOOL_BOX_MEASURE_DISTANCE_INDEX) {
                mIvSelected = mIvMeasureDistance;
                mTvSelected = mTvMeasureDistance;
                mIvSelected.setSelected(true);
                mTvSelected.setSelected(true);
            } else if (newIndex == TOOL_BOX_MEASURE_AREA_INDEX) {
                mIvSelected = mIvMeasureArea;
                mTvSelected = mTvMeasureArea;
                mIvSelected.setSelected(true);
                mTvSelected.setSelected(true);
            }
        }
        mSelectIndex = newIndex;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_earth_toolbox_popup;
    }

    /**
     * Must be called before the user can tap a switch row, because those handlers call the
     * listener without a null check.
     */
    public void setToolboxClickListener(OnToolboxClickListener listener) {
        mListener = listener;
    }

    /**
     * The three tool callbacks take no argument and fire only when a tool is turned on. The four
     * switch callbacks receive the new state, which has already been persisted.
     */
    public interface OnToolboxClickListener {
        void onCoordSelected();

        void onMeasureDistanceSelected();

        void onMeasureAreaSelected();

        void onCompassSelected(boolean selected);

        void onScaleBarSelected(boolean selected);

        void onLatlngSwitchSelected(boolean selected);

        void onAltitudeSwitchSelected(boolean selected);
    }

    /**
     * Turns lat/lng off from outside, for example when the map side cancels it. It persists the
     * flag and redraws the row without dismissing the popup or notifying the listener.
     */
    public void cancelSelectLatLng() {
        mLatlngSelected = false;
        updateLatlngSelected();
    }

    /**
     * Same as cancelSelectLatLng, for the altitude switch.
     */
    public void cancelSelectAltitude() {
        mAltitudeSelected = false;
        updateAltitudeSelected();
    }
}
