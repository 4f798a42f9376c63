/*
 * Shows a bottom popup where the user names, describes and types a finished track record before
 * saving it. The constructor takes the RecordData and looks up the search manager and the type
 * list. onCreate then binds the views and fills in the record's distance, duration, climb, descent
 * and start and end coordinates. It also starts reverse geocoding of both endpoints and attaches
 * the listeners. Confirm writes the edited name, type and description back into the same
 * RecordData and hands it to the registered OnRecordInfoPopupListener. Picking a type goes through
 * RecordTypeDialog, which needs a FragmentManager from setFragmentManager and reports an index
 * into the record type list.
 */
package com.telnodor.offroadearth.business.record.core.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.telnodor.offroadearth.business.record.core.R;
import com.telnodor.offroadearth.business.record.core.manage.RecordLocalManager;
import com.telnodor.offroadearth.business.record.core.manage.RecordStatHelper;
import com.telnodor.offroadearth.business.record.inter.data.RecordData;
import com.telnodor.offroadearth.business.search.inter.SearchManager;
import com.telnodor.offroadearth.business.search.inter.listener.IRecodeSearchListener;
import com.lxj.xpopup.core.BottomPopupView;

import app.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.registry.InstanceCache;

public class RecordSaveInfoPopup extends BottomPopupView {

    private EditText mEtRecordName;
    private EditText mEtDesc;
    private TextView mTvType;
    private ArrayList<String> mRecordTypeList;
    /**
     * Index of the chosen type in mRecordTypeList. It starts at 0 and changes only when a row is
     * picked in RecordTypeDialog.
     */
    private int mRecordType = 0;
    private TextView mTvRecordNameNumber;
    private TextView mTvRecordDescNumber;
    /**
     * The record is edited in place: confirm writes name, type and description into this object
     * and passes the same instance to the listener.
     */
    private RecordData mRecordData;
    private TextView mTvAltitudeDownTotal;
    private TextView mTvAltitudeUpTotal;
    private TextView mTvCostTime;
    private TextView mTvDistance;
    private TextView mTvEndName;
    private TextView mTvEndPos;
    private TextView mTvEndCopy;
    private TextView mTvStartName;
    private TextView mTvStartPos;
    private TextView mTvStartCopy;
    /**
     * Name saved when the name field is empty. It always matches the current hint text, because
     * both are assigned together.
     */
    private String mDefaultRecordName;
    private OnRecordInfoPopupListener mListener;
    /**
     * Null until setFragmentManager is called, and while it is null a tap on the type field does
     * nothing.
     */
    private FragmentManager mFragmentManager;
    /**
     * Time of the last accepted save, in milliseconds. Confirm taps less than RECORD_SAVE_TIME_OUT
     * after it are dropped: after a save accepted at 10,000, a tap at 11,500 gives 1,500 < 2,000
     * and returns.
     */
    private long mLastClickTime = 0;
    private static final long RECORD_SAVE_TIME_OUT = 2000;
    private SearchManager mSearchManager;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private LinearLayout mLLBack;

    public RecordSaveInfoPopup(@NonNull Context context, RecordData recordData) {
        super(context);
        mRecordData = recordData;
        // Looked up once here and reused for both reverse geocode lookups in updateLocationName.
        mSearchManager = InstanceCache.get(SearchManager.class);
        // RecordTypeDialog loads its rows from the same manager method, so the position it reports
        // can be used as an index into this list.
        mRecordTypeList = RecordLocalManager.getInstance().getRecordTypeList();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_record_info_input;
    }

    @Override
    public void onCreate() {
        // initView must run first, because it assigns the view fields that initClickListener
        // attaches listeners to; in the other order those calls would hit null.
        initView();
        initClickListener();
    }

