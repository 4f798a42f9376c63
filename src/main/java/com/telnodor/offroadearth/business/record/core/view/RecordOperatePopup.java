/*
 * Shows a bottom sheet of record actions: delete, rename, edit, and a dismiss row. The popup
 * library inflates the layout named by getImplLayoutId and then calls onCreate, which finds the
 * rows and attaches their click handlers. Each action row passes its RecordConstant operation code
 * to the listener set through setOnOperateClickListener, if there is one, and then closes the
 * popup. The dismiss row only closes it.
 */
package com.telnodor.offroadearth.business.record.core.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.telnodor.offroadearth.business.record.core.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.telnodor.offroadearth.business.record.core.constant.RecordConstant;

public class RecordOperatePopup extends BottomPopupView {

    /**
     * Optional receiver of the chosen operation; when it is null, the action rows still close the
     * popup without reporting anything.
     */
    private OnOperateClickListener mOnOperateClickListener;

    private LinearLayout mLLEdit;

    private LinearLayout mLLRename;

    private LinearLayout mLlDismiss;

    private LinearLayout mLLDelete;

    public RecordOperatePopup(Context context) {
        super(context);
    }

    /**
     * Needs initView to have run first, because each handler is attached to a row that initView
     * finds.
     */
    private void initClickListener() {
        mLlDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mLLDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOperateClickListener != null) {
                    mOnOperateClickListener.onClick(RecordConstant.RECORD_OPER_INDEX_DELETE);
                }
                dismiss();
            }
        });
        mLLRename.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOperateClickListener != null) {
                    mOnOperateClickListener.onClick(RecordConstant.RECORD_OPER_INDEX_RENAME);
                }
                dismiss();
            }
        });
        mLLEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOperateClickListener != null) {
                    mOnOperateClickListener.onClick(RecordConstant.RECORD_OPER_INDEX_EDIT);
                }
                dismiss();
            }
        });
    }

    private void initView() {
        mLLDelete = findViewById(R.id.ll_record_oper_delete);
        mLlDismiss = findViewById(R.id.ll_record_oper_dismiss);
        mLLRename = findViewById(R.id.ll_record_oper_rename);
        mLLEdit = findViewById(R.id.ll_record_oper_edit);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_record_list_operation;
    }

    @Override
    public void onCreate() {
        // The order matters: the rows must be looked up before listeners are set on them.
        initView();
        initClickListener();
    }

    public interface OnOperateClickListener {
        void onClick(int type);//1:delete 2:rename 3:edit
    }

    /**
     * Can be called before or after the popup is shown, because each handler reads the field when
     * the click happens.
     */
    public void setOnOperateClickListener(OnOperateClickListener listener) {
        this.mOnOperateClickListener = listener;
    }

}
