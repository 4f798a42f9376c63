/*
 * Shows a bottom sheet for editing a record's name, description and type, and sends the edit
 * through RecordLocalManager.editRecord. The constructor copies the record's name, description and
 * type. onCreate fills the views from those copies and wires the click handlers. Confirm checks
 * the input, builds a new RecordShortData, shows a loading dialog, and on either result calls
 * OnRecordEditListener and closes. The type label opens RecordTypeDialog only after
 * setFragmentManager has supplied a manager; until then taps on it do nothing.
 */
package com.telnodor.offroadearth.business.record.core.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.record.core.R;
import com.telnodor.offroadearth.business.record.core.manage.RecordLocalManager;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;
import com.telnodor.offroadearth.business.record.inter.listener.IRecordEditListener;
import com.lxj.xpopup.core.BottomPopupView;

import app.AppConfig;

import java.util.ArrayList;

public class RecordEditPopup extends BottomPopupView {

    private static final String TAG = "RecordEditPopup";
    private static final boolean DEBUG = AppConfig.DEBUG;


    /**
     * Limit on String.length(), which counts UTF-16 units: a 20-unit name passes, a 21-unit name
     * gets the too-long toast and the popup stays open.
     */
    private static final int NEW_NAME_MAX_LENGTH = 20;
    /**
     * Starting type index; the constructor replaces it with the record's own type.
     */
    private static final int TYPE_DEFAULT_FLAG = 0;


    private EditText mEtRecordNameInput;
    private LinearLayout mLlRecordNameClear;
    private EditText mEtRecordDescInput;
    private LinearLayout mLlRecordDescClear;
    private TextView mTvRecordCancel;
    private TextView mTvRecordConfirm;

    /**
     * Source record; only its id and create time are read when the edited copy is built, so it is
     * never changed here.
     */
    private RecordShortData mRecordData;
    /**
     * Name and description as they were at construction; confirm compares the fields against these
     * to tell whether anything changed.
     */
    private String mRecordName;
    private String mRecordDesc;
    private OnRecordEditListener mEditListener;
    private FragmentManager mFragmentManager;

    /**
     * 记录初始类型
     */
    private int mOldType;
    /**
     * Type index chosen in the popup; only the type dialog callback changes it, and confirm
     * compares it with mOldType.
     */
    private int mRecordType = TYPE_DEFAULT_FLAG;
    private TextView mTvType;
    /**
     * Type names indexed by type value; both the initial label and each new selection look up
     * their text here.
     */
    private ArrayList<String> mRecordTypeList;

    /**
     * data must be non-null, since its getters are called straight away.
     */
    public RecordEditPopup(@NonNull Context context, RecordShortData data) {
        super(context);
        this.mRecordData = data;
        this.mRecordName = data.getRecordName();
        this.mRecordDesc = data.getDesc();
        this.mOldType = data.getType();
        this.mRecordType = mOldType;
        this.mRecordTypeList = RecordLocalManager.getInstance().getRecordTypeList();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_edit_record;
    }

    @Override
    public void onCreate() {
        // initView must run first because initListener attaches handlers to the views it finds.
        initView();
        initListener();
    }


    private void initView() {
        mEtRecordNameInput = findViewById(R.id.et_record_edit_name_input);
        mLlRecordNameClear = findViewById(R.id.ll_record_edit_name_clear);
        mEtRecordDescInput = findViewById(R.id.et_record_edit_desc_input);
        mLlRecordDescClear = findViewById(R.id.ll_record_edit_desc_clear);
        mTvRecordCancel = findViewById(R.id.tv_record_edit_cancel);
        mTvRecordConfirm = findViewById(R.id.tv_record_edit_confirm);
        mTvType = findViewById(R.id.tv_record_edit_type);

        if (!TextUtils.isEmpty(mRecordName)) {
            mEtRecordNameInput.setText(mRecordName);
            // Puts the cursor after the last character so typing appends to the existing name.
            mEtRecordNameInput.setSelection(mRecordName.length());
        }

        if (!TextUtils.isEmpty(mRecordDesc)) {
            // 设置描述
            mEtRecordDescInput.setText(mRecordDesc);
        }

        // The label is set only when the stored type indexes into the list. With 3 names and type
        // 3 the check fails and the layout's own text stays.
        if (mRecordTypeList!=null&&mRecordTypeList.size()>0&&mOldType < mRecordTypeList.size()){

            String originType = mRecordTypeList.get(mOldType);
            if (!TextUtils.isEmpty(originType)) {
                mTvType.setText(originType);
            }
        }

    }


