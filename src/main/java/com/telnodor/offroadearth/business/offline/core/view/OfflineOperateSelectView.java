/*
 * Attached popup that lets the user pick one of six sort orders for the offline list, or tap an
 * add entry. The constructor stores the current order code. onCreate uses that code to make one
 * check icon visible and the other five invisible, then gives each row its own click listener.
 * Every listener is given the popup itself, which carries the IOfflineOrderPopupListener set
 * through setListener. orderType is final, so a different current order needs a new popup instance
 * before the check mark can move.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnodor.offroadearth.business.offline.core.R;
import com.lxj.xpopup.core.AttachPopupView;

public class OfflineOperateSelectView extends AttachPopupView {

    /**
     * Current order code: 1 marks the name-ascending icon, 2 name-descending, 3 time-ascending, 5
     * size-ascending and 6 size-descending; every other value, 4 included, marks time-descending.
     */
    public final int orderType;

    /**
     * The six row layouts and six icons are bound in onCreate and stay null until it runs.
     */
    public LinearLayout orderNameAscLayout;
    public LinearLayout orderNameDescLayout;
    public LinearLayout createTimeAscLayout;
    public LinearLayout createTimeDescLayout;
    public LinearLayout sizeAscLayout;
    public LinearLayout sizeDescLayout;

    public TextView addButton;

    public ImageView orderNameAscIcon;
    public ImageView orderNameDescIcon;
    public ImageView timeAscIcon;
    public ImageView timeDescIcon;
    public ImageView sizeAscIcon;
    public ImageView sizeDescIcon;

    /**
     * Receiver of the chosen item, set through setListener; null until then.
     */
    public IOfflineOrderPopupListener listener;

    public OfflineOperateSelectView(@NonNull Context context, int type) {
        super(context);
        this.orderType = type;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_offline_order_select;
    }

    @Override
    public final void onCreate() {
        orderNameAscLayout = findViewById(R.id.ll_offline_operate_order_name_asc);
        orderNameDescLayout = findViewById(R.id.ll_offline_operate_order_name_desc);
        createTimeAscLayout = findViewById(R.id.ll_offline_operate_order_create_time_asc);
        createTimeDescLayout = findViewById(R.id.ll_offline_operate_order_create_time_desc);
        sizeAscLayout = findViewById(R.id.ll_offline_operate_order_size_asc);
        sizeDescLayout = findViewById(R.id.ll_offline_operate_order_size_desc);
        addButton = findViewById(R.id.tv_offline_operate_add);

        orderNameAscIcon = findViewById(R.id.iv_offline_operate_order_name_asc);
        orderNameDescIcon = findViewById(R.id.iv_offline_operate_order_name_desc);
        timeAscIcon = findViewById(R.id.iv_offline_operate_order_time_asc);
        timeDescIcon = findViewById(R.id.iv_offline_operate_order_time_desc);
        sizeAscIcon = findViewById(R.id.iv_offline_operate_order_size_asc);
        sizeDescIcon = findViewById(R.id.iv_offline_operate_order_size_desc);

        // Show the check icon only next to the current sort order
        if (orderType == 1) {
            // Every branch sets all six icons explicitly, so the result does not depend on the
            // visibility given in the layout file; for example orderType 3 leaves only timeAscIcon
            // shown. INVISIBLE keeps each hidden icon's space in the layout, whereas GONE would
            // remove it.
            orderNameAscIcon.setVisibility(VISIBLE);
            orderNameDescIcon.setVisibility(INVISIBLE);
            timeAscIcon.setVisibility(INVISIBLE);
            timeDescIcon.setVisibility(INVISIBLE);
            sizeAscIcon.setVisibility(INVISIBLE);
            sizeDescIcon.setVisibility(INVISIBLE);
        } else if (orderType == 2) {
            orderNameDescIcon.setVisibility(VISIBLE);
            orderNameAscIcon.setVisibility(INVISIBLE);
            timeAscIcon.setVisibility(INVISIBLE);
            timeDescIcon.setVisibility(INVISIBLE);
            sizeAscIcon.setVisibility(INVISIBLE);
            sizeDescIcon.setVisibility(INVISIBLE);
        } else if (orderType == 3) {
            timeAscIcon.setVisibility(VISIBLE);
            orderNameDescIcon.setVisibility(INVISIBLE);
            orderNameAscIcon.setVisibility(INVISIBLE);
            timeDescIcon.setVisibility(INVISIBLE);
            sizeAscIcon.setVisibility(INVISIBLE);
            sizeDescIcon.setVisibility(INVISIBLE);
        } else if (orderType == 5) {
            sizeAscIcon.setVisibility(VISIBLE);
            orderNameDescIcon.setVisibility(INVISIBLE);
            orderNameAscIcon.setVisibility(INVISIBLE);
            timeDescIcon.setVisibility(INVISIBLE);
            timeAscIcon.setVisibility(INVISIBLE);
            sizeDescIcon.setVisibility(INVISIBLE);
        } else if (orderType == 6) {
            sizeDescIcon.setVisibility(VISIBLE);
            orderNameDescIcon.setVisibility(INVISIBLE);
            orderNameAscIcon.setVisibility(INVISIBLE);
            timeDescIcon.setVisibility(INVISIBLE);
            timeAscIcon.setVisibility(INVISIBLE);
            sizeAscIcon.setVisibility(INVISIBLE);
        } else {
            // The fallback takes 4 and every unknown value, such as 0 or a negative code, so one
            // check icon is shown for any orderType.
            timeDescIcon.setVisibility(VISIBLE);
            orderNameDescIcon.setVisibility(INVISIBLE);
            orderNameAscIcon.setVisibility(INVISIBLE);
            timeAscIcon.setVisibility(INVISIBLE);
            sizeAscIcon.setVisibility(INVISIBLE);
            sizeDescIcon.setVisibility(INVISIBLE);
        }

        // Each sort row gets its own listener class; the order code a row reports is fixed inside
        // that class, not here.
        orderNameAscLayout.setOnClickListener(new OrderOptionOneClickListener(this));
        orderNameDescLayout.setOnClickListener(new OrderOptionTwoClickListener(this));
        createTimeAscLayout.setOnClickListener(new OrderOptionThreeClickListener(this));
        createTimeDescLayout.setOnClickListener(new OrderOptionFourClickListener(this));
        sizeAscLayout.setOnClickListener(new OrderOptionFiveClickListener(this));
        sizeDescLayout.setOnClickListener(new OrderOptionSixClickListener(this));
        // The add entry gets a listener of the same family, so one popup serves both sorting and
        // adding through the same IOfflineOrderPopupListener.
        addButton.setOnClickListener(new OrderOptionElevenClickListener(this));
    }

    public void setListener(IOfflineOrderPopupListener listener) {
        this.listener = listener;
    }

    public interface IOfflineOrderPopupListener {
        /**
         * which is an int code picked by the row listener that fired.
         */
        void onSelectItem(int which);
    }
}
