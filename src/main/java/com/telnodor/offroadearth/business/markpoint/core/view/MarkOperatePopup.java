/*
 * Bottom popup offering edit, delete and dismiss actions for a mark point. onCreate binds each row
 * to a listener holding this popup. The owner can receive the chosen action as an int by
 * registering through setOnOperateClickListener.
 */
package com.telnodor.offroadearth.business.markpoint.core.view;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.ui.popup.PopupClickListener;
import com.telnodor.offroadearth.business.markpoint.core.R;
import com.lxj.xpopup.core.BottomPopupView;

public class MarkOperatePopup extends BottomPopupView {
    public LinearLayout editView;
    public LinearLayout deleteView;
    public LinearLayout dismissView;

    public MarkOperatePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_mark_list_operation;
    }

    @Override
    public void onCreate() {
        editView = findViewById(R.id.ll_mark_oper_edit);
        deleteView = findViewById(R.id.ll_mark_oper_delete);
        dismissView = findViewById(R.id.ll_mark_oper_dismiss);

        editView.setOnClickListener(new MarkOperateEditClickListener(this));
        // Dismiss uses the shared PopupClickListener with code 1, while edit and delete have
        // dedicated listener classes.
        dismissView.setOnClickListener(new PopupClickListener(this, 1));
        deleteView.setOnClickListener(new MarkOperateDeleteClickListener(this));
    }

    public interface OnOperateClickListener {
        void onClick(int type);
    }

    public OnOperateClickListener operateClickListener;

    public void setOnOperateClickListener(OnOperateClickListener operateClickListener) {
        this.operateClickListener = operateClickListener;
    }
}
