/*
 * Bottom sheet offering delete, edit and dismiss for a route list item. Dismiss uses the shared
 * PopupClickListener with code 2, while delete and edit each get their own listener class that
 * receives this popup. The owner registers an OnOperateClickListener, which is called with an int
 * id and is kept in a public field those listeners can read.
 */
package com.telnodor.offroadearth.business.navi.core.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.telnodor.offroadearth.business.navi.core.R;
import com.lxj.xpopup.core.BottomPopupView;

import app.ui.popup.PopupClickListener;

public class RouteOperatePopup extends BottomPopupView {

    public LinearLayout deleteLayout;

    public LinearLayout dismissLayout;

    public LinearLayout editLayout;

    /**
     * Stays null until setOnOperateClickListener is called.
     */
    public OnOperateClickListener operateListener;

    public RouteOperatePopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_route_list_operation;
    }

    @Override
    public final void onCreate() {
        deleteLayout = findViewById(R.id.ll_route_oper_delete);
        dismissLayout = findViewById(R.id.ll_route_oper_dismiss);
        editLayout = findViewById(R.id.ll_route_oper_edit);

        dismissLayout.setOnClickListener(new PopupClickListener(this, 2));
        deleteLayout.setOnClickListener(new RouteOperateOptionOneListener(this));
        editLayout.setOnClickListener(new RouteOperateOptionTwoListener(this));
    }

    public interface OnOperateClickListener {
        void onClick(int id);
    }

    public void setOnOperateClickListener(OnOperateClickListener operateListener) {
        this.operateListener = operateListener;
    }
}
