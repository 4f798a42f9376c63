/*
 * Shows a centered popup for renaming a record through RecordLocalManager.renameRecord. Confirm
 * checks the field for emptiness, length and network, then writes the new name into the caller's
 * RecordShortData and sends that same object. On failure the old name is put back before the
 * listener hears of it; on success the new name stays. An unchanged name passes the checks and is
 * sent like any other. Each result goes to OnRecordNameEditListener and the popup closes on the UI
 * thread.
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

import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.record.core.R;
import com.telnodor.offroadearth.business.record.core.manage.RecordLocalManager;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;
import com.telnodor.offroadearth.business.record.inter.listener.IRecordNameUpdateListener;
import com.lxj.xpopup.core.CenterPopupView;

import app.AppConfig;

public class RecordNameEditPopup extends CenterPopupView {

    private static final String TAG = "RecordNameEditPopup";

    private static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * Same limit on String.length(); 21 units gets the too-long toast.
     */
    private static final int NEW_NAME_MAX_LENGTH = 20;

    private EditText mEtRecordNameInput;
    private LinearLayout mLlRecordNameClear;
    private TextView mTvRecordNameCancel;
    private TextView mTvRecordNameConfirm;

    /**
     * The caller's record, changed in place: from confirm onward it holds the new name, and it
     * reverts only in onFailed.
     */
    private RecordShortData mRecordData;
    /**
     * Starts as the original name; confirm replaces it with the field text, and clear and cancel
     * set it to null.
     */
    private String mRecordName;

    private OnRecordNameEditListener mEditListener;

    /**
     * data must be non-null, since getRecordName is called on it.
     */
    public RecordNameEditPopup(@NonNull Context context, RecordShortData data) {
        super(context);
        this.mRecordData = data;
        this.mRecordName = data.getRecordName();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_record_name_edit;
    }

    @Override
    public void onCreate() {
        initView();
        initListener();
    }

    private void initView() {
        mEtRecordNameInput = findViewById(R.id.et_record_name_edit_input);
        mLlRecordNameClear = findViewById(R.id.ll_record_name_edit_clear);
        mTvRecordNameCancel = findViewById(R.id.tv_record_name_edit_cancel);
        mTvRecordNameConfirm = findViewById(R.id.tv_record_name_edit_confirm);

        // Fills the field and puts the cursor at the end; an empty name leaves the layout's field
        // as it is.
        if (!TextUtils.isEmpty(mRecordName)) {
            mEtRecordNameInput.setText(mRecordName);
            mEtRecordNameInput.setSelection(mRecordName.length());
        }

    }

    private void initListener() {

        mLlRecordNameClear.setOnClickListener(v -> {
            // The null has no effect on confirm, which reads the field again before checking.
            mRecordName = null;
            mEtRecordNameInput.setText("");
        });

        mTvRecordNameCancel.setOnClickListener(v -> {
            mRecordName = null;
            // 启动关闭
            dismiss();
        });

        mTvRecordNameConfirm.setOnClickListener(v -> {

            // Stored before checking, so a rejected name stays in mRecordName while the popup
            // remains open.
            mRecordName = mEtRecordNameInput.getText().toString();
            if (TextUtils.isEmpty(mRecordName)) {
                AppConfig.showToast(
                        getContext(),
                        getResources().getString(R.string.popup_edit_record_name_empty_toast)
                );
                return;
            }

            if (mRecordName.length() > NEW_NAME_MAX_LENGTH) {
                AppConfig.showToast(
                        getContext(),
                        getResources().getString(R.string.popup_edit_record_name_max_len_fail)
                );
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                // 提示网络不可用
                AppConfig.showToast(
                        getContext(),
                        getResources().getString(R.string.popup_edit_record_name_fail_network_toast)
                );
                return;
            }

            // From here the name is written into mRecordData, the caller's object, before the
            // request is sent. onFailed restores the old name.
            if (DEBUG) {
                Log.d(TAG, "new name:" + mRecordName);
            }

            // 回写新的名称
            final String oldRecordName = mRecordData.getRecordName();
            mRecordData.setRecordName(mRecordName);
            // 显示加载中的状态
            AppConfig.showLoadingDialog(
                    getContext(),
                    getResources().getString(R.string.popup_edit_record_name_update_loading)
            );

            // 发起更新请求
            RecordLocalManager.getInstance().renameRecord(
                    mRecordData,
                    new IRecordNameUpdateListener() {
                        // Restores the name before notifying, so the listener sees the record as
                        // it was before the edit.
                        @Override
                        public void onFailed(String msg) {
                            if (DEBUG) {
                                Log.d(TAG, "failed msg: " + msg);
                            }
                            mRecordData.setRecordName(oldRecordName);
                            if (mEditListener != null) {
                                mEditListener.onEditFailed(msg);
                            }
                            dismissPopup();
                        }

                        // The record keeps the name written before the request; the listener gets
                        // the name reported by the manager.
                        @Override
                        public void onSuccess(String newName) {
                            if (DEBUG) {
                                Log.d(TAG, "update user name success, new name: " + newName);
                            }
                            if (mEditListener != null) {
                                mEditListener.onEditSuccess(newName);
                            }
                            dismissPopup();
                        }

                    }
            );


        });

    }

    /**
     * Posts dismiss to the UI thread for callbacks that may arrive on another thread; nothing
     * happens when there is no activity.
     */
    private void dismissPopup() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                dismiss();
            });
        }
    }

    /**
     * Callbacks for the rename request; success carries the name the manager reports.
     */
    public interface OnRecordNameEditListener {

        /**
         * 编辑记录名称成功回调
         * @param newName 新的记录名称
         */
        void onEditSuccess(String newName);

        /**
         * 编辑记录名称失败回调
         * @param msg
         */
        void onEditFailed(String msg);

    }

    public void setRecordNameEditListener(OnRecordNameEditListener recordNameEditListener) {
        // Optional; with no listener the request still runs and the popup closes.
        this.mEditListener = recordNameEditListener;
    }


}
