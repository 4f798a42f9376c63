/*
 * Shows an attached popup for choosing how the record list is sorted, by name or by creation time
 * in either direction, plus an import entry. The sort code given to the constructor decides which
 * of four check icons is visible when onCreate builds the view. A tap on a sort row sends that
 * row's RecordConstant code to the listener and closes the popup; the import entry closes the
 * popup first and then sends its code. The popup does not store a new choice, so showing a
 * different order takes a new instance built with it.
 */
package com.telnodor.offroadearth.business.record.core.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnodor.offroadearth.business.record.core.R;
import com.lxj.xpopup.core.AttachPopupView;
import com.telnodor.offroadearth.business.record.core.constant.RecordConstant;

public class RecordOrderSelectView extends AttachPopupView {

    /**
     * Sort code that was active when the popup was created; updateSelectOrderUI reads it once and
     * nothing here changes it.
     */
    private int mOrderSelectItem;

    private LinearLayout mOrderNameAscLayout;

    private LinearLayout mOrderNameDescLayout;

    private LinearLayout mOrderTimeAscLayout;

    private LinearLayout mOrderTimeDescLayout;

    /**
     * Set through setListener; when it is null, taps only close the popup.
     */
    private IRecordOrderPopupListener mOrderListener;

    private ImageView mIvNameAsc;

    private ImageView mIvNameDesc;

    private ImageView mIvCreateTimeAsc;

    private ImageView mIvCreateTimeDesc;

    private TextView mTvRecordImport;

    public RecordOrderSelectView(@NonNull Context context, int orderSelectItem) {
        super(context);
        this.mOrderSelectItem = orderSelectItem;
    }

    /**
     * Relies on initView having found every row; each handler reads mOrderListener when the click
     * happens.
     */
    private void initListener() {
        mOrderNameAscLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderListener != null) {
                    mOrderListener.onSelectItem(RecordConstant.INDEX_ORDER_NAME_ASC);
                }
                dismiss();
            }
        });
        mOrderNameDescLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderListener != null) {
                    mOrderListener.onSelectItem(RecordConstant.INDEX_ORDER_NAME_DESC);
                }
                dismiss();
            }
        });
        mOrderTimeAscLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderListener != null) {
                    mOrderListener.onSelectItem(RecordConstant.INDEX_ORDER_TIME_ASC);
                }
                dismiss();
            }
        });
        mOrderTimeDescLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderListener != null) {
                    mOrderListener.onSelectItem(RecordConstant.INDEX_ORDER_TIME_DESC);
                }
                dismiss();
            }
        });

        // Unlike the sort rows, this entry closes the popup before it notifies the listener.
        mTvRecordImport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close popup
                dismiss();
                if (mOrderListener != null) {
                    // Select import item
                    mOrderListener.onSelectItem(RecordConstant.INDEX_RECORD_IMPORT);
                }
            }
        });
    }

    /**
     * Finds the rows and icons and then marks the current order, so the icons must be found before
     * updateSelectOrderUI runs.
     */
    private void initView() {
        mTvRecordImport = findViewById(R.id.tv_record_operate_import);

        mOrderNameAscLayout = findViewById(R.id.ll_record_order_name_asc);
        mOrderNameDescLayout = findViewById(R.id.ll_record_order_name_desc);
        mOrderTimeAscLayout = findViewById(R.id.ll_record_order_create_time_asc);
        mOrderTimeDescLayout = findViewById(R.id.ll_record_order_create_time_desc);

        mIvNameAsc = findViewById(R.id.iv_record_order_name_asc);
        mIvNameDesc = findViewById(R.id.iv_record_order_name_desc);
        mIvCreateTimeAsc = findViewById(R.id.iv_record_order_create_time_asc);
        mIvCreateTimeDesc = findViewById(R.id.iv_record_order_create_time_desc);

        updateSelectOrderUI();
    }

    /**
     * Keeps exactly one of the four icons visible. Any code that matches none of the first three,
     * including the import code or an unknown value, falls to the last branch and marks time
     * descending. INVISIBLE, rather than GONE, keeps each icon's space in the layout.
     */
    private void updateSelectOrderUI() {
        if (mOrderSelectItem == RecordConstant.INDEX_ORDER_NAME_ASC) {
            // 名称升序
            mIvNameAsc.setVisibility(View.VISIBLE);
            mIvNameDesc.setVisibility(View.INVISIBLE);
            mIvCreateTimeAsc.setVisibility(View.INVISIBLE);
            mIvCreateTimeDesc.setVisibility(View.INVISIBLE);
        } else if (mOrderSelectItem == RecordConstant.INDEX_ORDER_NAME_DESC) {
            // 名称降序
            mIvNameDesc.setVisibility(View.VISIBLE);
            mIvNameAsc.setVisibility(View.INVISIBLE);
            mIvCreateTimeAsc.setVisibility(View.INVISIBLE);
            mIvCreateTimeDesc.setVisibility(View.INVISIBLE);
        } else if (mOrderSelectItem == RecordConstant.INDEX_ORDER_TIME_ASC) {
            // 时间升序
            mIvCreateTimeAsc.setVisibility(View.VISIBLE);
            mIvNameDesc.setVisibility(View.INVISIBLE);
            mIvNameAsc.setVisibility(View.INVISIBLE);
            mIvCreateTimeDesc.setVisibility(View.INVISIBLE);
        } else {
            // 时间降序
            mIvCreateTimeDesc.setVisibility(View.VISIBLE);
            mIvNameDesc.setVisibility(View.INVISIBLE);
            mIvNameAsc.setVisibility(View.INVISIBLE);
            mIvCreateTimeAsc.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_record_order_select;
    }

    @Override
    public void onCreate() {
        // initView must come before initListener, because the handlers are set on the views that
        // initView finds.
        initView();
        initListener();
    }

    public interface IRecordOrderPopupListener {
        void onSelectItem(int typeIndex);
    }

    /**
     * Replaces any earlier listener; only the last one set is notified.
     */
    public void setListener(IRecordOrderPopupListener listener) {
        this.mOrderListener = listener;
    }

}