    private void initListener() {

        mLlRecordNameClear.setOnClickListener(v -> {
            // Empties only the field; the stored original name stays as the baseline for change
            // detection.
            mEtRecordNameInput.setText("");
        });

        mLlRecordDescClear.setOnClickListener(v -> {
            mEtRecordDescInput.setText("");
        });

        mTvRecordCancel.setOnClickListener(v -> {
            // Cancel drops the stored copies; nothing is sent and no listener is called.
            mRecordName = null;
            mRecordDesc = null;
            // 启动关闭
            dismissPopup();

        });

        mTvRecordConfirm.setOnClickListener(v -> {

            // Each failed check below shows a toast and returns, so the popup stays open for
            // another try.
            String inputName = mEtRecordNameInput.getText().toString();
            if (TextUtils.isEmpty(inputName)) {
                // 提示输入空内容
                AppConfig.showToast(
                        getContext(),
                        getResources().getString(R.string.popup_edit_record_name_empty_toast)
                );
                return;
            }

            if (inputName.length() > NEW_NAME_MAX_LENGTH) {
                // 提示输入内容过长
                AppConfig.showToast(
                        getContext(),
                        getResources().getString(R.string.popup_edit_record_name_max_len_fail)
                );
                return;
            }

            // TextUtils.equals treats null and "" as different, so a record whose description is
            // null counts as changed once confirmed with an empty field.
            String inputDesc = mEtRecordDescInput.getText().toString();
            // 判断是否有更改
            if (TextUtils.equals(mRecordName, inputName)
                    && TextUtils.equals(mRecordDesc, inputDesc)
                    && mOldType == mRecordType
            ) {
                // 没有更改
                AppConfig.showToast(
                        getContext(),
                        getResources().getString(R.string.popup_edit_record_no_update)
                );
                return;
            }

            // Runs after the no-change check, so an unchanged form gets the no-change toast even
            // when offline.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                // 提示网络不可用
                AppConfig.showToast(
                        getContext(),
                        getResources().getString(R.string.popup_edit_record_name_fail_network_toast)
                );
                return;
            }

            // A fresh object keeps the original id and create time with the new values, leaving
            // mRecordData untouched whatever the request does.
            RecordShortData newData = new RecordShortData(
                    mRecordData.getRecordId(),
                    inputName,
                    mRecordData.getCreateTime()
            );
            newData.setDesc(inputDesc);
            newData.setType(mRecordType);

            if (DEBUG) {
                Log.d(TAG, "new name:" + inputName);
                Log.d(TAG, "new desc: " + inputDesc);
                Log.d(TAG, "new type:" + mRecordType);
            }

            // 显示加载中的状态
            AppConfig.showLoadingDialog(
                    getContext(),
                    getResources().getString(R.string.popup_edit_record_name_update_loading)
            );

            // 发起更新请求
            RecordLocalManager.getInstance().editRecord(
                    newData,
                    new IRecordEditListener() {
                        // On failure the message goes to the listener, if one is set, and the
                        // popup closes; nothing is retried.
                        @Override
                        public void onFailed(String msg) {
                            if (DEBUG) {
                                Log.d(TAG, "update record failed msg: " + msg);
                            }
                            if (mEditListener != null) { mEditListener.onEditFailed(msg); }
                            dismissPopup();
                        }

                        // The listener gets the values reported by the manager, not the raw field
                        // text.
                        @Override
                        public void onSuccess(String newName, String newDesc, int newType) {
                            if (DEBUG) {
                                Log.d(TAG, "update record success");
                            }

                            if (mEditListener != null) {
                                mEditListener.onEditSuccess(newName, newDesc, newType);
                            }
                            dismissPopup();

                        }
                    }
            );
        });


        // The type label works only after setFragmentManager; without a manager a tap returns at
        // once.
        mTvType.setOnClickListener(v -> {

            if (mFragmentManager == null) {
                return;
            }

            // A new dialog each tap, preselected with the current choice so an earlier pick in
            // this popup is kept.
            RecordTypeDialog selectDialog = new RecordTypeDialog();
            // 设置初始的值
            selectDialog.updateSelectType(mRecordType);

            selectDialog.show(mFragmentManager, "select_record_dialog_fragment");
            selectDialog.setSelectDialogListener(new RecordTypeDialog.SelectDialogListener() {
                @Override
                public void onSelectDialogListener(int index) {
                    // The choice is only held locally; it is sent only when confirm is pressed.
                    mRecordType = index;
                    mTvType.setText(mRecordTypeList.get(mRecordType));
                }
            });
        });
    }

    /**
     * Hides the keyboard for both fields, then posts dismiss to the UI thread so it can be called
     * from request callbacks. Without an activity the popup stays open.
     */
    private void dismissPopup() {
        AppConfig.hideSoftInput(getContext(), mEtRecordNameInput);
        AppConfig.hideSoftInput(getContext(), mEtRecordDescInput);

        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                dismiss();
            });
        }
    }



    /**
     * Callbacks for the edit request; success carries the name, description and type from the
     * manager.
     */
    public interface OnRecordEditListener {

        /**
         * 编辑记录成功回调
         * @param newName 新的记录名称
         */
        void onEditSuccess(String newName, String newDesc, int newType);

        /**
         * 编辑记录失败回调
         * @param msg
         */
        void onEditFailed(String msg);

    }

    /**
     * 持有fragment管理
     * @param fragmentManager
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }


    public void setRecordEditListener(OnRecordEditListener recordEditListener) {
        // Optional; with no listener a finished request only closes the popup.
        this.mEditListener = recordEditListener;
    }




}
