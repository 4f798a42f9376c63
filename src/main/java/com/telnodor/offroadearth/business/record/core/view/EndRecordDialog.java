/*
 * Center popup that asks the user to confirm ending a recording, shown through the XPopup library.
 * Texts passed to the constructor are stored, then applied to the inflated layout in onCreate. A
 * null or empty text keeps the layout's default. Either button dismisses the popup, then notifies
 * the optional listener.
 */
package com.telnodor.offroadearth.business.record.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telnodor.offroadearth.business.record.core.R;
import com.lxj.xpopup.core.CenterPopupView;

public class EndRecordDialog extends CenterPopupView {

    private String mTitle;
    private String mDesc;
    private String mCancel;
    private String mConfirm;

    private TextView mTvTitle;
    private TextView mTvDesc;
    private TextView mTvCancel;
    private TextView mTvConfirm;

    private EndRecordDialog.OnDialogClickListener mListener;

    /**
     * Any of the four texts may be null or empty; such a text leaves the matching view's layout
     * text in place.
     */
    public EndRecordDialog(final Context context, String title, String desc, String cancel, String confirm) {
        super(context);
        this.mTitle = title;
        this.mDesc = desc;
        this.mCancel = cancel;
        this.mConfirm = confirm;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_end_record;
    }

    /**
     * initView must run first because initListener attaches handlers to the views it looks up.
     */
    @Override
    public void onCreate() {
        initView();
        initListener();
    }

    /**
     * Each view is looked up in the inflated layout from getImplLayoutId.
     */
    private void initView() {
        mTvTitle = findViewById(R.id.tv_end_dialog_title);
        mTvDesc = findViewById(R.id.tv_end_dialog_desc);
        mTvConfirm = findViewById(R.id.tv_end_dialog_confirm);
        mTvCancel = findViewById(R.id.tv_end_dialog_cancel);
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
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the callback runs, so the listener sees it already
                // closing.
                dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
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
     * The listener is read when a button is clicked, so it may be set any time before the click;
     * without one, clicks only dismiss.
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    public interface OnDialogClickListener {
        void onConfirm();
        void onCancel();
    }

}
