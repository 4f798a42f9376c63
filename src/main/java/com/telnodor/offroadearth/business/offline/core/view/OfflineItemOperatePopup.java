/*
 * Bottom sheet offering delete, rename and dismiss actions for an offline map item. It inflates
 * its layout and wires each row to its own click handler, which receives the popup itself.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.content.Context;
import android.widget.LinearLayout;

import app.ui.popup.PopupClickListener;

import com.telnodor.offroadearth.business.offline.core.R;
import com.lxj.xpopup.core.BottomPopupView;

public class OfflineItemOperatePopup extends BottomPopupView {

    public LinearLayout renameLayout;
    public LinearLayout deleteLayout;
    public interface OnOperateClickListener {
        void onClick(int position);
    }

    /**
     * Callers set this through setOnOperateClickListener, and it stays null until then.
     */
    public OnOperateClickListener operateClickListener;

    public void setOnOperateClickListener(OnOperateClickListener listener) {
        this.operateClickListener = listener;
    }

    public OfflineItemOperatePopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_offline_item_operation;
    }

    @Override
    public final void onCreate() {
        // The three rows are looked up in the layout returned by getImplLayoutId; if an id is
        // missing, findViewById returns null and the setOnClickListener calls below would throw.
        deleteLayout = findViewById(R.id.ll_offline_item_oper_delete);
        renameLayout = findViewById(R.id.ll_offline_item_oper_rename);
        LinearLayout dismissLayout = findViewById(R.id.ll_offline_item_oper_dismiss);
        dismissLayout.setOnClickListener(new PopupClickListener(this, 3));
        deleteLayout.setOnClickListener(new OperateOneClickListener(this));
        renameLayout.setOnClickListener(new OperateTwoClickListener(this));
    }
}