    private void initClickListener() {
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mEtRecordName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the name is cleared, the hint is rebuilt with the current time.
                // mDefaultRecordName is updated to match, and that value is what confirm
                // saves for an empty name.
                if (s == null || s.length() == 0) {
                    // 恢复默认名称
                    mDefaultRecordName = getContext().getResources().
                            getString(R.string.business_record_et_name_default_prefix) + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                    mEtRecordName.setHint(mDefaultRecordName);
                }
                // Only the typed text is counted, not the hint, so a cleared field shows 0.
                int size = 0;
                if (!TextUtils.isEmpty(mEtRecordName.getText())) {
                    size = mEtRecordName.getText().length();

                }
                mTvRecordNameNumber.setText(getResources().getString(R.string.business_record_tv_name_text_number, size));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int size = 0;
                if (!TextUtils.isEmpty(mEtDesc.getText())) {
                    size = mEtDesc.getText().length();
                }
                mTvRecordDescNumber.setText(getResources().getString(R.string.business_record_tv_describe_text_number, size));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Copies the displayed start coordinate string as produced by AppConfig.formatCoordinate,
        // not the raw latitude and longitude.
        mTvStartCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(mTvStartPos.getText().toString());
                RecordStatHelper.onStartCoordCopy();
            }
        });

        mTvEndCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(mTvEndPos.getText().toString());
                RecordStatHelper.onEndCoordCopy();
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name, type and description are written into mRecordData before the throttle
                // check. A tap dropped by the 2000 ms window still rewrites these fields but sends
                // no second save.
                String recordName = mEtRecordName.getText().toString();
                if (TextUtils.isEmpty(recordName)) {
                    mRecordData.setRecordName(mDefaultRecordName);
                } else {
                    mRecordData.setRecordName(recordName);
                }
                mRecordData.setType(mRecordType);
                String recordDes = mEtDesc.getText().toString();
                // An empty description is not written, so mRecordData keeps whatever describe
                // value it already had.
                if (!TextUtils.isEmpty(recordDes)) {
                    mRecordData.setDescribe(recordDes);
                }
                long cur = System.currentTimeMillis();
                if (cur - mLastClickTime < RECORD_SAVE_TIME_OUT) {
                    return;
                }
                RecordStatHelper.onSave();
                mLastClickTime = cur;
                AppConfig.showLoadingToast(getContext(), "保存中");
                // With no listener, the loading toast still shows and the popup still dismisses,
                // but this class passes the record nowhere.
                if (mListener != null) {
                    mListener.onSave(mRecordData);
                }
                dismiss();
            }
        });

        mTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragmentManager == null) {
                    return;
                }
                RecordTypeDialog dialog = new RecordTypeDialog();
                // The current type is handed over before show, so the dialog's adapter can mark it
                // when the dialog's view is built.
                dialog.updateSelectType(mRecordType);
                dialog.show(mFragmentManager, "select_record_dialog_fragment");
                // The listener is set after show. It is only read when a row is tapped, so it just
                // has to be in place before the user picks.
                dialog.setSelectDialogListener(new RecordTypeDialog.SelectDialogListener() {
                    @Override
                    public void onSelectDialogListener(int selectType) {
                        mRecordType = selectType;
                        // Only the label changes here. The type reaches mRecordData when confirm
                        // is tapped.
                        mTvType.setText(mRecordTypeList.get(mRecordType));
                    }
                });
            }
        });
    }

    private void copyToClipboard(String text) {
        // Empty text is skipped, so neither the clipboard nor the toast changes.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", text);
        // setPrimaryClip replaces whatever the clipboard held; the "text" label only describes the
        // clip.
        clipboard.setPrimaryClip(clipData);
        AppConfig.showToast(getContext(), getContext().getString(R.string.business_record_toast_copy));
    }

    private void initView() {
        mLLBack = findViewById(R.id.ll_record_info_back);
        mEtRecordName = findViewById(R.id.et_record_info_name);
        // The default name is set here, e.g. prefix + "20240101093000", and refreshed whenever the
        // name field is cleared. A save uses the value shown in the hint.
        mDefaultRecordName = getContext().getResources().getString(R.string.business_record_et_name_default_prefix) + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        mEtRecordName.setHint(mDefaultRecordName);
        mTvRecordNameNumber = findViewById(R.id.tv_record_info_name_number);
        int size = 0;
        if (!TextUtils.isEmpty(mEtRecordName.getText())) {
            size = mEtRecordName.getText().length();
        }
        mTvRecordNameNumber.setText(getResources().getString(R.string.business_record_tv_name_text_number, size));

        mEtDesc = findViewById(R.id.et_record_info_describe);
        mTvRecordDescNumber = findViewById(R.id.tv_record_into_describe_number);
        // The description field starts empty, so its counter is set to 0 directly rather than
        // measured like the name.
        mTvRecordDescNumber.setText(getResources().getString(R.string.business_record_tv_describe_text_number, 0));
        mTvType = findViewById(R.id.tv_record_info_type);

        mTvStartName = findViewById(R.id.tv_add_record_start_location_name);
        mTvStartPos = findViewById(R.id.tv_add_record_start_coord);
        mTvStartCopy = findViewById(R.id.tv_add_record_start_coord_copy);

        mTvEndName = findViewById(R.id.tv_add_record_end_location_name);
        mTvEndPos = findViewById(R.id.tv_add_record_end_coord);
        mTvEndCopy = findViewById(R.id.tv_add_record_end_coord_copy);

        mTvDistance = findViewById(R.id.tv_add_record_distance_value);
        // Distance, climb and descent all go through AppConfig.formatDistance, so they share its
        // units and rounding.
        mTvDistance.setText(AppConfig.formatDistance(mRecordData.getDistance()));

        mTvCostTime = findViewById(R.id.tv_add_record_cost_time_value);
        // cost is in milliseconds. For example, 3,723,000 ms gives hours=1, minutes=2, seconds=3, shown as
        // "01:02:03". Hours are not wrapped, so 100 hours or more shows three digits.
        long cost = mRecordData.getCostTime();
        long hours = cost / (1000 * 60 * 60);
        long minutes = cost % (1000 * 60 * 60) / (1000 * 60);
        long seconds = cost % (1000 * 60) / 1000;
        mTvCostTime.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));

        mTvAltitudeUpTotal = findViewById(R.id.tv_add_record_altitude_up_total_value);
        mTvAltitudeUpTotal.setText(AppConfig.formatDistance(mRecordData.getAccumulateClimb()));

        mTvAltitudeDownTotal = findViewById(R.id.tv_add_record_altitude_down_total_value);
        mTvAltitudeDownTotal.setText(AppConfig.formatDistance(mRecordData.getAccumulateDecline()));

        mTvCancel = findViewById(R.id.tv_record_info_cancel);
        mTvConfirm = findViewById(R.id.tv_record_info_save);

        // These formatted strings are what the two copy buttons put on the clipboard.
        mTvStartPos.setText(AppConfig.formatCoordinate(mRecordData.getStartLat(), mRecordData.getStartLon(), ""));
        mTvEndPos.setText(AppConfig.formatCoordinate(mRecordData.getEndLat(), mRecordData.getEndLon(), ""));

        // Runs last, once every view field it touches has been assigned.
        updateLocationName();
    }

    private void updateLocationName() {
        if (mRecordData == null) {
            return;
        }
        // The end lookup starts only inside the start lookup's callback, so the two requests run
        // one after the other. If the start callback never arrives, the end name is never shown.
        mSearchManager.searchReGeoCode(mRecordData.getStartLat(), mRecordData.getStartLon(), new IRecodeSearchListener() {
            @Override
            public void onSearchComplete(ArrayList<String> names, boolean isOversea) {
                // Only the first returned name is used. With a null or empty result the name view
                // keeps its layout visibility.
                if (names != null && names.size() > 0) {
                    final String name = names.get(0);
                    // post queues the text and visibility change on the view's UI thread,
                    // whichever thread the search callback runs on.
                    mTvStartPos.post(new Runnable() {
                        @Override
                        public void run() {
                            mTvStartName.setText(name);
                            mTvStartName.setVisibility(View.VISIBLE);
                        }
                    });
                }

                mSearchManager.searchReGeoCode(mRecordData.getEndLat(), mRecordData.getEndLon(), new IRecodeSearchListener() {
                    @Override
                    public void onSearchComplete(ArrayList<String> names, boolean isOversea) {
                        if (names != null && names.size() > 0) {
                            final String name = names.get(0);
                            // Same pattern as the start name: the first result is shown through
                            // the end coordinate view's queue.
                            mTvEndPos.post(new Runnable() {
                                @Override
                                public void run() {
                                    mTvEndName.setText(name);
                                    mTvEndName.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Must be called before the user taps the type field, otherwise the selector never opens.
     */
    public void setFragmentManager(FragmentManager supportFragmentManager) {
        mFragmentManager = supportFragmentManager;
    }

    /**
     * Receives the edited record on confirm; setting a new one replaces the previous listener.
     */
    public void setOnRecordInfoPopupListener(OnRecordInfoPopupListener listener) {
        mListener = listener;
    }

    /**
     * Called once per accepted confirm tap, just before the popup dismisses, with the same
     * RecordData given to the constructor.
     */
    public interface OnRecordInfoPopupListener {
        void onSave(RecordData recordData);
    }
}
