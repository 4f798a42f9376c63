/*
 * Center popup with a title, a description and cancel and confirm buttons for record actions,
 * shown through the XPopup library. Texts given to the constructor replace the layout defaults
 * only when they are non-empty, which happens in onCreate. A click on either button closes the
 * popup first and then calls the matching method of the optional listener.
 */
package com.telnodor.offroadearth.business.record.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnodor.offroadearth.business.record.core.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Lint expects Views to have an XML-inflatable constructor; this popup is only built in code with
 * its extra text arguments.
 */
@SuppressLint("ViewConstructor")
public class RecordConfirmDialog extends CenterPopupView {

    private String mTitle;
    private String mDesc;
    private String mCancel;
    private String mConfirm;

    private TextView mTvTitle;
    private TextView mTvDesc;
    private TextView mTvCancel;
    private TextView mTvConfirm;

    private OnConfirmDialogClickListener mListener;

    /**
     * Null or empty strings keep the texts defined in the layout.
     */
    public RecordConfirmDialog(@NonNull Context context, String title, String desc, String cancel, String confirm) {
        super(context);
        this.mTitle = title;
        this.mDesc = desc;
        this.mCancel = cancel;
        this.mConfirm = confirm;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_record_confirm;
    }

    /**
     * Views are looked up before listeners are attached, since initListener uses the fields
     * initView fills.
     */
    @Override
    public void onCreate() {
        initView();
        initListener();
    }

    /**
     * The ids come from this dialog's own layout, so the lookups only succeed against the layout
     * returned above.
     */
    private void initView() {
        mTvTitle = findViewById(R.id.tv_record_confirm_dialog_title);
        mTvDesc = findViewById(R.id.tv_record_confirm_dialog_desc);
        mTvConfirm = findViewById(R.id.tv_record_confirm_dialog_confirm);
        mTvCancel = findViewById(R.id.tv_record_confirm_dialog_cancel);
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mDesc)) {
            mTvDesc.setText(mDesc);
        }
        if (!TextUtils.isEmpty(mCancel)) {
            mTvCancel.setText(mCancel);
        }
        if (!TextUtils.isEmpty(mConfirm)) {
            mTvConfirm.setText(mConfirm);
        }
    }

    private void initListener() {
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the popup closes even when no listener is set.
                dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });

        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm();
                }
            }
        });
    }

    /**
     * Stored and read at click time; passing null makes both buttons only dismiss.
     */
    public void setOnConfirmDialogClickListener(OnConfirmDialogClickListener listener) {
        mListener = listener;
    }

    /**
     * Exactly one of the two methods is called per button press, after dismissal has started.
     */
    public interface OnConfirmDialogClickListener {
        void onConfirm();
        void onCancel();
    }
}
