/*
 * Bottom sheet with two rows, add and dismiss, whose taps go to RouteImportClickListener with
 * codes 0 and 1 and this popup. The owner registers an OnInvokeRouteImportListener through the
 * public field, and it is called with an import type string.
 */
package com.telnodor.offroadearth.business.navi.core.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.telnodor.offroadearth.business.navi.core.R;
import com.lxj.xpopup.core.BottomPopupView;

import app.AppConfig;
import navi.route.RouteImportClickListener;

public class RouteImportOperatePopup extends BottomPopupView {

    public static final boolean debug = AppConfig.DEBUG;

    public LinearLayout dismissLayout;
    public LinearLayout addLayout;
    /**
     * Stays null until setRouteImportListener is called.
     */
    public OnInvokeRouteImportListener importListener;

    public RouteImportOperatePopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_route_import_operation;
    }

    @Override
    public final void onCreate() {
        addLayout = findViewById(R.id.ll_route_import_oper_add);
        dismissLayout = findViewById(R.id.ll_route_import_oper_dismiss);

        addLayout.setOnClickListener(new RouteImportClickListener(this, 0));
        dismissLayout.setOnClickListener(new RouteImportClickListener(this, 1));
    }

    public interface OnInvokeRouteImportListener {
        void invokeImportRoute(String type);
    }

    /**
     * RouteListFragment registers a RouteImportListener here just before calling show().
     */
    public void setRouteImportListener(OnInvokeRouteImportListener importListener) {
        this.importListener = importListener;
    }

}
